/*
 * Holds one integral amount as an int, 0 until set.
 */
package com.syvilio.tabscanap.bean.net;

public class IntegralsTask {

    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
