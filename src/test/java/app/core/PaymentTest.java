/*
 * Takes an order through the confirm-order, pay-way, pay and purchase-records pages against the
 * AppTest server. OrderManager is a singleton holding the current order, its pay key and a busy
 * flag, so it is reset before each test. Confirming creates the order. The pay way picks one
 * method and counts down to a deadline, and the pay page loads the provider page. The chain of
 * pages finishes only after the server reports the order paid. The records page lists orders in
 * pages and offers cancel, delete and refund per row.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.syvilio.tabscanap.activity.obdgopro.PayPageActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProConfirmOrderActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProPayWayActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProPurchaseRecordsActivity;
import com.syvilio.tech.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;
import testing.MainLooper;

/** Order and pay, purchase records, through the confirm-order, pay-way, pay and records pages. */
public class PaymentTest extends AppTest {

    private final OrderManager orders = OrderManager.getInstance();

    @Before
    public void loggedIn() {
        logIn();
        // Clears the flag and the order a previous test may have left in the singleton, so
        // confirming starts a new order.
        orders.busy = false;
        orders.order = null;
    }

    /**
     * Sets the goods id and taps confirm. The caller waits for whatever the page does next.
     */
    private ProConfirmOrderActivity confirmPage(String goodsId) {
        orders.setOrderId(goodsId);
        ProConfirmOrderActivity page = Robolectric.buildActivity(ProConfirmOrderActivity.class).setup().get();
        page.findViewById(R.id.confirm).performClick();
        return page;
    }

    private void tapPaid(PayPageActivity payPage) {
        // Opens the pay confirmation dialog and taps its positive button, which asks the server
        // whether the order is paid.
        PayPageActivity.showPayConfirmDialog(payPage);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void anOrderIsPaidOnlyOnceThePayProviderSaysSo() {
        ProConfirmOrderActivity confirm = confirmPage("VW01000001DC01");
        MainLooper.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(ProPayWayActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        ProPayWayActivity payWay = Robolectric.buildActivity(ProPayWayActivity.class).setup().get();
        // The price shows unit and two decimals. For this account only the other-area pay layout
        // is visible.
        assertEquals("USD 19.90", payWay.binding.tvPrice.getText().toString());
        assertEquals(View.VISIBLE, payWay.binding.layoutOtherAreaPay.getVisibility());
        assertEquals(View.GONE, payWay.binding.layoutAreaOnePay.getVisibility());

        payWay.binding.confirm.performClick();
        // Confirming without a chosen pay way only shows a toast.
        assertEquals("Choose a pay way", ShadowToast.getTextOfLatestToast());
        // The pay-type checkboxes are exclusive: checking the second unchecks the first, and the
        // order records pay type 2.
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
        // The pay page loads the pay key, held in OrderManager, as the provider URL.
        assertEquals(orders.payKey, shadowOf(payPage.binding.webView).getLastLoadedUrl());
        String success = server.url() + "/api/pay/success?orderNumber=" + orders.order.getOrderNumber();
        // The provider's success redirect is intercepted. The test expects exactly one pay/success
        // request in total, and the purchase record to be queried, while the order is not yet paid
        // on the server.
        payPage.webViewClient.shouldOverrideUrlLoading(payPage.binding.webView, success);
        tapPaid(payPage);
        MainLooper.await(() -> server.requests.contains("obdgo-pro-user-purchase-records/" + orders.order.getId()));
        MainLooper.await(() -> server.requests.stream().filter("pay/success"::equals).count() == 1);
        // Because the server has not marked the order paid, the pay page stays open and the goods
        // are not usable.
        assertFalse(payPage.isFinishing());
        assertFalse(PurchaseRecordPresenter.INSTANCE.isUsable("VW01000001DC01"));

        // After the server marks the order paid, the same tap finishes the pay, pay-way and
        // confirm pages and makes the goods usable.
        server.markPaid(orders.order.getOrderNumber());
        tapPaid(payPage);
        MainLooper.await(payPage::isFinishing);
        assertTrue(payWay.isFinishing());
        assertTrue(confirm.isFinishing());
        assertTrue(PurchaseRecordPresenter.INSTANCE.isUsable("VW01000001DC01"));

        // Confirming goods that are already owned finishes the confirm page at once.
        ProConfirmOrderActivity again = confirmPage("VW01000001DC01");
        MainLooper.await(again::isFinishing);
    }

    @Test
    public void thePayWayCountsDownAndClosesAtTheDeadline() throws Exception {
        confirmPage("VW01000002NS02");
        MainLooper.await(() -> orders.order != null);
        ProPayWayActivity payWay = Robolectric.buildActivity(ProPayWayActivity.class).setup().get();
        String first = payWay.binding.tvPayTimeHint.getText().toString();
        // The countdown starts at 29 or 30 minutes depending on when it first ticks. The real
        // sleep moves the wall clock so the next tick shows a different time.
        assertTrue(first.matches("Pay within (29|30):\\d\\d"));
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(first, payWay.binding.tvPayTimeHint.getText().toString());
        // A deadline of 0 has passed, so the next tick finishes the page.
        payWay.deadlineMillis = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(payWay.isFinishing());

        // An order created long ago is already expired, so both the pay-way and pay pages finish
        // as soon as they are created.
        orders.order.setCreatedDate("2020-01-01 00:00:00");
        assertTrue(Robolectric.buildActivity(ProPayWayActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(PayPageActivity.class).setup().get().isFinishing());
    }

    private String row(ProPurchaseRecordsActivity page, int index) {
        return ((TextView) page.rows.getChildAt(index).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void theRecordsPageListsPagesAndCancelsDeletesAndRefunds() {
        // With no orders for the account, the records page shows its empty view.
        ProPurchaseRecordsActivity empty = Robolectric.buildActivity(ProPurchaseRecordsActivity.class).setup().get();
        MainLooper.await(() -> empty.empty.getVisibility() == View.VISIBLE);

        JSONArray list = new JSONArray();
        // Sixteen orders with ascending dates. The first page holds 15 rows with N16 on top, so
        // the newest comes first. A row shows number, goods, price, "PayPal" for pay type 1 and
        // "To pay" for status 0.
        for (int i = 1; i <= 16; i++) {
            list.add(JSON.parseObject("{\"id\":" + i + ",\"orderNumber\":\"N" + i + "\",\"goodsId\":\"G" + i + "\",\"price\":4.9,\"unit\":\"USD\""
                    + ",\"payType\":1,\"status\":0,\"createdDate\":\"2026-01-" + (10 + i) + " 10:00:00\"}"));
        }
        server.orders.put("driver@example.com", list);
        ProPurchaseRecordsActivity page = Robolectric.buildActivity(ProPurchaseRecordsActivity.class).setup().get();
        LinearLayout rows = page.rows;
        MainLooper.await(() -> rows.getChildCount() == 15);
        assertEquals("N16  G16  USD 4.90  PayPal  To pay", row(page, 0));
        // "More" loads the sixteenth row and then hides because nothing is left.
        page.more.performClick();
        MainLooper.await(() -> rows.getChildCount() == 16);
        assertEquals(View.GONE, page.more.getVisibility());

        // After cancelling, the list is expected to hold 15 rows with row 13 reading Cancelled.
        rows.getChildAt(13).findViewById(R.id.cancel).performClick();
        MainLooper.await(() -> rows.getChildCount() == 15 && row(page, 13).endsWith("Cancelled"));
        // Deleting a row must remove that order from the server's list, from 16 to 15.
        rows.getChildAt(14).findViewById(R.id.delete).performClick();
        MainLooper.await(() -> list.size() == 15);
        rows.getChildAt(0).findViewById(R.id.refund).performClick();
        MainLooper.await(() -> row(page, 0).endsWith("Refunding"));
    }
}
