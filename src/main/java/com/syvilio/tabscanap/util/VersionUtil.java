/*
 * Compares dotted versions part by part as integers, counting missing parts as 0, so "1.2" and
 * "1.2.0" are equal and give false.
 */
package com.syvilio.tabscanap.util;

public final class VersionUtil {

    /**
     * Whether the latest version, such as "1.2.10", is newer than the installed one, part by
     * numeric part ("1.2.10" is newer than "1.2.9"). Any version is newer than an unknown one.
     */
    public static boolean isNewerVersion(String latest, String installed) {
        if (latest == null) {
            return false;
        }
        if (installed == null) {
            return true;
        }
        String[] a = latest.split("\\.");
        String[] b = installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Each non-digit becomes the digit 0, so "3b" reads as 30, and an empty part, as in
            // "1..2", makes parseInt throw.
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
