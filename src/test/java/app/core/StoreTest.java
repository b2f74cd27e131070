/*
 * Checks the store on Robolectric against the test server: how ProGoodsManager splits loaded goods
 * into single slots and a filtered list, the store home with its confirm pages and appraisals, the
 * popup activities, and which purchases are usable for the current car. The manager is a shared
 * singleton whose listener view appends to heard on every update, so load() waits for that list to
 * grow. The Before method clears any saved car and brand ids left by other tests.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSON;
import com.syvilio.tabscanap.activity.obdgopro.ProConfirmOrderActivity;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.bean.net.ProGoods;
import com.syvilio.tabscanap.fragment.obdgopro.ProIndexMain2Fragment;
import com.syvilio.tech.R;

import app.http.HttpRequestHelper;
import app.integral.ActivitiesPopupKt;
import app.view.ProGoodsView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;
import testing.MainLooper;

/** Store home, goods detail and appraisals, usable purchases. */
public class StoreTest extends AppTest {

    private final ProGoodsManager goods = ProGoodsManager.instance;
    private final List<String> heard = new ArrayList<>();
    private final ProGoodsView view = () -> heard.add("goods");

    @Before
    public void noCar() {
        VehicleSelectPresenter.instance.carInfoManager.carInfoRepository.carInfos = new ArrayList<>();
        VehicleSelectPresenter.instance.carInfoManager.currentCarInfo = null;
        goods.brandIds.clear();
    }

    /**
     * Saves a Volkswagen Golf 2021 as the current car; its ids make the key B01M11Y2 that the
     * orders below refer to.
     */
    private static void golf2021() {
        VehicleSelectPresenter.instance.carInfoManager.saveCarInfo(JSON.parseObject(
                "{\"brand\":\"Volkswagen\",\"brandId\":\"B01\",\"carMode\":\"Golf\",\"carModeId\":\"M11\",\"year\":\"2021\",\"yearId\":\"Y2\",\"frameNumber\":\"WVW1\"}",
                CarInfo.class));
    }

    private void load() {
        // The size is taken before loading so the wait ends only on a notification from this load.
        int before = heard.size();
        goods.loadGoods();
        MainLooper.await(() -> heard.size() > before);
    }

    private List<String> names() {
        return goods.goodsList.stream().map(ProGoods::getGoodsName).collect(Collectors.toList());
    }

    @Test
    public void goodsOfTheCarAreSplitByTypeFilteredAndSorted() {
        goods.addListener(view);
        // Without a car the list holds just these two goods.
        load();
        assertEquals(List.of("Needle sweep", "Toyota mirror fold"), names());

        golf2021();
        // With the Golf saved, one goods of each single type moves into its own field and three
        // stay in the list.
        load();
        assertEquals("Regular service", goods.regularGoods.getGoodsName());
        assertEquals("Service reset", goods.serviceGoods.getGoodsName());
        assertEquals("Tool pack", goods.toolGoods.getGoodsName());
        assertEquals("Extra pack", goods.extraGoods.getGoodsName());
        assertEquals(List.of("Needle sweep", "Digital cockpit", "Free coding check"), names());
        assertEquals(5, goods.getItemCount());
        String real = System.getProperty(HttpRequestHelper.SERVER_PROPERTY);
        System.setProperty(HttpRequestHelper.SERVER_PROPERTY, "http://127.0.0.1:1");
        // A failed load leaves one item counted.
        load();
        System.setProperty(HttpRequestHelper.SERVER_PROPERTY, real);
        assertEquals(1, goods.getItemCount());

        // An id in brandIds narrows the list to Digital cockpit alone.
        goods.brandIds.add("VW01xxxxxxDC01");
        load();
        assertEquals(List.of("Digital cockpit"), names());
        goods.removeListener(view);

        // Against the pattern held in brandIds, a shorter id and one with different first four
        // characters are filtered out, while an id of the same length matching its fixed
        // characters is kept.
        assertTrue(goods.isFilteredOut("VW01DC01"));
        assertTrue(goods.isFilteredOut("VW02000001DC01"));
        assertFalse(goods.isFilteredOut("VW01999999DC01"));
        goods.goodsList.clear();
        goods.regularGoods = goods.extraGoods = null;
        // With the list empty and only the service and tool slots set, the count is 3.
        assertEquals(3, goods.getItemCount());
    }

    @Test
    public void theHomeShowsTheCarAndEveryGoodsTypeAndARowOpensItsConfirmPage() {
        golf2021();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProIndexMain2Fragment home = new ProIndexMain2Fragment();
        // commitNow attaches the fragment at once so its views can be found.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for all seven goods in the adapter and at least four rows laid out, since rows 1
        // to 3 are read and clicked.
        MainLooper.await(() -> list.getAdapter().getItemCount() == 7 && list.getChildCount() > 3);
        assertEquals("Volkswagen Golf 2021", ((TextView) activity.findViewById(R.id.vehicle_info)).getText().toString());
        assertEquals("WVW1", ((TextView) activity.findViewById(R.id.vin)).getText().toString());
        List<String> titles = home.getCodingAdapter().getCurrentList().stream().map(ProGoods::getGoodsName).collect(Collectors.toList());
        // The regular goods comes first, then the list goods, then the service, tool and extra
        // slots.
        assertEquals(List.of("Regular service", "Needle sweep", "Digital cockpit", "Free coding check", "Service reset", "Tool pack", "Extra pack"), titles);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.recommend).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.test).getVisibility());

        list.getChildAt(2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        ProConfirmOrderActivity page = Robolectric.buildActivity(ProConfirmOrderActivity.class, next).setup().get();
        // Appraisals come 15 at a time; more brings the last two and then hides.
        MainLooper.await(() -> page.appraises.getChildCount() == 15);
        assertEquals("Digital cockpit", page.name.getText().toString());
        assertEquals("USD 19.90", page.price.getText().toString());
        page.more.performClick();
        MainLooper.await(() -> page.appraises.getChildCount() == 17);
        assertEquals(View.GONE, page.more.getVisibility());

        list.getChildAt(3).performClick();
        ProConfirmOrderActivity free = Robolectric.buildActivity(ProConfirmOrderActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        MainLooper.await(() -> free.price.getText().toString().equals("Free"));

        // The trigger is read first so the wait ends only after this load.
        long before = ActivitiesPopupKt.getRefreshTrigger().getValue();
        ActivitiesPopupKt.loadPopupActivities();
        MainLooper.await(() -> ActivitiesPopupKt.getRefreshTrigger().getValue() > before);
        assertEquals(1, ActivitiesPopupKt.getActivities().size());
    }

    @Test
    public void purchasesThatCanBeUsedAreKnownForTheCar() {
        logIn();
        // Three orders: canUse 0 for this car, canUse 1 for this car, and canUse 0 for another
        // car's key; only the first is expected to be usable.
        server.orders.put("driver@example.com", JSON.parseArray("[{\"goodsId\":\"VW01000001DC01\",\"vehicleKey\":\"B01M11Y2\",\"canUse\":0},"
                + "{\"goodsId\":\"VW01000002NS02\",\"vehicleKey\":\"B01M11Y2\",\"canUse\":1},"
                + "{\"goodsId\":\"VW01000008TY01\",\"vehicleKey\":\"B02M21Y3\",\"canUse\":0}]"));
        // Clears a loading flag left on the shared presenter.
        PurchaseRecordPresenter.INSTANCE.loading = false;
        golf2021();
        goods.addListener(view);
        PurchaseRecordPresenter.INSTANCE.loadPurchaseRecords();
        MainLooper.await(() -> !PurchaseRecordPresenter.INSTANCE.loading && heard.size() > 0);
        goods.removeListener(view);
        assertTrue(PurchaseRecordPresenter.INSTANCE.isUsable("VW01000001DC01"));
        assertFalse(PurchaseRecordPresenter.INSTANCE.isUsable("VW01000002NS02"));
        assertFalse(PurchaseRecordPresenter.INSTANCE.isUsable("VW01000008TY01"));
    }
}
