/*
 * Files an appeal for the order number passed in the intent. The user picks one appeal type from a
 * server-loaded grid, adds photos, may write text and may ask for a refund, then submits. imgDatas
 * holds the chosen image paths with the string "a" kept as the last entry. On submit that marker
 * is dropped, each photo is Base64-encoded, and everything is posted as JSON. reporyType stays -1
 * until a type is tapped, and confirm refuses to submit until then; on success the screen sets
 * RESULT_OK and closes.
 */
package com.z2760165268.nfm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.AddImgAdapter;
import com.z2760165268.nfm.adapter.ReportTypeAdapter;
import com.z2760165268.nfm.bean.ReportBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.listener.MyClickItemListener;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.MyGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

/**
 * 我要申诉，我要报错
 */

public class ToAppealActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.gridview)
    MyGridView gridview;
    @InjectView(R.id.imgConfirm)
    ImageView imgConfirm;
    @InjectView(R.id.gridType)
    MyGridView gridType;
    @InjectView(R.id.etContent)
    EditText etContent;
    @InjectView(R.id.cb_need_refund)
    CheckBox cb_need_refund;

    /**
     * Grid contents: image paths followed by the marker "a". requestAppeal and onActivityResult
     * both rely on the marker being present and last.
     */
    private List<String> imgDatas;
    private AddImgAdapter addImgAdapter;
    /**
     * Must match the check in onActivityResult, or picker results would be ignored.
     */
    private final int REQUEST_CODE = 111;
    /**
     * Rebuilt from imgDatas on each submit, without the "a" marker.
     */
    private List<String> photoDatas;
    private List<ReportBean> typeDatas;
    private ReportTypeAdapter typeAdapter;
    /**
     * -1 means no type has been chosen; otherwise this holds the type value of the tapped
     * ReportBean.
     */
    private int reporyType = -1;
    private String orderNo;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toappeal);
        ButterKnife.inject(this);
        context = this;
        tvTitle.setText("我要申诉");
        orderNo = getIntent().getStringExtra("orderNo");
        imgBack.setOnClickListener(this);
        imgConfirm.setOnClickListener(this);
        // Created here so any later submit can clear and refill it.
        photoDatas = new ArrayList<>();
        requestTypes();
        initView();
    }

    private void initView() {
        typeDatas = new ArrayList<>();
        imgDatas = new ArrayList<>();
        // Starts with only the "a" marker and no photos.
        imgDatas.add("a");
        addImgAdapter = new AddImgAdapter(this, imgDatas);
        gridview.setAdapter(addImgAdapter);
        typeAdapter = new ReportTypeAdapter(this, typeDatas);
        gridType.setAdapter(typeAdapter);
        setListener();
    }

    private void setListener() {
        addImgAdapter.setMyClickItemListener(new MyClickItemListener() {
            @Override
            public void addImgClick() {
                pickImages(ImagePickType.MULTI);
            }
        });
        addImgAdapter.setDeleteImgListener(new AddImgAdapter.DeleteImgListener() {
            @Override
            public void deleteImg(int position) {
                // position indexes imgDatas directly, including the marker slot.
                imgDatas.remove(position);
                addImgAdapter.notifyDataSetChanged();
            }
        });
        gridType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Single selection: every flag is cleared first, then only the tapped type is
                // marked and its type value recorded.
                for (int j = 0; j < typeDatas.size(); j++) {
                    typeDatas.get(j).setSelected(false);
                }
                typeDatas.get(i).setSelected(true);
                reporyType = typeDatas.get(i).getType();
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Opens the picker for at most 30 images with camera and crop enabled. Results return to
     * onActivityResult under REQUEST_CODE.
     */
    private void pickImages(ImagePickType type) {
        new ImagePicker()
                .pickType(type)
                .maxNum(30)
                .needCamera(true)
                .doCrop(new ImagePickerCropParams(1, 1, 0, 0))
                .displayer(new GlideImagePickerDisplayer())
                .start(this, REQUEST_CODE);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.imgConfirm:
                // Type 3 needs non-empty text of at most 200 characters. Any other chosen type
                // submits with whatever text is present, even none.
                if (reporyType == -1) {
                    Toast.makeText(context, "请选择报错类型", Toast.LENGTH_SHORT).show();
                } else if (reporyType == 3) {//类型3时，需要输入内容
                    if (TextUtils.isEmpty(getEtStr(etContent))) {
                        Toast.makeText(context, "输入不能为空，最大输入200个字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (etContent.getText().length() > 200) {
                        Toast.makeText(context, "最大输入200个字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    requestAppeal();
                } else {
                    requestAppeal();
                }
                break;
        }
    }

    private void requestTypes() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // uid is 0 when none is stored.
        params.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        KHttpRequest kHttpRequest = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.appeal_app_types, params), true);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.optJSONArray("data");
                    // A missing data array becomes empty, and an empty list leaves the type grid
                    // unchanged.
                    if (jsonArray == null) jsonArray = new JSONArray();
                    List<ReportBean> list = JSON.parseArray(jsonArray.toString(), ReportBean.class);
                    if (list.size() > 0) {
                        typeDatas.clear();
                        typeDatas.addAll(list);
                        typeAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String info) {
            }
        }, "GET", "");
    }

    /**
     * Copies every entry except the "a" marker into photoDatas; for example, [p1, p2, "a"] becomes
     * [p1, p2].
     */
    private void requestAppeal() {
        photoDatas.clear();
        for (int k = 0; k < imgDatas.size(); k++) {
            if (!imgDatas.get(k).equals("a")) {
                photoDatas.add(imgDatas.get(k));
            }
        }
        // appeal_type carries the chosen type, and need_refund is 1 when the box is checked,
        // otherwise 0.
        JSONObject object = new JSONObject();
        try {
            object.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            object.put("orderno", orderNo);
            object.put("appeal_type", reporyType);
            object.put("content", getEtStr(etContent));
            object.put("pics", getBase64Datas());
            object.put("need_refund", cb_need_refund.isChecked() ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the type request, this URL carries no query parameters; every field goes in the
        // POST body.
        KHttpRequest kHttpRequest = new KHttpRequest(context, UrlConstant.appeal_app_add, true);
        kHttpRequest.execute(new ResultCallback() {
            // Any response delivered to onResponse is treated as success, whatever its content.
            @Override
            public void onResponse(String response) {
                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                Utils.animFinishActivity(context);
            }

            @Override
            public void onFailure(String info) {
            }
        }, "POST", object.toString());
    }

    //photoDatas 转BASE64，多个拼接的格式是：###AND###
    private String getBase64Datas() {
        // Worked example: two photos encoding to A and B give A###AND###B, with no separator at
        // either end. No photos give an empty string.
        if (photoDatas.size() > 0) {
            String base64 = "";
            for (int j = 0; j < photoDatas.size(); j++) {
                if (j == 0) {
                    base64 = Utils.imageToBase64(photoDatas.get(j));
                } else {
                    base64 += "###AND###" + Utils.imageToBase64(photoDatas.get(j));
                }
            }
            return base64;
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests and cancelled picks are ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<ImageBean> imageBeanList = data.getParcelableArrayListExtra("ImageBeans");
                try {
                    if (imageBeanList.size() > 0) {
                        // The marker is removed before the new paths are appended and re-added
                        // afterwards, so it stays last. For example, [p1, "a"] plus two picks q1
                        // and q2 becomes [p1, q1, q2, "a"].
                        imgDatas.remove("a");
                        for (ImageBean images : imageBeanList) {
                            // Each picked path is passed through Utils.bitmapToPath, and its
                            // return value is what gets stored and later encoded.
                            imgDatas.add(Utils.bitmapToPath(images.getImagePath()));
                        }
                        imgDatas.add("a");
                        // A fresh adapter is set on the same imgDatas list, so setListener runs
                        // again to attach the add and delete handlers to it.
                        addImgAdapter = new AddImgAdapter(this, imgDatas);
                        gridview.setAdapter(addImgAdapter);
                        setListener();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
