/*
 * Stand-in for the native diagnosis library's bridge and the adapter (VCI) behind it (the .so and
 * the device can't be had here). GetDeviceConfig answers from the system property
 * "syvilio.device.config" (the adapter's configuration text, for example "SERIAL,APPKEY");
 * IsVciInBootMode from "syvilio.vci.boot". ConnectVci connects at once: the status becomes 1 and
 * the adapter's status event is raised. Commands sent are kept in sentCommands.
 */
package com.syvilio.tabscanap.jni.diagnostic.so;

import android.os.Handler;
import android.os.Looper;

import com.syvilio.tabscanap.bean.event.Vci;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class Communication {

    public static final List<Integer> sentCommands = new ArrayList<>();

    public static String GetDeviceConfig(int type) {
        return System.getProperty("syvilio.device.config", "");
    }

    public static boolean IsVciInBootMode() {
        return Boolean.getBoolean("syvilio.vci.boot");
    }

    public static void ConnectVci() {
        JNIConstant.VciStatus = 1;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new Vci(Vci.State.VciStatus)));
    }

    public static void SendCommand(int command) {
        sentCommands.add(command);
    }
}
