/*
 * Reads the device's Android API level once, when the class loads.
 */
package util;

import android.os.Build;

public final class MediaUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
