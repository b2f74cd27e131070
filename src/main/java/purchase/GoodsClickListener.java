package purchase;

import android.content.Context;
import android.view.View;

import com.syvilio.tabscanap.bean.net.ProGoods;

import app.core.GoodsDetailLoader;

/** A tap on goods: loads their detail, for the screens that show it. */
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
        GoodsDetailLoader.instance.loadDetail(goods.getGoodsId());
    }
}
