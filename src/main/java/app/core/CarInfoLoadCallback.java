/*
 * Handles the reply to a car-info request for one VIN. Success compares the returned brand, model
 * and year ids with those of VehicleSelectPresenter: when all three match and the frame number
 * differs from the presenter's VIN, the info is stored as JSON under "MyCarInfo", reloaded and
 * synced when logged in; when they do not match, JNIConstant.VIN_CODE is cleared.
 * CDispGlobal.lockAndSignalAll is called on each success path. An error shows a dialog on the top
 * activity, and onFinish hands ListenerNotifier to the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.action.DialogAction;
import app.dialog.AlertDialogBuilder;
import app.handler.DialogArgAction;
import app.callback.ApiCallback;
import app.vehicle.CarInfoManager;
import com.blankj.utilcode.util.SPUtils;
import com.syvilio.tabscanap.bean.net.CarInfo;
import com.syvilio.tabscanap.jni.diagnostic.CDispGlobal;
import com.syvilio.tabscanap.jni.diagnostic.constant.JNIConstant;
import com.syvilio.tabscanap.util.ActivityStack;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tech.R;

/**
 * 车辆信息加载 回调
 */
public final class CarInfoLoadCallback extends ApiCallback {

    public final String vin;

    public CarInfoLoadCallback(String vin) {
        this.vin = vin;
    }

    @Override
    public void onFinish() {
        VehicleSelectPresenter presenter = VehicleSelectPresenter.instance;
        //转发到主线程
        new Handler(Looper.getMainLooper()).post(new ListenerNotifier(presenter, vin));
    }

    @Override
    public void onError(String msg) {
        // The dialog uses the topmost activity from ActivityStack as its context.
        AlertDialogBuilder builder = new AlertDialogBuilder(ActivityStack.getInstance().getTopActivity());
        builder.setMessage(ResUtils.getString(R.string.car_load_fail));
        builder.setNegativeButton(ResUtils.getString(R.string.cancel), new DialogAction(7));
        builder.setPositiveButton(
                ResUtils.getString(R.string.downloadError),
                new DialogArgAction(11, vin));
        builder.show();
    }

    @Override
    public void onSuccess(Object o, String msg) {
        CarInfo info = (CarInfo) o;
        VehicleSelectPresenter presenter = VehicleSelectPresenter.instance;
        if ( TextUtils.equals(presenter.getBrandId(), info.getBrandId()) &&
             TextUtils.equals(presenter.getModelId(), info.getCarModeId()) &&
             TextUtils.equals(presenter.getYearId(), info.getYearId())
        ) {
            // If the frame number equals the presenter's VIN, nothing is stored or reloaded.
            if ( !TextUtils.equals(presenter.getVin(), info.getFrameNumber()) ) {
                SPUtils.getInstance().put("MyCarInfo", com.alibaba.fastjson2.JSON.toJSONString(info));
                //加载已保存的车辆信息
                CarInfoManager carInfoManager = presenter.carInfoManager;
                carInfoManager.loadSavedCarInfo();
                if ( AppPrefs.isLoggedIn() ) carInfoManager.carInfoRepository.sync();
            }
        }
        else JNIConstant.VIN_CODE = "";

        // Reached whether or not the ids matched.
        CDispGlobal.lockAndSignalAll();
    }
}
