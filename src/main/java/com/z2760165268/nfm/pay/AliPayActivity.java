package com.z2760165268.nfm.pay;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import com.alipay.sdk.app.PayTask;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.PayFailedActivity;
import com.z2760165268.nfm.activity.PaySuccessActivity;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.UrlConstant;
import com.z2760165268.nfm.util.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 支付宝支付. Extras: "orderNo" (one order, or several joined by ","), "sign" (the order string from
 * Alipay/alipay_app(_all)). Pays off the UI thread; resultStatus "9000" = paid → pay/notify_order(_all)
 * with pay_type 2 → PaySuccessActivity, anything else → PayFailedActivity.
 */
public class AliPayActivity extends BaseActivity {

    private String orderNo;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_pay);
        context = this;
        orderNo = getIntent().getStringExtra("orderNo");
        final String sign = getIntent().getStringExtra("sign");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(AliPayActivity.this).payV2(sign, true);
                final boolean paid = result != null && "9000".equals(result.get("resultStatus"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (paid) {
                            notifyServer(AliPayActivity.this, orderNo, 2);
                        } else {
                            Utils.animStartActivity(context, PayFailedActivity.class);
                            finish();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 通知服务器支付完成 (pay_type 1 = 微信, 2 = 支付宝), then refreshes the main screen's order state
     * and shows PaySuccessActivity. orderNo is one order, or several joined by ",".
     */
    public static void notifyServer(final Activity activity, String orderNo, int payType) {
        String key = "orderno";
        String url = UrlConstant.pay_notify_order;
        if (orderNo != null && orderNo.contains(",")) {
            key = "ordernos";
            url = UrlConstant.batch_pay_notify_order;
        }
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put(key, orderNo);
        params.put("pay_type", payType);
        params.put("redmoney", Utils.hongbao);
        params.put("user_couponid", Utils.couponId);
        new KHttpRequest(activity, Utils.getMyUrl(url, params), true).execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                if (MainActivity.instance != null) {
                    MainActivity.instance.refreshJifeiInfo();
                }
                Utils.animStartActivity(activity, PaySuccessActivity.class);
                activity.finish();
            }

            @Override
            public void onFailure(String errMsg) {
            }
        }, "GET", "");
    }
}
