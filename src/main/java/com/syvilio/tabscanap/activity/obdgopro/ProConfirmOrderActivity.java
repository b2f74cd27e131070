/*
 * Takes the goods id from OrderManager.orderId and loads the goods detail and the first page of
 * appraisals through shared loaders. It listens to all three singletons until destroyed. Confirm
 * marks OrderManager busy and posts createOrder. The answer arrives as onOrderPending, which opens
 * the pay-way page, or as onPurchased, which closes this screen.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tabscanap.bean.net.GoodsAppraise;
import com.syvilio.tabscanap.bean.net.GoodsDetail;
import com.syvilio.tabscanap.bean.net.OrderGoods;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

import app.core.GoodsAppraiseLoader;
import app.core.GoodsDetailLoader;
import app.core.OrderGoodsCallback;
import app.core.OrderManager;
import app.pay.PayStatusListener;
import app.view.AppraiseView;
import app.view.GoodsDetailView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/** The page that confirms an order of goods: the goods OrderManager holds, their price and appraisals. */
public class ProConfirmOrderActivity extends BaseWithLayoutActivity implements GoodsDetailView, AppraiseView, PayStatusListener {

    public String goodsId;
    public TextView name;
    public TextView price;
    public LinearLayout appraises;
    public View more;

    @Override
    public View getRootView() {
        return getLayoutInflater().inflate(R.layout.act_obdgo_pro_confirm_order, null);
    }

    @Override
    public void initViews() {
        name = findViewById(R.id.name);
        price = findViewById(R.id.price);
        appraises = findViewById(R.id.appraises);
        more = findViewById(R.id.more);
        // Read once, so a later change to orderId does not reach this screen.
        goodsId = OrderManager.getInstance().orderId;
        GoodsDetailLoader.instance.addListener(this);
        GoodsAppraiseLoader.instance.addListener(this);
        OrderManager.getInstance().addListener(this);
    }

    @Override
    public void initData() {
        GoodsDetailLoader.instance.loadDetail(goodsId);
        // The appraisal loader is shared, so its items, goods id and page are reset before the
        // first load. Otherwise another goods' appraisals would remain.
        GoodsAppraiseLoader loader = GoodsAppraiseLoader.instance;
        loader.items.clear();
        loader.goodsId = goodsId;
        loader.page = 0;
        loader.load();
    }

    @Override
    public void setupListeners() {
        more.setOnClickListener(v -> {
            // Each tap moves the shared page counter on by one before loading, e.g. from 0 to 1
            // for the second page.
            GoodsAppraiseLoader.instance.page++;
            GoodsAppraiseLoader.instance.load();
        });
        findViewById(R.id.confirm).setOnClickListener(v -> {
            OrderManager.getInstance().busy = true;
            ProHttpClient.request("api/obdgo-pro-user-purchase-records/createOrder", new HashMap<>(Collections.singletonMap("goodsId", goodsId)),
                    OrderGoods.class, new OrderGoodsCallback(OrderManager.getInstance())).execute();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GoodsDetailLoader.instance.removeListener(this);
        GoodsAppraiseLoader.instance.removeListener(this);
        OrderManager.getInstance().removeListener(this);
    }

    @Override
    public void onDetailLoaded(GoodsDetail detail) {
        name.setText(detail.getGoodsName());
        // Free goods show the free text. Otherwise the first area's price is formatted in USD, and
        // with no areas the price line keeps its text.
        if (detail.getFreeGoods()) {
            price.setText(R.string.goods_free);
        } else if (detail.getGoodsArea() != null && !detail.getGoodsArea().isEmpty()) {
            price.setText(ResUtils.formatPrice(detail.getGoodsArea().get(0).getPrice(), "USD"));
        }
    }

    @Override
    public void onDetailFailed(String goodsId) {
    }

    @Override
    public void showAppraises(ArrayList appraisals) {
        // Rows are rebuilt from the whole list on every call, so repeated calls do not stack
        // duplicates.
        appraises.removeAllViews();
        for (Object item : appraisals) {
            GoodsAppraise appraise = (GoodsAppraise) item;
            TextView row = new TextView(this);
            row.setText(appraise.getCreatedDate() + "  " + appraise.getContent());
            appraises.addView(row);
        }
        // The more button hides once the loader reports its end, so no page past the last is
        // requested.
        more.setVisibility(GoodsAppraiseLoader.instance.reachedEnd ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAppraiseLoadFailed() {
    }

    @Override
    public void onOrderPending() {
        // Opens the pay-way page on top and keeps this screen, so onPurchased can still close it.
        openActivity(ProPayWayActivity.class, false);
    }

    @Override
    public void onPurchased() {
        finish();
    }
}
