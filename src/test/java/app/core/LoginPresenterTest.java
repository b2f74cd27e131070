package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.util.AppPrefs;

import app.view.LoginView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AppServer;
import testing.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private AppServer server;
    private final StringBuilder heard = new StringBuilder();
    private final LoginView view = new LoginView() {
        @Override
        public void onLoginSuccess() {
            heard.append("success");
        }

        @Override
        public void onLoginError(String msg) {
            heard.append("error:").append(msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        LoginPresenter.getInstance().addListener(view);
    }

    @After
    public void tearDown() {
        LoginPresenter.getInstance().removeListener(view);
        server.stop();
    }

    @Test
    public void aGoodLoginSavesTheTokenAndTellsTheView() {
        SPUtils.getInstance().put("SumIntegral", 40);
        LoginPresenter.getInstance().rememberPassword = false;
        LoginPresenter.getInstance().login("driver@example.com", "secret123");
        MainLooper.await(() -> heard.length() > 0);

        assertEquals("success", heard.toString());
        assertTrue(server.tokens.containsKey(AppPrefs.getToken().substring("Bearer ".length())));
        assertTrue(AppPrefs.isLoggedIn());
        assertEquals("driver@example.com", AppPrefs.getLoginName());
        assertEquals("secret123", AppPrefs.getLoginPassword());
        assertEquals(0, SPUtils.getInstance().getInt("SumIntegral"));
    }

    @Test
    public void aWrongPasswordClearsTheSavedOneAndReportsIt() {
        AppPrefs.saveLoginPassword("old");
        LoginPresenter.getInstance().rememberPassword = true;
        LoginPresenter.getInstance().login("driver@example.com", "wrong");
        MainLooper.await(() -> heard.length() > 0);
        assertEquals("error:Wrong account or password", heard.toString());
        assertEquals("", AppPrefs.getLoginPassword());

        LoginPresenter.getInstance().rememberPassword = false;
        LoginPresenter.getInstance().login("nobody", "secret123");
        MainLooper.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertEquals("error:Wrong account or password", heard.toString());
    }
}
