/*
 * Reads the account and password at the moment of the login tap and hands them to the shared
 * LoginPresenter, which answers through LoginView. On success the page finishes; on an error the
 * message is written into the message view. The page registers in initViews and removes itself in
 * onDestroy, since the presenter outlives it. The register and forgot-password buttons only open
 * their pages.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tech.R;

import app.core.LoginPresenter;
import app.view.LoginView;

/** The login page: logs in with LoginPresenter and links the register and reset-password pages. */
public class ProLoginActivity extends BaseWithLayoutActivity implements LoginView {

    public EditText account;
    public EditText password;
    public TextView message;

    @Override
    public View getRootView() {
        return getLayoutInflater().inflate(R.layout.act_obdgo_pro_login, null);
    }

    @Override
    public void initViews() {
        account = findViewById(R.id.account);
        password = findViewById(R.id.password);
        message = findViewById(R.id.message);
        // The page shows the presenter's errors itself rather than as toasts.
        LoginPresenter.getInstance().rememberPassword = true;
        LoginPresenter.getInstance().addListener(this);
    }

    @Override
    public void setupListeners() {
        // Both fields are read on each tap, so edits made after the page opened are the ones sent.
        findViewById(R.id.login).setOnClickListener(v -> LoginPresenter.getInstance()
                .login(account.getText().toString(), password.getText().toString()));
        findViewById(R.id.register).setOnClickListener(v -> openActivity(ProRegisterActivity.class, false));
        findViewById(R.id.forget_password).setOnClickListener(v -> openActivity(ProResetPasswordActivity.class, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginPresenter.getInstance().removeListener(this);
    }

    @Override
    public void onLoginSuccess() {
        finish();
    }

    @Override
    public void onLoginError(String msg) {
        message.setText(msg);
    }
}
