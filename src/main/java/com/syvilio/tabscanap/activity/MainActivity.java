/*
 * Each tab tap replaces R.id.home_page with a newly created fragment. The activity listens to
 * DownloadManager from onCreate to onDestroy. Only a fresh start shows the store page and asks
 * VehicleInfoLoader for an update.
 */
package com.syvilio.tabscanap.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvilio.tabscanap.bean.normal.DownloadCallback;
import com.syvilio.tabscanap.fragment.obdgo.MineMainFragment;
import com.syvilio.tabscanap.fragment.obdgopro.ProIndexMain2Fragment;
import com.syvilio.tabscanap.fragment.obdgopro.ProMeterMainFragment;
import com.syvilio.tech.R;

import app.core.DownloadManager;
import app.core.VehicleInfoLoader;
import app.view.DownloadView;

/** The home screen: the store, the meters and the mine menu, one tab each, and a running download's progress. */
public class MainActivity extends AppCompatActivity implements DownloadView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        findViewById(R.id.tab_store).setOnClickListener(v -> show(new ProIndexMain2Fragment()));
        findViewById(R.id.tab_meter).setOnClickListener(v -> show(new ProMeterMainFragment()));
        findViewById(R.id.tab_mine).setOnClickListener(v -> show(new MineMainFragment()));
        // Removed again in onDestroy, so the manager does not keep a destroyed activity.
        DownloadManager.instance.addListener(this);
        // A restored state already holds the last page, so the replace and the update request are
        // not repeated.
        if (savedInstanceState == null) {
            show(new ProIndexMain2Fragment());
            new VehicleInfoLoader().requestUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadManager.instance.removeListener(this);
    }

    @Override
    public void onDownloadUpdate(DownloadCallback download) {
        TextView line = findViewById(R.id.download);
        // The line is visible only while the download is flagged to show and is DOWNLOADING. Its
        // text is set either way, e.g. hint "Update" with progress 40 gives "Update 40%".
        boolean running = download.getShow() && download.getStatus() == DownloadCallback.DownloadStatus.DOWNLOADING;
        line.setVisibility(running ? View.VISIBLE : View.GONE);
        line.setText(download.getHint() + " " + download.getProgress() + "%");
    }

    private void show(Fragment page) {
        // commitNow applies the replace at once, so the page is in place before the click handler
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_page, page).commitNow();
    }
}
