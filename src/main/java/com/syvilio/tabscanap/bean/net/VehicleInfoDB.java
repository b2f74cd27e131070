/*
 * Groups three values: a long version number, a list of model strings, and a list of
 * VehicleLevelBean entries, each with a plain getter and setter.
 */
package com.syvilio.tabscanap.bean.net;

import java.util.List;

public class VehicleInfoDB {

    /**
     * A primitive long, so it reads 0 when never set, while both lists stay null.
     */
    private long newVersionResult;
    private List<String> modelResult;
    private List<VehicleLevelBean> decodeResult;

    public long getNewVersionResult() {
        return newVersionResult;
    }

    public void setNewVersionResult(long newVersionResult) {
        this.newVersionResult = newVersionResult;
    }

    public List<String> getModelResult() {
        return modelResult;
    }

    public void setModelResult(List<String> modelResult) {
        this.modelResult = modelResult;
    }

    public List<VehicleLevelBean> getDecodeResult() {
        return decodeResult;
    }

    public void setDecodeResult(List<VehicleLevelBean> decodeResult) {
        this.decodeResult = decodeResult;
    }
}
