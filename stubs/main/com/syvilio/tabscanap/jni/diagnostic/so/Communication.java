/*
 * Stand-in for the native diagnosis library's bridge (the .so and the adapter can't be had here).
 * GetDeviceConfig answers from the system property "syvilio.device.config" (the adapter's
 * configuration text, for example "SERIAL,APPKEY"), empty when unset.
 */
package com.syvilio.tabscanap.jni.diagnostic.so;

public final class Communication {

    public static String GetDeviceConfig(int type) {
        return System.getProperty("syvilio.device.config", "");
    }
}
