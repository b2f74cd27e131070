package com.syvilio.tabscanap.activity.obdgopro;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The page that confirms an order of goods. */
public class ProConfirmOrderActivity extends BaseWithLayoutActivity {
}
