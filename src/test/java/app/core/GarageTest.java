/*
 * Logs in, seeds the AppTest server with two cars for the account, and drives the meter menu's
 * garage dialog through listing, choosing and deleting a car. The choice is followed into the
 * shared GaragePresenter, the "MyCarInfo" preference and the fragment header. The test then checks
 * that dismissing the dialog leaves the presenter with no listeners, and that a newly attached
 * fragment still shows the chosen car.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson2.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.dialog.obdgopro.ProGarageDialog;
import com.syvilio.tabscanap.fragment.obdgopro.ProMeterMainFragment;
import com.syvilio.tech.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;
import testing.MainLooper;

/** The garage: the account's cars in the meter menu's garage dialog. */
public class GarageTest extends AppTest {

    @Test
    public void theMeterMenusGarageDialogListsSelectsAndDeletesTheAccountsCars() {
        logIn();
        // The Toyota has no frameNumber, which is why the header's VIN text is expected to read
        // just "VIN: " once it is chosen.
        server.cars.put("driver@example.com", JSON.parseArray(
                "[{\"id\":7,\"brand\":\"Volkswagen\",\"carMode\":\"Golf\",\"year\":\"2019\",\"frameNumber\":\"V7\",\"carModeId\":\"M11\"},"
                        + "{\"id\":8,\"brand\":\"Toyota\",\"carMode\":\"Corolla\",\"year\":\"2020\",\"carModeId\":\"M21\"}]"));
        // GaragePresenter is a process-wide singleton, so its list is emptied before the dialog
        // loads and only the two seeded cars can appear.
        GaragePresenter.INSTANCE.garages = new ArrayList<>();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProMeterMainFragment meter = new ProMeterMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, meter).commitNow();

        // Tapping the VIN text opens the garage dialog, which the fragment keeps in garageDialog.
        meter.headerBinding.vinText.performClick();
        ProGarageDialog dialog = meter.garageDialog;
        // Rows arrive asynchronously from the server, so the test waits for both rows before
        // reading them. Row 1 is the Toyota, so rows keep the server's order.
        MainLooper.await(() -> dialog.rows.getChildCount() == 2);
        assertEquals("2020 Toyota Corolla\n", ((TextView) dialog.rows.getChildAt(1).findViewById(R.id.name)).getText().toString());
        dialog.rows.getChildAt(1).performClick();
        // Selection also completes off the click, so the test waits for currentGarage to be set
        // before checking the id, preference and header.
        MainLooper.await(() -> GaragePresenter.INSTANCE.currentGarage != null);
        assertEquals(Long.valueOf(8), GaragePresenter.INSTANCE.currentGarage.getId());
        assertTrue(SPUtils.getInstance().getString("MyCarInfo").contains("\"carMode\":\"Corolla\""));
        assertEquals("2020 Toyota Corolla", meter.headerBinding.carInfo.getText().toString());
        assertEquals("VIN: ", meter.headerBinding.vinText.getText().toString());

        // Deleting row 0, the Golf, must also shrink the server's list for the account to one
        // entry.
        dialog.rows.getChildAt(0).findViewById(R.id.delete).performClick();
        MainLooper.await(() -> dialog.rows.getChildCount() == 1);
        assertEquals(1, server.cars.get("driver@example.com").size());
        dialog.dismiss();
        // Dismissing must unregister every listener the dialog added to the singleton presenter,
        // or a later screen would still get its callbacks.
        assertEquals(0, GaragePresenter.INSTANCE.getListeners().size());
        ProMeterMainFragment reopened = new ProMeterMainFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, reopened).commitNow();
        assertEquals("2020 Toyota Corolla", reopened.headerBinding.carInfo.getText().toString());
    }
}
