/*
 * A click listener for way 2 of the picture dialog. It passes filter 1 when filters were offered
 * and 0 otherwise.
 */
package pickers;

import android.view.View;

import com.syvilio.tabscanap.activity.obdgopro.ProSelectActivity;
import com.syvilio.tabscanap.dialog.obdgopro.ProPicturePickWayDialog;

/** The picture dialog's third way, with whether filters were offered. */
public final class PhotoFilterClickListener implements View.OnClickListener {
    public final boolean showFilter;
    public final ProSelectActivity activity;
    public final ProPicturePickWayDialog dialog;

    public PhotoFilterClickListener(boolean showFilter, ProSelectActivity activity, ProPicturePickWayDialog dialog) {
        this.showFilter = showFilter;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        report(dialog, 2, showFilter ? 1 : 0);
    }

    /** Tells the dialog's listener which way was picked, then closes the dialog. */
    public static void report(ProPicturePickWayDialog dialog, Integer way, Integer filter) {
        // The callback is skipped when no listener is set, but the dialog is always dismissed,
        // after the callback runs. The callback's third argument is always null.
        if (dialog.getOnPickWay() != null) {
            dialog.getOnPickWay().invoke(way, filter, null);
        }
        dialog.dismiss();
    }
}
