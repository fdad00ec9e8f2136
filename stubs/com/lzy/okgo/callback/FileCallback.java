// Small working replacement for OkGo's FileCallback: writes a response body to
// destFileDir/destFileName, posting download progress to the main thread as it goes.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback {

    /** Minimum time between two progress reports; the last one is always reported. */
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** Called on the main thread with the written file. */
    public abstract void onSuccess(Response<File> response);

    /** Called on the main thread when the request or the write failed. */
    public void onError(Response<File> response) {
    }

    /** Called on the main thread while the body is written. */
    public void downloadProgress(Progress progress) {
    }

    /**
     * Runs on the network thread: streams the body into the destination file. A partly written
     * file is deleted when the stream fails (for example when the call is cancelled).
     */
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("Empty response body");
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create directory " + dir);
        }
        File file = new File(dir, destFileName);
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot replace " + file);
        }

        long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        InputStream in = null;
        FileOutputStream out = null;
        boolean done = false;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport >= PROGRESS_INTERVAL_MS && current != total) {
                    lastReport = now;
                    postProgress(current, total);
                }
            }
            out.flush();
            done = true;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (!done) {
                file.delete();
            }
        }
        // Final report; an unknown length becomes the number of bytes actually written.
        postProgress(current, total < 0 ? current : total);
        return file;
    }

    private void postProgress(long current, long total) {
        final Progress progress = new Progress();
        progress.currentSize = current;
        progress.totalSize = total;
        Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
