package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.WebUrlUtil;

import app.view.LoginView;
import app.view.RegisterView;
import listener.AccountListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;
import testing.MainLooper;

/** J2 register, J3 send a code, J4 reset the password, each checked by logging in (J1). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private AppServer server;
    private final List<String> heard = new ArrayList<>();

    private final RegisterView registerView = new RegisterView() {
        public void onRegisterSuccess() { heard.add("registered"); }
        public void onCodeRequestFinished() { heard.add("code"); }
        public void onRegisterError(ErrorType type, String msg) { heard.add(type + ":" + msg); }
    };
    private final AccountListener accountListener = new AccountListener() {
        public void onResetSuccess() { heard.add("reset"); }
        public void onCodeSent() { heard.add("code"); }
    };
    private final LoginView loginView = new LoginView() {
        public void onLoginSuccess() { heard.add("login"); }
        public void onLoginError(String msg) { heard.add("login:" + msg); }
    };

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        RegisterManager.getInstance().addListener(registerView);
        RegisterManager.getInstance().extractName = false;
        AccountPresenter.INSTANCE.addListener(accountListener);
        LoginPresenter.getInstance().addListener(loginView);
        LoginPresenter.getInstance().rememberPassword = true;
    }

    @After
    public void tearDown() {
        RegisterManager.getInstance().removeListener(registerView);
        AccountPresenter.INSTANCE.removeListener(accountListener);
        LoginPresenter.getInstance().removeListener(loginView);
        server.stop();
    }

    private String told(Runnable action) {
        int before = heard.size();
        action.run();
        MainLooper.await(() -> heard.size() > before);
        return heard.get(heard.size() - 1);
    }

    @Test
    public void anAccountRegisteredWithItsCodeCanLogIn() {
        assertEquals("code", told(() -> RegisterManager.getInstance().sendCode("13900000001", true)));
        String code = server.codes.get("13900000001");
        assertEquals("registered", told(() -> RegisterManager.getInstance().register("13900000001", code, "pass1", "", true)));
        assertEquals("Registered", ShadowToast.getTextOfLatestToast());
        assertEquals(server.url() + "/coupon/13900000001", WebUrlUtil.couponUrl);
        assertEquals("login", told(() -> LoginPresenter.getInstance().login("13900000001", "pass1")));
    }

    @Test
    public void afterAResetOnlyTheNewPasswordLogsIn() {
        assertEquals("code", told(() -> AccountPresenter.INSTANCE.sendCode("driver@example.com", false)));
        String code = server.codes.get("driver@example.com");
        assertEquals("reset", told(() -> AccountPresenter.INSTANCE.resetPassword("driver@example.com", "newpass", code, false)));
        assertEquals("Password reset", ShadowToast.getTextOfLatestToast());
        assertEquals("login:Wrong account or password", told(() -> LoginPresenter.getInstance().login("driver@example.com", "secret123")));
        assertEquals("login", told(() -> LoginPresenter.getInstance().login("driver@example.com", "newpass")));

        assertEquals("code", told(() -> AccountPresenter.INSTANCE.sendEmailCode("driver@example.com")));
        String second = server.codes.get("driver@example.com");
        AppPrefs.saveLoginPassword("");
        assertEquals("reset", told(() -> AccountPresenter.INSTANCE.resetPasswordByEmail("driver@example.com", "third", second)));
        assertEquals("driver@example.com", AppPrefs.getLoginName());
        assertEquals("third", AppPrefs.getLoginPassword());
    }

    @Test
    public void wrongCodesAreRefusedAndErrorsGoToTheirField() {
        AccountPresenter.INSTANCE.sendCode("13900000002", true);
        MainLooper.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The SMS code could not be sent", ShadowToast.getTextOfLatestToast());
        assertTrue(server.codes.isEmpty());

        RegisterManager.getInstance().extractName = true;
        assertEquals("code", told(() -> RegisterManager.getInstance().sendCode("13900000002", true)));
        assertEquals("CODE:Incorrect verification code", told(() -> RegisterManager.getInstance().register("13900000002", "000000x", "p", "", true)));
        assertEquals("NAME:driver@example.com is already registered", told(() -> RegisterManager.getInstance().register("driver@example.com", "1", "p", "", false)));
        assertEquals("NAME:addressMissing", told(() -> RegisterManager.getInstance().sendCode("", true)));

        assertEquals("code", told(() -> AccountPresenter.INSTANCE.sendCode("driver@example.com", false)));
        int before = heard.size();
        AccountPresenter.INSTANCE.resetPassword("driver@example.com", "x", "bad", false);
        MainLooper.await(() -> "Incorrect verification code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, heard.size());
    }
}
