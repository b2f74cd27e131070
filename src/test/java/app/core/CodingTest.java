/*
 * Robolectric tests of CodingDataManager and the coding page against the test server from AppTest.
 * The first checks that a record uploaded twice is kept once, then listed and deleted. The second
 * checks that a full page of 15 means more pages and that a short page ends loading. The third
 * checks that the page shows the selection event and gates its actions on login and purchase.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson2.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.activity.obdgopro.ProConfirmOrderActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.activity.obdgopro.ProLoginActivity;
import com.syvilio.tabscanap.bean.diag.CDispSelectBeanEvent;
import com.syvilio.tabscanap.bean.net.GoodsData;
import com.syvilio.tabscanap.bean.net.GoodsLanguage;
import com.syvilio.tabscanap.bean.net.ProGoods;
import com.syvilio.tabscanap.bean.net.PurchaseInfo;
import com.syvilio.tabscanap.database.CodingData;
import com.syvilio.tabscanap.fragment.obdgopro.ProCodingProgramFragment;
import com.syvilio.tabscanap.jni.diagnostic.CDispSelect;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.DatabaseUtil;

import app.observer.CodingDataObserver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;
import testing.MainLooper;

/** Coding records and the coding page. */
public class CodingTest extends AppTest {

    private static final String GOODS = "VW01000001DC01";
    /**
     * Collects observer calls in the order they arrive; the tests wait on MainLooper.await until a
     * wanted entry appears.
     */
    private final List<String> heard = new ArrayList<>();
    private final CodingDataObserver observer = new CodingDataObserver() {
        public void onChanged() { heard.add("changed"); }
        // Includes the record count at the moment of loading, so "loaded 15" shows that one full
        // page has arrived.
        public void onLoaded() { heard.add("loaded " + CodingDataManager.INSTANCE.records.size()); }
        public void onEmpty() { heard.add("empty"); }
    };

    @Before
    public void adapter() {
        SPUtils.getInstance().put("serial", "SN1");
        System.setProperty("syvilio.device.config", "SN1,K9Q2X7");
        JNIConstant.GoodsId = GOODS;
        // INSTANCE is shared by all tests, so its fetching flag is cleared before any load starts.
        CodingDataManager.INSTANCE.fetching = false;
        CodingDataManager.INSTANCE.addListener(observer);
    }

    @After
    public void noAdapter() {
        // Unregistering keeps this test's observer from hearing later tests.
        CodingDataManager.INSTANCE.removeListener(observer);
        System.clearProperty("syvilio.device.config");
    }

    private static CodingData record(long time) {
        CodingData data = new CodingData();
        // checkCode and diagTime both come from time, so two records built from one time are equal
        // in every field, which the first test relies on.
        data.setCheckCode(String.valueOf(time));
        data.setDiagTime(String.valueOf(time));
        data.setGoodsId(GOODS);
        data.setSerialNumber("SN1");
        data.setType("2");
        data.setVinCode("WVW1");
        data.setStatus("1");
        return data;
    }

    @Test
    public void aRecordIsKeptOnceUploadedListedAndDeleted() {
        // Uploading the same record twice must leave one local row.
        CodingDataManager.uploadCodingData(record(1765880000123L));
        CodingDataManager.uploadCodingData(record(1765880000123L));
        assertEquals(1, DatabaseUtil.getDaoSession().getCodingDataDao().count());
        // Waits until two record requests have reached the server and the local table is empty
        // again.
        MainLooper.await(() -> server.requests.stream().filter(p -> p.endsWith("records")).count() == 2
                && DatabaseUtil.getDaoSession().getCodingDataDao().count() == 0);
        // The server ends with one record even though two requests reached it.
        assertEquals(1, server.codingRecords.size());

        CodingDataManager.INSTANCE.reset();
        MainLooper.await(() -> heard.contains("loaded 1"));
        assertEquals("1765880000123", CodingDataManager.INSTANCE.records.get(0).getCheckCode());

        // Deletes by the record's time, which equals its check code here; afterwards the server
        // list must be empty.
        CodingDataManager.INSTANCE.deleteCodingData(1765880000123L);
        MainLooper.await(() -> heard.contains("changed"));
        assertTrue(server.codingRecords.isEmpty());
    }

    @Test
    public void aFullPageOf15MeansMoreToLoadAndAShortOneDoesNot() {
        for (int i = 0; i < 22; i++) {
            server.codingRecords.add(JSON.parseObject("{\"goodsId\":\"" + GOODS + "\",\"checkCode\":\"" + i + "\",\"diagTime\":\"" + (1000 + i) + "\"}"));
        }
        CodingDataManager.INSTANCE.reset();
        MainLooper.await(() -> heard.contains("loaded 15"));
        assertTrue(CodingDataManager.INSTANCE.loading);
        // The next call asks for the next page, not page 0 again.
        CodingDataManager.INSTANCE.loadPage();
        MainLooper.await(() -> heard.contains("loaded 22"));
        // The short page of 7 brings the total to 22 and clears loading.
        assertFalse(CodingDataManager.INSTANCE.loading);
    }

    @Test
    public void theCodingPageShowsTheSelectionAndKeepsItsGates() {
        CDispSelectBeanEvent select = new CDispSelectBeanEvent();
        select.selectItems = List.of("Backup 2026-03-01");
        // With button states 1, 0 and 1, the test expects the first action button enabled and the
        // second disabled.
        select.buttonStates = new int[] {1, 0, 1};
        select.helpTitle = "How to";
        CDispSelect.lastEvent = select;
        JNIConstant.A1Diag = true;
        GoodsLanguage language = new GoodsLanguage();
        language.setGoodsName("Digital cockpit");
        ProHttpClient.goodsLanguage = language;
        ProGoods goods = new ProGoods();
        goods.setGoodsId(GOODS);
        GoodsData data = new GoodsData();
        data.setGoods(goods);
        ProHttpClient.goodsData = data;
        ProHttpClient.purchaseInfo = new PurchaseInfo();
        // Static fields on ProHttpClient supply the goods, its name and the purchase info the page
        // reads. pendingLogin starts false so that the login request below can be seen.
        ProHttpClient.pendingLogin = false;

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProCodingProgramFragment page = new ProCodingProgramFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(page.binding.firstActionButton.isEnabled());
        assertFalse(page.binding.secondActionButton.isEnabled());
        assertEquals("Digital cockpit", page.binding.goodsName.getText().toString());
        assertEquals("How to", page.binding.helpTitle.getText().toString());
        assertEquals(1, page.binding.itemList.getAdapter().getItemCount());

        // Advances the paused main looper by one second and runs whatever is due before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // While not logged in, backup marks a pending login and opens ProLoginActivity.
        page.codingOpListener.onBackupClick();
        assertTrue(ProHttpClient.pendingLogin);
        assertEquals(ProLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        AppPrefs.saveLoginState(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once logged in but not purchased, import opens the confirm-order page with this goods id
        // as the order.
        page.codingOpListener.onImportClick();
        assertEquals(ProConfirmOrderActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(GOODS, OrderManager.getInstance().orderId);

        ProHttpClient.purchaseInfo.setPurchased(true);
        server.codingRecords.add(JSON.parseObject("{\"goodsId\":\"" + GOODS + "\",\"checkCode\":\"7\",\"diagTime\":\"7\"}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once purchased, and with a record on the server, backup shows the data dialog after the
        // records load.
        page.codingOpListener.onBackupClick();
        MainLooper.await(() -> page.dataDialog != null && page.dataDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.codingOpListener.onResetClick();
        assertTrue(JNIConstant.isCodingOp);
        // Reset marks a coding operation and writes the expected back flag into the selection
        // event.
        assertEquals(0x03000011, select.backFlag);
    }
}
