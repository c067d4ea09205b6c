/*
 * Shows one message passed in by the caller, tells the server the message has been read, and lets
 * the user go back or open the paid-order details for the message's order number. onCreate binds
 * the views, fills them from the MsgBean and fires the read request, while onClick handles the
 * back icon and the details link.
 */
package com.z2760165268.nfm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.MsgBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class MsgDetailActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;

    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvContent)
    TextView tvContent;
    @InjectView(R.id.tvOrder)
    TextView tvOrder;
    @InjectView(R.id.tvClick)
    TextView tvClick;
    /**
     * Holds the message received in the "bean" extra; onCreate, request and onClick all read it,
     * so it must be set before any of them use it.
     */
    private MsgBean bean;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        // Must come after setContentView, because the views are looked up in the inflated layout
        // and the annotated fields stay null until this runs.
        ButterKnife.inject(this);
        // context is the field used by the request and by the details intent below.
        context = this;
        bean = (MsgBean)getIntent().getSerializableExtra("bean");
        tvTime.setText(bean.getCreate_time());
        tvContent.setText(bean.getContent());
        tvOrder.setText(bean.getDescription());
        tvTitle.setText("账单提醒");
        imgBack.setOnClickListener(this);
        tvClick.setOnClickListener(this);
        request();
    }
    // Marks this message as read on the server
    private void request(){
        JSONObject object = new JSONObject();
        try {
            // The uid falls back to 0 when no "UID" preference is stored.
            object.put("uid", SharedPreferencesUtil.getValue("UID",0));
            object.put("id",bean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // POST sends the JSON text as the body, and neither callback changes the screen.
        new KHttpRequest(context, UrlConstant.app_isread,true).execute(new ResultCallback() {
            @Override
            public void onResponse(String json) {

            }

            @Override
            public void onFailure(String errMsg) {

            }
        },"POST", object.toString());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.tvClick:    //查看详情
                Intent intent = new Intent(context,PaidInfoActivity.class);
                intent.putExtra("orderNo",bean.getOrderno());
                context.startActivity(intent);
                Utils.setAnim(context);
                break;
        }
    }
}
