/*
 * One process-wide map that callers read and write directly; ConcurrentHashMap refuses null keys,
 * so removing a null code throws.
 */
package com.syvilio.tabscanap.util;

import com.syvilio.tabscanap.database.SoftwareProductVersion;

import java.util.concurrent.ConcurrentHashMap;

/** The latest version known for each software code. */
public final class VersionCache {
    public static final ConcurrentHashMap<String, SoftwareProductVersion> versions = new ConcurrentHashMap<>();

    public static void remove(String swSnCode) {
        versions.remove(swSnCode);
    }
}
