package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSON;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.bean.net.GoodsDetail;
import com.syvilio.tabscanap.bean.net.ProGoods;
import com.syvilio.tabscanap.fragment.obdgopro.ProIndexMain2Fragment;
import com.syvilio.tech.R;

import app.integral.ActivitiesPopupKt;
import app.view.AppraiseView;
import app.view.GoodsDetailView;
import app.view.ProGoodsView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;
import testing.MainLooper;

/** J9 store home, J10 goods detail and appraisals, J11 usable purchases. */
public class StoreTest extends AppTest {

    private final ProGoodsManager goods = ProGoodsManager.instance;
    private final List<String> heard = new ArrayList<>();
    private final ProGoodsView view = () -> heard.add("goods");

    @Before
    public void noCar() {
        VehicleSelectPresenter.instance.carInfoManager.carInfoPresenter.carInfos = new ArrayList<>();
        VehicleSelectPresenter.instance.carInfoManager.currentCarInfo = null;
        goods.brandIds.clear();
    }

    private static void golf2021() {
        VehicleSelectPresenter.instance.carInfoManager.saveCarInfo(JSON.parseObject(
                "{\"brand\":\"Volkswagen\",\"brandId\":\"B01\",\"carMode\":\"Golf\",\"carModeId\":\"M11\",\"year\":\"2021\",\"yearId\":\"Y2\",\"frameNumber\":\"WVW1\"}",
                CarInfo.class));
    }

    private void load() {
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
        load();
        assertEquals(List.of("Needle sweep", "Toyota mirror fold"), names());

        golf2021();
        load();
        assertEquals("Regular service", goods.regularGoods.getGoodsName());
        assertEquals("Service reset", goods.serviceGoods.getGoodsName());
        assertEquals("Tool pack", goods.toolGoods.getGoodsName());
        assertEquals("Extra pack", goods.extraGoods.getGoodsName());
        assertEquals(List.of("Needle sweep", "Digital cockpit", "Free coding check"), names());
        assertEquals(5, goods.getItemCount());

        goods.brandIds.add("VW01xxxxxxDC01");
        load();
        assertEquals(List.of("Digital cockpit"), names());
        goods.removeListener(view);

        assertTrue(goods.isFilteredOut("VW01DC01"));
        assertTrue(goods.isFilteredOut("VW02000001DC01"));
        assertFalse(goods.isFilteredOut("VW01999999DC01"));
        goods.goodsList.clear();
        goods.regularGoods = goods.extraGoods = null;
        assertEquals(3, goods.getItemCount());
    }

    @Test
    public void theHomeShowsTheCarAndItsGoods() {
        golf2021();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProIndexMain2Fragment home = new ProIndexMain2Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        MainLooper.await(() -> list.getChildCount() == 3);
        assertEquals("Volkswagen Golf 2021", ((TextView) activity.findViewById(R.id.vehicle_info)).getText().toString());
        assertEquals("WVW1", ((TextView) activity.findViewById(R.id.vin)).getText().toString());
        assertEquals("Needle sweep", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.recommend).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.recommend).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.test).getVisibility());

        long before = ActivitiesPopupKt.getRefreshTrigger().getValue();
        ActivitiesPopupKt.loadPopupActivities();
        MainLooper.await(() -> ActivitiesPopupKt.getRefreshTrigger().getValue() > before);
        assertEquals(1, ActivitiesPopupKt.getActivities().size());
    }

    @Test
    public void aGoodsDetailTellsWhetherItIsFreeAndAppraisalsComeInPages() {
        GoodsDetailView detailView = new GoodsDetailView() {
            public void onDetailLoaded(GoodsDetail detail) { heard.add("free " + detail.getFreeGoods()); }
            public void onDetailFailed(String goodsId) { heard.add("failed " + goodsId); }
        };
        GoodsDetailLoader.instance.addListener(detailView);
        for (String id : new String[] {"VW01000003SV03", "VW01000001DC01", "NONE"}) {
            int before = heard.size();
            GoodsDetailLoader.instance.loadDetail(id);
            MainLooper.await(() -> heard.size() > before);
        }
        GoodsDetailLoader.instance.removeListener(detailView);
        assertEquals(List.of("free true", "free false", "failed NONE"), heard);

        GoodsAppraiseLoader appraises = GoodsAppraiseLoader.instance;
        AppraiseView appraiseView = new AppraiseView() {
            public void showAppraises(ArrayList list) { heard.add("appraises " + list.size()); }
            public void onAppraiseLoadFailed() { heard.add("appraises failed"); }
        };
        appraises.addListener(appraiseView);
        appraises.goodsId = "VW01000001DC01";
        appraises.load();
        MainLooper.await(() -> heard.contains("appraises 15"));
        assertFalse(appraises.reachedEnd);
        appraises.page = 1;
        appraises.load();
        MainLooper.await(() -> heard.contains("appraises 17"));
        assertTrue(appraises.reachedEnd);
        appraises.removeListener(appraiseView);
    }

    @Test
    public void purchasesThatCanBeUsedAreKnownForTheCar() {
        logIn();
        server.orders.put("driver@example.com", JSON.parseArray("[{\"goodsId\":\"VW01000001DC01\",\"vehicleKey\":\"B01M11Y2\",\"canUse\":0},"
                + "{\"goodsId\":\"VW01000002NS02\",\"vehicleKey\":\"B01M11Y2\",\"canUse\":1},"
                + "{\"goodsId\":\"VW01000008TY01\",\"vehicleKey\":\"B02M21Y3\",\"canUse\":0}]"));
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
