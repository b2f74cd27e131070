/*
 * Works through the application context from Utils.getApp(), so callers need no context of their
 * own for resources, toasts, screen checks and text formatting. parseDate reads server times in
 * "yyyy-MM-dd HH:mm:ss" form under Locale.US, and formatDate builds on it, so text that can't be
 * read comes out as the epoch.
 */
package com.syvilio.tabscanap.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
        // With no activity on top, the dialog is built on the application context instead.
        ProgressDialog dialog = new ProgressDialog(top != null ? top : (Context) Utils.getApp());
        dialog.setMessage(message);
        // Back does not close it, so the caller must dismiss it, as the base fragment's
        // hideLoading does.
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

    /** A message: a success briefly, a failure for longer. */
    public static void showToast(String msg, boolean success) {
        Toast.makeText(Utils.getApp(), msg, success ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public static void showMessage(String msg, boolean success) {
        showToast(msg, success);
    }

    /** A server time such as "2026-12-16 10:30:00"; the epoch for one that can't be read. */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }

    /** Minutes and seconds, such as "29:05". */
    public static String formatDuration(long millis) {
        // Whole seconds only, and minutes are not carried into hours: 3,725,000 ms is 3725 s,
        // shown as "62:05".
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatPrice(double price, String unit) {
        // The unit comes first, followed by a space and two decimals: 12.5 with "$" gives "$
        // 12.50".
        return String.format(Locale.US, "%s %.2f", unit, price);
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Utils.getApp().getResources().getDisplayMetrics().density);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(Utils.getApp(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(Utils.getApp(), resId);
    }

    /** A server time in the given format. */
    public static String formatDate(String text, SimpleDateFormat format) {
        // Unreadable text is formatted as the epoch in the format's own time zone.
        return format.format(parseDate(text));
    }

    /** The software serial code that a request's swSnCode names; this app's own for none. */
    public static String getSwSnCode(String code) {
        return code == null ? "TabScanOCB" : code;
    }
}
