/*
 * Carries the state of one download: its url, a hint text and a show flag, a DownloadStatus, bytes
 * downloaded against the total, an int progress and a message. Nothing here ties the fields
 * together, so progress is stored as given and never derived from downloadSize and totalSize.
 */
package com.syvilio.tabscanap.bean.normal;

public class DownloadCallback {

    /**
     * DOWNLOADING while the transfer runs, then one end state: COMPLETE, ERROR, or NOTFOUND.
     */
    public enum DownloadStatus {
        DOWNLOADING, COMPLETE, ERROR, NOTFOUND
    }

    private String url;
    private String hint;
    private boolean show;
    private DownloadStatus status;
    private long downloadSize;
    private long totalSize;
    /**
     * The caller supplies this value; for example, 512 of 2048 bytes would be 25 as a percentage,
     * but this class never computes it.
     */
    private int progress;
    private String msg;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
