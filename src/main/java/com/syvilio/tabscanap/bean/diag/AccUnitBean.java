/*
 * Holds an immutable meter scale as two floats, set once in the constructor and then only read.
 */
package com.syvilio.tabscanap.bean.diag;

/** A meter's scale: the range it shows. */
public class AccUnitBean {
    private final float minimum;
    private final float maximum;

    public AccUnitBean(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public float getMinimum() {
        return minimum;
    }

    public float getMaximum() {
        return maximum;
    }
}
