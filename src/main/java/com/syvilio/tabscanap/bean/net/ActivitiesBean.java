package com.syvilio.tabscanap.bean.net;

/** A limited-time activity the store shows in a popup. */
public class ActivitiesBean {
}
