/*
 * Passes an integer command straight to the native Communication.SendCommand, with no check of its
 * value.
 */
package app.vci;

import com.syvilio.tabscanap.jni.diagnostic.so.Communication;

/** Commands to the adapter. */
public final class VciCommand {
    /** Start the firmware update. */
    public static final int UPDATE = 110;

    public static void sendCommand(int command) {
        Communication.SendCommand(command);
    }
}
