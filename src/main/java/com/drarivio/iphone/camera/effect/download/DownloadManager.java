package com.drarivio.iphone.camera.effect.download;

import com.blankj.utilcode.util.ZipUtils;
import com.drarivio.iphone.camera.effect.storage.StoragePaths;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads a pack's zip (under the root's "download" folder), unpacks it into a folder and
 * deletes the zip. The zip's entries must sit under the pack's folder name. Each download is
 * tagged with the list position, so the camera screen can cancel it by position.
 */
public final class DownloadManager {

    private final Set<Object> tags = new HashSet<>();

    public void download(String url, final Object tag, String zipName, final String unpackDir, final Listener listener) {
        tags.add(tag);
        OkGo.<File>get(url).tag(tag).execute(new FileCallback(StoragePaths.getRootDir() + File.separator + "download", zipName) {
            @Override
            public void onSuccess(Response<File> response) {
                tags.remove(tag);
                File zip = response.body();
                boolean unpacked;
                try {
                    ZipUtils.unzipFile(zip.getAbsolutePath(), unpackDir);
                    unpacked = true;
                } catch (IOException e) {
                    unpacked = false;
                }
                zip.delete();
                listener.onFinished(unpacked);
            }

            @Override
            public void onError(Response<File> response) {
                tags.remove(tag);
                listener.onFinished(false);
            }

            @Override
            public void downloadProgress(Progress progress) {
                if (progress.totalSize > 0) {
                    listener.onProgress(Math.round(progress.currentSize * 100.0F / progress.totalSize));
                }
            }
        });
    }

    /** Cancels the downloads still running; each reports onFinished(false). */
    public void release() {
        for (Object tag : tags) {
            OkGo.getInstance().cancelTag(tag);
        }
        tags.clear();
    }

    public interface Listener {
        void onProgress(int percent);

        void onFinished(boolean unpacked);
    }
}
