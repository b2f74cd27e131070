package com.syvilio.tabscanap.activity.obdgo;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The personal page. */
public class A1PersonalActivity extends BaseWithLayoutActivity {
}
