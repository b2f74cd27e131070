/*
 * Base for request callbacks where every hook is a no-op except the error path, so subclasses
 * override only the replies they handle.
 */
package app.callback;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import java.util.List;

/**
 * The reply of one HTTP request, told on the main thread: onStart before it is sent, then
 * onSuccess (an object), onListSuccess (a JSON array), onFinish (no data) or onHttpError /
 * onError.
 */
public abstract class ApiCallback<T> {

    public void onStart() {
    }

    public void onSuccess(T data, String json) {
    }

    public void onListSuccess(String json, List<T> list) {
    }

    public void onFinish() {
    }

    public void onError(String msg) {
        // A null or empty message shows no toast, so an error without text passes silently.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * By default the status code and detail are dropped, and only the message reaches onError.
     */
    public void onHttpError(int code, String msg, String detail) {
        onError(msg);
    }
}
