// Stand-in for the Baidu Map SDK's SDKInitializer: nothing to load; it keeps the application context for the search stand-ins.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The context given to initialize, or null before it (used by the GeoCoder stand-in). */
    public static Context getContext() {
        return context;
    }
}
