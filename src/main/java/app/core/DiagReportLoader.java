/*
 * Loads diagnostic reports for the vehicle in vehicleVin from the server, one page at a time, into
 * the shared reports list and passes that list to every ReportListView. reload either restarts at
 * page 0 or replays the cached list. fetchPage sends one request at a time, guarded by
 * loadingPage. It hands a list reply to an ObdGoProTask that runs on an io thread, with the result
 * observed on the main thread.
 */
package app.core;

import android.text.TextUtils;

import com.syvilio.tabscanap.activity.obdgopro.ObdGoProTask;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.bean.net.ReportCallBack;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.ResUtils;

import app.callback.ApiCallback;
import app.datastream.DateFormats;
import app.view.ReportListView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DiagReportLoader extends BasePresenter<ReportListView> {
    public static final DiagReportLoader instance = new DiagReportLoader();

    /**
     * The same list instance is passed to each view, not a copy.
     */
    public final ArrayList reports = new ArrayList();
    public String vehicleVin;
    public int pageIndex = 0;
    public boolean loadingPage, refreshing;

    public final void reload(boolean fromNetwork) {
        // A non-empty cache is reused unless fromNetwork is true, so an empty list always triggers
        // a fetch.
        if (fromNetwork || reports.size() == 0) {
            pageIndex = 0;
            reports.clear();
            fetchPage();
        } else {
            notifyReports();
        }
    }

    public final void notifyReports() {
        ArrayList<ReportListView> views = getListeners();
        for (int i = 0, size = views.size(); i < size; ++i) {
            views.get(i).onReportsLoaded(reports);
        }
    }

    public final void fetchPage() {
        // With no VIN no request is made, and views just get the current list.
        if (TextUtils.isEmpty(vehicleVin)) {
            notifyReports();
            return;
        }

        // A call made while a page is in flight is dropped.
        if (!loadingPage) {
            loadingPage = true;

            HashMap<String, Object> params = new HashMap();
            if (AppPrefs.isDateRangeSet()) {
                DateFormat format = DateFormats.dateFormat;
                params.put("fromDate", format.format(AppPrefs.getStartDate()));
                params.put("toDate", format.format(AppPrefs.getEndDate()));
            }
            params.put("swSnCode", ResUtils.getSwSnCode("TabScanAPEobd"));
            params.put("vehicleVin", vehicleVin);
            // Asks for 15 reports of page pageIndex, sorted by creation date descending; reload
            // resets the page to 0.
            params.put("page", pageIndex);
            params.put("sort", "createdDate,desc");
            params.put("size", 15);

            ProHttpClient.request("api/diag-reports", params, ReportCallBack.class, new ApiCallback() {
                @Override
                public void onListSuccess(String data, List list) {
                    Completable.create(new ObdGoProTask(5, DiagReportLoader.this, list))
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(new ReportListObserver(DiagReportLoader.this));
                }

                @Override
                public void onFinish() {
                    // Both flags are cleared so that the next fetchPage is accepted.
                    loadingPage = false;
                    refreshing = false;
                    notifyReports();
                }

                @Override
                public void onError(String errorMsg) {
                    // The flags are cleared after the base handling, so a retry is not blocked.
                    super.onError(errorMsg);

                    loadingPage = false;
                    refreshing = false;

                    ArrayList<ReportListView> views = DiagReportLoader.this.getListeners();
                    for (int i = 0, size = views.size(); i < size; i++) {
                        views.get(i).onReportsFailed();
                    }
                }
            }).execute();
        }
    }
}
