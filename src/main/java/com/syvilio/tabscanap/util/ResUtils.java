package com.syvilio.tabscanap.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

public final class ResUtils {

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static void showToast(int resId) {
        Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_SHORT).show();
    }

    /** A spinner with a message over the top activity. */
    public static Dialog createLoadingDialog(String message) {
        Activity top = ActivityUtils.getTopActivity();
        ProgressDialog dialog = new ProgressDialog(top != null ? top : (Context) Utils.getApp());
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    public static boolean isNetworkUnavailable() {
        return !NetworkUtils.isConnected();
    }

    /** A screen at least 600 dp wide on its short side. */
    public static boolean isTablet() {
        return Utils.getApp().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
