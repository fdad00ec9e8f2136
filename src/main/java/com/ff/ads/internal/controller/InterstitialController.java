/*
 * Drives one interstitial placement through load, show and teardown around an InterstitialLoader.
 * load builds a request from the shared AdRequestState, using the placement id, a size derived
 * from the screen and the bid data. It then creates a fresh loader whose listener updates the
 * adLoaded and isShowing flags and forwards each event to a wrapper around the dispatcher. show
 * succeeds only after onAdLoaded and consumes the loaded ad. Dismissal, reloading and destroy each
 * detach and release the current loader.
 */
package com.ff.ads.internal.controller;

import android.util.DisplayMetrics;
import android.view.View;

import com.ads.views.AdDisplayListener;
import com.ads.views.AdErrorCode;
import com.ads.views.CacheFlag;
import com.ff.ads.internal.adapters.AdAdapter;
import com.ff.ads.internal.adapters.AdAdapterListener;
import com.ff.ads.internal.controller.listeners.InterstitialListenerWrapper;
import com.ff.ads.internal.controller.listeners.ListenerDispatcher;
import com.ff.ads.internal.loader.AdLoadRequest;
import com.ff.ads.internal.loader.InterstitialLoader;
import com.ff.ads.internal.protocol.AdErrorInfo;
import com.ff.ads.internal.protocol.AdErrorType;
import com.ff.ads.internal.protocol.AdPlacementType;
import com.ff.ads.internal.protocol.AdSizeUtil;
import com.ff.ads.internal.protocol.AdTemplate;
import com.ff.ads.internal.protocol.AdapterError;
import com.ff.ads.internal.logging.errors.ErrorCodes;
import com.ff.ads.internal.logging.errors.ErrorLogger;

import java.util.EnumSet;

public class InterstitialController implements Destroyable {
    private static final String TAG = "d";
    public InterstitialLoader interstitial;
    /**
     * Set by show() and cleared on dismissal, close or destroy; load() is refused while it is
     * true.
     */
    private boolean isShowing;
    /**
     * True only between onAdLoaded and the next show, load or destroy; show() requires it.
     */
    public boolean adLoaded;
    private final AdDisplayListener listener;
    private final AdRequestState adState;

    public InterstitialController(final AdRequestState adState, final ListenerDispatcher listener, final String url) {
        this.adState = adState;
        // Events go through a wrapper built from the url, the dispatcher and this controller
        // rather than straight to the dispatcher.
        this.listener = new InterstitialListenerWrapper(url, listener, this);
    }
    
    @Override
    public final void destroy() {
        if (this.interstitial != null) {
            // An empty listener is installed before release so that late callbacks from the old
            // loader cannot change this controller's flags.
            this.interstitial.setListener(new AdAdapterListener() {});
            // Passes true for a destroy; the reload and dismissal paths pass false.
            this.interstitial.release(true);
            this.interstitial = null;
            this.adLoaded = false;
            this.isShowing = false;
        }
    }
    
    /**
     * Returns true only when a load has completed and the loader still exists; each loaded ad can
     * be shown once, because adLoaded is cleared on success.
     */
    public final boolean show() {
        if (this.adLoaded) {
            if (this.interstitial != null) {
                this.interstitial.show();
                this.adLoaded = false;
                return this.isShowing = true;
            }
            final AdErrorType interstitialControllerIsNull = AdErrorType.INTERSTITIAL_CONTROLLER_IS_NULL;
            // adLoaded set with no loader is logged as an API error, then falls through to the
            // not-loaded error callback.
            ErrorLogger.reportError(this.adState.context, "api", ErrorCodes.INTERSTITIAL_SHOW, new AdErrorInfo(interstitialControllerIsNull, interstitialControllerIsNull.getDefaultErrorMessage()));
        }
        this.adState.getAd();
        this.listener.onError(AdErrorCode.AD_NOT_LOADED);
        return false;
    }
    
    public final void load(final EnumSet<CacheFlag> cacheFlags, final String payload) {
        // Cleared first, so a rejected or failed load never leaves an older ad showable.
        this.adLoaded = false;
        // A load during a show is rejected with an error callback and leaves the current loader in
        // place.
        if (this.isShowing) {
            ErrorLogger.reportError(this.adState.context, "api", ErrorCodes.INTERSTITIAL_LOAD, new AdErrorInfo(AdErrorType.LOAD_CALLED_WHILE_SHOWING_AD, "Interstitial load called while showing interstitial."));
            this.adState.getAd();
            this.listener.onError(new AdErrorCode(AdErrorType.LOAD_CALLED_WHILE_SHOWING_AD.getErrorCode(), AdErrorType.LOAD_CALLED_WHILE_SHOWING_AD.getDefaultErrorMessage()));
            return;
        }
        // Any previous loader is detached and released without the destroy flag before a new one
        // replaces it.
        if (this.interstitial != null) {
            this.interstitial.setListener(new AdAdapterListener() {});
            this.interstitial.release(false);
            this.interstitial = null;
        }
        final DisplayMetrics displayMetrics = this.adState.context.getResources().getDisplayMetrics();
        // The requested size follows the device's current display metrics.
        final AdLoadRequest request = new AdLoadRequest(this.adState.placementId, AdSizeUtil.fromDisplayMetrics(displayMetrics), AdPlacementType.INTERSTITIAL, AdTemplate.INTERSTITIAL, cacheFlags);
        // Bid data is read from the state at each load, so it must be set before load() is called.
        request.bidPayload = this.adState.bidData;
        (this.interstitial = new InterstitialLoader(this.adState.context, request)).setListener(new AdAdapterListener() {
            @Override
            public final void onInterstitialDismissed() {
                // Dismissal clears the showing flag and releases the loader, so another load is
                // needed before the next show.
                InterstitialController.this.isShowing = false;
                if (InterstitialController.this.interstitial != null) {
                    InterstitialController.this.interstitial.setListener(new AdAdapterListener() {});
                    InterstitialController.this.interstitial.release(false);
                    InterstitialController.this.interstitial = null;
                }
                InterstitialController.this.adState.getAd();
                InterstitialController.this.listener.onAdDismissed();
            }

            @Override
            public final void onAdClicked() {
                InterstitialController.this.adState.getAd();
                InterstitialController.this.listener.onAdClicked();
            }

            @Override
            public final void onAdViewCreated(final View view) {
            }
            
            @Override
            public final void onAdLoaded(final AdAdapter adapter) {
                // This is the only callback that makes show() possible.
                InterstitialController.this.adLoaded = true;
                InterstitialController.this.adState.getAd();
                InterstitialController.this.listener.onAdLoaded();
            }
            
            @Override
            public final void onError(final AdapterError error) {
                InterstitialController.this.adState.getAd();
                InterstitialController.this.listener.onError(AdErrorCode.fromAdapterError(error));
            }
            
            @Override
            public final void onLoggingImpression() {
                InterstitialController.this.adState.getAd();
                InterstitialController.this.listener.onLoggingImpression();
            }
            
            @Override
            public final void onInterstitialDisplayed() {
                InterstitialController.this.adState.getAd();
                InterstitialController.this.listener.onAdDisplayed();
            }
            
            @Override
            public final void onInterstitialClosed() {
                // Close only clears the showing flag; unlike dismissal it keeps the loader.
                InterstitialController.this.isShowing = false;
                InterstitialController.this.listener.onAdClosed();
            }
        });
        // The listener is attached before loadAd so that callbacks raised during loading reach it.
        this.interstitial.loadAd(payload);
    }
}
