/*
 * Shared SimpleDateFormat patterns with fixed locales, so their output ignores the device locale.
 * Each instance keeps state while formatting, so use one from one thread at a time.
 */
package app.datastream;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The app's date formats. */
public final class DateFormats {
    public static final java.text.DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat fileTimeFormat = new SimpleDateFormat("yyyyMMdd HHmmss", Locale.US);
    public static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    public static final SimpleDateFormat defaultDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.US);
}
