/*
 * Shows one invoice's details fetched from the server. onCreate reads the invoice id from the
 * starting intent, fills the view fields through ButterKnife and sends a GET request keyed by the
 * stored user id and that id. When the reply carries a data object, fastjson maps it onto an
 * InvoiceDetailBean held in bean, and initView copies its fields into the text views. Until then
 * the views show what the layout defines.
 */
package com.z2760165268.nfm.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.InvoiceDetailBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class InvoiceDetailActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    @InjectView(R.id.tvState)
    TextView tvState;
    @InjectView(R.id.tvTaitou)
    TextView tvTaitou;
    @InjectView(R.id.tvShuihao)
    TextView tvShuihao;
    @InjectView(R.id.tvMoney)
    TextView tvMoney;
    @InjectView(R.id.tvContent)
    TextView tvContent;
    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.tvEmail)
    TextView tvEmail;
    @InjectView(R.id.imgEmail)
    ImageView imgEmail;
    private long id;
    private InvoiceDetailBean bean;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        ButterKnife.inject(this);
        context=this;
        // A missing "id" extra gives 0, which is still sent as the id parameter.
        id = getIntent().getLongExtra("id", 0);

        tvTitle.setText("发票详情");
        imgBack.setOnClickListener(this);
        requestDatas();
    }

    /*发票详情接口，参数：uid 用户ID，id 发票主键*/
    private void requestDatas() {
        LinkedHashMap<String, Object> params=new LinkedHashMap<>();
        // UID falls back to 0 when nothing is stored under it; the LinkedHashMap keeps insertion
        // order, uid then id, for Utils.getMyUrl.
        params.put("uid", SharedPreferencesUtil.getValue("UID",0));
        params.put("id",id);
        KHttpRequest khttpRequest = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_piao_detail, params), true);
        khttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object=new JSONObject(response);
                    // A response without a "data" object leaves the screen as it is. Only text
                    // that cannot be parsed as JSON is caught below.
                    JSONObject data = object.optJSONObject("data");
                    if (data == null) return;
                    // fastjson fills the bean by matching the keys of data to the bean's
                    // properties. initView is called only after bean is assigned here, so it never
                    // sees the field unset.
                    bean= JSON.parseObject(data.toString(),InvoiceDetailBean.class);
                    initView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the views with their layout contents.
            @Override
            public void onFailure(String error) {

            }
        },"GET","");
    }

    private void initView() {
        // Status 0 shows 待审核 with the email image visible, while 1 and 2 both show 已开票 and hide
        // it. Any other value leaves tvState and imgEmail unchanged, though the remaining fields
        // below are still filled.
        if (bean.getPiao_status()==0){
            tvState.setText("待审核");
            imgEmail.setVisibility(View.VISIBLE);
        }else if (bean.getPiao_status()==1){
            tvState.setText("已开票");
            imgEmail.setVisibility(View.GONE);
        }else if (bean.getPiao_status()==2){
            tvState.setText("已开票");
            imgEmail.setVisibility(View.GONE);
        }
        tvTaitou.setText(bean.getTaitou());
        tvShuihao.setText(bean.getSuihao());
        tvMoney.setText(bean.getMoney());
        tvContent.setText(bean.getContent());
        tvTime.setText(bean.getCreate_time());
        tvEmail.setText(bean.getEmail());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                Utils.animFinishActivity(context);
                break;
        }
    }
}
