/*
 * Sends verification-code and password-reset requests and passes the outcomes to every registered
 * AccountListener. Each request method builds a parameter map and returns silently when ResUtils
 * reports no network. Otherwise it builds an ApiRequest through ProHttpClient, attaches a loading
 * dialog and executes it. The ApiCallback overrides decide which toast is shown and which listener
 * method is called. smsCodeType and emailCodeType serve both as the codeType request value and as
 * the path suffix of the code endpoint.
 */
package app.core;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

import listener.AccountListener;
import app.request.ApiRequest;
import app.callback.ApiCallback;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 用户账户模块 Presenter（注册 + 单例）
 * 处理验证码发送与密码重置。
 */
public final class AccountPresenter extends BasePresenter<AccountListener> {

    public static final AccountPresenter INSTANCE = new AccountPresenter();

    // 验证码类型：短信
    public final String smsCodeType;
    // 验证码类型：邮箱
    public final String emailCodeType;

    /**
     * Fixes the two code-type strings that the reset and code-sending methods share.
     */
    public AccountPresenter() {
        smsCodeType = "sms";
        emailCodeType = "email";
    }

    /**
     * Calls onResetSuccess on each listener. The size is read once before the loop, so a listener
     * added during dispatch is not called in this pass.
     */
    public void notifyResetSuccess() {
        ArrayList<AccountListener> list = getListeners();
        for (int i = 0, size = list.size(); i < size; i++) list.get(i).onResetSuccess();
    }

    /**
     * 重置密码
     *
     * @param account     登录账号
     * @param newPwd      新密码
     * @param code        验证码
     * @param isPhone     true验证码是短信接收,false验证码是邮箱接收
     */
    public void resetPassword(final String account, final String newPwd, String code, boolean isPhone) {
        // Collections.singletonMap is immutable, so it is copied into a HashMap before the other
        // keys are added. Example: isPhone true yields code, codeType "sms", login and
        // newPassword.
        HashMap map = new HashMap(Collections.singletonMap("code", code));
        if (isPhone) {
            map.put("codeType", smsCodeType);
        } else {
            map.put("codeType", emailCodeType);
        }
        map.put("login", account);
        map.put("newPassword", newPwd);
        // Without a network the method returns before any request is made or any listener is
        // called, so the caller gets no callback at all.
        if (ResUtils.isNetworkUnavailable()) return;
        ApiRequest<String> apiRequest = ProHttpClient.requestPlain("api/account/reset-password", map, String.class, new ApiCallback<String>() {

            @Override
            public void onFinish() {
                ResUtils.showToast(R.string.reSetPwdSuccess);
                notifyResetSuccess();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onSuccess(String result, String msg) {
                ResUtils.showToast(R.string.reSetPwdSuccess);
                notifyResetSuccess();
            }
        });
        apiRequest.progressDialog = ResUtils.createLoadingDialog(ResUtils.getString(R.string.loading));
        apiRequest.execute();
    }

    /**
     * 通过邮箱验证码重置密码，成功后保存登录账号和密码
     */
    public void resetPasswordByEmail(final String account, final String pwd, String code) {
        // Sends the same request as resetPassword with isPhone false. The difference lies in the
        // callbacks, which also store the account and the new password.
        HashMap map = new HashMap(Collections.singletonMap("code", code));
        map.put("codeType", emailCodeType);
        map.put("login", account);
        map.put("newPassword", pwd);
        if (ResUtils.isNetworkUnavailable()) return;
        ApiRequest<String> apiRequest = ProHttpClient.requestPlain("api/account/reset-password", map, String.class, new ApiCallback<String>() {

            @Override
            public void onFinish() {
                // The credentials are saved before the toast and the listener call, so a listener
                // reacting to onResetSuccess already finds the new login name and password in
                // AppPrefs. There is no onError override here, so failures get only the default
                // ApiCallback handling.
                AppPrefs.saveLoginName(account);
                AppPrefs.saveLoginPassword(pwd);
                ResUtils.showToast(R.string.reSetPwdSuccess);
                notifyResetSuccess();
            }

            @Override
            public void onSuccess(String result, String msg) {
                AppPrefs.saveLoginName(account);
                AppPrefs.saveLoginPassword(pwd);
                ResUtils.showToast(R.string.reSetPwdSuccess);
                notifyResetSuccess();
            }
        });
        apiRequest.progressDialog = ResUtils.createLoadingDialog(ResUtils.getString(R.string.loading));
        apiRequest.execute();
    }

    /**
     * 发送手机/邮箱验证码
     */
    public void sendCode(String input, boolean isSmsType) {
        // isSmsType picks both the parameter key and the endpoint. True sends mobile=input to
        // api/code/sms, and false sends email=input to api/code/email.
        HashMap<String, Object> param = new HashMap<>();
        String codeType;
        if (isSmsType) {
            param.put("mobile", input);
            codeType = smsCodeType;
        } else {
            param.put("email", input);
            codeType = emailCodeType;
        }
        String fullUrl = "api/code/" + codeType;
        param.put("userMust", Boolean.TRUE);
        param.put("platformName", AppPrefs.getSerialOrDefault());
        if (ResUtils.isNetworkUnavailable()) return;
        ApiRequest<Boolean> apiRequest = ProHttpClient.request(fullUrl, param, Boolean.class, new ApiCallback<Boolean>() {
            // Listeners learn that a code was sent through onCodeSent, called from onFinish.
            // onSuccess is empty and ignores the Boolean result.
            @Override
            public void onFinish() {
                ArrayList<AccountListener> list = getListeners();
                for (int index = 0, size = list.size(); index < size; index++) list.get(index).onCodeSent();
            }

            @Override
            public void onError(String msg) {
                // The failure toast follows the same flag as the request: an SMS failure shows
                // send_sms_code_fail and an email failure shows email_checkcode_send_fail.
                ToastUtils.show(isSmsType ? ResUtils.getString(R.string.send_sms_code_fail) : ResUtils.getString(R.string.email_checkcode_send_fail));
            }

            @Override
            public void onSuccess(Boolean result, String msg) {
            }
        });
        apiRequest.progressDialog = ResUtils.createLoadingDialog(ResUtils.getString(R.string.loading));
        apiRequest.execute();
    }

    /**
     * 发送邮箱验证码
     */
    public void sendEmailCode(final String email) {
        // Builds the same parameters, endpoint and callbacks as sendCode(email, false). The only
        // change is that platformName is added after the network check rather than before it.
        HashMap param = new HashMap(Collections.singletonMap("email", email));
        String fullUrl = "api/code/" + emailCodeType;
        param.put("userMust", Boolean.TRUE);
        if (ResUtils.isNetworkUnavailable()) return;
        param.put("platformName", AppPrefs.getSerialOrDefault());
        ApiRequest<Boolean> apiRequest = ProHttpClient.request(fullUrl, param, Boolean.class, new ApiCallback<Boolean>() {
            @Override
            public void onFinish() {
                ArrayList<AccountListener> list = getListeners();
                for (int index = 0, size = list.size(); index < size; index++) list.get(index).onCodeSent();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(ResUtils.getString(R.string.email_checkcode_send_fail));
            }

            @Override
            public void onSuccess(Boolean result, String msg) {
            }
        });
        apiRequest.progressDialog = ResUtils.createLoadingDialog(ResUtils.getString(R.string.loading));
        apiRequest.execute();
    }

}
