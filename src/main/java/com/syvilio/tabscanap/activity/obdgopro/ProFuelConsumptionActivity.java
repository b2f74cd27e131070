package com.syvilio.tabscanap.activity.obdgopro;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The fuel consumption meter. */
public class ProFuelConsumptionActivity extends BaseWithLayoutActivity {
}
