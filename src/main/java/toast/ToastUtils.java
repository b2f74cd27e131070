/*
 * Shows a short toast with the message, using the application context from Utils.getApp().
 */
package toast;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
}
