/*
 * Info and Result are public, capitalised fields read directly, with no accessors; Success
 * defaults to false and every string to null.
 */
package com.syvilio.tabscanap.bean.net;

/** The reply of a VIN query: whether it succeeded, and the vehicle found. */
public class VehicleAllBean {
    public InfoBean Info;
    public ResultBean Result;

    public static class InfoBean {
        public boolean Success;
        public String Desc;
    }

    public static class ResultBean {
        public String brand;
        public String carMode;
        public String year;
    }
}
