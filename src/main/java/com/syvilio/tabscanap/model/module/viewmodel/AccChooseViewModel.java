/*
 * Holds the acceleration screen's speed label and the callback for a pick; loadData fills the
 * label from the current unit setting.
 */
package com.syvilio.tabscanap.model.module.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvilio.tabscanap.bean.enumeration.UnitType;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tabscanap.util.UnitSettings;
import com.syvilio.tech.R;

import callback.DispatchCallback;

/** The acceleration mode screen: the run it measures, in the chosen units, and what a pick does. */
public class AccChooseViewModel extends ViewModel {
    public final MutableLiveData<String> speedLabel = new MutableLiveData<>();
    public DispatchCallback clickCallback;

    public void loadData() {
        // English units give speed_0_60 and any other unit speed_0_100; setValue must run on the
        // main thread.
        speedLabel.setValue(ResUtils.getString(UnitType.TYPE_EN == UnitSettings.getUnitType() ? R.string.speed_0_60 : R.string.speed_0_100));
    }
}
