/*
 * Receives the loaded GoodsDetail, or the goods id whose detail failed to load.
 */
package app.view;

import com.syvilio.tabscanap.bean.net.GoodsDetail;

public interface GoodsDetailView {
    void onDetailLoaded(GoodsDetail detail);

    void onDetailFailed(String goodsId);
}
