/*
 * Screen for sending an error report. The user picks one report type from a grid filled by a GET
 * request, types the report text and may attach images chosen with an image picker. On confirm it
 * posts a JSON body of uid, text, type and all images as Base64 strings joined by a separator. The
 * image list keeps a marker entry "a" at its end. The marker is skipped when the upload list is
 * built. reporyType stays -1 until a type cell is tapped, and that blocks submission.
 */
package com.z2760165268.nfm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
 * 我要报错
 */
public class ToReportActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.gridview)
    MyGridView gridview;
    @InjectView(R.id.gridType)
    MyGridView gridType;
    @InjectView(R.id.imgConfirm)
    ImageView imgConfirm;
    @InjectView(R.id.etContent)
    EditText etContent;

    /**
     * Images for the current submission, rebuilt from imgDatas on each submit without the marker
     * entry.
     */
    private List<String> photoDatas;
    private List<ReportBean> typeDatas;
    /**
     * Shown image paths plus the "a" marker entry, shared by reference with AddImgAdapter.
     */
    private List<String> imgDatas;
    private AddImgAdapter addImgAdapter;
    private ReportTypeAdapter typeAdapter;
    /**
     * Passed to the picker and checked in onActivityResult to recognise its result.
     */
    private final int REQUEST_CODE = 111;

    /**
     * Holds the getType() of the selected ReportBean; -1 means no type has been chosen yet.
     */
    private int reporyType = -1;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toappeal);
        // Fills the @InjectView fields, so the views must be bound before the listener calls below
        // use them.
        ButterKnife.inject(this);
        context = this;

        tvTitle.setText("我要报错");
        imgBack.setOnClickListener(this);
        imgConfirm.setOnClickListener(this);

        requestTypes();
        initView();
    }

    private void initView() {
        photoDatas = new ArrayList<>();
        typeDatas = new ArrayList<>();
        imgDatas = new ArrayList<>();

        // Starts the list holding only the marker, so with no images picked the upload list stays
        // empty.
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
            public void deleteImg(int poi) {
                imgDatas.remove(poi);
                addImgAdapter.notifyDataSetChanged();
            }
        });

        gridType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every bean is cleared before the tapped one is marked, so only
                // one cell shows as selected.
                for (int i = 0; i < typeDatas.size(); i++) {
                    typeDatas.get(i).setSelected(false);
                }

                typeDatas.get(position).setSelected(true);

                reporyType = typeDatas.get(position).getType();
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void pickImages(ImagePickType pickType) {
        // Images are picked with cropping, up to 30 at a time, with the camera offered. The result
        // comes back to onActivityResult under REQUEST_CODE.
        ImagePickerCropParams cropParams = new ImagePickerCropParams(1, 1, 0, 0);
        new ImagePicker()
                .pickType(pickType)
                .maxNum(30)
                .needCamera(true)
                .doCrop(cropParams)
                .displayer(new GlideImagePickerDisplayer())
                .start(ToReportActivity.this, REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.imgConfirm:
                // Checks run in order: a type must be chosen, then the text must be non-empty;
                // each failure shows a toast and stops the submit.
                if (reporyType == -1) {
                    Toast.makeText(context, "请选择报错类型", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(getEtStr(etContent))) {
                    Toast.makeText(context, "请选择报错内容", Toast.LENGTH_SHORT).show();
                    break;
                }
                requestReport();
                break;
        }
    }

    private void requestTypes() {
        LinkedHashMap params = new LinkedHashMap();
        // The uid from preferences, 0 if none is stored, is added as a query parameter by
        // Utils.getMyUrl.
        params.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        KHttpRequest kHttpRequest = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.user_report_app_types, params), true);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.optJSONArray("data");
                    // A reply with no "data" array is treated as an empty one instead of failing.
                    if (array == null) array = new JSONArray();
                    List<ReportBean> beans = JSON.parseArray(array.toString(), ReportBean.class);
                    // The type list is replaced only when at least one bean came back, so an empty
                    // reply leaves the current types in place.
                    if (beans.size() > 0) {
                        typeDatas.clear();
                        typeDatas.addAll(beans);
                        typeAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error_msg) {
            }
        }, "GET", "");
    }

    private void requestReport() {
        photoDatas.clear();
        // Copies every entry except the marker, e.g. [p1, p2, "a"] gives [p1, p2].
        for (int i = 0; i < imgDatas.size(); i++) {
            if (!imgDatas.get(i).equals("a")) {
                photoDatas.add(imgDatas.get(i));
            }
        }
        // A JSONException while filling the body is only printed, and the request is still sent
        // with whatever keys were set.
        JSONObject params = new JSONObject();
        try {
            params.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            params.put("content", getEtStr(etContent));
            params.put("user_report_type", reporyType);
            params.put("pics", getBase64Datas());
            Log.e("datasResult", params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest kHttpRequest = new KHttpRequest(context, UrlConstant.user_report_app_add, true);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                // Any response reaching onResponse is taken as success: a toast is shown and the
                // screen closes.
                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                Utils.animFinishActivity(context);
            }

            @Override
            public void onFailure(String error_msg) {
            }
        }, "POST", params.toString());
    }

    /**
     * Turns each photo into Base64 and joins them with "###AND###", e.g. two photos give
     * "B64a###AND###B64b". No photos give "".
     */
    private String getBase64Datas() {
        if (photoDatas.size() > 0) {
            String getdata = "";
            for (int i = 0; i < photoDatas.size(); i++) {
                if (i == 0) {
                    getdata = Utils.imageToBase64(photoDatas.get(i));
                } else {
                    getdata = getdata + "###AND###" + Utils.imageToBase64(photoDatas.get(i));
                }
            }
            return getdata;
        } else {
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from this screen's picker with RESULT_OK are handled.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                List<ImageBean> mResultList = data.getParcelableArrayListExtra("ImageBeans");
                try {
                    // A null list would throw here; the catch below swallows it and the images
                    // stay as they were.
                    if (mResultList.size() > 0) {
                        // Moves the marker to the end: the first "a" is removed, the new paths are
                        // appended, then "a" is added back.
                        imgDatas.remove("a");
                        for (ImageBean bean : mResultList) {
                            imgDatas.add(Utils.bitmapToPath(bean.getImagePath()));
                        }
                        imgDatas.add("a");
                        // A new adapter is built and attached, so setListener must run again; the
                        // click and delete listeners were set on the old adapter instance.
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
