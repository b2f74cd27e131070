package com.syvilio.tabscanap.util;

public final class WebUrlUtil {
    public static String couponUrl;
    public static boolean reportUploaded;
}
