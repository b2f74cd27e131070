/*
 * Writes text to Logcat at debug level under one fixed tag.
 */
package app.logging;

import android.util.Log;

public final class DebugLog {
    public static void write(String text) {
        Log.d("Syvilio", text);
    }
}
