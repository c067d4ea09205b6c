/*
 * Holds the per-request state that KHttpRequest fills in, along with the shared KHttpManager and
 * the JSON media type used for request bodies.
 */
package com.z2760165268.nfm.http;

import android.app.Activity;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BaseRequest {
    protected Activity context;//当前Activity
    protected String action;//请求地址
    protected Request request;//请求体
    protected boolean ifShow;//是否显示dialog
    protected String tag;
    protected Long timeout;
    protected RequestBody requestBody;
    protected KHttpManager mOkHttpClientManager = KHttpManager.getInstance();
    protected final MediaType MEDIA_TYPE_STRING = MediaType.parse("application/json;charset=utf-8");

    // 拼接签名原文
    protected static String getRequestDataSign(String serviceCode, String code, String orgCode, String userCode, String data, String timeStamp) {
        // Joins the parts with no separators. For example, "A","B","C","D","{}","T" gives
        // "ABCD{}T".
        return serviceCode + code + orgCode + userCode + data + timeStamp;
    }

}
