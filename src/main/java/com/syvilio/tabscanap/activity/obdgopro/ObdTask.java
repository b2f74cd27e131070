/*
 * Completable body that stores the version under the software code in the shared VersionCache map,
 * replacing any earlier entry, then completes.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import com.syvilio.tabscanap.database.SoftwareProductVersion;
import com.syvilio.tabscanap.util.VersionCache;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/** Keeps a software code's latest version. */
public final class ObdTask implements CompletableOnSubscribe {
    public final String swSnCode;
    public final SoftwareProductVersion version;

    public ObdTask(int id, String swSnCode, SoftwareProductVersion version) {
        this.swSnCode = swSnCode;
        this.version = version;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        // String.valueOf turns a null code into the key "null" rather than a null key.
        VersionCache.versions.put(String.valueOf(swSnCode), version);
        emitter.onComplete();
    }
}
