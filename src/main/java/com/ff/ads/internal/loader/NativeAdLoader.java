/*
 * Loads one native ad through an adapter, racing the adapter's callbacks against a timeout posted
 * on the shared handler. Whichever ends the attempt first decides the outcome: the timeout and
 * error paths destroy the adapter, fire REQUEST tracking URLs with delay, error and msg
 * parameters, and call loadNext. A successful load instead records loadedAdapter and notifies the
 * listener. Impression and click tracking URLs fire once per load attempt. show only re-delivers
 * the loaded adapter after it reports ready.
 */
package com.ff.ads.internal.loader;

import android.content.Context;

import com.ads.views.NativeAdBase$1;
import com.ff.ads.internal.adapters.AdAdapter;
import com.ff.ads.internal.adapters.NativeAdListener;
import com.ff.ads.internal.adapters.NativeAdAdapter;
import com.ff.ads.internal.dependency.DependencyChecker;
import com.ff.ads.internal.dto.AdRequestConfig;
import com.ff.ads.internal.dto.EventTracker;
import com.ff.ads.internal.dto.EventType;
import com.ff.ads.internal.media.MediaCacheMode;
import com.ff.ads.internal.protocol.AdErrorInfo;
import com.ff.ads.internal.protocol.AdErrorType;
import com.ff.ads.internal.util.tracking.TrackingUrlTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NativeAdLoader extends AdLoader {

    public NativeAdLoader(Context context, AdLoadRequest adLoaderConfig) {
        super(context, adLoaderConfig);
    }

    /**
     * Returns null, meaning no error, when media caching is unset or NONE; only when media will be
     * cached must cleartext traffic be permitted, otherwise CLEAR_TEXT_SUPPORT_NOT_ALLOWED is
     * returned with an empty message.
     */
    @Override
    final AdErrorInfo checkPreconditions() {
        if (config.mediaCacheMode == null || config.mediaCacheMode == MediaCacheMode.NONE) {
            return null;
        }
        return this.isCleartextTrafficPermitted() ? null : new AdErrorInfo(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "");
    }

    @Override
    protected final void loadAd(final AdAdapter adapter, final AdRequestConfig requestConfig, final EventTracker
            tracker, final Map<String, Object>
            requestParams) {
        final NativeAdAdapter adapter2 = (NativeAdAdapter)adapter;
        // Shared by the timeout and every callback to compute the "delay" parameter in
        // milliseconds; a callback arriving 850 ms after this line reports delay "850".
        final long startTime = System.currentTimeMillis();
        // Reports the request as timed out and moves on to the next adapter.
        final Runnable timeoutRunnable = new Runnable() {
            @Override
            public final void run() {
                NativeAdLoader.destroyAdapter(adapter2);
                final Map<String, String> eventParams = new HashMap<String, String>();
                eventParams.put("delay", String.valueOf(System.currentTimeMillis() - startTime));
                // A timeout is reported with error "-1" and msg "timeout" because there is no
                // adapter error to take a code from.
                eventParams.put("error", "-1");
                eventParams.put("msg", "timeout");
                final List<String> urls = tracker.getUrls(EventType.REQUEST);
                if (urls != null && !urls.isEmpty()) {
                    for (final String url : urls) {
                        new TrackingUrlTask(NativeAdLoader.this.context, eventParams).execute(new String[] { url });
                    }
                }
                NativeAdLoader.this.loadNext();
            }
        };
        // The timeout is posted before loadNativeAd starts. If the adapter called back
        // synchronously and the timeout were posted afterwards, removeCallbacks would find nothing
        // to remove and the timeout would still fire later. It therefore fires only if neither
        // onAdLoaded nor onAdError arrives within loadTimeoutMs.
        AdLoader.handler.postDelayed(timeoutRunnable, requestConfig.definition.loadTimeoutMs);
        final long finalStartTime = startTime;
        final EventTracker finalTracker = tracker;

        adapter2.loadNativeAd(context, new NativeAdListener() {

            // These flags live on this listener instance, so request, impression and click
            // tracking each fire at most once per load attempt.
            boolean requestReported = false;
            boolean impressionReported = false;
            boolean clickReported = false;

            @Override
            public final void onAdError(final NativeAdAdapter adapter, final AdErrorInfo adError) {
                // Errors from an adapter other than currentAdapter, such as one the loader has
                // already moved past, are dropped so they don't destroy or advance anything.
                if (adapter != NativeAdLoader.this.currentAdapter) {
                    return;
                }
                // The timeout is cancelled first so it cannot also destroy the adapter and call
                // loadNext a second time.
                NativeAdLoader.getHandler().removeCallbacks(timeoutRunnable);
                NativeAdLoader.destroyAdapter(adapter);
                if (!this.requestReported) {
                    this.requestReported = true;
                    final Map<String, String> eventParams = new HashMap<String, String>();
                    eventParams.put("delay", String.valueOf(System.currentTimeMillis() - finalStartTime));
                    // The adapter's own error code and message are sent here, in the same keys the
                    // timeout report fills with -1 and "timeout".
                    eventParams.put("error", String.valueOf(adError.errorType.getErrorCode()));
                    eventParams.put("msg", String.valueOf(adError.message));
                    final List<String> urls = finalTracker.getUrls(EventType.REQUEST);
                    if (urls != null && !urls.isEmpty()) {
                        for (final String url : urls) {
                            new TrackingUrlTask(NativeAdLoader.this.context, eventParams).execute(new String[] { url });
                        }
                    }
                }
                NativeAdLoader.this.loadNext();
            }

            @Override
            public final void onLoggingImpression() {
                if (!this.impressionReported) {
                    this.impressionReported = true;
                    final List<String> urls = finalTracker.getUrls(EventType.IMPRESSION);
                    if (urls != null && !urls.isEmpty()) {
                        for (final String url : urls) {
                            new TrackingUrlTask(NativeAdLoader.this.context, null).execute(new String[] { url });
                        }
                    }
                }
            }

            @Override
            public final void onAdLoaded(final NativeAdAdapter adapter) {
                if (adapter != NativeAdLoader.this.currentAdapter) {
                    return;
                }
                NativeAdLoader.getHandler().removeCallbacks(timeoutRunnable);
                // loadedAdapter is stored before the listener is notified so that a listener
                // calling show immediately finds it set.
                NativeAdLoader.this.loadedAdapter = adapter;
                NativeAdLoader.this.listener.onAdLoaded(adapter);
                if (!this.requestReported) {
                    this.requestReported = true;
                    final Map<String, String> eventParams = new HashMap<String, String>();
                    // A successful request report carries only the delay, with no error or msg
                    // keys.
                    eventParams.put("delay", String.valueOf(System.currentTimeMillis() - finalStartTime));
                    final List<String> urls = finalTracker.getUrls(EventType.REQUEST);
                    if (urls != null && !urls.isEmpty()) {
                        for (final String url : urls) {
                            new TrackingUrlTask(NativeAdLoader.this.context, eventParams).execute(new String[] { url });
                        }
                    }
                }
            }

            @Override
            public final void onAdClicked() {
                if (!this.clickReported) {
                    this.clickReported = true;
                    final List<String> urls = finalTracker.getUrls(EventType.CLICK);
                    if (urls != null && !urls.isEmpty()) {
                        for (final String url : urls) {
                            new TrackingUrlTask(NativeAdLoader.this.context, null).execute(new String[] { url });
                        }
                    }
                }
                // The listener hears every click, while tracking URLs fire on the first click
                // only.
                if (NativeAdLoader.this.listener != null) {
                    NativeAdLoader.this.listener.onAdClicked();
                }
            }
        }, requestOptions, requestParams, new NativeAdBase$1());
    }

    @Override
    protected final void show() {
        final NativeAdAdapter adapter = (NativeAdAdapter) this.loadedAdapter;
        // An adapter that isn't ready causes an IllegalStateException; otherwise the loaded
        // adapter is handed to the listener again through onAdLoaded.
        if (!adapter.isAdReady()) {
            throw new IllegalStateException("ad is not ready or already displayed");
        }
        listener.onAdLoaded(adapter);
    }

    @Override
    protected final void onLoadFailed(final String networkType) {
        // The dependency check runs before the base failure handling; if it yields an error, that
        // error is reported and the base handling is skipped.
        final AdErrorInfo adError = DependencyChecker.check(this.context, 0, 1);
        if (adError != null) {
            this.reportError(adError);
            return;
        }
        super.onLoadFailed(networkType);
    }
}
