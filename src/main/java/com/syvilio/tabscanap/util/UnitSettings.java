/*
 * Reads "unit_type" from the default preferences, using TYPE_ME's name when unset; valueOf throws
 * for any stored text that names no UnitType.
 */
package com.syvilio.tabscanap.util;

import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.bean.enumeration.UnitType;

public final class UnitSettings {

    /** The units chosen in the settings, metric unless English was chosen. */
    public static UnitType getUnitType() {
        return UnitType.valueOf(SPUtils.getInstance().getString("unit_type", UnitType.TYPE_ME.name()));
    }
}
