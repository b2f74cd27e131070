/*
 * Tracks file downloads by URL and pushes each status change to the registered DownloadView
 * instances. download records a DOWNLOADING entry through dispatch. It then either copies an .xml
 * target itself over a URLConnection, or hands the transfer to OkGo with a FileDownloadCallback
 * that reports back through the same dispatch. The callbacks map keyed by URL is the shared state:
 * every later update looks up that entry, changes it and dispatches it again, so the first
 * dispatch must happen before any progress arrives.
 */
package app.core;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.view.DownloadView;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.FileUtils;
import com.syvilio.tabscanap.bean.normal.DownloadCallback;
import com.syvilio.tabscanap.util.PlatformUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public final class DownloadManager extends BasePresenter<DownloadView> {

    /**
     * Single shared manager; the XML branch and FileDownloadCallback both report through it.
     */
    public static final DownloadManager instance = new DownloadManager();

    /**
     * Last DownloadCallback dispatched, for any URL.
     */
    public DownloadCallback current;

    /**
     * One entry per URL ever requested. Entries stay after COMPLETE or ERROR, so statusOf can
     * still report the outcome later.
     */
    public final HashMap<String, DownloadCallback> callbacks = new HashMap();

    @SuppressLint("CheckResult")
    public void download(String url, String savePath, String name) {
        // Only a running download blocks a repeat. A URL whose last status is COMPLETE, ERROR or
        // NOTFOUND starts over with a fresh entry.
        if (this.statusOf(url) == DownloadCallback.DownloadStatus.DOWNLOADING) {
            // File is already on downloading.
            return;
        }

        {
            // Set url "url" to be downloading status.
            DownloadCallback dcb = new DownloadCallback();
            dcb.setUrl(url);
            dcb.setHint(name);
            dcb.setShow(true);
            dcb.setStatus(DownloadCallback.DownloadStatus.DOWNLOADING);
            // Registers the entry in callbacks; every lookup by URL below depends on it being
            // there.
            dispatch(dcb);
        }

        File file = new File(savePath);
        // The choice rests only on the save path suffix: "a/b.xml" takes the synchronous branch
        // and "a/b.bin" the OkGo branch.
        if (savePath.endsWith(".xml")) {
            // XML files are fetched directly through a URLConnection instead of OkGo.
            DownloadManager manager = DownloadManager.instance;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // The parent folder is created first so the FileOutputStream can open the file.
                FileUtils.createOrExistsDir(file.getParentFile());
                URLConnection connection = new URL(url).openConnection();
                inputStream = connection.getInputStream();
                int contentLength = connection.getContentLength();
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buffer = new byte[1024];
                long downloaded = 0;
                int read;
                // Runs on the calling thread until the stream ends; read returns -1 at end of
                // stream, which stops the loop.
                while ((read = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, read);
                    downloaded += read;
                    // Without a Content-Length header the length is -1, so bytes are still written
                    // but no progress is dispatched until completion.
                    if (contentLength == -1) {
                        continue;
                    }
                    DownloadCallback dcb = manager.callbacks.get(url);
                    dcb.setDownloadSize(downloaded);
                    dcb.setTotalSize(contentLength);
                    manager.dispatch(dcb);
                }
                outputStream.flush();
                DownloadCallback dcb = manager.callbacks.get(url);
                // Sizes come from the written file, so a 4096-byte file reports 4096 of 4096 even
                // when no length header was sent.
                dcb.setTotalSize(file.length());
                dcb.setDownloadSize(file.length());
                dcb.setProgress(100);
                dcb.setStatus(DownloadCallback.DownloadStatus.COMPLETE);
                manager.dispatch(dcb);
            } catch (IOException e) {
                e.printStackTrace();
                DownloadCallback dcb = manager.callbacks.get(url);
                dcb.setStatus(DownloadCallback.DownloadStatus.ERROR);
                // The entry's message is replaced only by a non-empty formatted message.
                String errMsg = PlatformUtil.formatMessage(e.toString());
                if (!TextUtils.isEmpty(errMsg)) {
                    dcb.setMsg(errMsg);
                }
                manager.dispatch(dcb);
            } finally {
                // Closes both streams on success and on failure; either may still be null if
                // opening failed.
                CloseUtils.closeIO(inputStream, outputStream);
            }
        } else {
            String path = file.getParent();
            String fileName = file.getName();
            // Tagging with this manager groups these OkGo requests under one tag.
            GetRequest req = (GetRequest) OkGo.get(url).tag(this);
            // The URL is passed as the callback's key into callbacks.
            req.execute(new FileDownloadCallback(this, path, fileName, url));
        }
    }

    /**
     * Send the selected {@link DownloadCallback} {@code callback} to all the views.
     * @param callback the selected {@link DownloadCallback}
     */
    public final void dispatch(DownloadCallback callback) {
        // The entry is stored before the views are notified, so a view reading current or statusOf
        // during onDownloadUpdate sees the new state.
        this.current = callback;
        this.callbacks.put(callback.getUrl(), this.current);
        for (DownloadView iface : this.getViews()) {
            iface.onDownloadUpdate(this.current);}
    }


    /**
     * Get url status (if it's downloading, if it's complete, etc.).
     * @param url url to get status
     * @return the url status
     */
    public DownloadCallback.DownloadStatus statusOf(String url) {
        // An unknown URL yields NOTFOUND rather than null.
        DownloadCallback dcb = this.callbacks.get(url);
        if (dcb != null) {
            return dcb.getStatus();
        } else {
            return DownloadCallback.DownloadStatus.NOTFOUND;
        }
    }



}
