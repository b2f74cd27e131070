package com.syvilio.tabscanap.activity.obdgopro;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The mileage meter. */
public class ProMeterNumberActivity extends BaseWithLayoutActivity {
}
