package com.syvilio.tabscanap.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvilio.tabscanap.fragment.obdgo.MineMainFragment;
import com.syvilio.tabscanap.fragment.obdgopro.ProIndexMain2Fragment;
import com.syvilio.tabscanap.fragment.obdgopro.ProMeterMainFragment;
import com.syvilio.tech.R;

import app.core.VehicleInfoLoader;

/** The home screen: the store, the meters and the mine menu, one tab each. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        findViewById(R.id.tab_store).setOnClickListener(v -> show(new ProIndexMain2Fragment()));
        findViewById(R.id.tab_meter).setOnClickListener(v -> show(new ProMeterMainFragment()));
        findViewById(R.id.tab_mine).setOnClickListener(v -> show(new MineMainFragment()));
        if (savedInstanceState == null) {
            show(new ProIndexMain2Fragment());
            new VehicleInfoLoader().requestUpdate();
        }
    }

    private void show(Fragment page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.home_page, page).commitNow();
    }
}
