/*
 * Loads one goods item's details in the default language and passes them to every GoodsDetailView,
 * marking the item free when its first area price is zero.
 */
package app.core;

import android.text.TextUtils;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.GoodsArea;
import com.syvilio.tabscanap.bean.net.GoodsDetail;
import com.syvilio.tabscanap.util.AppPrefs;

import app.callback.ApiCallback;
import app.view.GoodsDetailView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class GoodsDetailLoader extends BasePresenter<GoodsDetailView> {
    public static final GoodsDetailLoader instance = new GoodsDetailLoader();

    public final void loadDetail(final String id) {
        // A null or empty id sends no request and notifies no view.
        if (TextUtils.isEmpty(id)) return;

        // Copied into a HashMap because a singleton map cannot take the language entry added next.
        HashMap params = new HashMap(Collections.singletonMap("goodsId", id));
        params.put("language", AppPrefs.getDefaultLanguage());

        ProHttpClient.request("api/obdgo-pro-goods/goodsDetail", params, GoodsDetail.class, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                GoodsDetail goodsBean = (GoodsDetail) data;

                List<GoodsArea> goodsArea = goodsBean.getGoodsArea();
                // For example, a first area priced 0 gives true and any other price gives false;
                // with no areas, freeGoods is left untouched.
                if (goodsArea != null && goodsArea.size() > 0) {
                    goodsBean.setFreeGoods(goodsArea.get(0).getPrice() == 0);
                }

                ArrayList<GoodsDetailView> views = GoodsDetailLoader.this.getListeners();
                for (int i = 0, size = views.size(); i < size; i++) {
                    views.get(i).onDetailLoaded(goodsBean);
                }
            }

            @Override
            public void onError(String errorInfo) {
                super.onError(errorInfo);

                ArrayList<GoodsDetailView> views = GoodsDetailLoader.this.getListeners();
                for (int i = 0, size = views.size(); i < size; i++) {
                    // Views get the requested id, so a failure can be matched to its item.
                    views.get(i).onDetailFailed(id);
                }
            }
        }).execute();
    }
}
