// Small working replacement for OkGo's OkGo entry point: one shared okhttp3 client,
// GET requests on it, main-thread delivery and cancelling of calls by tag.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final long DEFAULT_TIMEOUT_SECONDS = 60;

    private static volatile OkGo sInstance;

    private final OkHttpClient okHttpClient;
    private Handler delivery;

    private OkGo() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public static OkGo getInstance() {
        if (sInstance == null) {
            synchronized (OkGo.class) {
                if (sInstance == null) {
                    sInstance = new OkGo();
                }
            }
        }
        return sInstance;
    }

    /** Starts building a GET request for the given url. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<T>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Handler on the main looper; every callback is posted through it. */
    public synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    /** Cancels every queued or running call whose request was tagged with the given tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        Dispatcher dispatcher = okHttpClient.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
