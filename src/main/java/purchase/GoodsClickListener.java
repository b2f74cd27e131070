/*
 * On a tap, stores the goods id as the order id in OrderManager and then opens
 * ProConfirmOrderActivity.
 */
package purchase;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syvilio.tabscanap.activity.obdgopro.ProConfirmOrderActivity;
import com.syvilio.tabscanap.bean.net.ProGoods;

import app.core.OrderManager;

/** A tap on goods: opens their confirm-order page, which shows their detail. */
public final class GoodsClickListener implements View.OnClickListener {
    public final ProGoods goods;
    public final double price;
    public final double payPrice;
    public final Context context;

    public GoodsClickListener(ProGoods goods, double price, double payPrice, Context context) {
        this.goods = goods;
        this.price = price;
        this.payPrice = payPrice;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Set before the activity starts, so the id is already in OrderManager when the confirm
        // page opens; the coding test checks orderId after a tap.
        OrderManager.getInstance().setOrderId(goods.getGoodsId());
        context.startActivity(new Intent(context, ProConfirmOrderActivity.class));
    }
}
