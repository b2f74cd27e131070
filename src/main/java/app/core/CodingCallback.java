/*
 * Handles the reply to a request for a payment method's key on behalf of the given OrderManager,
 * using the pay type it was built with. Each outcome clears owner.busy. On success it saves the
 * pay type on the current order and stores the returned key, then tells every listener the method
 * is ready. The onFinish and onError paths show a message and report failure instead.
 */
package app.core;

import com.syvilio.tabscanap.bean.net.CodingAlgorithm;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

import app.callback.ApiCallback;
import app.pay.PayStatusListener;

public final class CodingCallback extends ApiCallback<CodingAlgorithm> {
    public final OrderManager owner;
    public final int payType;

    public CodingCallback(OrderManager owner, int payType) {
        this.owner = owner;
        this.payType = payType;
    }

    @Override
    public void onSuccess(CodingAlgorithm result, String msg) {
        owner.busy = false;
        owner.order.setPayType(payType);
        owner.payKey = result.getKey();

        for (PayStatusListener callback : owner.getListeners()) {
            callback.onPayWayReady();
        }
    }

    @Override
    public void onFinish() {
        owner.busy = false;

        ResUtils.showMessage(ResUtils.getString(R.string.pay_way_not_support), false);

        for (PayStatusListener callback : owner.getListeners()) {
            callback.onPayWayFailed();
        }
    }

    @Override
    public void onError(String errorInfo) {
        owner.busy = false;

        ResUtils.showMessage(ResUtils.getString(R.string.error_not_network), false);

        for (PayStatusListener callback : owner.getListeners()) {
            callback.onPayWayFailed();
        }
    }
}
