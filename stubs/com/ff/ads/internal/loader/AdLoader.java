/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the base of the ad loaders (ad request, adapter waterfall). No ad server here: loadAd(payload) checks the preconditions and then ends in no fill (onLoadFailed), reported to the listener on the main looper; no adapter is ever loaded.
 */
package com.ff.ads.internal.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ff.ads.internal.adapters.AdAdapter;
import com.ff.ads.internal.adapters.AdAdapterListener;
import com.ff.ads.internal.dto.AdRequestConfig;
import com.ff.ads.internal.dto.EventTracker;
import com.ff.ads.internal.protocol.AdErrorInfo;
import com.ff.ads.internal.protocol.AdErrorType;

import java.util.Map;

public abstract class AdLoader {
    protected static final Handler handler = new Handler(Looper.getMainLooper());

    protected final Context context;
    public final AdLoadRequest config;
    protected final AdRequestConfig requestOptions = new AdRequestConfig();
    protected AdAdapter currentAdapter;
    public AdAdapter loadedAdapter;
    protected AdAdapterListener listener;
    private Runnable pending;

    public AdLoader(Context context, AdLoadRequest config) {
        this.context = context;
        this.config = config;
    }

    protected static Handler getHandler() {
        return handler;
    }

    abstract AdErrorInfo checkPreconditions();

    protected abstract void loadAd(AdAdapter adapter, AdRequestConfig requestConfig, EventTracker tracker, Map<String, Object> requestParams);

    protected abstract void show();

    protected void onLoadFailed(String networkType) {
        reportError(new AdErrorInfo(AdErrorType.NO_FILL, AdErrorType.NO_FILL.getDefaultErrorMessage()));
    }

    protected boolean isCleartextTrafficPermitted() {
        return true;
    }

    protected void loadNext() {
        currentAdapter = null;
        onLoadFailed(null);
    }

    protected static void destroyAdapter(AdAdapter adapter) {
    }

    protected void reportError(AdErrorInfo adError) {
        if (listener != null) {
            listener.onAdError(adError);
        }
    }

    public void setListener(AdAdapterListener listener) {
        this.listener = listener;
    }

    public void release(boolean destroyed) {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
        loadedAdapter = null;
        currentAdapter = null;
    }

    public void loadAd(String payload) {
        final AdErrorInfo precondition = checkPreconditions();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (precondition != null) {
                    reportError(precondition);
                } else {
                    onLoadFailed(null);
                }
            }
        };
        handler.post(pending);
    }

    public void showAd() {
        show();
    }
}
