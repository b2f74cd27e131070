package com.syvilio.tabscanap.activity.obdgopro;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The meter light screen. */
public class ProMeterLightActivity extends BaseWithLayoutActivity {
}
