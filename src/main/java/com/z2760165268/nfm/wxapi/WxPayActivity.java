package com.z2760165268.nfm.wxapi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.PayFailedActivity;
import com.z2760165268.nfm.bean.WxBean;
import com.z2760165268.nfm.pay.AliPayActivity;
import com.z2760165268.nfm.util.Utils;


/**
 * 微信支付. Extra "wxPayBean" (WxBean from Weixinsign/wx_pay(_all)); the orders are Utils.wxOrderNo.
 * Sends the PayReq through the WeChat SDK; its answer (onResp) success → pay/notify_order(_all) with
 * pay_type 1 → PaySuccessActivity; no WeChat, a refused request or a failed answer → PayFailedActivity.
 * Started without "wxPayBean" (the WeChat callback), it only handles the answer.
 */
public class WxPayActivity extends BaseActivity implements IWXAPIEventHandler {

    /** Kept for the answer, which may arrive in a new instance started by WeChat. */
    private static String appId;
    private IWXAPI api;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay);
        context = this;
        WxBean bean = (WxBean) getIntent().getSerializableExtra("wxPayBean");
        if (bean != null) {
            appId = bean.getAppid();
        }
        api = WXAPIFactory.createWXAPI(this, appId, true);
        if (bean == null) {
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getMy_package();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            Toast.makeText(this, "无法调起微信支付，请确认已安装微信", Toast.LENGTH_SHORT).show();
            payFailed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            AliPayActivity.notifyServer(this, Utils.wxOrderNo, 1);
        } else {
            payFailed();
        }
    }

    private void payFailed() {
        Utils.animStartActivity(context, PayFailedActivity.class);
        finish();
    }
}
