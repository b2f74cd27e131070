package start;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvilio.tabscanap.activity.MainActivity;
import com.syvilio.tech.R;

import app.core.DefaultPresenter;
import app.core.ProGoodsManager;
import app.core.VehicleSelectPresenter;
import app.core.ProviderConfig;
import app.datastream.LocalPaths;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;
import testing.MainLooper;

/**
 * Start: the app under Robolectric against the stand-in server. Run on its own (see README)
 * it prints what the home screen shows.
 */
public class StartAppTest extends AppTest {

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> shown(MainActivity home) {
        List<String> shown = new ArrayList<>();
        texts(home.getWindow().getDecorView(), shown);
        return shown;
    }

    private static List<String> screen(MainActivity home, String name) {
        List<String> shown = shown(home);
        System.out.println("== " + name + ": " + String.join(" | ", shown));
        return shown;
    }

    @Test
    public void theAppStartsOnItsHomeScreen() {
        VehicleSelectPresenter.instance.carInfoManager.currentCarInfo = null;
        VehicleSelectPresenter.instance.carInfoManager.carInfoRepository.carInfos = new ArrayList<>();
        ProGoodsManager.instance.brandIds.clear();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainLooper.await(() -> shown(home).containsAll(List.of("Needle sweep", "Toyota mirror fold")));
        assertTrue(screen(home, "Store").containsAll(List.of("Store", "Meters", "Mine")));
        home.findViewById(R.id.tab_meter).performClick();
        assertTrue(screen(home, "Meters").contains("Fuel consumption"));
        home.findViewById(R.id.tab_mine).performClick();
        MainLooper.await(() -> shown(home).contains("Update the adapter"));
        screen(home, "Mine");

        assertTrue(LocalPaths.cameraPath.startsWith(home.getExternalFilesDir(null).getPath()));
        assertTrue(ProviderConfig.ProviderHolder.instance != null && DefaultPresenter.LazyHolder.INSTANCE != null);
    }
}
