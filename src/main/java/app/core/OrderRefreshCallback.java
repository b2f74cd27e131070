/*
 * Refreshes the current order for OrderManager. Status 0, or an error, only asks listeners to
 * refresh; any other status completes the purchase. Unlike the other order callbacks, it leaves
 * busy as it is.
 */
package app.core;

import com.syvilio.tabscanap.bean.net.OrderGoods;

import app.callback.ApiCallback;

public final class OrderRefreshCallback extends ApiCallback<OrderGoods> {
    public final OrderManager owner;

    public OrderRefreshCallback(OrderManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(OrderGoods order, String msg) {
        owner.order = order;

        if (order.getStatus() == 0) {
            owner.notifyRefresh();
        } else {
            owner.onGoodsPurchased();
        }
    }

    @Override
    public void onError(String errorInfo) {
        owner.notifyRefresh();
    }
}
