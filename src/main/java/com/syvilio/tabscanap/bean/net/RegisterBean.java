/*
 * Holds one couponUrl string, null until set.
 */
package com.syvilio.tabscanap.bean.net;

public class RegisterBean {
    private String couponUrl;

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }
}
