/*
 * Keeps the result of a backup search for one vehicle identification string and tells registered
 * BackupView listeners when it changes. An empty string clears the shared backups list and
 * notifies at once, with no request. Any other string sends a GET with the device serial, the
 * brand, model and year ids held by VehicleSelectPresenter.instance and the VIN, and the request's
 * callbacks refill the list or report how the search ended. Callers that go through
 * SearcherHolder.instance all read and change the same list.
 */
package app.core;

import android.text.TextUtils;

import app.callback.ApiCallback;
import app.view.BackupView;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.CarBackup;
import com.syvilio.tabscanap.util.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索备份
 */
public final class BackupSearcher extends BasePresenter<BackupView> {

    //备份列表
    public final ArrayList backups = new ArrayList<>();

    //备份搜索单例持有
    public static final class SearcherHolder {
        /**
         * The JVM initializes the nested holder class on its first access, so the shared searcher
         * is created on first use.
         */
        public final static BackupSearcher instance = new BackupSearcher();
    }

    //搜索备份
    public void searchBackups(String vin) {
        // Null or empty input sends no request; the list is emptied and listeners are told, so
        // they show no backups.
        if ( TextUtils.isEmpty(vin) ) {
            backups.clear();
            ArrayList<BackupView> cs = getListeners();
            for (int i = 0 , l = cs.size() ; i < l ; i++) cs.get(i).onBackupsUpdated();
        }
        else {
            HashMap<String, Object> ps = new HashMap<>();
            ps.put("sn", AppPrefs.getSerial());
            VehicleSelectPresenter selectPresenter = VehicleSelectPresenter.instance;
            ps.put("brandId", selectPresenter.getBrandId());
            ps.put("modelId", selectPresenter.getModelId());
            ps.put("yearId", selectPresenter.getYearId());
            ps.put("vin", vin);
            // Asks the server to order results by createdDate, newest first.
            ps.put("sort", "createdDate,desc");
            //发起备份搜索
            ProHttpClient.get("api/obdgo-pro-vehicle-data-backups-list", ps, CarBackup.class,
                    new ApiCallback() {

                        @Override
                        public void onError(String msg) {
                            // Listeners get the error text through onSearchFinished, while
                            // onFinish passes an empty string, so a non-empty message marks a
                            // failed search.
                            super.onError(msg);
                            ArrayList<BackupView> cs = getListeners();
                            for (int i = 0, l = cs.size(); i < l; i++) cs.get(i).onSearchFinished(msg);
                        }

                        @Override
                        public void onFinish() {
                            ArrayList<BackupView> cs = getListeners();
                            for (int i = 0, l = cs.size(); i < l; i++) cs.get(i).onSearchFinished("");
                        }

                        @Override
                        public void onListSuccess(String msg, List arr) {
                            // Clearing before addAll replaces the list rather than appending, so
                            // repeating the same search does not duplicate entries.
                            backups.clear();
                            backups.addAll(arr);
                            ArrayList<BackupView> cs = getListeners();
                            for (int i = 0, l = cs.size(); i < l; i++) cs.get(i).onBackupsUpdated();
                        }
                    }
            ).execute();
        }
    }
}
