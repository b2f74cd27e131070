/*
 * Shows the diagnosis reports of the vehicle picked in VehicleSelectPresenter and offers to upload
 * ReportUploader's pending report. initData hands the shared DiagReportLoader the VIN and reloads.
 * The loader then calls onReportsLoaded, which redraws every row from the list it is given, and
 * the more button asks the loader for another page. The activity registers with the loader in
 * initViews and unregisters in onDestroy, so the shared loader stops calling it once the page is
 * gone.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson2.JSON;
import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tabscanap.bean.net.ReportBean;
import com.syvilio.tabscanap.bean.net.ReportCallBack;
import com.syvilio.tech.R;

import app.core.DiagReportLoader;
import app.core.ReportUploader;
import app.core.VehicleSelectPresenter;
import app.view.ReportListView;

import java.util.ArrayList;

/** The current car's diagnosis reports, a page at a time, and the upload of the report built last. */
public class ProDiagReportsActivity extends BaseWithLayoutActivity implements ReportListView {

    public LinearLayout rows;
    public View more;
    public View upload;

    @Override
    public View getRootView() {
        return getLayoutInflater().inflate(R.layout.act_obdgo_pro_diag_reports, null);
    }

    @Override
    public void initViews() {
        rows = findViewById(R.id.rows);
        more = findViewById(R.id.more);
        upload = findViewById(R.id.upload);
        DiagReportLoader.instance.addListener(this);
    }

    @Override
    public void setupListeners() {
        more.setOnClickListener(v -> DiagReportLoader.instance.fetchPage());
        // The button is hidden before the upload starts, so a second tap on this page cannot start
        // another upload.
        upload.setOnClickListener(v -> {
            upload.setVisibility(View.GONE);
            ReportUploader.INSTANCE.upload();
        });
    }

    @Override
    public void initData() {
        // Upload is offered for a built report that still needs uploading (cleared once it is sent).
        upload.setVisibility(ReportUploader.INSTANCE.hasPendingReport() && ReportUploader.INSTANCE.report.getNeedUpload()
                ? View.VISIBLE : View.GONE);
        // The VIN is set before reload(true) is called, so the loader already holds this vehicle's
        // VIN when the reload starts.
        DiagReportLoader.instance.vehicleVin = VehicleSelectPresenter.instance.getVin();
        DiagReportLoader.instance.reload(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DiagReportLoader.instance.removeListener(this);
    }

    /** A row a report: its date and the number of faults found (the report's comment). */
    @Override
    public void onReportsLoaded(ArrayList reports) {
        // All rows are dropped and rebuilt from the list given, so it must be the whole list to
        // show and not only the newest page. Each item is cast to ReportCallBack and its content
        // JSON is parsed into a ReportBean for the comment. After the loop, 30 reports leave more
        // shown and 31 hide it.
        rows.removeAllViews();
        for (Object item : reports) {
            ReportCallBack report = (ReportCallBack) item;
            TextView row = new TextView(this);
            row.setText(getString(R.string.report_row, report.getCreatedDate(),
                    JSON.parseObject(report.getContent(), ReportBean.class).getComment()));
            rows.addView(row);
        }
        // A full last page may have a next one.
        more.setVisibility(!reports.isEmpty() && reports.size() % 15 == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReportsFailed() {
    }
}
