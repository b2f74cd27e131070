/*
 * Logs a user in and, on success, stores the token, credentials and login state before notifying
 * every LoginView. login builds the request body from the given credentials plus locale and device
 * fields. Failures are routed by rememberPassword: when set, messages go to the views through
 * onLoginError; otherwise they go to the base ApiCallback handling or a toast. Wrong credentials
 * arrive as HTTP 401 and are reported with the pwd_error string.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.Token;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.PlatformUtil;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

import app.callback.ApiCallback;
import app.common.AppGlobals;
import app.request.ApiRequest;
import app.view.LoginView;

import java.util.HashMap;

/**
 * Presenter that performs the account login.
 */
public final class LoginPresenter extends BasePresenter<LoginView> {

    public static LoginPresenter instance;
    /**
     * Created on the first call and reused afterwards.
     */
    public static LoginPresenter getInstance() {
        if (instance == null) {
            instance = new LoginPresenter();
        }
        return instance;
    }

    /**
     * Selects how failures are shown: true sends them to the views, false leaves them to default
     * handling or a toast.
     */
    public boolean rememberPassword;

    public void login(final @Nullable String username, final @Nullable String password) {
        HashMap params = new HashMap();
        params.put("username", username);
        params.put("password", password);
        // The server gets the current locale suffix and the device brand, board and OS release,
        // alongside the fixed app fields.
        params.put("language", AppPrefs.getLocaleSuffix());
        params.put("appName", "TECH");
        params.put("appVersion", "1.0.2");
        params.put("appModel", Build.BRAND + " " + Build.BOARD);
        params.put("systemVersion", Build.VERSION.RELEASE);

        ApiRequest request = ProHttpClient.requestLogin(params, new ApiCallback() {

            @Override
            public void onSuccess(Object result, String tag) {
                Token token = (Token) result;
                // The token, name and password are saved first, so they are already stored when
                // AppGlobals.onLogin runs and the login flag is set.
                AppPrefs.saveToken("Bearer " + token.getId_token());
                AppPrefs.saveLoginName(username);
                AppPrefs.saveLoginPassword(password);
                AppGlobals.onLogin();
                AppPrefs.saveLoginState(true);
                // Resets the stored integral total to 0 for the newly logged-in account.
                SPUtils.getInstance().put("SumIntegral", 0);

                for (LoginView iface : LoginPresenter.this.getViews()) {
                    iface.onLoginSuccess();}
            }


            @Override
            public void onError(String msg) {
                if (rememberPassword) {
                    String msgShort = PlatformUtil.formatMessage(msg);
                    // A message that formats to empty is dropped, and the views get no callback in
                    // that case.
                    if (!TextUtils.isEmpty(msgShort)) {
                        for (LoginView iface : LoginPresenter.this.getViews()) {
                            iface.onLoginError(msgShort);}
                    }
                } else {
                    super.onError(msg);
                }
            }


            @Override
            public void onHttpError(int code, String msg, String detailMsg) {
                // Any HTTP error overwrites the saved password, whatever the status code.
                AppPrefs.saveLoginPassword("");
                // 401 is the wrong-credentials case; other codes go to the base handler.
                if (code == 401) {
                    if (rememberPassword) {
                        String msgShort = ResUtils.getString(R.string.pwd_error);
                        for (LoginView iface : LoginPresenter.this.getViews()) {
                            iface.onLoginError(msgShort);}
                    } else {
                        ResUtils.showToast(R.string.pwd_error);
                    }

                } else {
                    super.onHttpError(code, msg, detailMsg);
                }
            }
        });
        // The loading dialog is attached before execute so the request has it when it starts.
        request.progressDialog = ResUtils.createLoadingDialog(ResUtils.getString(R.string.logining));
        request.execute();
    }

}
