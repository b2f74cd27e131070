package com.syvilio.tabscanap.util;

public final class RuntimeConfig {
    public static int baseValue;
}
