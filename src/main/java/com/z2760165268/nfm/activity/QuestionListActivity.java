/*
 * Lists questions fetched from the server for the id in the launching intent, and offers a
 * customer-service phone call. onCreate binds views, registers clicks on the back icon and contact
 * row, and asks for CALL_PHONE up front. It then builds the list via initRecycler, which ends in
 * requestDatas; the response replaces the contents of datas and refreshes the adapter. Tapping the
 * contact row opens a dialog whose phone icon places the call once the permission is granted, and
 * asks for it again otherwise.
 */
package com.z2760165268.nfm.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.QuestionListAdapter;
import com.z2760165268.nfm.bean.QuestionListBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

/**问题分类
 */

public class QuestionListActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView recycleView;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.linearKefu)
    LinearLayout linearKefu;

    private List<QuestionListBean> datas;

    private LinearLayoutManager layoutManager;

    private QuestionListAdapter questionListAdapter;

    private Long id;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        ButterKnife.inject(this);
        context = this;
        tvTitle.setText("问题中心");
        // getLongExtra returns 0 when no "id" extra is present, and that 0 is still sent as the
        // request's id.
        id = getIntent().getLongExtra("id", 0);
        imgBack.setOnClickListener(this);
        linearKefu.setOnClickListener(this);
        // Asked at start so that a grant can be in place before the dialog's phone icon is tapped.
        Utils.requestPermissionResult(QuestionListActivity.this, new String[]{
                Manifest.permission.CALL_PHONE});
        initRecycler();
    }

    private void initRecycler() {
        datas = new ArrayList<>();
        recycleView.setNestedScrollingEnabled(false);
        recycleView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(this, 10)));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        questionListAdapter = new QuestionListAdapter(this, datas);
        recycleView.setAdapter(questionListAdapter);
        requestDatas();
    }

    private void requestDatas() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Insertion order is kept by LinkedHashMap, so uid precedes id in what Utils.getMyUrl
        // receives.
        params.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        params.put("id", id);
        KHttpRequest request = new KHttpRequest(this, Utils.getMyUrl(UrlConstant.commonproblem_app_type_lists, params), true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    // Cleared first so that each response replaces the list instead of appending
                    // to it.
                    datas.clear();
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.optJSONArray("data");
                    // optJSONArray yields null for a missing or non-array "data", and the empty
                    // substitute makes parseArray return an empty list. So {"data":null} leaves
                    // the list blank, while a three-element array yields three rows.
                    if (array == null) array = new JSONArray();
                    List<QuestionListBean> list = JSON.parseArray(array.toString(), QuestionListBean.class);
                    if (list.size() > 0)
                        datas.addAll(list);
                    questionListAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }, "GET", "");
    }

    @Override
    public void onClick(View v) {
        // Only imgBack and linearKefu have this listener, so other ids fall through.
        switch (v.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.linearKefu://客服
                showPhoneDialog();
                break;
        }
    }

    /**
     * 显示客服电话对话框
     */
    private void showPhoneDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(
                this).create();
        // Together with the next line this makes the dialog ignore back presses and outside
        // touches. It closes only through relativeDelete or after a call is started.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent because setView attaches it to the dialog later.
        View layout = inflater.inflate(R.layout.dialog_phone, null);
        RelativeLayout relativeDelete = (RelativeLayout) layout
                .findViewById(R.id.relativeDelete);
        ImageView imgPhone = (ImageView) layout.findViewById(R.id.imgPhone);
        relativeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        imgPhone.setOnClickListener(new View.OnClickListener() {
            // Calls only with the CALL_PHONE grant; if it was refused when onCreate asked, asks again.
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(QuestionListActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    Utils.requestPermissionResult(QuestionListActivity.this, new String[]{
                            Manifest.permission.CALL_PHONE});
                    // Returns with the dialog still open, so the user can tap the icon again after
                    // granting.
                    return;
                }
                // ACTION_CALL places the call without a dialer confirmation, which is why the
                // CALL_PHONE grant is checked first.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + "000-00000000");
                intent.setData(data);
                startActivity(intent);
                mAlertDialog.dismiss();
            }
        });

        // setView must come before show for the custom layout to be used.
        mAlertDialog.setView(layout);
        mAlertDialog.show();
    }
}
