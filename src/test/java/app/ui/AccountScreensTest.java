/*
 * Drives the account pages through Robolectric, starting from a built login activity. Each linked
 * page is built from the Intent the login page actually started, so the test follows real
 * navigation. Verification codes are read from the shared server's codes map after the send-code
 * request finishes. Every server round trip ends with a MainLooper.await on a visible result: a
 * label, a field error or the page finishing.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.syvilio.tabscanap.activity.obdgopro.ProLoginActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProRegisterActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProResetPasswordActivity;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tech.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;
import testing.MainLooper;

/** Log in, register, verification codes, password reset, through the login page and the pages it links. */
public class AccountScreensTest extends AppTest {

    /**
     * The view must be an EditText; any other type throws ClassCastException.
     */
    static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the link, takes the Intent that the click started, and builds and sets up the target
     * activity with it. The link must start an activity, or getNextStartedActivity yields null.
     */
    private <T extends Activity> T linked(Activity page, int link, Class<T> screen) {
        page.findViewById(link).performClick();
        return Robolectric.buildActivity(screen, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    private void sendCode(Activity page, String account) {
        type(page, R.id.account, account);
        page.findViewById(R.id.send_code).performClick();
        // The button label changing to "Code sent" is the sign that the request succeeded, so the
        // server's code can then be read.
        MainLooper.await(() -> text(page, R.id.send_code).equals("Code sent"));
        type(page, R.id.code, server.codes.get(account));
    }

    /**
     * Only types and clicks; each caller waits for its own expected outcome.
     */
    private void logIn(ProLoginActivity login, String account, String password) {
        type(login, R.id.account, account);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void aRegisteredAccountLogsInOnTheLoginPage() {
        ProLoginActivity login = Robolectric.buildActivity(ProLoginActivity.class).setup().get();
        ProRegisterActivity register = linked(login, R.id.register, ProRegisterActivity.class);
        sendCode(register, "13900000001");
        type(register, R.id.password, "pass1");
        // Saves the real code before overwriting the field with a wrong seven-character one. The
        // retry at the later submit can then use the real code.
        String code = register.code.getText().toString();
        type(register, R.id.code, "000000x");
        register.findViewById(R.id.submit).performClick();
        MainLooper.await(() -> register.code.getError() != null);
        assertEquals("Incorrect verification code", register.code.getError().toString());

        type(register, R.id.code, code);
        register.findViewById(R.id.submit).performClick();
        // A successful registration finishes the register page; the login page built earlier stays
        // open for the login.
        MainLooper.await(register::isFinishing);

        logIn(login, "13900000001", "pass1");
        MainLooper.await(login::isFinishing);
        // The stored token carries a "Bearer " prefix. The rest of it must be a token the server
        // issued.
        assertTrue(server.tokens.containsKey(AppPrefs.getToken().substring("Bearer ".length())));
        assertTrue(AppPrefs.isLoggedIn());
    }

    @Test
    public void afterAResetOnlyTheNewPasswordLogsIn() {
        ProLoginActivity login = Robolectric.buildActivity(ProLoginActivity.class).setup().get();
        ProResetPasswordActivity reset = linked(login, R.id.forget_password, ProResetPasswordActivity.class);
        sendCode(reset, "driver@example.com");
        type(reset, R.id.password, "newpass");
        reset.findViewById(R.id.submit).performClick();
        MainLooper.await(reset::isFinishing);
        // The saved password has the form part:hash, where hash is the SHA-256 string of the part
        // before the colon followed by the plain password.
        String[] kept = AppPrefs.getLoginPassword().split(":");
        assertEquals(EncryptUtils.encryptSHA256ToString(kept[0] + "newpass"), kept[1]);

        // The old password is rejected with a message and also clears the stored password to an
        // empty string, before the new one succeeds.
        logIn(login, "driver@example.com", "secret123");
        MainLooper.await(() -> text(login, R.id.message).equals("Wrong account or password"));
        assertEquals("", AppPrefs.getLoginPassword());
        logIn(login, "driver@example.com", "newpass");
        MainLooper.await(login::isFinishing);
    }
}
