package com.z2760165268.nfm.util;

import android.util.Log;

public class LogUtils {

    private static final boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
}
