/*
 * Routes a right-item click by the target's type. An AppTitleBar passes the clicked view to its
 * rightListener, and does nothing if none is set. Any other target goes to
 * PhotoFilterClickListener.report with 0 and null.
 */
package actions;

import android.view.View;

import com.syvilio.tabscanap.dialog.obdgopro.ProPicturePickWayDialog;
import com.syvilio.tabscanap.widget.hardcustom.AppTitleBar;

/** A title bar's right item tells its listener; in the picture dialog, the first way is picked. */
public final class TitleBarRightClickListener implements View.OnClickListener {
    public final Object target;

    public TitleBarRightClickListener(int id, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (target instanceof AppTitleBar) {
            AppTitleBar bar = (AppTitleBar) target;
            if (bar.rightListener != null) {
                bar.rightListener.onRightClick(v);
            }
        } else {
            // Any target that is not an AppTitleBar must be a ProPicturePickWayDialog, because
            // this branch casts it without a check.
            pickers.PhotoFilterClickListener.report((ProPicturePickWayDialog) target, 0, null);
        }
    }
}
