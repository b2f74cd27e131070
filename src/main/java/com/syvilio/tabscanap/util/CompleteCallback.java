/*
 * Subclasses implement only onComplete; the Disposable is ignored, so the task can't be disposed
 * through this observer, and an error is only printed.
 */
package com.syvilio.tabscanap.util;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/** Hears only that a background task completed. */
public abstract class CompleteCallback implements CompletableObserver {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
