/*
 * Builds one OkHttp request for action from a method name and JSON body text. It hands the request
 * to the shared KHttpManager together with the dialog flag, and the fragment above creates one
 * instance per call with the three-argument constructor.
 */
package com.z2760165268.nfm.http;

import android.app.Activity;
import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class KHttpRequest extends BaseRequest {

    public KHttpRequest(Activity context, String action, boolean ifShow) {
        this.action = action;
        this.context = context;
        this.ifShow = ifShow;
    }

    public KHttpRequest() {
    }

    /**
     * Returns KHttpManager's shared client unless that client is null.
     */
    public OkHttpClient getClient() {
        return mOkHttpClientManager.getMyOkHttpClient();
    }
    public void execute(ResultCallback resultCallback, final String method, String bodyContent) {
        // With a null callback the method returns silently and no request is sent.
        if (resultCallback == null)
            return;
        // POST, PUT and DELETE send bodyContent as JSON. Any other string, for example "GET" or
        // "PATCH", becomes a GET and bodyContent is ignored; matching is case-sensitive, so "post"
        // is also a GET.
        if (method.equals("POST")) {
            Log.e("params",bodyContent);
            requestBody = RequestBody.create(MEDIA_TYPE_STRING, bodyContent);
            request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .url(action)
                    .post(requestBody)
                    .tag(method)
                    .build();
        } else if (method.equals("PUT")) {
            requestBody = RequestBody.create(MEDIA_TYPE_STRING, bodyContent);
            request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .url(action)
                    .put(requestBody)
                    .tag(method)
                    .build();
        } else if (method.equals("DELETE")) {
            requestBody = RequestBody.create(MEDIA_TYPE_STRING, bodyContent);
            request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .url(action)
                    .delete(requestBody)
                    .tag(method)
                    .build();
        } else {
            request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .url(action)
                    .get()
                    .tag(method)
                    .build();
        }
        // action is passed again as the URL that KHttpManager compares against its list of URLs
        // whose non-zero status still goes to onResponse.
        mOkHttpClientManager.execute(context, request, resultCallback,action,ifShow);
    }
}
