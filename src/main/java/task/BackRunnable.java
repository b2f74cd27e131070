/*
 * A Runnable that calls finish on the given activity, so closing a screen can be passed wherever a
 * task is expected.
 */
package task;

import android.app.Activity;

/** Leaves a screen. */
public final class BackRunnable implements Runnable {
    public final Activity activity;

    public BackRunnable(int id, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
