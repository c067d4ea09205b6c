package com.z2760165268.nfm.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppInfoUtil {

    private static AppInfoUtil instance;

    public static synchronized AppInfoUtil getInstance() {
        if (instance == null) {
            instance = new AppInfoUtil();
        }
        return instance;
    }

    public AppInfo getInfo(Context context) {
        AppInfo info = new AppInfo();
        try {
            info.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            info.versionName = "";
        }
        return info;
    }

    public static class AppInfo {
        private String versionName;

        public String getVersionName() {
            return versionName;
        }
    }
}
