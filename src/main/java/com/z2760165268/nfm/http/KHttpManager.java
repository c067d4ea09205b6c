/*
 * Owns the single OkHttpClient that requests go through and turns each call's outcome into
 * ResultCallback calls on the main thread. getInstance lazily builds one manager, and its
 * constructor sets up the client and a main-looper Handler. execute enqueues a request, shows or
 * hides a loading dialog, and posts results through that Handler. A result reaches onResponse when
 * the HTTP call succeeds and its JSON has status 0, or when it comes from a few listed URLs
 * whatever their status. Other outcomes are reported through error dialogs and, as traced in
 * execute, mostly through onFailure.
 */
package com.z2760165268.nfm.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.z2760165268.nfm.util.ShowDialogUtil;
import com.z2760165268.nfm.util.Utils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class KHttpManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static KHttpManager mInstance;
    private Handler mDelivery;//用于在主线程执行的调度器
    private OkHttpClient mOkHttpClient;
    /**
     * Shared by every request's failure path on this singleton, and overwritten each time before
     * it is passed to onFailure.
     */
    private String errMsg = "";

    /**
     * 获得实例化对象
     */
    public static KHttpManager getInstance() {
        if (mInstance == null) {
            synchronized (KHttpManager.class) {
                if (mInstance == null) {
                    mInstance = new KHttpManager();
                }
            }
        }
        return mInstance;
    }
    /**
     * 获得Handler实例
     */
    public Handler getDelivery() {
        return mDelivery;
    }
    /**
     * 获得OkHttpClient实例
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
    /**
     * 构造函数
     */
    private KHttpManager() {

        // Any setup failure is rethrown unchecked, so getInstance never yields a manager whose
        // constructor did not finish.
        try{
            final X509TrustManager trustManager = defaultTrustManager();

            SSLSocketFactoryCompat sslSocketFactoryCompat = new SSLSocketFactoryCompat(trustManager);

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Level NONE means this logging interceptor records nothing. HTTP logging would need a
            // higher level.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            mOkHttpClient = new OkHttpClient().newBuilder()
                    .readTimeout(120000, TimeUnit.MILLISECONDS)
                    .connectTimeout(120000, TimeUnit.MILLISECONDS)
                    .addInterceptor(interceptor)
                    .sslSocketFactory(sslSocketFactoryCompat, trustManager)
                    .cookieJar(new CookieJar() {
                        // Cookies live only in memory and are keyed by the exact HttpUrl, query
                        // included. Cookies set by one URL are sent back only to that same URL,
                        // and they are lost when the process ends.
                        private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                        @Override
                        public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                            cookieStore.put(httpUrl, list);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                            List<Cookie> cookies = cookieStore.get(httpUrl);
                            return cookies != null ? cookies : new ArrayList<Cookie>();
                        }
                    })
                    .build();

            // OkHttp runs its callbacks on worker threads. This Handler moves results onto the UI
            // thread, where dialogs and callers can touch views.
            mDelivery = new Handler(Looper.getMainLooper());//调度器

        }catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * 系统默认的证书校验
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            // The first X509TrustManager it offers is returned.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        throw new IllegalStateException("No X509TrustManager");
    }

    public OkHttpClient getMyOkHttpClient(){
        // Returns the shared client. Only when that is null does it build a separate client, which
        // has no logging interceptor and its own cookie store.
        if (mOkHttpClient!=null){
            return mOkHttpClient;
        }else {
            final X509TrustManager trustManager = defaultTrustManager();

            SSLSocketFactoryCompat sslSocketFactoryCompat = new SSLSocketFactoryCompat(trustManager);

            return new OkHttpClient().newBuilder()
                    .connectTimeout(120000, TimeUnit.MILLISECONDS)
                    .readTimeout(120000, TimeUnit.MILLISECONDS)
                    .sslSocketFactory(sslSocketFactoryCompat, trustManager)
                    .cookieJar(new CookieJar() {
                        private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                        @Override
                        public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                            cookieStore.put(httpUrl, list);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                            List<Cookie> cookies = cookieStore.get(httpUrl);
                            return cookies != null ? cookies : new ArrayList<Cookie>();
                        }
                    })
                    .build();
        }
    }


    /**
     * 请求
     *
     * @param context        上下文
     * @param request        请求
     * @param resultCallback 回调
     */
    public void execute(final Activity context, Request request, final ResultCallback resultCallback,final String url,final boolean ifShow) {
        // The dialog is shown on the calling thread before the request is queued.
        if (ifShow){
            Utils.showCoustDialog(context);
        }
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                Utils.dissmissCoustDialog(context);
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        // errMsg becomes "success" only when the exception text is empty, and
                        // otherwise holds the exception's toString. The exact text
                        // "java.net.SocketTimeoutException: timeout" picks the timeout dialog
                        // instead of the generic one.
                        if (TextUtils.isEmpty(e.toString())){
                            errMsg = "success";
                        }else{
                            errMsg = e.toString();
                        }
                        if (errMsg.equals("java.net.SocketTimeoutException: timeout")){
                            ShowDialogUtil.showErrorDialog(context,"网络连接超时");
                        }else{
                            ShowDialogUtil.showErrorDialog(context,"网络访问失败，请检查网络设置权限");
                        }
                        resultCallback.onFailure(errMsg);

                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                if (ifShow){
                    Utils.dissmissCoustDialog(context);
                }
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body once. The JSON is parsed here on the
                        // worker thread, and only the finished object is posted.
                        String string = response.body().string();
                        final JSONObject jsonMsg = new JSONObject(string);
                        mDelivery.post(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonMsg.optInt("status")!=0){
                                    // 这些接口在失败状态下也交给调用方处理
                                    if (url.equals(UrlConstant.app_third_login)){
                                        resultCallback.onResponse(jsonMsg.toString());
                                    }else if (url.equals(UrlConstant.car_unbind)){
                                        resultCallback.onResponse(jsonMsg.toString());
                                    }else if (url.equals(UrlConstant.app_check_start_charge)) {
                                        resultCallback.onResponse(jsonMsg.toString());
                                    }else if (url.equals(UrlConstant.app_is_end)) {
                                        resultCallback.onResponse(jsonMsg.toString());
                                    }else{
                                        // The query string is cut off before comparing. For
                                        // example, a GET to app_is_end with "?id=5" appended still
                                        // matches app_is_end.
                                        String[] urlParts= url.split("\\?");
                                        if (urlParts!=null&&urlParts.length>0){
                                            if (urlParts[0].equals(UrlConstant.app_check_start_charge)||urlParts[0].equals(UrlConstant.app_is_end)||urlParts[0].equals(UrlConstant.app_checkcharge_status)) {
                                                resultCallback.onResponse(jsonMsg.toString());
                                            }else{
                                                // For any other URL, the server's msg field is shown
                                                // in a dialog and also passed to onFailure.
                                                Utils.dissmissCoustDialog(context);
                                                ShowDialogUtil.showErrorDialog(context,jsonMsg.optString("msg"));
                                                resultCallback.onFailure(jsonMsg.optString("msg"));
                                            }
                                        }else{
                                            Utils.dissmissCoustDialog(context);
                                            ShowDialogUtil.showErrorDialog(context,jsonMsg.optString("msg"));
                                            resultCallback.onFailure(jsonMsg.optString("msg"));
                                        }
                                    }
                                }else{
                                    resultCallback.onResponse(jsonMsg.toString());
                                }

                            }
                        });
                    } catch (final Exception e) {
                        // This path runs when the body is not valid JSON or cannot be read. Only
                        // an error dialog is posted, and resultCallback receives neither call.
                        e.printStackTrace();
                        mDelivery.post(new Runnable() {
                            @Override
                            public void run() {
                                ShowDialogUtil.showErrorDialog(context,"有异常");
                            }
                        });
                    }
                } else {
                    // This branch handles unsuccessful codes from 400 through 599.
                    if (response.code() >= 400 && response.code() <= 599) {
                        try {
                            mDelivery.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Only 401, 404 and codes of 500 or above get a dialog. Other
                                    // 4xx codes such as 403 go straight to onFailure.
                                    if (response.code()==401){//授权失败
                                        ShowDialogUtil.showErrorDialog(context,"授权失败");
                                    }else if (response.code()==404){//找不到地址
                                        ShowDialogUtil.showErrorDialog(context,"找不到地址");
                                    }else if (response.code()>=500) {//服务器异常
                                        ShowDialogUtil.showErrorDialog(context,"服务器异常！");
                                    }
                                }
                            });
                            // The body text is wrapped, so onFailure receives
                            // "java.lang.RuntimeException: " followed by the body. Reading the
                            // body happens here on the worker thread.
                            final RuntimeException runtimeException = new RuntimeException(response.body().string());
                            mDelivery.post(new Runnable() {
                                @Override
                                public void run() {
                                    resultCallback.onFailure(runtimeException.toString());
                                }
                            });
                        } catch (final Exception e) {
                            // If reading the body throws, onFailure gets that exception's text
                            // instead.
                            mDelivery.post(new Runnable() {
                                @Override
                                public void run() {
                                    resultCallback.onFailure(e.toString());
                                }
                            });
                        }
                    }
                }
            }

        });
    }

}
