/*
 * Acts only when the target is a ProPicturePickWayDialog, passing it to
 * PhotoFilterClickListener.report with index 1 and null. Any other target, null included, makes
 * the click do nothing.
 */
package com.syvilio.tabscanap.activity.disp;

import android.view.View;

import com.syvilio.tabscanap.dialog.obdgopro.ProPicturePickWayDialog;

/** A title bar's centre takes no taps; in the picture dialog, the second way is picked. */
public final class TitleBarCenterClickListener implements View.OnClickListener {
    public final Object target;

    public TitleBarCenterClickListener(int id, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (target instanceof ProPicturePickWayDialog) {
            pickers.PhotoFilterClickListener.report((ProPicturePickWayDialog) target, 1, null);
        }
    }
}
