/*
 * Only onPurchased must be implemented. Every other hook defaults to doing nothing, so a listener
 * overrides just the steps it shows.
 */
package app.pay;

import com.syvilio.tabscanap.bean.net.GenerateOrder;

/** Hears the order and payment flow of OrderManager; a purchase is the one event all must hear. */
public interface PayStatusListener {

    void onPurchased();

    default void onPayWayReady() {
    }

    default void onPayWayFailed() {
    }

    default void onOrderGenerated(GenerateOrder order) {
    }

    default void onGenerateOrderFailed() {
    }

    default void onOrderPending() {
    }

    default void onOrderGoodsFailed() {
    }

    default void onRefresh() {
    }
}
