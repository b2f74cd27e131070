/*
 * Holds the state of the current purchase, shared by the order and payment callbacks, and passes
 * their outcomes on to PayStatusListener views. The callbacks clear busy and set order and payKey.
 * onGoodsPurchased then records the goods as usable and reloads the goods list. When creating is
 * set, it also wakes the threads waiting on CDispGlobal.
 */
package app.core;

import androidx.annotation.MainThread;

import com.syvilio.tabscanap.bean.net.OrderGoods;
import com.syvilio.tabscanap.jni.diagnostic.CDispGlobal;

import app.pay.PayStatusListener;

public final class OrderManager extends BasePresenter<PayStatusListener> {
    public static OrderManager instance;
    public OrderGoods order;
    public String orderId;
    public String payKey;
    public volatile boolean creating = false;
    public int payType;
    public volatile boolean busy = false;

    /**
     * The lock is taken only while no instance exists yet.
     */
    public static OrderManager getInstance() {
        if (instance == null) {
            synchronized (OrderManager.class) {
                if (instance == null) {
                    instance = new OrderManager();
                }
            }
        }

        return instance;
    }

    // ignored while a request is in progress
    public final void setOrderId(String orderId) {
        if (!this.busy) {
            this.orderId = orderId;
        }
    }

    @MainThread
    public final void notifyRefresh() {
        for (PayStatusListener callback : getListeners()) {
            callback.onRefresh();
        }
    }

    @MainThread
    public final void onGoodsPurchased() {
        // order must already be set, because its goods id is read here.
        PurchaseRecordPresenter.INSTANCE.usableGoodsIds.add(order.getGoodsId());
        ProGoodsManager.instance.dispatchUpdate();
        ProGoodsManager.instance.loadGoods();

        for (PayStatusListener callback : getListeners()) {
            callback.onPurchased();
        }

        // wakes the threads waiting on CDispGlobal
        if (creating) {
            // Cleared before signalling, so a later purchase notice does not signal again.
            creating = false;
            CDispGlobal.lockAndSignalAll();
        }
    }
}
