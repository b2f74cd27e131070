/*
 * SELECT is the only constant, so a non-null type always means the select screen.
 */
package com.syvilio.tabscanap.bean.event;

/** The kind of screen the diagnosis library asks the app to show. */
public enum CdispType {
    SELECT
}
