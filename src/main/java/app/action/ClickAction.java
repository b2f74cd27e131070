/*
 * Handles a dialog button by dismissing the dialog first and then acting on its id. Id 5 asks the
 * server for the purchase record of OrderManager's current order and leaves the reply to an
 * OrderRefreshCallback that holds the manager. Every other id finishes the target if it is an
 * Activity, and otherwise does nothing more.
 */
package app.action;

import android.app.Activity;
import android.content.DialogInterface;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.OrderGoods;

import app.core.OrderManager;
import app.core.OrderRefreshCallback;

import java.util.HashMap;

/**
 * A dialog button that closes the dialog, and the screen when it is given one; case 5 (the pay
 * page's "Paid") asks for the order's state instead.
 */
public final class ClickAction implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public ClickAction(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before either branch runs, so it is already gone when the
        // request or the finish follows.
        dialog.dismiss();
        if (id == 5) {
            // The pay page's "Paid": the server tells whether the order is paid.
            OrderManager manager = OrderManager.getInstance();
            // OrderManager's order must be set here, because its id is appended to the path; the
            // empty map adds no parameters of its own.
            ProHttpClient.request("api/obdgo-pro-user-purchase-records/" + manager.order.getId(), new HashMap<>(), OrderGoods.class,
                    new OrderRefreshCallback(manager)).execute();
        } else if (target instanceof Activity) {
            ((Activity) target).finish();
        }
    }
}
