/*
 * Builds the user agent once at class load from the OS release and the device model; the message
 * helpers keep only a message's first trimmed line.
 */
package com.syvilio.tabscanap.util;

import android.os.Build;

public final class PlatformUtil {

    public static String userAgent = "TECH/1.0.2 (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";

    /** The first line of a message, trimmed; "" for none. */
    public static String formatMessage(String msg) {
        // " Name taken\nretry" trims to "Name taken\nretry", and the split keeps "Name taken".
        return msg == null ? "" : msg.trim().split("\n")[0];
    }

    /** The brand this build of the app is made for: none, the plain build. */
    public static String getCustomBrand() {
        return "";
    }

    /** The text of an error message that a form shows. */
    public static String parseErrorMessage(String msg) {
        return formatMessage(msg);
    }
}
