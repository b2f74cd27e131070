/*
 * The target's runtime type is checked on every click and picks the action, so one class serves
 * several owners. The checks run in order.
 */
package clicks;

import android.view.View;

import com.syvilio.tabscanap.dialog.obdgopro.ProPicturePickWayDialog;
import com.syvilio.tabscanap.widget.hardcustom.AppTitleBar;

import app.core.VehicleSelectPresenter;

/**
 * A title bar's left item: a title bar's tells its listener, a dialog's cancels it, and the home
 * header's car opens the car selection.
 */
public final class TitleBarLeftClickListener implements View.OnClickListener {
    public final Object target;

    public TitleBarLeftClickListener(int id, Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (target instanceof AppTitleBar) {
            AppTitleBar bar = (AppTitleBar) target;
            // A bar without a left listener ignores the tap.
            if (bar.leftListener != null) {
                bar.leftListener.onLeftClick(v);
            }
        } else if (target instanceof ProPicturePickWayDialog) {
            ((ProPicturePickWayDialog) target).dismiss();
        } else {
            // Any target that is neither type lands here, null included.
            VehicleSelectPresenter.instance.loadBrands();
        }
    }
}
