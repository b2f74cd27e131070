/*
 * Builds a new SimpleDateFormat per call, since that class must not be shared across threads, and
 * uses Locale.US so the digits stay ASCII on any device.
 */
package com.syvilio.tabscanap.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {

    /** A time as the server writes it, such as "2026-12-16 10:30:00". */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
