package com.syvilio.tabscanap.activity.obdgopro;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The base of the meter screens: the app's screen base, under the name they use. */
public abstract class ProBaseActivity extends BaseWithLayoutActivity {
}
