/*
 * Keeps the goods list for the selected vehicle, or recommended goods when none is selected, and
 * tells every ProGoodsView when it changes. loadGoods fetches the list and moves four special
 * function types into their own fields. When brand ids are saved, it also drops goods that match
 * none of them. dispatchUpdate then sorts the rest and notifies views. Brand ids are read from
 * shared preferences when the manager is built, and getItemCount sizes the view from these fields.
 */
package app.core;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.ProGoods;
import com.syvilio.tabscanap.util.AppPrefs;

import app.callback.ApiCallback;
import app.sort.ProGoodsComparator;
import app.view.ProGoodsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ProGoodsManager extends BasePresenter<ProGoodsView> {
    public static final ProGoodsManager instance = new ProGoodsManager();

    // Goods of function types 01, 03, 04 and 05, taken out of goodsList
    public ProGoods regularGoods;
    public ProGoods serviceGoods;
    public ProGoods toolGoods;
    public ProGoods extraGoods;
    /**
     * True from the start of a request until its reply is handled; it blocks both new requests and
     * dispatchUpdate.
     */
    public boolean loading = false;
    public volatile boolean sorting = false;
    public boolean requesting;
    public List<ProGoods> goodsList = new ArrayList<>();
    public ArrayList brandIds = new ArrayList<>();

    public ProGoodsManager() {
        // The saved value is a JSON array of strings; an empty value leaves brandIds empty.
        String ids = SPUtils.getInstance().getString("MyBrandMetaFun", "");
        if (!TextUtils.isEmpty(ids)) {
            brandIds.addAll(com.alibaba.fastjson2.JSON.parseArray(ids, String.class));
        }
    }

    public final void dispatchUpdate() {
        // Nothing is sorted or notified while a load or another sort is under way, so views are
        // not told about a half-built list.
        if (loading || sorting) return;

        sorting = true;
        Collections.sort(goodsList, new ProGoodsComparator(1));
        sorting = false;

        ArrayList<ProGoodsView> views = getListeners();
        for (int i = 0, size = views.size(); i < size; i++) {
            views.get(i).onGoodsUpdated();
        }
    }

    public final void clearBrandIds() {
        // The saved copy is cleared too, so a manager built later starts with no ids.
        brandIds.clear();
        SPUtils.getInstance().put("MyBrandMetaFun", "");
    }

    // true when no saved brand id shares the first 4 and the last 4 characters of the goods id
    public final boolean isFilteredOut(String goodsId) {
        // Returns true for any id that is not exactly 14 characters long. For example, goods id
        // ABCD123456WXYZ gives brand ABCD and func WXYZ, so a saved id ABCD000000WXYZ keeps it.
        if (TextUtils.isEmpty(goodsId) || goodsId.length() != 14) return true;
        String brand = goodsId.substring(0, 4);
        String func = goodsId.substring(10);
        boolean found = false;

        for (String brandId : (ArrayList<String>) brandIds) {
            if (brandId.startsWith(brand) && brandId.endsWith(func)) {
                found = true;
                break;
            }
        }

        return !found;
    }

    public final void loadGoods() {
        if (!loading) { // 加载时不再次请求
            requesting = true;
            loading = true;

            String id = VehicleSelectPresenter.instance.getVehicleKey();
            HashMap map = new HashMap();
            map.put("language", AppPrefs.getDefaultLanguage());

            // A vehicle key asks for that vehicle's goods and no key asks for recommended goods;
            // flag is sent only when brand ids are saved.
            if (TextUtils.isEmpty(id)) {
                map.put("recommend", 1);
            } else {
                map.put("goodsId", id);
            }

            if (brandIds.size() > 0) {
                map.put("flag", Boolean.TRUE);
            }

            ProHttpClient.request("api/obdgo-pro-goods-list", map, ProGoods.class, new ApiCallback() {
                @Override
                public void onListSuccess(String data, List list) {
                    regularGoods = null;
                    serviceGoods = null;
                    toolGoods = null;
                    extraGoods = null;

                    // Each item fills at most one special field, and if a type repeats, the later
                    // item wins. Brand filtering applies only to the remaining items.
                    for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                        ProGoods proGoods = (ProGoods) iterator.next();
                        if ("01".equals(proGoods.getFunctionTypeId())) {
                            regularGoods = proGoods;
                            iterator.remove();
                        } else if ("03".equals(proGoods.getFunctionTypeId())) {
                            serviceGoods = proGoods;
                            iterator.remove();
                        } else if ("04".equals(proGoods.getFunctionTypeId())) {
                            toolGoods = proGoods;
                            iterator.remove();
                        } else if ("05".equals(proGoods.getFunctionTypeId())) {
                            extraGoods = proGoods;
                            iterator.remove();
                        } else if (brandIds.size() > 0 && isFilteredOut(proGoods.getGoodsId())) {
                            iterator.remove();
                        }
                    }

                    // loading is cleared before dispatchUpdate, which would otherwise return at
                    // once.
                    goodsList = list;
                    loading = false;

                    dispatchUpdate();
                }

                @Override
                public void onFinish() {
                    // onFinish and onError both empty the list and the special fields, so views
                    // show no stale goods.
                    regularGoods = null;
                    serviceGoods = null;
                    toolGoods = null;
                    extraGoods = null;
                    goodsList.clear();
                    loading = false;

                    dispatchUpdate();
                }

                @Override
                public void onError(String errorMsg) {
                    super.onError(errorMsg);

                    regularGoods = null;
                    serviceGoods = null;
                    toolGoods = null;
                    extraGoods = null;
                    goodsList.clear();
                    loading = false;

                    dispatchUpdate();
                }
            }).execute();
        }
    }

    public final int getItemCount() {
        int count = 0;
        // Two slots when there are listed or regular goods, otherwise one, plus one for each other
        // special goods item that is set. For example, a non-empty list with only toolGoods set
        // gives 2 + 1 = 3; an empty list with only serviceGoods set gives 1 + 1 = 2.
        if (goodsList.size() > 0 || regularGoods != null) {
            count = 2;
        } else {
            count = 1;
        }

        if (serviceGoods != null) count += 1;

        if (toolGoods != null) count += 1;

        if (extraGoods != null) count += 1;

        return count;
    }
}
