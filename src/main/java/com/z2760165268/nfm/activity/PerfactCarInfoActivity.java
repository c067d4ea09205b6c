/*
 * Screen that shows a car's details and submits them to the car-add endpoint. onCreate fills the
 * form from intent extras and shows any existing license photo. Tapping the photo row opens a
 * single-image picker with cropping. onActivityResult displays the chosen image and keeps it as
 * Base64 in imgStr. Tapping confirm posts a JSON body built from the fields plus the intent's
 * "chepai" and "city". The field tag decides what happens after success: with 0 the screen
 * rebuilds the car-management screen, and otherwise it returns RESULT_OK to its caller.
 */
package com.z2760165268.nfm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.data.ImagePickerCropParams;
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

/**
 * 完善车辆的信息
 */

public class PerfactCarInfoActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.imgID)
    ImageView imgID;
    @InjectView(R.id.imgConfirm)
    ImageView imgConfirm;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    @InjectView(R.id.tvLicense)
    TextView tvLicense;
    @InjectView(R.id.tvColor)
    TextView tvColor;

    @InjectView(R.id.etName)
    EditText etName;
    @InjectView(R.id.etBrand)
    EditText etBrand;

    @InjectView(R.id.linearPhoto)
    LinearLayout linearPhoto;
    @InjectView(R.id.relativeBackGround)
    RelativeLayout relativeBackGround;

    private String licenseStr;
    private String nameStr;
    private String brandStr;
    private String colorStr;
    /**
     * Id of an existing car; it is sent only when tag is 1.
     */
    private long id;
    /**
     * Sent as "is_new"; when it is 1 the color is forced to green in onCreate.
     */
    private int isXin;
    //用于处理返回
    private int tag;

    /**
     * Photo value to submit. It starts as the intent's "img" and is replaced by the Base64 of a
     * newly picked image.
     */
    private String imgStr;
    /**
     * Keeps the original "img" extra, unchanged, so that requestAddCar can tell whether the user
     * picked a new photo.
     */
    private String firshtImgStr;
    /**
     * Passed to the picker and checked in onActivityResult, so only the picker's result is handled
     * there.
     */
    private final int REQUEST_CODE = 111;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfact_carinfo);
        ButterKnife.inject(this);
        context = this;
        //获取车牌
        licenseStr = getIntent().getStringExtra("license");
        //获取车系
        nameStr = getIntent().getStringExtra("name");
        //获取品牌
        brandStr = getIntent().getStringExtra("brand");
        //获取id值
        id = getIntent().getLongExtra("id",0);
        //0代表旧能源车,1代表新能源车
        isXin = getIntent().getIntExtra("is_new",0);
        //0代表添加车辆，1代表车辆管理进来的
        tag = getIntent().getIntExtra("tag",0);
        imgStr = getIntent().getStringExtra("img");
        firshtImgStr = getIntent().getStringExtra("img");
        // Loads the existing photo only when an "img" extra was given; otherwise imgID keeps its
        // layout default.
        if (!TextUtils.isEmpty(firshtImgStr)){
            String imgPath = Utils.getImgPath(firshtImgStr, context);
            Utils.GlideImage(context,imgPath,imgID);
        }
        //新能源车颜色固定为绿色
        if (isXin == 1) {
            colorStr = "绿色";
        } else {
            //获取车辆的颜色
            colorStr = getIntent().getStringExtra("color");
        }
        //设置文本
        tvLicense.setText(licenseStr);
        tvColor.setText(colorStr);
        etName.setText(nameStr);
        etBrand.setText(brandStr);

        tvTitle.setText("车辆信息");
        imgBack.setOnClickListener(this);
        tvRight.setVisibility(View.GONE);
        tvRight.setOnClickListener(this);
        linearPhoto.setOnClickListener(this);
        imgConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(PerfactCarInfoActivity.this);
                break;
            case R.id.linearPhoto:
                pickImage(ImagePickType.SINGLE);
                break;
            case R.id.imgConfirm:
                // License and province come from the "chepai" and "city" extras, not from the
                // tvLicense label or the other displayed text.
                requestAddCar(getIntent().getStringExtra("chepai"),getIntent().getStringExtra("city"));
                break;
            default:
                break;
        }
    }

    private void requestAddCar(String chepai,String city) {
                JSONObject object = new JSONObject();
                try {
                    // The uid falls back to 0 when none is stored under "UID".
                    object.put("uid", SharedPreferencesUtil.getValue("UID", 0));
                    object.put("province", city);
                    object.put("license", chepai);
                    object.put("name", getEtStr(etName));
                    object.put("color", getTvStr(tvColor));
                    object.put("brand", getEtStr(etBrand));
                    //完善车辆的信息
                    if (tag == 1){
                        object.put("wanshan", 1);
                        object.put("id",id);
                    }
                    object.put("is_new",isXin);
                    // driving_pic is sent only for a new photo. If "img" was "a.jpg" and no image
                    // was picked, imgStr still equals "a.jpg" and the key is left out. After a
                    // pick, imgStr holds Base64 and differs, so it is sent. If imgStr is null,
                    // nothing is sent.
                    if (imgStr != null && !imgStr.equals(firshtImgStr)){
                        object.put("driving_pic",imgStr);
                    }

                } catch (JSONException e) {
                    // The request below still runs, carrying whatever keys were put before the
                    // exception.
                    e.printStackTrace();
                }
                new KHttpRequest(context, UrlConstant.car_app_add,true)
                        .execute(new ResultCallback() {
                            @Override
                            public void onResponse(String response) {
                                Toast.makeText(context,"提交成功",Toast.LENGTH_SHORT).show();
                                //添加车辆进来的
                                if(tag == 0){
                                    if (AddCarActivity.instance != null){
                                        AddCarActivity.instance.finish();
                                    }
                                    if (CarManageActivity.instance != null){
                                        CarManageActivity.instance.finish();
                                    }

                                    Intent intent = new Intent(context,CarManageActivity.class);
                                    context.startActivity(intent);
                                      context.overridePendingTransition(R.anim.finish_left_in,R.anim.finish_left_out);
                                }else{
                                    setResult(RESULT_OK);
                                }
                                Utils.animFinishActivity(context);
                            }

                            @Override
                            public void onFailure(String msg) {

                            }
                        },"POST",object.toString());
    }

    //选择单张图片并裁剪
    private void pickImage(ImagePickType imagePickType) {
        new ImagePicker()
                .pickType(imagePickType)
                .maxNum(1)
                .needCamera(true)
                .doCrop(new ImagePickerCropParams(1,1,0,0))
                .displayer(new GlideImagePickerDisplayer())
                .start(PerfactCarInfoActivity.this, REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            if(data!=null){
                // The picked images arrive under the "ImageBeans" extra.
                List<ImageBean> images = data.getParcelableArrayListExtra("ImageBeans");
                String s = "";
                // s is overwritten on each pass, so the last image wins; maxNum(1) allows only
                // one. If bitmapToPath throws, s stays "" and that empty path is displayed and
                // encoded.
                for(ImageBean imageBean : images){
                    try {
                        s = Utils.bitmapToPath(imageBean.getImagePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Utils.GlideImage(PerfactCarInfoActivity.this,s,imgID);
                // From now on the Base64 of the picked image differs from firshtImgStr, so
                // confirming includes driving_pic.
                imgStr = Utils.imageToBase64(s);
            }
        }
    }
}
