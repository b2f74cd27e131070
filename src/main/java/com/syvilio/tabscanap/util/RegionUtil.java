/*
 * Asks AppPrefs.isChineseRegion and returns its answer unchanged.
 */
package com.syvilio.tabscanap.util;

public final class RegionUtil {
    /** Whether the app runs for the Chinese region. */
    public static boolean isCn() {
        return AppPrefs.isChineseRegion();
    }
}
