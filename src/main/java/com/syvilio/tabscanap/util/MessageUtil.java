/*
 * Returns PlatformUtil.formatMessage's result, which is the message's first line after trimming.
 */
package com.syvilio.tabscanap.util;

public final class MessageUtil {

    /** The name an error message reports, for the name field. */
    public static String extractName(String msg) {
        return PlatformUtil.formatMessage(msg);
    }
}
