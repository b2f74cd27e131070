/*
 * All callers share one static timestamp, so taps on different views count against each other.
 */
package click;

import android.os.SystemClock;

/** Drops a second tap that comes within half a second of the one before. */
public final class ClickGuard {
    private static long lastClick = -1000;

    public static boolean isRepeatedClick() {
        long now = SystemClock.elapsedRealtime();
        boolean repeated = now - lastClick < 500;
        // The timestamp is updated even for a repeat, so taps 400 ms apart all stay dropped after
        // the first.
        lastClick = now;
        return repeated;
    }
}
