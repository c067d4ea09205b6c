/*
 * Runs the login screen: phone number plus SMS code, or a WeChat or QQ sign-in. onCreate binds the
 * views, resets the shared Utils.openid and Utils.loginType, restores the terms checkbox from
 * preferences and creates the WeChat and QQ SDK objects; onClick then routes each tap. A completed
 * QQ login stores the openid and posts it to the third-party login URL. The phone path first
 * requests a code, which starts a 60 second resend countdown, then posts the phone, the code and
 * any stored openid and type. A successful login saves the uid and login flags, sets the uid as
 * the JPush alias, opens MainActivity and finishes; onDestroy cancels the countdown and clears the
 * shared login state.
 */
package com.z2760165268.nfm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.ShowDialogUtil;
import com.z2760165268.nfm.util.Utils;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.imgLogin)
    ImageView imgLogin;
    @InjectView(R.id.tvVerify)
    TextView tvVerify;
    @InjectView(R.id.etPhone)
    EditText etPhone;
    @InjectView(R.id.relativeDelete)
    RelativeLayout relativeDelete;
    @InjectView(R.id.etVertify)
    EditText etVertify;
    @InjectView(R.id.imgGou)
    ImageView imgGou;
    @InjectView(R.id.tvPro)
    TextView tvPro;
    @InjectView(R.id.linearCheck)
    LinearLayout linearCheck;
    /**
     * True while the terms box is ticked. It is loaded from "checkState" in onCreate and toggled
     * by linearCheck, and it is written back only after a successful phone login. The login button
     * refuses to proceed while it is false.
     */
    private boolean ifCheck;
    /**
     * Assigned the newly created screen in onCreate, so it refers to the most recent instance.
     */
    public static LoginActivity instance;

    /**
     * Countdown created after each code request gets a response; onDestroy cancels it if one was
     * started.
     */
    private MyCount mc;

    @InjectView(R.id.linearWeiXin)
    LinearLayout linearWeiXin;

    @InjectView(R.id.linearqq)
    LinearLayout linearqq;

    //QQ
    private Tencent mTencent;
    /**
     * Static, so the value is shared by every instance of this screen. onClickLogin reads it to
     * choose between logging out only and logging out then in again; the cancel callback and each
     * login call reset it to false.
     */
    private static boolean isServerSideLogin;

    /**
     * Passed both to mTencent.login and to Tencent.onActivityResultData, so a completed QQ login
     * arrives in BaseUiListener.onComplete.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
        }
    };

    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // A null response, or one whose string form is empty, counts as a failure: a toast is
            // shown and the QQ session is left untouched.
            if (response == null || response.toString().length() == 0) {
                Toast.makeText(LoginActivity.this, "返回为空,登录失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The cast relies on the SDK delivering the login result as a JSONObject.
            JSONObject values = (JSONObject) response;

            initOpenidAndToken(values);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(LoginActivity.this, "onError", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel() {
            // Cancelling only clears the server-side flag; the login state is otherwise left as it
            // was.
            if (isServerSideLogin) {
                isServerSideLogin = false;
            }
        }
    }

    /**
     * Reads access_token, expires_in and openid. All three must be non-empty before the token goes
     * into the Tencent session, the openid is copied to Utils.openid and the server login starts.
     * If a key is missing, getString throws and the catch ends the method, so no request is sent.
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                Utils.openid = openId;
                requestThreadLogin();
            }
        } catch (Exception e) {
        }
    }

    private void requestThreadLogin() {
        // Setting the type to 2 gives a body of {"openid": id, "type": 2}. The value stays 2
        // afterwards, so a later phone login from this screen sends the same openid and type.
        Utils.loginType = 2;
        JSONObject params = new JSONObject();
        try {
            params.put("openid", Utils.openid);
            params.put("type", Utils.loginType);
        } catch (JSONException e) {
        }

        KHttpRequest request = new KHttpRequest(LoginActivity.this, UrlConstant.app_third_login, true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject js = new JSONObject(response);
                    // A non-zero status means the server refused. Its msg is shown in an error
                    // dialog and the user stays on this screen.
                    if (js.optInt("status") != 0) {
                        showErrorDialog(js.optString("msg"));
                    } else {
                        JSONObject data = js.optJSONObject("data");
                        // With status 0 but no data object, nothing is saved and the screen stays
                        // open.
                        if (data == null) {
                            return;
                        }
                        SharedPreferencesUtil.putValue("UID", data.optInt("uid"));
                        SharedPreferencesUtil.putValue("firstlogin", data.optString("firstlogin"));
                        //设置极光
                        JPushInterface.setAliasAndTags(LoginActivity.this, String.valueOf(data.optInt("uid")), null, null);
                        Utils.ifFirstDing = true;
                        Utils.animStartActivity(LoginActivity.this, MainActivity.class);
                        SharedPreferencesUtil.putValue("IFLOGIN", true);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        }, "POST", params.toString());
    }

    private IWXAPI api;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        Utils.openid = "";
        Utils.loginType = -1;
        context = this;
        instance = this;
        imgLogin.setOnClickListener(this);
        tvVerify.setOnClickListener(this);
        tvPro.setOnClickListener(this);
        linearCheck.setOnClickListener(this);
        relativeDelete.setOnClickListener(this);
        linearWeiXin.setOnClickListener(this);
        linearqq.setOnClickListener(this);

        // Defaults to false when nothing is saved, so on first use the box starts unticked.
        ifCheck = (boolean) SharedPreferencesUtil.getValue("checkState", false);
        if (ifCheck) {
            imgGou.setImageDrawable(getResources().getDrawable(R.drawable.gou_checked));
        } else {
            imgGou.setImageDrawable(getResources().getDrawable(R.drawable.gou_normal));
        }

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");


        // mTencent is an instance field, so each new screen creates its own Tencent instance here.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLogin:
                // The checks run in order: phone present, phone format per Utils.isMobileNO, code
                // present, terms ticked. Only the first failing check shows a toast, and
                // requestLogin runs only when all of them pass.
                if (TextUtils.isEmpty(getEtStr(etPhone))) {
                    Toast.makeText(LoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (!Utils.isMobileNO(getEtStr(etPhone))) {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(getEtStr(etVertify))) {
                    Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (!ifCheck) {
                    Toast.makeText(LoginActivity.this, "您需同意条款才能登陆", Toast.LENGTH_SHORT).show();
                } else {
                    requestLogin();
                }
                break;
            case R.id.tvVerify:
                // Requesting a code checks only the phone, not the terms box. The trimmed text is
                // what gets validated, while getEtStr supplies the value that is sent.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (!Utils.isMobileNO(phone)) {
                    Toast.makeText(LoginActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    requestVerification(getEtStr(etPhone));
                }
                break;
            case R.id.linearCheck:
                // The flag and the icon change together. The state is not saved here, only after a
                // successful phone login.
                if (ifCheck) {
                    ifCheck = false;
                    imgGou.setImageDrawable(getResources().getDrawable(R.drawable.gou_normal));
                } else {
                    ifCheck = true;
                    imgGou.setImageDrawable(getResources().getDrawable(R.drawable.gou_checked));
                }
                break;
            case R.id.relativeDelete:
                // Clears only the phone field; the code field keeps its text.
                etPhone.setText("");
                break;
            case R.id.tvPro:
                Utils.animStartActivity(LoginActivity.this, WebViewActivity.class);
                break;
            case R.id.linearWeiXin:
                weixinLogin();
                break;
            case R.id.linearqq:
                qqLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Posts {"tel": numbers} to the code URL. onResponse does not read the body: any response
     * disables and greys the send button and starts the countdown, and MyCount re-enables the
     * button when the countdown ends.
     */
    private void requestVerification(String numbers) {
        JSONObject params = new JSONObject();
        try {
            params.put("tel", numbers);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        KHttpRequest request = new KHttpRequest(context, UrlConstant.get_login_code, true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                tvVerify.setClickable(false);
                tvVerify.setTextColor(context.getResources().getColor(R.color.gray));
                tvVerify.setBackground(context.getResources().getDrawable(R.drawable.frame_gray));
                // 60000 ms in 1000 ms steps gives roughly sixty ticks, each showing the whole
                // seconds left.
                mc = new MyCount(60000, 1000);
                mc.start();

                Toast.makeText(LoginActivity.this, "发送成功", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onFailure(String message) {

            }
        }, "POST", params.toString());
    }

    private void requestLogin() {
        JSONObject params = new JSONObject();
        String phone = etPhone.getText().toString().trim();
        String vertify = etVertify.getText().toString().trim();
        try {
            params.put("tel", phone);
            params.put("code", vertify);

            // The openid and type are added only when a third-party login has set both (openid
            // non-empty, type not -1). The QQ identity therefore travels with the phone login,
            // while a fresh screen sends only tel and code.
            if (!TextUtils.isEmpty(Utils.openid) && (Utils.loginType != -1)) {
                params.put("openid", Utils.openid);
                params.put("type", Utils.loginType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        KHttpRequest request = new KHttpRequest(context, UrlConstant.login_submit, true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject js = new JSONObject(response);
                    JSONObject data = js.optJSONObject("data");
                    // The status field is not read here; only the presence of data decides whether
                    // the login counts as successful.
                    if (data == null) {
                        return;
                    }
                    SharedPreferencesUtil.putValue("UID", data.optInt("uid"));
                    SharedPreferencesUtil.putValue("firstlogin", data.optString("firstlogin"));
                    //设置极光
                    JPushInterface.setAliasAndTags(context, String.valueOf(data.optInt("uid")), null, new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                            Log.e("极光推送测试：", i + "|" + s);
                        }
                    });
                    Utils.ifFirstDing = true;
                    Utils.animStartActivity(context, MainActivity.class);
                    SharedPreferencesUtil.putValue("IFLOGIN", true);
                    // The terms state and the phone number are saved only on success, so the next
                    // launch starts with the box ticked.
                    SharedPreferencesUtil.putValue("checkState", ifCheck);
                    SharedPreferencesUtil.putValue("MOBILE", getEtStr(etPhone));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        }, "POST", params.toString());
    }

    private void weixinLogin() {
        // Clearing the openid first means a value left over from an earlier QQ attempt is not sent
        // with a later phone login.
        Utils.openid = "";
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "kmedia";
        api.sendReq(req);
    }

    private void qqLogin() {
        Utils.openid = "";
        onClickLogin();
    }

    private void onClickLogin() {
        // Three cases. With no valid session, it logs in and clears the flag. With a valid
        // server-side session, it logs out, logs in again and clears the flag. With any other
        // valid session, it only logs out, so another tap is needed to log in.
        if (!mTencent.isSessionValid()) {

            mTencent.login(this, "all", loginListener);
            isServerSideLogin = false;
        } else {
            if (isServerSideLogin) { // Server-Side 模式的登陆, 先退出，再进行SSO登陆
                mTencent.logout(this);
                mTencent.login(this, "all", loginListener);
                isServerSideLogin = false;
                return;
            }
            mTencent.logout(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mc is still null if no code was ever requested.
        if (mc != null) {
            mc.cancel();
        }
        // Clearing these keeps this attempt's openid and type from reaching the next login screen,
        // which also resets them in onCreate.
        Utils.openid = "";
        Utils.loginType = -1;
    }

    /**
     * Counts down the resend delay on tvVerify, then restores the button's text, colour,
     * background and clickability.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvVerify.setText("重新发送");
            tvVerify.setClickable(true);
            tvVerify.setTextColor(context.getResources().getColor(R.color.mainColor));
            tvVerify.setBackground(context.getResources().getDrawable(R.drawable.frame_blue_all));
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59999 ms remaining shows as 59.
            tvVerify.setText(millisUntilFinished / 1000 + "秒");
        }
    }


    //**************************错误弹出弹窗


    public void showErrorDialog(String meg) {
        // Shows the server's message in a dialog built by ShowDialogUtil on this screen.
        ShowDialogUtil.showErrorDialog(this, meg);
    }


    //*********************重写QQ返回方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ 登录与应用栏的请求码
        if (requestCode == 11101 ||
                requestCode == 10102) {
            // Only these two request codes are forwarded, together with loginListener, which
            // routes the QQ result to BaseUiListener.onComplete.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
    }
}
