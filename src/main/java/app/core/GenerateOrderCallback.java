/*
 * Relays the reply to an order-creation request to every PayStatusListener of the given
 * OrderManager. Either way it first clears busy, so setOrderId works again. Success passes the
 * returned GenerateOrder to onOrderGenerated; an error calls onGenerateOrderFailed without the
 * message.
 */
package app.core;

import com.syvilio.tabscanap.bean.net.GenerateOrder;

import app.callback.ApiCallback;
import app.pay.PayStatusListener;

import java.util.ArrayList;

public final class GenerateOrderCallback extends ApiCallback<GenerateOrder> {
    public final OrderManager owner;

    public GenerateOrderCallback(OrderManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(GenerateOrder order, String msg) {
        owner.busy = false;

        ArrayList<PayStatusListener> views = owner.getListeners();
        for (int i = 0, size = views.size(); i < size; i++) {
            views.get(i).onOrderGenerated(order);
        }
    }

    @Override
    public void onError(String errorInfo) {
        owner.busy = false;

        for (PayStatusListener callback : owner.getListeners()) {
            callback.onGenerateOrderFailed();
        }
    }
}
