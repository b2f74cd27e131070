package com.syvilio.tabscanap.activity.obdgopro;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The screen that picks pictures. */
public class ProSelectActivity extends BaseWithLayoutActivity {
}
