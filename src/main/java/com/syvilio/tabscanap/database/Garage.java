/*
 * Entity for the GARAGE table, written and read by GarageDao: a Long id plus vin, carbrand, model
 * and year, all stored as Strings.
 */
package com.syvilio.tabscanap.database;

public class Garage {

    /**
     * Null before insert; GarageDao stores the assigned row id here afterwards, and hasKey tests
     * this field.
     */
    private Long id;
    private String vin;
    private String carbrand;
    private String model;
    private String year;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarbrand() {
        return carbrand;
    }

    public void setCarbrand(String carbrand) {
        this.carbrand = carbrand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
