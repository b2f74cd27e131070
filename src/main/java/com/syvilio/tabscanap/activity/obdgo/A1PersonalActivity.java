/*
 * Builds one button per string in R.array.personal_entries, each opening the page at the same
 * index of PAGES. It keeps the name, balance and version lines current from IntegralManager, the
 * points LiveData and SoftwareVersionChecker. The account line is re-read on every resume. Sign-in
 * and the version check run on taps, and their results come back through the callbacks.
 */
package com.syvilio.tabscanap.activity.obdgo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvilio.tabscanap.activity.BaseWithLayoutActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProDataBackupsActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProDiagReportsActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.activity.obdgopro.ProLoginActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProPointsRuleActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProPointsScheduleActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProPurchaseRecordsActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProQuestionActivity;
import com.syvilio.tabscanap.activity.obdgopro.ProVinQueryActivity;
import com.syvilio.tabscanap.bean.net.IntegralsTask;
import com.syvilio.tabscanap.database.SoftwareProductVersion;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tech.R;

import app.core.IntegralManager;
import app.core.SoftwareVersionChecker;
import app.integral.IntegralTaskCallback;
import app.integral.IntegralsManagerKt;
import app.observer.IntegralObserver;
import app.view.VersionCheckView;

import java.util.Collections;
import java.util.HashMap;

/** The personal page: the account, the points balance and sign-in, the account's pages and the version check. */
public class A1PersonalActivity extends BaseWithLayoutActivity implements IntegralObserver, VersionCheckView {

    /** The pages of the entries, in the order of R.array.personal_entries. */
    public static final Class<?>[] PAGES = {ProPointsScheduleActivity.class, ProPointsRuleActivity.class,
            ProPurchaseRecordsActivity.class, ProDiagReportsActivity.class, ProDataBackupsActivity.class,
            ProVinQueryActivity.class, ProQuestionActivity.class};

    /**
     * Set in initViews, which the base onCreate runs before onResume and before any callback can
     * arrive.
     */
    public TextView name;
    public TextView balance;
    public TextView version;

    @Override
    public View getRootView() {
        return getLayoutInflater().inflate(R.layout.act_a1_personal, null);
    }

    @Override
    public void initViews() {
        name = findViewById(R.id.name);
        balance = findViewById(R.id.balance);
        version = findViewById(R.id.version);
        LinearLayout entries = findViewById(R.id.entries);
        String[] titles = getResources().getStringArray(R.array.personal_entries);
        // PAGES needs at least as many entries as the string array. An extra title throws
        // ArrayIndexOutOfBoundsException, and extra pages get no button.
        for (int i = 0; i < titles.length; i++) {
            Button entry = new Button(this);
            entry.setText(titles[i]);
            // A lambda cannot capture the changing i, so the page is held in a local that each
            // button keeps for itself.
            Class<?> page = PAGES[i];
            entry.setOnClickListener(v -> openActivity(page, false));
            entries.addView(entry);
        }
        // Both registrations are released in onDestroy.
        IntegralManager.INSTANCE.addObserver(this);
        SoftwareVersionChecker.InstanceHolder.INSTANCE.addListener(this);
        // A task done reloads the balance through IntegralsManager.
        IntegralsManagerKt.getSumIntegralLiveData().observe(this, sum ->
                balance.setText(getString(R.string.points_balance, IntegralsManagerKt.getIntegralFormat().format(sum))));
    }

    @Override
    public void setupListeners() {
        // The body is a mutable HashMap copy of the one-entry map that holds taskId "sign".
        findViewById(R.id.sign).setOnClickListener(v -> ProHttpClient.request("api/obdgo-pro-integral-tasks-done",
                new HashMap<>(Collections.singletonMap("taskId", "sign")), IntegralsTask.class, new IntegralTaskCallback()).execute());
        findViewById(R.id.check_version).setOnClickListener(v -> SoftwareVersionChecker.InstanceHolder.INSTANCE.checkLatestVersion());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so returning from the login page shows the new name without
        // recreating the screen.
        boolean loggedIn = AppPrefs.isLoggedIn();
        name.setText(loggedIn ? AppPrefs.getLoginName() : getString(R.string.login));
        // When logged in the click listener is cleared; when logged out, a tap on the name opens
        // the login page.
        name.setOnClickListener(loggedIn ? null : v -> openActivity(ProLoginActivity.class, false));
        // Points are refreshed only for a logged-in account; otherwise the balance keeps its last
        // text.
        if (loggedIn) {
            IntegralManager.INSTANCE.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IntegralManager.INSTANCE.removeListener(this);
        SoftwareVersionChecker.InstanceHolder.INSTANCE.removeListener(this);
    }

    @Override
    public void onIntegralChanged() {
        // Shows IntegralManager's ready-made sumText, whereas the LiveData path formats the sum
        // itself through getIntegralFormat().
        balance.setText(getString(R.string.points_balance, IntegralManager.INSTANCE.sumText));
    }

    @Override
    public void onNewVersion(SoftwareProductVersion newVersion) {
        // The version number fills the string's only format argument, e.g. versionNo "2.1".
        version.setText(getString(R.string.new_version, newVersion.getVersionNo()));
    }

    @Override
    public void onLatestVersion(String text) {
        // The checker supplies the finished text, and it is shown as given.
        version.setText(text);
    }

    @Override
    public void onCheckFailed(String msg) {
        version.setText(msg);
    }
}
