/*
 * Holds the Activity a diag-select list was built for, fixed at construction.
 */
package app.action;

import android.app.Activity;

/** What a diag-select list acts for: its screen. */
public final class DiagSelectAction {
    public final Activity activity;

    public DiagSelectAction(Activity activity) {
        this.activity = activity;
    }
}
