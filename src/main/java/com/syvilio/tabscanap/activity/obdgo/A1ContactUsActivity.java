package com.syvilio.tabscanap.activity.obdgo;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The contact page. */
public class A1ContactUsActivity extends BaseWithLayoutActivity {
}
