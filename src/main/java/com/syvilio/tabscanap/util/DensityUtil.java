/*
 * Converts dp to pixels and rounds: 10 dp at density 2.75 is 27.5, giving 28.
 */
package com.syvilio.tabscanap.util;

import android.content.Context;

public final class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
