/*
 * A single-constant enum, so APP is the only source it can express.
 */
package com.syvilio.tabscanap.bean.enumeration;

/** Where a question is shown. */
public enum EquipmentSource {
    APP
}
