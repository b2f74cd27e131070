/*
 * Five constants, so code that branches on them should handle each, ERR included.
 */
package com.syvilio.tabscanap.bean.net;

/** What happened to the garage list. */
public enum GarageType {
    UPDATE, CHANGE, EDIT, DELETE, ERR
}
