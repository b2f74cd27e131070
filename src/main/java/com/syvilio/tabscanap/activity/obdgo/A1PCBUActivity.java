package com.syvilio.tabscanap.activity.obdgo;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The PCBU page. */
public class A1PCBUActivity extends BaseWithLayoutActivity {
}
