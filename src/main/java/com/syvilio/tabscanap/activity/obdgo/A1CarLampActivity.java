package com.syvilio.tabscanap.activity.obdgo;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The car lamp page. */
public class A1CarLampActivity extends BaseWithLayoutActivity {
}
