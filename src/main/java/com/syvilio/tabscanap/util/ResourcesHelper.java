/*
 * Passes the Resources object its own current configuration and display metrics, which reapplies
 * them in place without changing any value.
 */
package com.syvilio.tabscanap.util;

import android.content.res.Resources;

public final class ResourcesHelper {

    /** Applies the resources' configuration again, after a screen that may have changed it. */
    public static void refresh(Resources resources) {
        resources.updateConfiguration(resources.getConfiguration(), resources.getDisplayMetrics());
    }
}
