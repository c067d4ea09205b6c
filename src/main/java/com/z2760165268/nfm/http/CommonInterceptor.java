/*
 * OkHttp interceptor that adds a JSON Content-Type header to each outgoing request. It logs the
 * body of each successful response through LogUtils and returns the response unchanged.
 */
package com.z2760165268.nfm.http;

import com.z2760165268.nfm.util.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class CommonInterceptor implements Interceptor {
    /**
     * synchronized makes calls through one instance run one at a time, and this includes the
     * network call inside chain.proceed.
     */
    @Override
    public synchronized Response intercept(Chain chain) throws IOException {
        Request request = rebuildRequest(chain.request());
        Response response = chain.proceed(request);
        return rebuildResponse(response);
    }

    /**
     * 添加Common Headers
     */
    private Request rebuildRequest(Request request) throws IOException {
        return request
                .newBuilder()
                .addHeader("Content-Type", "application/json")
                .build();
    }

    /**
     * 记录响应内容，原样返回Response
     */
    private Response rebuildResponse(Response response) {
        String ret;
        try {
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    BufferedSource source = responseBody.source();
                    // The whole body is loaded into the source's buffer and a clone is read. This
                    // leaves the original bytes unread, so the caller can still consume
                    // response.body().
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();
                    //获取编码
                    Charset charset = Charset.defaultCharset();
                    // The platform default charset is used unless the response's Content-Type
                    // names one.
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }
                    ret = buffer.clone().readString(charset);

                    LogUtils.d("ret", ret);
                }
            }
        } catch (IOException e) {
            // A read failure is only printed, and the response is still returned.
            e.printStackTrace();
        }
        return response;
    }
}
