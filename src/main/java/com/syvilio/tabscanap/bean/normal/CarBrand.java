/*
 * Pairs a swsncode string with a vehiVer string; both start as null and are read and written only
 * through accessors.
 */
package com.syvilio.tabscanap.bean.normal;

public class CarBrand {
    private String swsncode;
    private String vehiVer;

    public String getSwsncode() {
        return swsncode;
    }

    public void setSwsncode(String swsncode) {
        this.swsncode = swsncode;
    }

    public String getVehiVer() {
        return vehiVer;
    }

    public void setVehiVer(String vehiVer) {
        this.vehiVer = vehiVer;
    }
}
