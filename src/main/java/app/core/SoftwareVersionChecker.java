/*
 * Asks the server for the latest release of a fixed software code and compares it with the
 * installed app's version name. It then tells every VersionCheckView whether a newer version
 * exists or the check failed.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvilio.tabscanap.activity.obdgopro.ProHttpClient;
import com.syvilio.tabscanap.database.SoftwareProductVersion;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.ResUtils;
import com.syvilio.tabscanap.util.VersionUtil;
import com.syvilio.tech.R;

import app.callback.ApiCallback;
import app.logging.DebugLog;
import app.view.VersionCheckView;

import java.util.ArrayList;
import java.util.HashMap;

public final class SoftwareVersionChecker extends BasePresenter<VersionCheckView> {

    /**
     * Holds the shared checker; it is created when InstanceHolder is first used, and class
     * initialization makes that happen once.
     */
    public static final class InstanceHolder {
        public static final SoftwareVersionChecker INSTANCE = new SoftwareVersionChecker();
    }

    public final void checkLatestVersion() {
        HashMap params = new HashMap();
        params.put("swSnCode", "TabScanOCB");
        // The serial is sent as testHwSnCode only when one is saved; the language code is fixed to
        // EN.
        if (!TextUtils.isEmpty(AppPrefs.getSerial())) {
            params.put("testHwSnCode", AppPrefs.getSerial());
        }
        params.put("langCode", "EN");
        ProHttpClient.request("api/software-product-versions/latest-byswcode", params, SoftwareProductVersion.class,
                new ApiCallback<SoftwareProductVersion>() {
            @Override
            public void onSuccess(SoftwareProductVersion result, String msg) {
                // versionNo is the server's latest version, compared below against the installed
                // one.
                String versionNo = result.getVersionNo();

                // version name of the installed app
                Context context = Utils.getApp();
                String packageName = context.getPackageName();
                String versionName;
                // A blank package name, or a lookup that throws, leaves versionName null; each
                // path writes a debug log line.
                if (packageName == null || packageName.trim().length() == 0) {
                    DebugLog.write("AAAAAA-null");
                    versionName = null;
                } else {
                    try {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                        DebugLog.write("AAAAAA" + packageInfo.versionName);
                        versionName = packageInfo.versionName;
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.write("AAAAAA" + e.getMessage());
                        versionName = null;
                    }
                }

                // VersionUtil makes the comparison and receives versionName even when it is null.
                if (VersionUtil.isNewerVersion(versionNo, versionName)) {
                    ArrayList<VersionCheckView> views = SoftwareVersionChecker.this.getListeners();
                    for (int i = 0, size = views.size(); i < size; i++) {
                        views.get(i).onNewVersion(result);
                    }
                } else {
                    // Views get the localized up-to-date message as text.
                    String s = ResUtils.getString(R.string.latest_version_of_apk);

                    ArrayList<VersionCheckView> views = SoftwareVersionChecker.this.getListeners();
                    for (int i = 0, size = views.size(); i < size; i++) {
                        views.get(i).onLatestVersion(s);
                    }
                }
            }

            @Override
            public void onError(String errorInfo) {
                // The raw error text goes to the views; the base handling is not called here.
                ArrayList<VersionCheckView> views = SoftwareVersionChecker.this.getListeners();
                for (int i = 0, size = views.size(); i < size; i++) {
                    views.get(i).onCheckFailed(errorInfo);
                }
            }
        }).execute();
    }
}
