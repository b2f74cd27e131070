/*
 * Presents the selected vehicle to registered VehicleView instances. The selection is stored as
 * JSON under the "MyCarInfo" preference. When the repository reports loaded data, the saved car is
 * loaded and moved to the front of the list, then turned into a CodingDiagBean that is published
 * to CodingDiagStore before views are refreshed. saveCarInfo writes the preference and then runs
 * the same reload path, so a newly saved car becomes current right away.
 */
package app.vehicle;

import android.text.TextUtils;

import app.coding.CodingDiagStore;
import app.contract.CarInfoCallback;
import app.contract.CarInfoSaver;
import app.contract.VehicleView;
import app.core.BasePresenter;
import app.core.ProGoodsManager;
import app.repo.CarInfoRepository;

import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.bean.normal.CodingDiagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型信息管理类
 */
public final class CarInfoManager extends BasePresenter<VehicleView> implements CarInfoCallback, CarInfoSaver {
    public final CarInfoRepository carInfoRepository;

    public CarInfo currentCarInfo;
    public CodingDiagBean codingDiagBean;
    public List<CarInfo> carInfoList = new ArrayList<>();

    /**
     * Registers itself with the repository so it receives the onDataLoaded callback.
     */
    public CarInfoManager(CarInfoRepository carInfoRepository) {
        this.carInfoRepository = carInfoRepository;
        carInfoRepository.register(this);
    }

    @Override
    public void refresh() {
        // clear() empties whichever list carInfoList refers to. After onDataLoaded, that is the
        // repository's own list.
        this.carInfoList.clear();
        loadSavedCarInfo();
        notifyViews();
    }

    @Override
    public void onDataLoaded() {
        loadSavedCarInfo();
        // This is an assignment, not a copy, so the move-to-front below reorders the repository's
        // list as well.
        carInfoList = carInfoRepository.carInfos;
        if (currentCarInfo != null) {
            // Moves the saved car to index 0 using equals. Example: [A, B, C] with B saved becomes
            // [B, A, C], and B stays current. If B is not found, A becomes current. If the list is
            // empty, the saved car stays current.
            for (int i = 0; i < carInfoList.size(); i++) {
                CarInfo info = carInfoList.get(i);
                if (currentCarInfo.equals(info)) {
                    carInfoList.remove(i);
                    carInfoList.add(0, info);
                    break;
                }
            }
        }
        if (carInfoList.size() > 0) {
            currentCarInfo = carInfoList.get(0);
        }
        // Rebuilds the bean because currentCarInfo may have changed since loadSavedCarInfo built
        // it.
        updateCodingBean();
        CodingDiagStore.update(codingDiagBean);
        notifyViews();
    }

    @Override
    public void onResume() {
        notifyViews();
    }

    public void notifyViews() {
        for (VehicleView view : getViews()) {
            view.onRefresh();
        }
    }

    /**
     * Persists first, because onDataLoaded reads the car back from preferences rather than using
     * the argument.
     */
    public void saveCarInfo(CarInfo carInfo) {
        SPUtils.getInstance().put("MyCarInfo", com.alibaba.fastjson2.JSON.toJSONString(carInfo));
        ProGoodsManager goodsManager = ProGoodsManager.instance;
        goodsManager.clearBrandIds();
        onDataLoaded();
    }

    public void loadSavedCarInfo() {
        String jsonStr = SPUtils.getInstance().getString("MyCarInfo", "");
        // A missing or empty preference clears the current car.
        if (!TextUtils.isEmpty(jsonStr)) {
            currentCarInfo = com.alibaba.fastjson2.JSON.parseObject(jsonStr, CarInfo.class);
            updateCodingBean();
        } else {
            currentCarInfo = null;
            updateCodingBean();
        }
    }

    /**
     * Always replaces the bean, so a null current car leaves an empty bean rather than stale
     * values.
     */
    public void updateCodingBean() {
        codingDiagBean = new CodingDiagBean();
        CarInfo info = currentCarInfo;
        if (info == null) {
            return;
        }
        codingDiagBean.setBrandId(info.getBrandId());
        codingDiagBean.setBrandName(currentCarInfo.getBrand());
        codingDiagBean.setModelId(currentCarInfo.getCarModeId());
        codingDiagBean.setModelName(currentCarInfo.getCarMode());
        codingDiagBean.setYearId(currentCarInfo.getYearId());
        codingDiagBean.setYear(currentCarInfo.getYear());
        codingDiagBean.setVin(currentCarInfo.getFrameNumber());
        codingDiagBean.setVersionId(currentCarInfo.getVersionId());
        codingDiagBean.setSoftwareId(currentCarInfo.getSoftwareId());
        codingDiagBean.setBrandIdent(currentCarInfo.getBrandIdent());
    }
}
