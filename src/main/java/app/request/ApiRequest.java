/*
 * Holds the settings of one HTTP call (URL, parameters, headers, callback, optional progress
 * dialog) and, when execute runs, passes itself to one of the HttpRequestHelper send methods,
 * chosen by httpMethod.
 */
package app.request;

import android.app.Dialog;

import com.syvilio.tabscanap.util.PlatformUtil;

import app.callback.ApiCallback;
import app.http.HttpRequestHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public final class ApiRequest<T> {
    public Map params;
    public ApiCallback session;
    public String url;
    public Dialog progressDialog;
    public String tag;
    public Call call;
    public HttpRequestHelper handler;
    public Class<T> responseType;

    public int errorCode = 0;
    public boolean silent = false;
    public int httpMethod = 1;
    public int requestCode;
    public boolean cacheEnabled;
    /**
     * Filled by setAuthorization and by execute, which overwrites Accept and User-Agent on every
     * call.
     */
    public final HashMap headers = new HashMap();


    public final void setAuthorization(String value) {
        headers.put("authorization", value);
    }


    public final void execute() {
        handler.prepare();
        // getClass on a null session throws NullPointerException, so a request without a callback
        // stops before the dialog is shown or anything is sent.
        session.getClass();
        if (progressDialog != null && !progressDialog.isShowing()) {
            try {
                progressDialog.show();
            } catch (Exception ignored) {
            }
        }
        headers.put("Accept", "application/json");
        headers.put("User-Agent", PlatformUtil.userAgent);
        // Values 1, 2 and 3 share sendWithBody; 6 or any value not listed matches no case and
        // sends nothing, with no error.
        switch (httpMethod) {
            case 1:
            case 2:
            case 3:
                handler.sendWithBody(this);
                break;
            case 5:
                handler.sendMultipart(this);
                break;
            case 7:
                handler.sendQuery(this);
                break;
            case 4:
                handler.sendDelete(this);
                break;
        }
    }
}
