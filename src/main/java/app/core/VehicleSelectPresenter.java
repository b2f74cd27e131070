/*
 * Drives the brand, model and year selection for a vehicle and holds the chosen car info through
 * carInfoManager. Brands, raw function rows, models and years are kept in lists, and each fetch is
 * guarded by a five-minute freshness stamp. Models are derived from the function rows, and years
 * are derived from them too while those rows are fresh. Every change is announced to
 * VehicleSelectListeners, including the ProBrandDialogCallback that showSelectDialog registers for
 * the bottom dialog. When carInfoManager calls onRefresh, purchase records and goods are reloaded
 * and listeners move to their next step.
 */
package app.core;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.bean.net.ProBrand;
import com.syvilio.tabscanap.bean.net.ProBrandFun;
import com.syvilio.tabscanap.dialog.obdgopro.ProBrandSelectDialog;
import com.syvilio.tabscanap.util.ActivityStack;
import com.syvilio.tabscanap.util.AppPrefs;
import app.vehicle.CarInfoManager;
import app.vehicle.CarInfoSaveTask;
import app.vehicle.ProBrandDialogCallback;
import listener.VehicleSelectListener;
import app.callback.ApiCallback;
import app.contract.VehicleView;
import app.repo.CarInfoRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 车辆选择模块 Presenter（注册 + 单例）
 */
public final class VehicleSelectPresenter extends BasePresenter<VehicleSelectListener>
        implements VehicleView {

    public static final VehicleSelectPresenter instance = new VehicleSelectPresenter();

    public final ArrayList<ProBrand> brands = new ArrayList<>();
    /**
     * models holds one row of functions per distinct modelId, namely the first row seen for it.
     */
    public final ArrayList<ProBrandFun> models = new ArrayList<>();
    /**
     * years holds one row per yearId for a single brand and model, either fetched or derived from
     * functions.
     */
    public final ArrayList<ProBrandFun> years = new ArrayList<>();
    /**
     * functions keeps every row from the functions-list request, and both loadModels and loadYears
     * read it.
     */
    public final ArrayList<ProBrandFun> functions = new ArrayList<>();
    public final CarInfoManager carInfoManager = new CarInfoManager(new CarInfoRepository());
    /**
     * Load times are epoch milliseconds, set only on a successful fetch. While a stamp is 0 it
     * never exceeds now minus 300000 ms, so the first call always goes to the network.
     */
    public long brandsLoadTime = 0;
    public long modelsLoadTime = 0;
    public long yearsLoadTime = 0;

    public ProBrandSelectDialog selectDialog;
    public ProBrandDialogCallback dialogPresenter;

    /**
     * Registers this presenter as a listener of carInfoManager, which is how VehicleView callbacks
     * such as onRefresh can reach it.
     */
    public VehicleSelectPresenter() {
        carInfoManager.addListener(this);
    }

    @Override
    public void onRefresh() {
        // PurchaseRecordPresenter builds its request from this presenter's getVehicleKey, so it
        // sees whatever car info carInfoManager currently holds.
        PurchaseRecordPresenter.INSTANCE.loadPurchaseRecords();
        ProGoodsManager.instance.loadGoods();
        ArrayList<VehicleSelectListener> list = getListeners();
        for (int i = 0, size = list.size(); i < size; i++) list.get(i).onNextStep();
    }

    // ==================== 数据加载 ====================

    public void loadBrands() {
        // The dialog is made sure of first, so its callback is registered before any brand
        // notification. Example: non-empty brands loaded 200000 ms ago are reused without a
        // request, but at 400000 ms they are fetched again.
        showSelectDialog();
        if (brandsLoadTime > System.currentTimeMillis() - 5 * 60 * 1000L && brands.size() > 0) {
            notifyBrandsChanged();
            return;
        }
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("language", AppPrefs.getDefaultLanguage());
        ProHttpClient.request("api/obdgo-pro-vehicle-brands", map, ProBrand.class, new ApiCallback() {
            @Override
            public void onListSuccess(String msg, List list) {
                brandsLoadTime = System.currentTimeMillis();
                brands.clear();
                brands.addAll(list);
                notifyBrandsChanged();
            }

            @Override
            public void onFinish() {
                functions.clear();
                brands.clear();
                notifyBrandsChanged();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                functions.clear();
                brands.clear();
                notifyBrandsChanged();
            }
        }).execute();
    }

    public void selectBrand(ProBrand item, boolean force) {
        showLoading();

        // Brand ids in ProGoodsManager are kept only when force is true and the item's brand id
        // equals the current one, ignoring case. For example, force true with "AB" against "ab"
        // keeps them, while force false always clears them.
        if (!force || !item.getBrandId().equalsIgnoreCase(getBrandId())) {
            ProGoodsManager.instance.clearBrandIds();
        }

        // Copies the selected item's ids, names and vin into a fresh CarInfo, which is then handed
        // to carInfoManager.
        CarInfo carInfo = new CarInfo();
        carInfo.setAppId(1);
        carInfo.setBrand(item.getBrandName());
        carInfo.setBrandId(item.getBrandId());
        carInfo.setCarModeId(item.getModelId());
        carInfo.setCarMode(item.getModel());
        carInfo.setYearId(item.getYearId());
        carInfo.setYear(item.getYear());
        carInfo.setBrandIdent(item.getBrandIdent());
        carInfo.setVersionId(item.getVersionId());
        carInfo.setNewVersionId(item.getNewVersionId());
        carInfo.setSoftwareId(item.getSoftwareId());
        carInfo.setFrameNumber(item.getVinCode());
        // 未登录时直接在本地应用，已登录时异步保存
        if (!AppPrefs.isLoggedIn()) {
            // carInfoList is emptied first, so the local save starts from a list holding no other
            // cars.
            carInfoManager.carInfoList.clear();
            carInfoManager.saveCarInfo(carInfo);
        } else {
            // Saves on an io thread with no completion or error handler attached.
            Completable.create(new CarInfoSaveTask(carInfoManager, carInfo)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    public void loadModels(String brandId) {
        // The cache counts only when it is fresh, non-empty and its first row belongs to brandId,
        // so models of another brand are fetched again.
        if (modelsLoadTime > System.currentTimeMillis() - 5 * 60 * 1000L && models.size() > 0 && models.get(0).getBrandId().equals(brandId)) {
            notifyModelsChanged();
            return;
        }
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("language", AppPrefs.getDefaultLanguage());
        map.put("brandId", brandId);
        ProHttpClient.request("api/obdgo-pro-vehicle-functions-list", map, ProBrandFun.class, new ApiCallback() {
            @Override
            public void onListSuccess(String msg, List list) {
                modelsLoadTime = System.currentTimeMillis();
                functions.clear();
                functions.addAll(list);
                models.clear();
                HashSet<String> set = new HashSet<>();
                // Keeps the first row for each modelId and skips rows missing a modelId or a
                // yearId. Example: rows (m1,y1), (m1,y2) and (m2, empty year) give one model, the
                // first m1 row.
                for (ProBrandFun item : functions)
                    if (!set.contains(item.getModelId()) && !TextUtils.isEmpty(item.getModelId()) && !TextUtils.isEmpty(item.getYearId())) {
                        models.add(item);
                        set.add(item.getModelId());
                    }
                notifyModelsChanged();
            }

            @Override
            public void onFinish() {
                models.clear();
                functions.clear();
                notifyModelsChanged();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                models.clear();
                functions.clear();
                notifyModelsChanged();
            }
        }).execute();
    }

    public void loadYears(String brandId, String modelId) {
        if (TextUtils.isEmpty(brandId) || TextUtils.isEmpty(modelId)) {
            return;
        }
        // Both brandId and modelId must match the first cached year row, so a change in either one
        // skips this cache.
        if (yearsLoadTime > System.currentTimeMillis() - 5 * 60 * 1000L && years.size() > 0 && brandId.equals(years.get(0).getBrandId()) && modelId.equals(years.get(0).getModelId())) {
            notifyYearsChanged();
            return;
        }
        // Years are derived from the rows fetched by loadModels without a request. This path needs
        // fresh data judged by modelsLoadTime, and the first row must belong to the same brand.
        if (modelsLoadTime > System.currentTimeMillis() - 5 * 60 * 1000L && functions.size() > 0 && functions.get(0).getBrandId().equals(brandId)) {
            years.clear();
            HashSet<String> set = new HashSet<>();
            // Example: for m1, the rows (m1,y1), (m1,y1), (m1,y2) and (m2,y3) give years y1 and y2
            // once each. yearsLoadTime is left unchanged here, so the years cache above only
            // reflects network loads.
            for (ProBrandFun item : functions) {
                if (modelId.equals(item.getModelId())
                        && brandId.equals(item.getBrandId())
                        && !set.contains(item.getYearId())
                        && !TextUtils.isEmpty(item.getModelId())) {
                    years.add(item);
                    set.add(item.getYearId());
                }
            }
            notifyYearsChanged();
            return;
        }
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("language", AppPrefs.getDefaultLanguage());
        map.put("brandId", brandId);
        map.put("modelId", modelId);
        ProHttpClient.request("api/obdgo-pro-vehicle-functions-year-list", map, ProBrandFun.class, new ApiCallback() {
            @Override
            public void onListSuccess(String msg, List list) {
                yearsLoadTime = System.currentTimeMillis();
                years.clear();
                years.addAll(list);
                notifyYearsChanged();
            }

            @Override
            public void onFinish() {
                years.clear();
                notifyYearsChanged();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                years.clear();
                notifyYearsChanged();
            }
        }).execute();
    }

    // ==================== 状态查询 ====================

    public String getInfoText() {
        // Each of these getters falls back to an empty string when no car info is selected.
        CarInfo carInfo = carInfoManager.currentCarInfo;
        if (carInfo != null) {
            return carInfo.getInfo();
        }
        return "";
    }

    public String getBrandId() {
        CarInfo carInfo = carInfoManager.currentCarInfo;
        if (carInfo != null) {
            return carInfo.getBrandId();
        }
        return "";
    }

    public String getModelId() {
        CarInfo carInfo = carInfoManager.currentCarInfo;
        if (carInfo != null) {
            return carInfo.getCarModeId();
        }
        return "";
    }

    public String getYearId() {
        CarInfo carInfo = carInfoManager.currentCarInfo;
        if (carInfo != null) {
            return carInfo.getYearId();
        }
        return "";
    }

    public String getVin() {
        CarInfo carInfo = carInfoManager.currentCarInfo;
        if (carInfo != null) {
            return carInfo.getFrameNumber();
        }
        return "";
    }

    public String getVehicleKey() {
        if (carInfoManager.currentCarInfo != null) {
            // The ids are joined with no separator: brand "12", model "3" and year "45" give
            // "12345", which is the goodsId that PurchaseRecordPresenter sends.
            return carInfoManager.currentCarInfo.getBrandId() + carInfoManager.currentCarInfo.getCarModeId() + carInfoManager.currentCarInfo.getYearId();
        }
        return "";
    }

    // ==================== 对话框管理 ====================

    public void showSelectDialog() {
        AppCompatActivity topActivity = ActivityStack.getInstance().getTopActivity();
        if (selectDialog != null) {
            String localClassName = topActivity.getLocalClassName();
            Dialog dialog = selectDialog;
            // 对话框已属于当前栈顶 Activity 且该 Activity 未结束时不重新创建
            if (localClassName.equals(dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing()
                    ? dialog.getOwnerActivity().getLocalClassName() : "")) {
                return;
            }
        }
        selectDialog = new ProBrandSelectDialog(topActivity, topActivity.getLifecycle());
        selectDialog.setGravity(Gravity.BOTTOM);
        // Only one ProBrandDialogCallback is created, and later dialogs are swapped into it, so
        // addListener runs only when the first dialog is created.
        if (dialogPresenter == null) {
            dialogPresenter = new ProBrandDialogCallback(selectDialog);
            addListener(dialogPresenter);
        } else {
            dialogPresenter.dialog = selectDialog;
        }
    }

    // ==================== 通知分发 ====================

    public void notifyBrandsChanged() {
        // As in the other notifiers, the size is read once, so listeners added during dispatch are
        // reached only on the next call.
        ArrayList<VehicleSelectListener> list = getListeners();
        for (int i = 0, size = list.size(); i < size; i++) list.get(i).onBrandsChanged();
    }

    public void notifyModelsChanged() {
        ArrayList<VehicleSelectListener> list = getListeners();
        for (int i = 0, size = list.size(); i < size; i++) list.get(i).onModelsChanged();
    }

    public void notifyYearsChanged() {
        ArrayList<VehicleSelectListener> list = getListeners();
        for (int i = 0, size = list.size(); i < size; i++) list.get(i).onYearsChanged();
    }

    /**
     * Called before each network request in this class and at the start of selectBrand.
     */
    public void showLoading() {
        ArrayList<VehicleSelectListener> list = getListeners();
        for (int i = 0, size = list.size(); i < size; i++) list.get(i).showLoading();
    }
}
