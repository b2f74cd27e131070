/*
 * Shows a long toast with the message, using the application context from Utils.getApp().
 */
package toast;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class ProDialogUtil {
    public static void showToastLong(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_LONG).show();
    }
}
