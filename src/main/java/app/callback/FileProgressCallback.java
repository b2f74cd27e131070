/*
 * An OkGo file callback that keeps the last Progress it received, so getProgressPercent can be
 * read at any time.
 */
package app.callback;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;

/** A file download that remembers how far it got, in percent. */
public abstract class FileProgressCallback extends FileCallback {
    private Progress progress;

    public FileProgressCallback(String destFolder, String fileName) {
        super(destFolder, fileName);
    }

    @Override
    public void downloadProgress(Progress progress) {
        this.progress = progress;
    }

    public int getProgressPercent() {
        // Truncates rather than rounds: a fraction of 0.457 gives 45, and before any progress it
        // reads 0.
        return progress == null ? 0 : (int) (progress.fraction * 100);
    }
}
