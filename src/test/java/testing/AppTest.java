package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.DatabaseUtil;

import app.core.LoginPresenter;
import app.datastream.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppServer;

/** A test against the stand-in server, with empty preferences and a new database. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        SPUtils.getInstance().clear();
        AppConstants.language = null;
        if (DatabaseUtil.daoSession != null) {
            DatabaseUtil.daoSession.getDatabase().close();
        }
        DatabaseUtil.daoSession = null;
        Utils.getApp().deleteDatabase(DatabaseUtil.DATABASE_NAME);
        Utils.getApp().deleteDatabase("vehicle.db");
    }

    /** Lets replies still on their way land in the test that asked for them. */
    @After
    public void stopServer() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        server.stop();
    }

    protected void logIn() {
        LoginPresenter.getInstance().login("driver@example.com", "secret123");
        MainLooper.await(AppPrefs::isLoggedIn);
    }
}
