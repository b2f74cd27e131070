/*
 * Handles the reply to a registration request for RegisterManager. Success shows a toast, keeps
 * any coupon URL from the reply in WebUrlUtil and tells every RegisterView. Depending on
 * owner.extractName, errors are either turned into a field error for the views or left to the base
 * handling.
 */
package app.core;

import android.text.TextUtils;

import com.syvilio.tabscanap.bean.net.RegisterBean;
import com.syvilio.tabscanap.util.PlatformUtil;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tabscanap.util.WebUrlUtil;
import com.syvilio.tech.R;

import app.callback.ApiCallback;
import app.view.RegisterView;

import java.util.ArrayList;

public final class RegisterCallback extends ApiCallback {
    public final RegisterManager owner;

    public RegisterCallback(RegisterManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data, String msg) {
        RegisterBean bean = (RegisterBean) data;

        ResUtils.showToast(R.string.regSuccess);
        // An empty coupon URL keeps the one already stored.
        if (!TextUtils.isEmpty(bean.getCouponUrl())) {
            WebUrlUtil.couponUrl = bean.getCouponUrl();
        }

        ArrayList<RegisterView> views = owner.getListeners();
        for (int i = 0, size = views.size(); i < size; i++) {
            views.get(i).onRegisterSuccess();
        }
    }

    @Override
    public void onError(String errorInfo) {
        if (owner.extractName) {
            errorInfo = PlatformUtil.parseErrorMessage(errorInfo);
            if (!TextUtils.isEmpty(errorInfo)) {
                // An exact match with the check-code error string marks the code field, and any
                // other message marks the name field; an empty parsed message notifies no one.
                RegisterView.ErrorType name = RegisterView.ErrorType.NAME;

                String s = ResUtils.getString(R.string.check_code_error);
                if (TextUtils.equals(s, errorInfo)) {
                    name = RegisterView.ErrorType.CODE;
                }

                RegisterManager.notifyListeners(owner, name, errorInfo);
            }
        } else {
            super.onError(errorInfo);
        }
    }

    @Override
    public void onFinish() {
        // The onFinish path gives the same toast and success notice as onSuccess.
        ResUtils.showToast(R.string.regSuccess);

        ArrayList<RegisterView> views = owner.getListeners();
        for (int i = 0, size = views.size(); i < size; i++) {
            views.get(i).onRegisterSuccess();
        }
    }
}
