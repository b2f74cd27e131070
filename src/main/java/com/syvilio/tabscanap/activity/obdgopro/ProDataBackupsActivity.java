/*
 * Searches backups by the VIN held in VehicleSelectPresenter and redraws one row per CarBackup
 * whenever the searcher reports. A row's delete sends a request to that backup's id path; success
 * searches again and failure shows an error. Upload and save progress from BackupUploader goes to
 * the single state line.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tabscanap.bean.net.CarBackup;
import com.syvilio.tabscanap.bean.normal.BackupErrorType;
import com.syvilio.tech.R;

import app.core.BackupSearcher;
import app.core.BackupUploader;
import app.core.DeleteCallback;
import app.core.VehicleSelectPresenter;
import app.request.ApiRequest;
import app.view.BackupView;

import java.util.HashMap;

/** The current car's data backups, each with a delete, and the upload and save of a backup as they happen. */
public class ProDataBackupsActivity extends BaseWithLayoutActivity implements BackupView {

    public LinearLayout rows;
    public TextView state;

    @Override
    public View getRootView() {
        return getLayoutInflater().inflate(R.layout.act_obdgo_pro_data_backups, null);
    }

    @Override
    public void initViews() {
        rows = findViewById(R.id.rows);
        state = findViewById(R.id.state);
        BackupSearcher.SearcherHolder.instance.addListener(this);
        BackupUploader.InstanceHolder.instance.addListener(this);
    }

    @Override
    public void initData() {
        BackupSearcher.SearcherHolder.instance.searchBackups(VehicleSelectPresenter.instance.getVin());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BackupSearcher.SearcherHolder.instance.removeListener(this);
        BackupUploader.InstanceHolder.instance.removeListener(this);
    }

    @Override
    public void onBackupsUpdated() {
        // Rows are cleared first, so each update shows exactly the searcher's current list.
        rows.removeAllViews();
        for (Object item : BackupSearcher.SearcherHolder.instance.backups) {
            CarBackup backup = (CarBackup) item;
            // The label shows year, brand, model, the file name after the URL's last '/', and the
            // size. For example, ".../a/b.bin" gives "b.bin"; a URL without '/' is used whole,
            // because lastIndexOf returns -1.
            View row = getLayoutInflater().inflate(R.layout.item_obdgo_pro_garage, rows, false);
            ((TextView) row.findViewById(R.id.name)).setText(getString(R.string.backup_row, backup.getYear(), backup.getBrand(),
                    backup.getModel(), backup.getFileUrl().substring(backup.getFileUrl().lastIndexOf('/') + 1), backup.getSize()));
            row.findViewById(R.id.delete).setOnClickListener(v -> {
                // The path ends in the backup's id, the body is empty with no result type, and
                // DeleteCallback reports back through the searcher.
                ApiRequest request = ProHttpClient.request("api/obdgo-pro-vehicle-data-backups/" + backup.getId(), new HashMap<>(), null,
                        new DeleteCallback(BackupSearcher.SearcherHolder.instance));
                request.httpMethod = 4;
                request.execute();
            });
            rows.addView(row);
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Success reloads the list from the server instead of removing the row locally.
        initData();
    }

    @Override
    public void onDeleteFailed() {
        state.setText(R.string.del_error);
    }

    @Override
    public void onUploadStart() {
        // The start is shown as 0%.
        onUploadProgress(0);
    }

    @Override
    public void onUploadProgress(int percent) {
        state.setText(getString(R.string.backup_uploading, percent));
    }

    @Override
    public void onFileUploaded(String url) {
        state.setText(R.string.backup_uploaded);
    }

    @Override
    public void onBackupSaved() {
        state.setText(R.string.backup_success);
        // A new backup was saved, so the list is searched again to include it.
        initData();
    }

    @Override
    public void onBackupError(BackupErrorType type) {
        // The error's ordinal indexes R.array.backup_errors, so the array must list its messages
        // in the enum's declared order. An ordinal past the array's end throws.
        state.setText(getResources().getStringArray(R.array.backup_errors)[type.ordinal()]);
    }
}
