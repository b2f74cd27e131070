package com.syvilio.tabscanap.util;

public final class AppConfigUtil {
    public static int value;
    public static int logLevel;
    public static int mode;
}
