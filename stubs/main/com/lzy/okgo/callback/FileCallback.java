/* Stand-in for OkGo's FileCallback (see OkGo.java): the reply saved as a file, with progress. */
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String destFolder;
    private final String fileName;

    public FileCallback(String destFolder, String fileName) {
        this.destFolder = destFolder;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File folder = new File(destFolder);
        folder.mkdirs();
        File file = new File(folder, fileName);
        Progress progress = new Progress();
        progress.totalSize = response.body().contentLength();
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
                progress.currentSize += read;
                progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                Progress shown = progress.copy();
                MAIN.post(() -> downloadProgress(shown));
            }
        }
        return file;
    }
}
