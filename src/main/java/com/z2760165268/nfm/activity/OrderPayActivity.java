/*
 * Lets the user choose Alipay or WeChat Pay for one or more orders and starts the chosen payment.
 * onCreate reads the order numbers, amount, red-packet amount and coupon id from the intent.
 * Tapping either row updates the check icons, the payment label and payType, and tapping tvMoney
 * sends a GET request for the selected method. A successful response stores the red-packet and
 * coupon values in Utils, opens the payment screen with the server's data and finishes this one,
 * so Back from that screen does not return here.
 */
package com.z2760165268.nfm.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.WxBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.pay.AliPayActivity;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.wxapi.WxPayActivity;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener {



    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    @InjectView(R.id.linearAli)
    LinearLayout linearAli;
    @InjectView(R.id.linearWx)
    LinearLayout linearWx;
    @InjectView(R.id.tvMoney)
    TextView tvMoney;
    /**
     * Starts at 1 to agree with the Alipay label set in onCreate; only 1 and 2 trigger a request,
     * and any other value makes the pay tap do nothing.
     */
    private int payType = 1;  //1支付宝  2微信
    @InjectView(R.id.imgAli)
    ImageView imgAli;
    @InjectView(R.id.imgWx)
    ImageView imgWx;
    /**
     * These come from intent extras; orderNo may hold several numbers separated by commas, and
     * money must parse as a decimal for the pay requests.
     */
    private String orderNo,money,hongbao,couponId;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.inject(this);
        context = this;
        orderNo = getIntent().getStringExtra("orderNo");
        money  = getIntent().getStringExtra("money");
        hongbao = getIntent().getStringExtra("hongbao");
        couponId = getIntent().getStringExtra("coupon_id");
        tvMoney.setText("支付宝支付" + money + "元");
        initView();
    }
    private void initView(){
        tvTitle.setText("收银台");
        imgBack.setOnClickListener(this);
        linearAli.setOnClickListener(this);
        linearWx.setOnClickListener(this);
        tvMoney.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.linearAli: //支付宝
                tvMoney.setText("支付宝支付" + money + "元");
                imgAli.setImageDrawable(getResources().getDrawable(R.drawable.gou_checked));
                imgWx.setImageDrawable(getResources().getDrawable( R.drawable.gou_normal));
                payType = 1;
                break;
            case R.id.linearWx: //微信
                tvMoney.setText("微信支付" + money + "元");
                imgAli.setImageDrawable(getResources().getDrawable(R.drawable.gou_normal));
                imgWx.setImageDrawable(getResources().getDrawable(R.drawable.gou_checked));
                payType = 2;
                break;
            // tvMoney doubles as the pay button, so its label also tells the user which method the
            // tap will use.
            case R.id.tvMoney: //立即支付
                if(payType == 1){ //支付宝
                    requestApliPay();
                }else if(payType == 2){//微信
                    requestWeiXinPay();
                }
                break;
        }
    }
    private void requestApliPay(){
        String key = "orderno";
        String url =UrlConstant.pay_zhifubao;
        // A comma marks a batch: for "A1,A2" the key becomes "ordernos" and the batch URL is used,
        // while "A1" keeps "orderno" and the single-order URL.
        if(orderNo.contains(",")){
            key = "ordernos";
            url = UrlConstant.batch_pay_zhifubao;
        }
        // LinkedHashMap keeps insertion order, so getMyUrl receives the parameters in the order
        // they are put here.
        LinkedHashMap<String,Object> params = new LinkedHashMap<String,Object>();
        params.put(key,orderNo);
        // Double.valueOf throws on a value that is not a decimal number, before any request is
        // sent; for "12.5" the payment is 12.5.
        params.put("payment",Double.valueOf(money));
        params.put("redmoney",hongbao);
        params.put("user_couponid",couponId);
        new KHttpRequest(context, Utils.getMyUrl(url,params),true).execute(new ResultCallback() {
            @Override
            public void onResponse(String json) {

                try {
                    Utils.hongbao = hongbao;
                    Utils.couponId = couponId;
                    JSONObject json1 = new JSONObject(json);
                    // The "data" string is passed unchanged to AliPayActivity as the sign extra,
                    // and a missing key gives an empty string.
                    String sign = json1.optString("data");

                    Intent intent = new Intent(context, AliPayActivity.class);
                    intent.putExtra("orderNo",orderNo);
                    intent.putExtra("sign",sign);
                    context.startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        },"GET", "");
    }
    private void requestWeiXinPay(){
        String key = "orderno";
        String url =UrlConstant.pay_weixin;
        if(orderNo.contains(",")){
            key = "ordernos";
            url = UrlConstant.batch_pay_weixin;
        }
        LinkedHashMap<String,Object> params = new LinkedHashMap<String,Object>();
        params.put(key,orderNo);
        params.put("payment",Double.valueOf(money));
        params.put("redmoney",hongbao);
        params.put("user_couponid",couponId);
        new KHttpRequest(context, Utils.getMyUrl(url,params),true).execute(new ResultCallback() {
            @Override
            public void onResponse(String json) {
                try {
                    Utils.hongbao = hongbao;
                    Utils.couponId = couponId;
                    JSONObject json1 = new JSONObject(json);
                    JSONObject data = json1.optJSONObject("data");
                    // With no data object the method returns without opening the payment screen,
                    // while the Utils values set just above stay in place.
                    if (data == null) {
                        return;
                    }
                    // The "package" value is read separately and set with setMy_package, in
                    // addition to the fastjson parse of the whole data object.
                    String packa = data.optString("package");
                    WxBean wxBean = JSON.parseObject(data.toString(), WxBean.class);
                    wxBean.setMy_package(packa);
                    ComponentName componetName = new ComponentName(
                            context,WxPayActivity.class);
                    final Intent intent = new Intent();
                    intent.setComponent(componetName);
                    intent.putExtra("wxPayBean", wxBean);
                    // Unlike the Alipay path, the order number reaches the WeChat screen through
                    // the static Utils.wxOrderNo rather than through an intent extra.
                    Utils.wxOrderNo = orderNo;
                    context.startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        },"GET", "");
    }
}
