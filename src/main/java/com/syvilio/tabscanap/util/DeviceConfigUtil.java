/*
 * Splits with limit -1 so that empty entries are kept, and trims each one: "a, b,," gives "a",
 * "b", "" and "", and a null config becomes the single entry "null".
 */
package com.syvilio.tabscanap.util;

import android.content.Context;

import java.util.ArrayList;

public final class DeviceConfigUtil {

    /** The adapter's configuration text split into its comma-separated entries. */
    public static ArrayList parseConfig(Context context, String config) {
        ArrayList<String> entries = new ArrayList<>();
        for (String entry : String.valueOf(config).split(",", -1)) {
            entries.add(entry.trim());
        }
        return entries;
    }
}
