package com.syvilio.tabscanap.activity.obdgo;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;

/** The page that connects the adapter. */
public class A1OBDConnectActivity extends BaseWithLayoutActivity {
}
