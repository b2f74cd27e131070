/*
 * Deletes the contents of the app's internal cache directory through FileUtils, keeping the
 * directory itself.
 */
package com.syvilio.tabscanap.util;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

/** Empties the app's cache folder. */
public final class CacheCleaner {
    public static void clear() {
        FileUtils.deleteAllInDir(Utils.getApp().getCacheDir());
    }
}
