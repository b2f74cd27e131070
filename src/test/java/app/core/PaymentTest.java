package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.syvilio.tabscanap.activity.obdgopro.PayPageActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.activity.obdgopro.ProPayWayActivity;
import com.syvilio.tabscanap.bean.enumeration.PayType;
import com.syvilio.tabscanap.bean.net.OrderGoods;
import com.syvilio.tabscanap.bean.net.OrderRefund;

import app.integral.OrderHistoryKt;
import app.integral.OrderManagerKt;
import app.integral.RefundApplyCallback;
import app.pay.PayStatusListener;
import app.view.PurchaseRecordsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;
import testing.MainLooper;

/** J12 order and pay, J13 purchase records and their actions. */
public class PaymentTest extends AppTest {

    private final OrderManager orders = OrderManager.getInstance();
    private final List<String> heard = new ArrayList<>();
    private final PayStatusListener listener = new PayStatusListener() {
        public void onPurchased() { heard.add("purchased"); }
        public void onOrderPending() { heard.add("pending"); }
        public void onRefresh() { heard.add("refresh"); }
    };

    @Before
    public void loggedIn() {
        logIn();
        orders.busy = false;
        orders.order = null;
    }

    private String order(String goodsId) {
        int before = heard.size();
        orders.addListener(listener);
        ProHttpClient.request("api/obdgo-pro-user-purchase-records/createOrder", new HashMap<>(Collections.singletonMap("goodsId", goodsId)),
                OrderGoods.class, new OrderGoodsCallback(orders)).execute();
        MainLooper.await(() -> heard.size() > before);
        orders.removeListener(listener);
        return heard.get(heard.size() - 1);
    }

    @Test
    public void anOrderIsPaidOnlyOnceThePayProviderSaysSo() {
        assertEquals("pending", order("VW01000001DC01"));
        ProPayWayActivity payWay = Robolectric.buildActivity(ProPayWayActivity.class).setup().get();
        assertEquals("USD 19.90", payWay.binding.tvPrice.getText().toString());
        assertTrue(payWay.binding.tvPayTimeHint.getText().toString().matches("Pay within (29|30):\\d\\d"));
        assertEquals(View.VISIBLE, payWay.binding.layoutOtherAreaPay.getVisibility());
        assertEquals(View.GONE, payWay.binding.layoutAreaOnePay.getVisibility());

        payWay.binding.confirm.performClick();
        assertEquals("Choose a pay way", ShadowToast.getTextOfLatestToast());
        payWay.binding.cbPayType1.performClick();
        payWay.binding.cbPayType2.performClick();
        assertFalse(payWay.binding.cbPayType1.isChecked());
        assertTrue(payWay.binding.cbPayType2.isChecked());
        payWay.binding.confirm.performClick();
        MainLooper.await(() -> shadowOf(payWay).peekNextStartedActivity() != null);
        Intent next = shadowOf(payWay).getNextStartedActivity();
        assertEquals(PayPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, orders.order.getPayType());

        PayPageActivity payPage = Robolectric.buildActivity(PayPageActivity.class, next).setup().get();
        assertEquals(orders.payKey, shadowOf(payPage.binding.webView).getLastLoadedUrl());
        String success = server.url() + "/api/pay/success?orderNumber=" + orders.order.getOrderNumber();
        orders.addListener(listener);
        payPage.webViewClient.shouldOverrideUrlLoading(payPage.binding.webView, success);
        MainLooper.await(() -> heard.contains("refresh"));
        assertFalse(payPage.isFinishing());
        assertFalse(PurchaseRecordPresenter.INSTANCE.isUsable("VW01000001DC01"));

        server.markPaid(orders.order.getOrderNumber());
        payPage.webViewClient.shouldOverrideUrlLoading(payPage.binding.webView, success);
        MainLooper.await(() -> heard.contains("purchased"));
        orders.removeListener(listener);
        assertTrue(payPage.isFinishing());
        assertTrue(payWay.isFinishing());
        assertTrue(PurchaseRecordPresenter.INSTANCE.isUsable("VW01000001DC01"));

        assertEquals("purchased", order("VW01000001DC01"));
    }

    @Test
    public void anOrderPastItsDeadlineClosesThePayWay() {
        order("VW01000002NS02");
        orders.order.setCreatedDate("2020-01-01 00:00:00");
        assertTrue(Robolectric.buildActivity(ProPayWayActivity.class).setup().get().isFinishing());
        PayPageActivity page = Robolectric.buildActivity(PayPageActivity.class).setup().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void recordsComeInPagesAndCanBeCancelledDeletedAndRefunded() {
        JSONArray list = new JSONArray();
        for (int i = 1; i <= 16; i++) {
            list.add(JSON.parseObject("{\"id\":" + i + ",\"orderNumber\":\"N" + i + "\",\"goodsId\":\"G" + i
                    + "\",\"status\":0,\"createdDate\":\"2026-01-" + (10 + i) + " 10:00:00\"}"));
        }
        server.orders.put("driver@example.com", list);
        OrderHistoryKt.getRecords().clear();
        OrderHistoryKt.setPage(0);
        long stamp = OrderHistoryKt.getRecordsLiveData().getValue();
        OrderHistoryKt.loadRecords();
        MainLooper.await(() -> OrderHistoryKt.getRecordsLiveData().getValue() != stamp);
        assertEquals(15, OrderHistoryKt.getRecords().size());
        assertEquals("N16", OrderHistoryKt.getRecords().get(0).getOrderNumber());
        assertTrue(OrderHistoryKt.getHasMore());
        OrderHistoryKt.setPage(1);
        OrderHistoryKt.loadRecords();
        MainLooper.await(() -> OrderHistoryKt.getRecords().size() == 16);
        assertFalse(OrderHistoryKt.getHasMore());

        PurchaseRecordsView view = new PurchaseRecordsView() {
            public void onDataChanged() { heard.add("changed " + PurchaseRecordsPresenter.instance.records.size()); }
            public void onEmpty() { heard.add("empty"); }
            public void onLoadError() { heard.add("error"); }
        };
        PurchaseRecordsPresenter.instance.addListener(view);
        PurchaseRecordsPresenter.instance.loadRecords();
        MainLooper.await(() -> heard.contains("changed 15"));
        PurchaseRecordsPresenter.instance.removeListener(view);

        OrderManagerKt.loadOrder(3);
        MainLooper.await(() -> OrderManagerKt.getSelectedOrder() != null);
        OrderManagerKt.cancelOrder(3);
        MainLooper.await(() -> OrderManagerKt.getSelectedOrder().getStatus() == 1);
        assertEquals(1, list.getJSONObject(2).getIntValue("status"));
        OrderManagerKt.deleteOrder(3);
        MainLooper.await(() -> OrderManagerKt.getSelectedOrder() == null);
        assertEquals(15, list.size());

        ProHttpClient.request("api/obdgo-pro-order-refunds", new HashMap<>(Collections.singletonMap("orderNumber", "N5")), OrderRefund.class,
                new RefundApplyCallback(5, "N5")).execute();
        MainLooper.await(() -> OrderManagerKt.getRefundOrder() != null && OrderManagerKt.getSelectedOrder() != null);
        assertEquals("N5", OrderManagerKt.getRefundOrder().getOrderNumber());
        assertEquals(3, OrderManagerKt.getSelectedOrder().getStatus());

        assertEquals("PayPal", PayType.Companion.getPayString(PayType.PAYPAL));
        assertEquals("", PayType.Companion.getPayString(9));
    }
}
