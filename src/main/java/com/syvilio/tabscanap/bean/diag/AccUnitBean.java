package com.syvilio.tabscanap.bean.diag;

/** A meter's scale: its unit and the range it shows. */
public class AccUnitBean {
    private final String unit;
    private final float minimum;
    private final float maximum;

    public AccUnitBean(String unit, float minimum, float maximum) {
        this.unit = unit;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public String getUnit() {
        return unit;
    }

    public float getMinimum() {
        return minimum;
    }

    public float getMaximum() {
        return maximum;
    }
}
