package com.syvilio.tabscanap.activity.obdgopro;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The dark current meter. */
public class ProMeterDarkActivity extends BaseWithLayoutActivity {
}
