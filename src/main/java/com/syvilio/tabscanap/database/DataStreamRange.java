/*
 * A plain object with a String id and float minimum and maximum values; the constructor takes all
 * three in that order, and nothing checks that minValue stays at or below maxValue.
 */
package com.syvilio.tabscanap.database;

/** The value range a data-stream chart shows for one item, keyed by the item's id. */
public class DataStreamRange {

    private String id;
    private float minValue;
    private float maxValue;

    /**
     * The no-argument form leaves id null and both bounds at 0.
     */
    public DataStreamRange() {
    }

    public DataStreamRange(String id, float minValue, float maxValue) {
        this.id = id;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }
}
