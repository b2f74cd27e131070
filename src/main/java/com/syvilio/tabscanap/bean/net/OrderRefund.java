/*
 * Holds the number of the order a refund concerns, null until set.
 */
package com.syvilio.tabscanap.bean.net;

public class OrderRefund {

    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
