/*
 * Holds the total points as an int, 0 until set.
 */
package com.syvilio.tabscanap.bean.net;

public class IntegralSum {

    private int sumIntegral;

    public int getSumIntegral() {
        return sumIntegral;
    }

    public void setSumIntegral(int sumIntegral) {
        this.sumIntegral = sumIntegral;
    }
}
