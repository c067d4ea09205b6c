package com.z2760165268.nfm.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 错误提示框
 */
public class ShowDialogUtil {

    public static void showErrorDialog(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
