/*
 * Reuses the register form for a password reset: the invite field is hidden and the submit button
 * is relabelled. The account text picks the route, with an '@' meaning e-mail, both for the code
 * request and for the reset call sent to AccountPresenter. The presenter answers through
 * AccountListener: it changes the send button text when the code is out and finishes the page on
 * success. The page registers in initViews and unregisters in onDestroy.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tech.R;

import app.core.AccountPresenter;
import listener.AccountListener;

/** The reset-password page: a code sent to the account's phone or e-mail sets a new password. */
public class ProResetPasswordActivity extends BaseWithLayoutActivity implements AccountListener {

    public EditText account;
    public EditText code;
    public EditText password;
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
        sendCode = findViewById(R.id.send_code);
        findViewById(R.id.invite_code).setVisibility(View.GONE);
        ((Button) findViewById(R.id.submit)).setText(R.string.reset_password);
        AccountPresenter.INSTANCE.addListener(this);
    }

    @Override
    public void setupListeners() {
        // The second argument is true for a phone number, the opposite of isEmail.
        sendCode.setOnClickListener(v -> AccountPresenter.INSTANCE.sendCode(getAccount(), !isEmail()));
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Both reset calls take the password before the code, the reverse of the register
            // form's order; the phone route also passes true.
            if (isEmail()) {
                AccountPresenter.INSTANCE.resetPasswordByEmail(getAccount(), password.getText().toString(), code.getText().toString());
            } else {
                AccountPresenter.INSTANCE.resetPassword(getAccount(), password.getText().toString(), code.getText().toString(), true);
            }
        });
    }

    public String getAccount() {
        return account.getText().toString();
    }

    public boolean isEmail() {
        return getAccount().contains("@");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountPresenter.INSTANCE.removeListener(this);
    }

    @Override
    public void onResetSuccess() {
        finish();
    }

    @Override
    public void onCodeSent() {
        sendCode.setText(R.string.code_sent);
    }
}
