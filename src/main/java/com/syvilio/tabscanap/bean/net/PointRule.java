/*
 * One rule as a title and points. ProPointsRuleAdapter shows each rule as the title, two spaces, a
 * plus sign and the integral.
 */
package com.syvilio.tabscanap.bean.net;

public class PointRule {

    private String title;
    private int integral;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
