/*
 * Collects the account, code, password and invite code from the shared account form and hands them
 * to RegisterManager, reading each field on tap. The account text decides the channel, and
 * isMobile is passed with both the code request and the registration. RegisterManager answers
 * through RegisterView: the send button text changes when the code request ends, success finishes
 * the page, and an error marks one field. The page joins the manager in initViews and leaves it in
 * onDestroy.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tech.R;

import app.core.RegisterManager;
import app.view.RegisterView;

/** The register page: a code sent to a phone number or e-mail address registers the account. */
public class ProRegisterActivity extends BaseWithLayoutActivity implements RegisterView {

    public EditText account;
    public EditText code;
    public EditText password;
    public EditText inviteCode;
    public Button sendCode;

    @Override
    public View getRootView() {
        return getLayoutInflater().inflate(R.layout.act_obdgo_pro_account_form, null);
    }

    @Override
    public void initViews() {
        account = findViewById(R.id.account);
        code = findViewById(R.id.code);
        password = findViewById(R.id.password);
        inviteCode = findViewById(R.id.invite_code);
        sendCode = findViewById(R.id.send_code);
        // Errors go to the form field they name.
        RegisterManager.getInstance().extractName = true;
        RegisterManager.getInstance().addListener(this);
    }

    @Override
    public void setupListeners() {
        sendCode.setOnClickListener(v -> RegisterManager.getInstance().sendCode(getAccount(), isMobile()));
        findViewById(R.id.submit).setOnClickListener(v -> RegisterManager.getInstance().register(getAccount(),
                code.getText().toString(), password.getText().toString(), inviteCode.getText().toString(), isMobile()));
    }

    public String getAccount() {
        return account.getText().toString();
    }

    /** An account without '@' is a phone number. */
    public boolean isMobile() {
        return !getAccount().contains("@");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RegisterManager.getInstance().removeListener(this);
    }

    @Override
    public void onRegisterSuccess() {
        finish();
    }

    @Override
    public void onCodeRequestFinished() {
        sendCode.setText(R.string.code_sent);
    }

    /**
     * Only a CODE error goes to the code field; every other type marks the account field, a
     * password error too.
     */
    @Override
    public void onRegisterError(ErrorType type, String msg) {
        (type == ErrorType.CODE ? code : account).setError(msg);
    }
}
