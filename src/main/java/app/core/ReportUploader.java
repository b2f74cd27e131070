/*
 * Singleton that builds a diagnostic report from an OBD report event and the selected garage, then
 * posts it to the server. Upload progress is broadcast on the default EventBus as HomeReportState
 * values. prepareReport fills in the vehicle fields and a count of faults, saves the garage, and
 * calls upload. upload sends the serialized report and records the returned id.
 */
package app.core;

import android.text.TextUtils;

import com.syvilio.tabscanap.bean.diag.CDispOBDReportBeanEvent;
import com.syvilio.tabscanap.bean.net.GarageType;
import com.syvilio.tabscanap.bean.net.ReportAdditional;
import com.syvilio.tabscanap.bean.net.ReportBean;
import com.syvilio.tabscanap.bean.net.ReportCallBack;
import com.syvilio.tabscanap.bean.net.VehicleSystem;
import com.syvilio.tabscanap.bean.normal.HomeReportState;
import com.syvilio.tabscanap.database.Garage;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.DateUtil;
import com.syvilio.tabscanap.util.ReportFactory;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tabscanap.util.WebUrlUtil;

import app.callback.ApiCallback;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Diagnostic report uploader.
 * Singleton object pattern.
 */
public final class ReportUploader extends BasePresenter {

    // ---- Singleton object ----
    public static final ReportUploader INSTANCE = new ReportUploader();

    /**
     * Set to true by prepareReport once a report has been built; nothing in this class sets it
     * back to false.
     */
    public boolean reportPrepared;
    public ReportBean report;

    /**
     * True only after prepareReport has run and a report exists; it does not look at the report's
     * needUpload flag.
     */
    public final boolean hasPendingReport() {
        return reportPrepared && report != null;
    }

    /**
     * With no report, only UNUPLOAD is posted and no request is sent.
     */
    public final void upload() {
        if (report == null) {
            EventBus.getDefault().post(HomeReportState.UNUPLOAD);
            return;
        }

        EventBus.getDefault().post(HomeReportState.UPLOADING);
        report.setUploading(true);

        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // The diagnostic time is read as whole seconds and turned into milliseconds, so "120"
        // becomes 120000 ms; a value that is not a number throws NumberFormatException before any
        // request is sent.
        calendar.setTime(new Date(Long.parseLong(report.getDiagnostic_time()) * 1000L));

        HashMap map = new HashMap();
        map.put("snCode", AppPrefs.getSerial());
        map.put("swSnCode", ResUtils.getSwSnCode("TabScanAPEobd"));
        map.put("vehicleVin", report.getVehicle_vin());
        map.put("content", com.alibaba.fastjson2.JSON.toJSONString(report));
        map.put("createdDate", DateUtil.formatDate(calendar.getTime()));

        com.syvilio.tabscanap.activity.obdgopro.ProHttpClient.post(
                "api/diag-reports", map, ReportCallBack.class,
                new ApiCallback() {
                    // Refers to the report field as it stands when the response arrives, then
                    // clears uploading and needUpload and takes the server id.
                    @Override
                    public final void onSuccess(Object o, String json) {
                        ReportCallBack callback = (ReportCallBack) o;
                        EventBus.getDefault().post(HomeReportState.UPLOADED);
                        report.setUploading(false);
                        report.setNeedUpload(false);
                        report.setId(callback.getId());
                        WebUrlUtil.reportUploaded = true;
                    }

                    // needUpload stays true here, so the report is still marked as not yet
                    // uploaded.
                    @Override
                    public final void onError(String message) {
                        super.onError(message);
                        report.setUploading(false);
                        EventBus.getDefault().post(HomeReportState.UPLOADFAIL);
                    }
                }).execute();
    }

    /**
     * A null event returns without building anything. If the garage is null it falls back to
     * GaragePresenter's current garage, and that must be non-null too or the getYear() call below
     * throws.
     */
    public final void prepareReport(Garage garage, CDispOBDReportBeanEvent event) {
        if (event == null) return;

        if (garage == null) {
            garage = GaragePresenter.INSTANCE.currentGarage;
        }

        report = ReportFactory.createReport(2, event);
        report.setNeedUpload(true);
        report.setUploading(false);

        ReportAdditional additional = new ReportAdditional();
        additional.setYear(garage.getYear());
        additional.setBrand(garage.getCarbrand());
        additional.setCarinfo(garage.getModel());
        additional.setVin(garage.getVin());

        // The garage's VIN is used only when the report has none of its own; make, model and year
        // always come from the garage.
        if (TextUtils.isEmpty(report.getVehicle_vin())) {
            report.setVehicle_vin(garage.getVin());
        }
        report.setVehicle_make(garage.getCarbrand());
        report.setVehicle_model(garage.getModel());
        report.setVehicle_manufactured_year(garage.getYear());
        report.setAdditional(additional);

        // Adds up the history and current fault counts across every system. For example, one
        // system with 2 history and 1 current fault plus another with 3 current faults gives 6,
        // which is stored as the comment "6".
        int totalAlerts = 0;
        for (VehicleSystem system : report.getInspection_obdresults().getSystem()) {
            if (system.getFaults_historyBean() != null && system.getFaults_historyBean().size() > 0) {
                totalAlerts += system.getFaults_historyBean().size();
            }
            if (system.getFaults_current() != null && system.getFaults_current().size() > 0) {
                totalAlerts += system.getFaults_current().size();
            }
        }

        report.setComment(String.valueOf(totalAlerts));
        reportPrepared = true;
        // The garage is saved as an edit before upload starts.
        GaragePresenter.INSTANCE.saveGarage(garage, GarageType.EDIT);
        this.upload();
    }
}
