/*
 * Bridges VehicleSelectListener to three onData methods: the defaults turn onNextStep into
 * onDataRefresh and showLoading into onDataLoading, while onDataError is left to implementers.
 */
package com.syvilio.tabscanap.fragment.obdgopro;

import listener.VehicleSelectListener;

/** A screen that follows the current car: told when the car changed or is loading. */
public interface RefreshCallback extends VehicleSelectListener {

    void onDataRefresh();

    void onDataLoading();

    void onDataError();

    @Override
    default void onNextStep() {
        onDataRefresh();
    }

    @Override
    default void showLoading() {
        onDataLoading();
    }
}
