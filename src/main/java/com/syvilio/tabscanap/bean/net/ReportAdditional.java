/*
 * Extra car facts for a report: year, brand, carinfo text and VIN, all Strings. ReportBean also
 * holds vehicle_vin, vehicle_make and vehicle_manufactured_year, so one fact can sit in two
 * places. Nothing here keeps the two copies equal.
 */
package com.syvilio.tabscanap.bean.net;

public class ReportAdditional {

    private String year;
    private String brand;
    private String carinfo;
    private String vin;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCarinfo() {
        return carinfo;
    }

    public void setCarinfo(String carinfo) {
        this.carinfo = carinfo;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
