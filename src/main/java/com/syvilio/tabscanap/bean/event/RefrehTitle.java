package com.syvilio.tabscanap.bean.event;

/** Posted when the current car changes, so headers show it again. */
public class RefrehTitle {
}
