/*
 * Passes the name "help" to app.http.HttpRequestHelper.resolve and returns its result; the two
 * static fields are shared values that any caller may set.
 */
package com.syvilio.tabscanap.util;

public final class WebUrlUtil {
    public static String couponUrl;
    public static boolean reportUploaded;

    /** The app's web page, on its server. */
    public static String getWebUrl() {
        return app.http.HttpRequestHelper.resolve("help");
    }
}
