/*
 * Keeps one list of orders in PurchaseRecordsPresenter.records and draws it with showRecords. The
 * first page comes through the presenter, which calls onDataChanged or onEmpty. Later pages come
 * through OrderHistory, whose records are appended to the presenter's list when its LiveData
 * fires. A change signalled by OrderManager, after a cancel or delete, reloads through the
 * presenter. Pages are 15 orders long, and hasMore decides whether the more button shows.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tabscanap.bean.enumeration.PayType;
import com.syvilio.tabscanap.bean.net.OrderGoods;
import com.syvilio.tabscanap.bean.net.OrderRefund;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

import app.core.PurchaseRecordsPresenter;
import app.integral.OrderHistoryKt;
import app.integral.OrderManagerKt;
import app.integral.RefundApplyCallback;
import app.view.PurchaseRecordsView;

import java.util.Collections;
import java.util.HashMap;

/**
 * The purchase records: the first page from PurchaseRecordsPresenter, the next ones from the order
 * history; each order can be cancelled, deleted or refunded, and the list is loaded again after.
 */
public class ProPurchaseRecordsActivity extends BaseWithLayoutActivity implements PurchaseRecordsView {

    public LinearLayout rows;
    public TextView empty;
    public View more;
    public boolean hasMore;

    @Override
    public View getRootView() {
        return getLayoutInflater().inflate(R.layout.act_obdgo_pro_purchase_records, null);
    }

    @Override
    public void initViews() {
        rows = findViewById(R.id.rows);
        empty = findViewById(R.id.empty);
        more = findViewById(R.id.more);
        PurchaseRecordsPresenter.instance.addListener(this);
        // Orders left in the history buffer by an earlier page are dropped, so the first records
        // event does not append them to this list.
        OrderHistoryKt.getRecords().clear();
        // Both signals hold a value already, so the first page loads when the page opens.
        OrderManagerKt.getOrderLiveData().observe(this, t -> reload());
        OrderManagerKt.getCancelLiveData().observe(this, t -> reload());
        OrderHistoryKt.getRecordsLiveData().observe(this, t -> {
            PurchaseRecordsPresenter.instance.records.addAll(OrderHistoryKt.getRecords());
            // Clearing the buffer after copying keeps the same orders from being appended twice on
            // a later event.
            OrderHistoryKt.getRecords().clear();
            hasMore = OrderHistoryKt.getHasMore();
            showRecords();
        });
    }

    @Override
    public void setupListeners() {
        more.setOnClickListener(v -> {
            // The next page number is the count already shown divided by 15, so 15 orders ask for
            // page 1 and 30 ask for page 2.
            OrderHistoryKt.setPage(PurchaseRecordsPresenter.instance.records.size() / 15);
            OrderHistoryKt.loadRecords();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PurchaseRecordsPresenter.instance.removeListener(this);
    }

    public void reload() {
        PurchaseRecordsPresenter.instance.loadRecords();
    }

    public void showRecords() {
        rows.removeAllViews();
        for (Object item : PurchaseRecordsPresenter.instance.records) {
            OrderGoods order = (OrderGoods) item;
            // The state text is looked up with order.getStatus() as an index into order_states, so
            // a status must be a valid index of that array.
            View row = getLayoutInflater().inflate(R.layout.item_obdgo_pro_purchase_record, rows, false);
            ((TextView) row.findViewById(R.id.name)).setText(String.format("%s  %s  %s  %s  %s", order.getOrderNumber(), order.getGoodsId(),
                    ResUtils.formatPrice(order.getPrice(), order.getUnit()), PayType.Companion.getPayString(order.getPayType()),
                    getResources().getStringArray(R.array.order_states)[order.getStatus()]));
            row.findViewById(R.id.cancel).setOnClickListener(v -> {
                // The order is stored as the selected one before the cancel, and likewise before
                // the delete.
                OrderManagerKt.setSelectedOrder(order);
                OrderManagerKt.cancelOrder(order.getId());
            });
            row.findViewById(R.id.delete).setOnClickListener(v -> {
                OrderManagerKt.setSelectedOrder(order);
                OrderManagerKt.deleteOrder(order.getId());
            });
            // A refund posts the order number and is executed at once; RefundApplyCallback gets
            // the id and the number for the reply.
            row.findViewById(R.id.refund).setOnClickListener(v -> ProHttpClient.request("api/obdgo-pro-order-refunds",
                    new HashMap<>(Collections.singletonMap("orderNumber", order.getOrderNumber())), OrderRefund.class,
                    new RefundApplyCallback(order.getId(), order.getOrderNumber())).execute());
            rows.addView(row);
        }
        empty.setVisibility(View.GONE);
        more.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDataChanged() {
        // The presenter's load gives only a first page, so exactly 15 orders means another may
        // follow.
        hasMore = PurchaseRecordsPresenter.instance.records.size() == 15;
        showRecords();
    }

    @Override
    public void onEmpty() {
        // Rows are cleared and more is hidden so nothing from an earlier list stays beside the
        // empty message.
        rows.removeAllViews();
        more.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadError() {
    }
}
