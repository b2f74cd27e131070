/*
 * Requests verification codes and submits registrations, reporting to RegisterView listeners.
 * sendCode picks the SMS or email endpoint and parameter from ifMobile, attaches a loading dialog,
 * and calls onCodeRequestFinished when the request finishes. With extractName set, an error whose
 * message yields a name becomes a NAME error for listeners; otherwise the base error handling
 * runs. register posts the account, password, code, code type, invite code and app name and passes
 * the reply to a RegisterCallback that holds this manager. notifyListeners is static so such
 * callbacks can raise errors on the manager they were given.
 */
package app.core;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.RegisterBean;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.MessageUtil;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

import app.callback.ApiCallback;
import app.request.ApiRequest;
import app.view.RegisterView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 注册管理器
 */
public final class RegisterManager extends BasePresenter<RegisterView> {

    public static RegisterManager instance;

    //短信类型
    public final String smsType = "sms";
    //邮箱类型
    public final String emailType = "email";

    //从错误信息中提取名称
    public boolean extractName;

    /**
     * Created on the first call and reused afterwards.
     */
    public static RegisterManager getInstance() {
        if ( instance == null ) instance = new RegisterManager();
        return instance;
    }

    //发送验证码
    public void sendCode(String account , boolean ifMobile) {
        HashMap<String, Object> params = new HashMap<>();
        String url;
        // true gives "api/code/sms" with a "mobile" parameter; false gives "api/code/email" with
        // an "email" parameter.
        if ( ifMobile ) {
            params.put("mobile", account);
            url = "api/code/" + smsType;
        }
        else {
            params.put("email", account);
            url = "api/code/" + emailType;
        }
        params.put("userMust", false);
        // sendCode sends the serial, or its default, as platformName, while register sends the app
        // name.
        params.put("platformName", AppPrefs.getSerialOrDefault());
        ApiRequest q = ProHttpClient
                .get(
                        url,
                        params,
                        String.class,
                        new ApiCallback() {

                            @Override
                            public void onSuccess(Object code , String msg) { }

                            @Override
                            public void onError(String msg) {
                                // With extractName set and no name found in the message, nothing
                                // is reported and the base handling is skipped.
                                if ( extractName ) {
                                    String name = MessageUtil.extractName(msg);
                                    if ( !TextUtils.isEmpty(name) ) notifyListeners(
                                            RegisterManager.this,
                                            RegisterView.ErrorType.NAME,
                                            name
                                    );
                                }
                                else super.onError(msg);
                            }

                            @Override
                            public void onFinish() {
                                ArrayList<RegisterView> cs = getListeners();
                                for (int i = 0 , l = cs.size() ; i < l ; i++) cs.get(i).onCodeRequestFinished();
                            }
                        }
                );
        // The loading dialog is attached to the request before it is sent.
        q.progressDialog = ResUtils.createLoadingDialog(ResUtils.getString(R.string.loading));
        q.execute();
    }

    //注册
    public void register(String account , String code , String passwd , String promoCode , boolean ifMobile) {
        HashMap<String, Object> params = new HashMap<>(4);
        //账号
        params.put("login", account);
        //密码
        params.put("password", passwd);
        //验证码
        params.put("code", code);
        // The code type uses the same strings as the endpoints in sendCode, so it names the
        // channel the code was sent through.
        if ( ifMobile ) params.put("codeType", smsType);
        else params.put("codeType", emailType);
        //促销码, 邀请码
        params.put("inviteCode", promoCode);
        params.put("platformName", AppUtils.getAppName());
        ProHttpClient.post(
                "api/register",
                params,
                RegisterBean.class,
                new RegisterCallback(this)
        ).execute();
    }

    //通知监听
    public static void notifyListeners(RegisterManager mgr , RegisterView.ErrorType type , String value) {
        // The manager is passed explicitly because the method is static.
        ArrayList<RegisterView> cs = mgr.getListeners();
        for (int i = 0 , l = cs.size() ; i < l ; i++) cs.get(i).onRegisterError(type , value);
    }
}
