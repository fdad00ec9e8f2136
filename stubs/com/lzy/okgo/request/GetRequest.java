// Small working replacement for OkGo's GetRequest: runs the GET on the shared okhttp3 client
// (tagged, so OkGo.cancelTag can find it) and hands the body to a FileCallback, which streams it
// to a file. All callbacks are delivered on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public class GetRequest<T> {

    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    /** The tag is set on the okhttp3 request; OkGo.cancelTag(tag) cancels the call. */
    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Enqueues the call; the callback gets progress, then onSuccess or onError. */
    public void execute(final FileCallback callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url).get();
            if (tag != null) {
                builder.tag(tag);
            }
            request = builder.build();
        } catch (final IllegalArgumentException e) {
            // A malformed url never reaches the network.
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<File>error(e));
                }
            });
            return;
        }

        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(delivery, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message()
                                + " for " + url);
                    }
                    final File file = callback.convertResponse(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Response.success(file));
                        }
                    });
                } catch (Throwable t) {
                    postError(delivery, callback, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postError(Handler delivery, final FileCallback callback, final Throwable error) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(Response.<File>error(error));
            }
        });
    }
}
