/*
 * Loads purchase records for the vehicle currently chosen in VehicleSelectPresenter and keeps the
 * goodsIds of records whose canUse is 0 in usableGoodsIds, which isUsable then checks. Each
 * request callback clears the loading flag and calls ProGoodsManager.instance.dispatchUpdate.
 */
package app.core;

import android.text.TextUtils;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.OrderGoods;
import com.syvilio.tabscanap.util.AppPrefs;

import app.callback.ApiCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 购买记录管理 Presenter（注册 + 单例）
 * 管理用户已购买的 OBDGO 商品记录，维护可用的 goodsId 集合。
 */
public final class PurchaseRecordPresenter extends BasePresenter {

    public static final PurchaseRecordPresenter INSTANCE = new PurchaseRecordPresenter();

    /**
     * canUse 为 0 的 goodsId 集合
     */
    public final HashSet<String> usableGoodsIds = new HashSet<>();
    /**
     * 是否正在加载中
     */
    public boolean loading = false;

    /**
     * 加载购买记录
     * 根据当前车辆标识 + vin 调接口，填充 usableGoodsIds，然后通知 ProGoodsManager。
     */
    public void loadPurchaseRecords() {
        // Ignored while a load is running or while the user is logged out, and nothing is
        // dispatched to ProGoodsManager in that case.
        if (loading || !AppPrefs.isLoggedIn()) return;

        VehicleSelectPresenter vehicle = VehicleSelectPresenter.instance;
        String currentGoodsId = vehicle.getVehicleKey();

        // The key is empty when no car info is selected, so no request is made. The loading flag
        // is set only after this check, so this early return cannot leave it stuck.
        if (TextUtils.isEmpty(currentGoodsId)) {
            return;
        }

        loading = true;

        // goodsId is the concatenated vehicle key made of the brand, model and year ids. vin is
        // added only when the current car info has a frame number.
        HashMap map = new HashMap(Collections.singletonMap("goodsId", currentGoodsId));
        String vin = vehicle.getVin();
        if (!TextUtils.isEmpty(vin)) {
            map.put("vin", vin);
        }

        ProHttpClient.request("api/brand-vehicle-user-purchase-records", map, OrderGoods.class,
                new ApiCallback() {
                    @Override
                    public void onListSuccess(String msg, List list) {
                        loading = false;
                        // 填充可用 goodsId 集合
                        usableGoodsIds.clear();
                        for (Object o : list) {
                            OrderGoods og = (OrderGoods) o;
                            // Example: records for goods A, B and C with canUse 0, 1 and 0 leave
                            // {A, C}, and repeated goodsIds collapse in the HashSet.
                            if (og.getCanUse() == 0) {
                                usableGoodsIds.add(og.getGoodsId());
                            }
                        }
                        // 通知 ProGoodsManager
                        ProGoodsManager.instance.dispatchUpdate();
                    }

                    @Override
                    public void onFinish() {
                        usableGoodsIds.clear();
                        loading = false;
                        // 通知 ProGoodsManager
                        ProGoodsManager.instance.dispatchUpdate();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        loading = false;
                        // 通知 ProGoodsManager
                        ProGoodsManager.instance.dispatchUpdate();
                    }
                }
        ).execute();
    }

    /**
     * 指定 goodsId 是否可用
     */
    public boolean isUsable(String goodsId) {
        return usableGoodsIds.contains(goodsId);
    }
}
