/*
 * Holds one price as a double, 0 until set.
 */
package com.syvilio.tabscanap.bean.net;

public class GoodsArea {

    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
