/*
 * Holds one chart point: a long currTime and its value as a String, which chart code has to parse
 * before plotting.
 */
package com.syvilio.tabscanap.bean.normal;

import java.io.Serializable;

/**
 * 数据流图表的一个点
 */
public class DataStreamChartBean implements Serializable, Cloneable {

    private long currTime;
    private String chartValue;

    public long getCurrTime() {
        return currTime;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }

    public String getChartValue() {
        return chartValue;
    }

    public void setChartValue(String chartValue) {
        this.chartValue = chartValue;
    }

    /**
     * Object.clone copies the long and the String field by field, and an immutable String leaves
     * the copy with no shared mutable state; since the class implements Cloneable, the catch
     * cannot run and only turns the checked exception into an AssertionError.
     */
    @Override
    public DataStreamChartBean clone() {
        try {
            return (DataStreamChartBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
