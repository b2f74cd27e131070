/*
 * Treats any successful reply as a completed purchase: it stores the order and runs
 * onGoodsPurchased without checking the order's status. An error only asks listeners to refresh.
 */
package app.core;

import com.syvilio.tabscanap.bean.net.OrderGoods;

import app.callback.ApiCallback;

public final class PayStatusCallback extends ApiCallback<OrderGoods> {
    public final OrderManager owner;

    public PayStatusCallback(OrderManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(OrderGoods order, String msg) {
        owner.order = order;
        owner.onGoodsPurchased();
    }

    @Override
    public void onError(String errorInfo) {
        owner.notifyRefresh();
    }
}
