/*
 * Asks the server for the latest software version of this app's software code and tells observers
 * the result. On success it starts an ObdTask with the returned version on RxJava's IO scheduler
 * and notifies observers straight away, without waiting for that task. On failure it removes the
 * code's entry from VersionCache before notifying observers.
 */
package app.core;

import android.text.TextUtils;

import com.syvilio.tabscanap.activity.obdgopro.ObdTask;
import com.syvilio.tabscanap.util.AppPrefs;
import com.syvilio.tabscanap.util.ResUtils;

import app.callback.ApiCallback;
import app.observer.SoftwareVersionObserver;

import java.util.ArrayList;

/**
 * Software version check manager.
 * Singleton pattern.
 */
public final class SoftwareVersionManager extends BasePresenter<SoftwareVersionObserver> {

    /**
     * Filled lazily by getInstance().
     */
    public static SoftwareVersionManager instance;

    public SoftwareVersionManager() {
    }

    /**
     * The query always carries swSnCode and langCode; testHwSnCode is added only when a serial is
     * stored.
     */
    public final void fetchLatestVersion() {
        final String swSnCode = ResUtils.getSwSnCode(null);
        java.util.HashMap map = new java.util.HashMap(java.util.Collections.singletonMap("swSnCode", swSnCode));
        map.put("langCode", AppPrefs.getLocaleSuffix());
        if (!TextUtils.isEmpty(AppPrefs.getSerial())) {
            map.put("testHwSnCode", AppPrefs.getSerial());
        }

        com.syvilio.tabscanap.activity.obdgopro.ProHttpClient.get(
                "api/software-product-versions/latest-byswcode", map,
                com.syvilio.tabscanap.database.SoftwareProductVersion.class,
                new ApiCallback() {
                    @Override
                    public final void onSuccess(Object o, String json) {
                        final com.syvilio.tabscanap.database.SoftwareProductVersion version = (com.syvilio.tabscanap.database.SoftwareProductVersion) o;
                        // The Completable is subscribed without handlers and is not waited for, so
                        // observers may get the version before the task has finished.
                        io.reactivex.rxjava3.core.Completable.create(new ObdTask(3, swSnCode, version))
                                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                                .subscribe();
                        ArrayList<SoftwareVersionObserver> observers = getObservers();
                        int count = observers.size();
                        for (int i = 0; i < count; i++) {
                            observers.get(i).onVersionFetched(version);
                        }
                    }

                    @Override
                    public final void onError(String error) {
                        // The cache entry is removed before the base error handling and the
                        // observer calls run.
                        com.syvilio.tabscanap.util.VersionCache.remove(swSnCode);
                        super.onError(error);
                        ArrayList<SoftwareVersionObserver> observers = getObservers();
                        int count = observers.size();
                        for (int i = 0; i < count; i++) {
                            observers.get(i).onFetchFailed();
                        }
                    }
                }).execute();
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SoftwareVersionManager getInstance() {
        if (instance == null) {
            instance = new SoftwareVersionManager();
        }
        return instance;
    }
}
