/*
 * Bridges an OkGo file download back to DownloadManager. Each progress, success or error event
 * looks up the URL's entry in the manager's callbacks map, updates it and dispatches it to the
 * views. This relies on download having dispatched that entry before the request started.
 */
package app.core;

import android.text.TextUtils;

import app.callback.FileProgressCallback;

import com.syvilio.tabscanap.bean.normal.DownloadCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Reports the progress and result of an OkGo file download to {@link DownloadManager}.
 */
public final class FileDownloadCallback extends FileProgressCallback {

    public final DownloadManager owner;
    public final String url;

        /**
         * tag is the download URL and becomes the lookup key.
         */
        public FileDownloadCallback(DownloadManager owner, String destFolder, String fileName, String tag) {
            super(destFolder, fileName);
            this.owner = owner;
            this.url = tag;
        }

    @Override public void onError(Response<File> response) {
        super.onError(response);
        DownloadCallback dcb = owner.callbacks.get(this.url);
        dcb.setStatus(DownloadCallback.DownloadStatus.ERROR);
        String errMsg = response.getException().getMessage();

        if (!TextUtils.isEmpty(errMsg)) {
            dcb.setMsg(errMsg);
        }

        owner.dispatch(dcb);
    }

    @Override public void onSuccess(Response<File> response) {
        DownloadCallback dcb = owner.callbacks.get(this.url);
        // Only the status changes here; the sizes and percent stay as the last progress event left
        // them.
        dcb.setStatus(DownloadCallback.DownloadStatus.COMPLETE);

        owner.dispatch(dcb);
    }

    @Override public void downloadProgress(Progress dl) {
        // The superclass runs first so that getProgressPercent reflects this event.
        super.downloadProgress(dl);
        DownloadCallback dcb = owner.callbacks.get(this.url);
        dcb.setStatus(DownloadCallback.DownloadStatus.DOWNLOADING);
        // The percent comes from the superclass, while the sizes come straight from OkGo's
        // Progress.
        dcb.setProgress(this.getProgressPercent());
        dcb.setDownloadSize(dl.currentSize);
        dcb.setTotalSize(dl.totalSize);

        owner.dispatch(dcb);
    }
}
