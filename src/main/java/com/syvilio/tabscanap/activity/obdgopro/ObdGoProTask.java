/*
 * Completable body that appends one fetched page to the loader's reports, moves pageIndex on by
 * one, then completes. It must run once per page: running it twice duplicates the rows and skips a
 * page.
 */
package com.syvilio.tabscanap.activity.obdgopro;

import app.core.DiagReportLoader;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import java.util.List;

/** Adds a page of reports to the loader and moves it on to the next page. */
public final class ObdGoProTask implements CompletableOnSubscribe {
    public final DiagReportLoader loader;
    public final List page;

    public ObdGoProTask(int id, DiagReportLoader loader, List page) {
        this.loader = loader;
        this.page = page;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        loader.reports.addAll(page);
        loader.pageIndex++;
        emitter.onComplete();
    }
}
