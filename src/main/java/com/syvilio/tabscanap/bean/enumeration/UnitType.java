/*
 * Two constants, one per unit system; no third system can be chosen.
 */
package com.syvilio.tabscanap.bean.enumeration;

/** The units the meters show: English (mph) or metric (km/h). */
public enum UnitType {
    TYPE_EN, TYPE_ME
}
