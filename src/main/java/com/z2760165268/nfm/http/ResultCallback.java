/*
 * Returns a request's outcome to the caller: JSON text on success and a message on failure.
 */
package com.z2760165268.nfm.http;

public interface ResultCallback {
    void onResponse(String response);

    void onFailure(String errMsg);
}
