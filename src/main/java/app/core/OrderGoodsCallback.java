/*
 * Handles the reply to an order lookup for the given OrderManager: it stores the returned order
 * and clears busy. Status 0 tells listeners the order is still pending. Any other status, or an
 * error text of exactly "goodsPurchased", is treated as a completed purchase through
 * onGoodsPurchased.
 */
package app.core;

import android.text.TextUtils;

import com.syvilio.tabscanap.bean.net.OrderGoods;

import app.callback.ApiCallback;
import app.pay.PayStatusListener;

public final class OrderGoodsCallback extends ApiCallback<OrderGoods> {
    public final OrderManager owner;

    public OrderGoodsCallback(OrderManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(OrderGoods order, String msg) {
        owner.busy = false;
        owner.order = order;

        if (order.getStatus() == 0) {
            for (PayStatusListener callback : owner.getListeners()) {
                callback.onOrderPending();
            }
        } else {
            owner.onGoodsPurchased();
        }
    }

    @Override
    public void onError(String errorInfo) {
        owner.busy = false;

        if (TextUtils.equals("goodsPurchased", errorInfo)) {
            owner.onGoodsPurchased();
        } else {
            for (PayStatusListener callback : owner.getListeners()) {
                callback.onOrderGoodsFailed();
            }
        }
    }
}
