/*
 * Shows and edits the signed-in user's profile. onCreate binds the views, routes every tap to
 * onClick and fetches the profile for the stored UID; the reply is parsed into a MineInfoBean, and
 * initUI fills the screen from it. Popups for gender, birth date and avatar source keep the user's
 * choices in the fields sex, birth and imgStr and in the text views. Picking an avatar goes
 * through a runtime permission check, then the image picker, and returns to onActivityResult.
 * Tapping save posts these values as JSON, sets RESULT_OK and closes the screen.
 */
package com.z2760165268.nfm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.data.ImagePickerCropParams;
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.MineInfoBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class MineInfoActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.linearGender)
    LinearLayout linearGender;
    @InjectView(R.id.tvGender)
    TextView tvGender;
    @InjectView(R.id.linearBirthday)
    LinearLayout linearBirthday;
    @InjectView(R.id.tvDate)
    TextView tvDate;
    @InjectView(R.id.linearAvatar)
    LinearLayout linearAvatar;
    @InjectView(R.id.imgSave)
    ImageView imgSave;
    @InjectView(R.id.etNickName)
    EditText etNickName;
    @InjectView(R.id.circleImg)
    CircleImageView circleImg;
    @InjectView(R.id.tvMobile)
    TextView tvMobile;
    @InjectView(R.id.tvState)
    TextView tvState;
    /**
     * Kept in a field so the anonymous row and touch listeners built in showGenderPop can dismiss
     * it; the same holds for avatorPop and showAvatarPop.
     */
    private PopupWindow genderPop;
    private PopupWindow avatorPop;
    /**
     * 1 when male is chosen, 2 when female is chosen. initUI seeds it from the server, so saving
     * without touching the gender sends the loaded value back.
     */
    private int sex;
    /**
     * Date chosen in the picker, formatted as year-MM-dd. It reaches tvDate only when the popup's
     * OK is tapped.
     */
    private String birth;
    /**
     * Tags the image picker launch so onActivityResult can tell its result from others.
     */
    private final int REQUEST_CODE = 111;
    /**
     * Base64 of the chosen avatar image; it stays null until a picture is picked in
     * onActivityResult.
     */
    private String imgStr;
    private MineInfoBean bean;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        // Must come before any line below, because every annotated view field is null until the
        // injector has run.
        ButterKnife.inject(this);
        // context is used by the HTTP requests, Glide loads, toasts and the anonymous listeners
        // further down.
        context = this;
        tvTitle.setText("个人中心");
        imgBack.setOnClickListener(this);
        linearGender.setOnClickListener(this);
        linearBirthday.setOnClickListener(this);
        linearAvatar.setOnClickListener(this);
        imgSave.setOnClickListener(this);
        requestMineInfo();
    }

    /**
     * Sends a GET for the stored UID, with 0 as the default when none is saved. Utils.getMyUrl
     * builds the query string, and the callback turns the reply into bean and the UI.
     */
    private void requestMineInfo() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        String url = Utils.getMyUrl(UrlConstant.user_app_api_detail, map);
        new KHttpRequest(context, url, true).execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a "data" object returns early, which leaves the fields blank
                    // and bean null.
                    if (jsonObject.optJSONObject("data") == null) {
                        return;
                    }
                    String data = jsonObject.optJSONObject("data").toString();
                    // fastjson maps the "data" object onto MineInfoBean. initUI needs this bean,
                    // so it can only run after this line.
                    bean = JSON.parseObject(data, MineInfoBean.class);
                    initUI();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String ex) {

            }
        }, "GET", "");
    }

    /**
     * Loads the avatar through Glide from the path Utils.getImgPath builds, then fills the
     * nickname, gender, birthday and phone. The phone comes from shared preferences, not from the
     * server.
     */
    private void initUI() {
        String imgPath = Utils.getImgPath(bean.getHeadimg(), context);
        Utils.GlideImage(context, imgPath, circleImg);
        etNickName.setText(bean.getNickname());
        sex = bean.getSex();
        // Only 1 shows "男" (male). Every other value, including 0 or 2, shows "女" (female).
        if (bean.getSex() == 1) {
            tvGender.setText("男");
        } else {
            tvGender.setText("女");
        }
        tvDate.setText(bean.getBirthday());
        tvMobile.setText((String) SharedPreferencesUtil.getValue("MOBILE", ""));
    }

    @Override
    public void onClick(View view) {
        // All five views registered in onCreate are handled here, and any other id is ignored.
        switch (view.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(context);
                break;
            case R.id.linearGender:
                showGenderPop();
                break;
            case R.id.linearBirthday:
                showDatePopWindow();
                break;
            case R.id.linearAvatar:
                showAvatarPop();
                break;
            case R.id.imgSave:
                requestCommit();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the JSON body from the current state. The nickname is read from the edit text, gender
     * from sex and birthday from tvDate's text, not from birth, so an unconfirmed picker date is
     * not sent.
     */
    private void requestCommit() {
        JSONObject map = new JSONObject();
        try {
            map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            // org.json drops a key whose value is null, so with no new avatar picked the body
            // carries no "headimg".
            map.put("headimg", imgStr);
            map.put("nickname", getEtStr(etNickName));
            map.put("sex", sex);
            map.put("birthday", getTvStr(tvDate));
            Log.e("mapResult", map.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new KHttpRequest(context, UrlConstant.user_app_edit, true).execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                Utils.animFinishActivity(context);
            }

            @Override
            public void onFailure(String ex) {

            }
        }, "POST", map.toString());
    }

    /**
     * Builds a new bottom popup each time with a DatePicker and an OK button. Focusable means the
     * popup takes key and touch input while it is shown.
     */
    private void showDatePopWindow() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_popwindow, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAnimationStyle(R.style.popwin_anim_style);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.showAtLocation(linearBirthday, Gravity.BOTTOM, 0, 0);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the pending birth into tvDate. Closing the popup any other way leaves
                // tvDate as it was.
                tvDate.setText(birth);
                window.dismiss();
            }
        });
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, as do DatePicker.init and onDateChanged, so only the text
        // shown is shifted by one.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int displayMonth = month + 1;
        String monthStr = "";
        String dayStr = "";
        if (displayMonth < 10) {
            monthStr = "0" + displayMonth;
        } else {
            monthStr = String.valueOf(displayMonth);
        }
        if (day < 10) {
            dayStr = "0" + day;
        } else {
            dayStr = String.valueOf(day);
        }
        // Resets birth to today on every opening, so tapping OK without moving the picker sets
        // today's date. For example, month index 8 and day 7 give "-09-07" after the year.
        birth = year + "-" + monthStr + "-" + dayStr;
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The same zero-padding as above: month index 0 becomes 1 and then "01", and day
                // 12 stays "12".
                monthOfYear = monthOfYear + 1;
                String monthStr = "";
                String dayStr = "";
                if (monthOfYear < 10) {
                    monthStr = "0" + monthOfYear;
                } else {
                    monthStr = String.valueOf(monthOfYear);
                }
                if (dayOfMonth < 10) {
                    dayStr = "0" + dayOfMonth;
                } else {
                    dayStr = String.valueOf(dayOfMonth);
                }
                birth = year + "-" + monthStr + "-" + dayStr;
            }
        });
    }

    /**
     * Reuses the shared two-row popup with the rows relabelled "本地图片" (local picture) and "相机"
     * (camera). The popup is centered in the window, and imgBack only supplies the window token.
     */
    private void showAvatarPop() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_showavator, null);
        RelativeLayout layout_camera = (RelativeLayout) view.findViewById(R.id.layout_camera);
        RelativeLayout layout_choose = (RelativeLayout) view.findViewById(R.id.layout_choose);
        RelativeLayout layout_cancel = (RelativeLayout) view.findViewById(R.id.layout_cancel);
        TextView tvOne = (TextView) view.findViewById(R.id.tvOne);
        TextView tvTwo = (TextView) view.findViewById(R.id.tvTwo);
        tvOne.setText("本地图片");
        tvTwo.setText("相机");
        avatorPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        avatorPop.setTouchable(true);
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        avatorPop.showAtLocation(imgBack, Gravity.CENTER, 0, 0);
        layout_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row starts the picker with a different ImagePickType and closes the popup
                // at once. The permission prompt and the picker appear after that.
                pickAvatar(ImagePickType.SINGLE);
                avatorPop.dismiss();
            }
        });
        layout_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickAvatar(ImagePickType.ONLY_CAMERA);
                avatorPop.dismiss();
            }
        });
        layout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatorPop.dismiss();
            }
        });
        // A touch outside the popup dismisses it and consumes the event. Every other touch passes
        // through to the popup's own views.
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        avatorPop.setAnimationStyle(R.style.anmial_popwin);
    }


    /**
     * Uses the same popup layout as the avatar chooser, relabelled "男" (male) and "女" (female).
     * Choosing a row only updates sex and tvGender locally; nothing reaches the server until save.
     */
    private void showGenderPop() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_showavator, null);
        RelativeLayout layout_camera = (RelativeLayout) view.findViewById(R.id.layout_camera);
        RelativeLayout layout_choose = (RelativeLayout) view.findViewById(R.id.layout_choose);
        RelativeLayout layout_cancel = (RelativeLayout) view.findViewById(R.id.layout_cancel);
        TextView tvOne = (TextView) view.findViewById(R.id.tvOne);
        TextView tvTwo = (TextView) view.findViewById(R.id.tvTwo);
        tvOne.setText("男");
        tvTwo.setText("女");
        genderPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        genderPop.setTouchable(true);
        genderPop.setFocusable(true);
        genderPop.setOutsideTouchable(true);
        genderPop.showAtLocation(linearGender, Gravity.CENTER, 0, 0);
        layout_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first row maps to 1 and the second to 2, the same codes that initUI reads
                // back.
                sex = 1;
                tvGender.setText("男");
                genderPop.dismiss();
            }
        });
        layout_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = 2;
                tvGender.setText("女");
                genderPop.dismiss();
            }
        });
        layout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderPop.dismiss();
            }
        });
        genderPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    genderPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        genderPop.setAnimationStyle(R.style.anmial_popwin);
    }

    /**
     * Asks at runtime for the camera and storage permission groups. The picker starts only in
     * onGranted, and if they are denied nothing else happens here.
     */
    private void pickAvatar(final ImagePickType type) {
        AndPermission.with(this).runtime().permission(Permission.Group.CAMERA, Permission.Group.STORAGE).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                // Camera and storage permissions are granted.
                new ImagePicker()
                        // 设置选择类型
                        .pickType(type)
                        // 设置照片最大选择数
                        .maxNum(1)
                        // 设置是否需要拍照功能
                        .needCamera(false)
                        .doCrop(new ImagePickerCropParams(1, 1, 0, 0))
                        // 设置自定义的ImageLoader
                        .displayer(new GlideImagePickerDisplayer())
                        // 启动
                        .start(MineInfoActivity.this, REQUEST_CODE);
            }
        }).start();
    }

    /**
     * Handles only results that carry REQUEST_CODE, RESULT_OK and an Intent. The picked images
     * arrive as an ImageBean list under the "ImageBeans" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && null != data) {
            final ArrayList<ImageBean> imageBeans =
                    data.getParcelableArrayListExtra("ImageBeans");
            String path = "";
            try {
                if (imageBeans.size() > 0) {
                    // maxNum(1) limits the list to one image, but with more the last one would win
                    // both path and imgStr. imgStr is the Base64 of the same file that is shown in
                    // circleImg.
                    for (ImageBean image : imageBeans) {
                        path = Utils.bitmapToPath(image.getImagePath());
                        imgStr = Utils.imageToBase64(Utils.bitmapToPath(image.getImagePath()));
                    }
                    Utils.GlideImage(context, path,circleImg);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
