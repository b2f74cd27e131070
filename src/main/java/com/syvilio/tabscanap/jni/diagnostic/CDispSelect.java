/*
 * Holds one shared event for the whole process, null until assigned; writers set the field, and
 * readers use either the field or the getter.
 */
package com.syvilio.tabscanap.jni.diagnostic;

import com.syvilio.tabscanap.bean.diag.CDispSelectBeanEvent;

/** The last select screen the diagnosis library asked for. */
public final class CDispSelect {
    public static CDispSelectBeanEvent lastEvent;

    public static CDispSelectBeanEvent getLastEvent() {
        return lastEvent;
    }
}
