/*
 * Shows a rewarded video ad inside an activity-backed view. loadAd starts a RewardedVideoAdapter.
 * onActivityCreated fixes the activity's orientation, installs a back-button gate and shows a
 * CardView built from the ad data. CardView callbacks then drive clicks, completion and errors.
 * Completion unlocks the back button, posts to the reward server on an executor when a reward URL
 * exists, and reports results to the Listener through a weak reference. destroy restores the saved
 * orientation, logs viewability and touch data, and clears the shared listener, activity and
 * context fields.
 */
package com.ff.ads.internal.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.ads.views.AudienceNetworkActivity;
import com.ff.ads.internal.actions.ClickAction;
import com.ff.ads.internal.adapters.AdapterEventListener;
import com.ff.ads.internal.adapters.RewardedVideoAdapter;
import com.ff.ads.internal.adapters.datamodels.AdDataModel;
import com.ff.ads.internal.adapters.datamodels.CardDataFactory;
import com.ff.ads.internal.adapters.datamodels.ClickParams;
import com.ff.ads.internal.adapters.datamodels.PlacementParams;
import com.ff.ads.internal.adapters.datamodels.ViewabilityParams;
import com.ff.ads.internal.request.AdRequest;
import com.ff.ads.internal.services.AppConfig;
import com.ff.ads.internal.settings.AdSettings;
import com.ff.ads.internal.util.common.ThreadPools;
import com.ff.ads.internal.util.common.DataSerializer;
import com.ff.ads.internal.util.reward.RewardServerRequest;
import com.ff.ads.internal.util.reward.RewardServerResponse;
import com.ff.ads.internal.view.card.CardView;
import com.ff.ads.internal.view.component.AdComponent;
import com.ff.ads.internal.view.video.events.BroadcastAction;
import com.ff.ads.internal.view.video.events.VideoProgress;
import com.ff.ads.internal.view.webview.AdWebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The CardView this class creates receives both the shared Listener and this view itself, and its
 * events arrive through onEndCard, onVideoComplete, onErrorEvent and onActivityEnd.
 */
@TargetApi(16)
public class RewardedVideoView extends RelativeLayout implements AdViewController, CardView.Listener {

    /**
     * Package-private. setListener replaces it and destroy nulls it, so every listener call below
     * checks for null first.
     */
    Listener listener;

    private Executor executor;
    private Context context;
    private CardView adContainer;
    private final ViewabilityParams viewabilityParams;
    private final AdDataModel adapterParams;
    private final PlacementParams placementParams;
    private final AppConfig config;
    private AudienceNetworkActivity activity;
    /**
     * Holds the activity's requested orientation from before this view overrode it. It has meaning
     * only after onActivityCreated has set activity.
     */
    private int originalOrientation;
    private RewardedVideoAdapter adapter;
    /**
     * Set by onEndCard. onVideoComplete fires its automatic click only when this is already true.
     */
    private boolean webViewLoaded;
    /**
     * Only onVideoComplete writes this. The back-button gate reads it.
     */
    private boolean videoCompleted;
    // Back navigation is blocked until the video has completed.
    private final AudienceNetworkActivity.BackButtonListener backButtonListener = new AudienceNetworkActivity.BackButtonListener() {
        @Override
        public final boolean isBackAllowed() {
            // Back is allowed only once videoCompleted is true. onVideoComplete sets it and
            // nothing here clears it, so after completion this always returns true.
            return RewardedVideoView.this.videoCompleted;
        }

    };

    public RewardedVideoView(Context context, AppConfig config, Listener listener, AdDataModel adapterParams) {
        super(context);
        // Runs the reward server request in onVideoComplete off the calling thread.
        this.executor = ThreadPools.DEFAULT_EXECUTOR;
        this.context = context;
        this.listener = listener;
        this.config = config;
        this.adapterParams = adapterParams;
        // The constructor dereferences adapterParams and its ad config, so adapterParams must not
        // be null.
        this.placementParams = adapterParams.getAdConfig().getPlacementParams();
        this.viewabilityParams = adapterParams.getViewabilityParams();
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public final void loadAd(AdRequest adRequest, AdSettings adSettings) {
        RewardedVideoAdapter adapter;
        // A second loadAd call restarts the existing adapter. The adRequest and adSettings it
        // passes are ignored in favour of those from the first call.
        if (this.adapter != null) {
            adapter = this.adapter;
        } else {
            adapter = new RewardedVideoAdapter(this.getContext(), this.config, adRequest, adSettings, new AdapterEventListener() {
                @Override
                public final void onImpression() {
                    if (RewardedVideoView.this.listener != null) {
                        RewardedVideoView.this.listener.onAdEvent(BroadcastAction.REWARDED_VIDEO_IMPRESSION.getAction());
                    }
                }
            });
            this.adapter = adapter;
            // Gives the adapter the same data model this view renders and clicks with.
            this.adapter.adDataModel = this.adapterParams;
        }

        adapter.start();
    }

    @Override
    public final void onActivityCreated(Intent intent, Bundle savedState, AudienceNetworkActivity activity) {
        // After destroy, listener and context are null, so nothing is set up and adContainer is
        // not assigned here.
        if (this.listener != null && this.context != null) {
            this.activity = activity;
            this.activity.setBackButtonListener(this.backButtonListener);
            // Saved before any override so that destroy can put it back.
            this.originalOrientation = activity.getRequestedOrientation();
            int orientation;
            // 1, 0 and -1 are the Android ActivityInfo portrait, landscape and unspecified
            // screen-orientation values. Any other enum value leaves the activity's orientation
            // unchanged.
            switch (this.placementParams.getOrientation()) {
                case PORTRAIT:
                    orientation = 1;
                    activity.setRequestedOrientation(orientation);
                    break;
                case LANDSCAPE:
                    orientation = 0;
                    activity.setRequestedOrientation(orientation);
                    break;
                case UNSPECIFIED:
                    orientation = -1;
                    activity.setRequestedOrientation(orientation);
                    break;
                default:
                    break;
            }

            CardView cardView = new CardView(this.context, CardDataFactory.create(this.adapterParams), this.config, this.listener, this, true, false);
            this.adContainer = cardView;
            this.addView(cardView);
            // The listener learns of the attached view before the card starts showing.
            this.listener.onAdViewAttached(this);
            cardView.show();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus changes pause or resume the card only once it has a web view. For example, losing
        // focus calls pause().
        if (this.adContainer.getAdWebView() != null) {
            if (hasWindowFocus) {
                this.adContainer.resume();
            } else {
                this.adContainer.pause();
            }
        }
    }

    @Override
    public final void onSaveState(Bundle state) {
    }

    @Override
    public final void onPause(boolean finishing) {
        this.adContainer.pause();
    }

    @Override
    public final void onResume(boolean fromBackground) {
        this.adContainer.resume();
    }

    @Override
    public final void onEndCard(boolean isCtaClick) {
        // Set even when there is no web view, so a later onVideoComplete still checks for one
        // itself.
        this.webViewLoaded = true;
        AdWebView webView = this.adContainer.getAdWebView();
        if (webView != null) {
            AdComponent component = this.createComponent(webView);
            ClickParams clickParams = this.adapterParams.getClickParams();
            String requestId = this.adapterParams.getRequestId();
            // No extra parameters go with an end-card click. isCtaClick is passed through
            // unchanged before performClick runs.
            HashMap params = new HashMap();
            component.click(clickParams, requestId, params, isCtaClick);
            component.performClick();
        }
    }

    @Override
    public final void onVideoComplete() {
        this.videoCompleted = true;
        String url = this.adapterParams.getRewardParams().getUrl();
        // Notify the reward server; the result is reported to the listener.
        if (this.context != null && !TextUtils.isEmpty(url)) {
            HashMap params = new HashMap();
            RewardServerRequest request = new RewardServerRequest(this.context, params);
            // The weak reference means a slow request does not keep the listener alive. If it has
            // been collected, the result is dropped.
            request.listener = new RewardServerListener(new WeakReference(this.listener));
            request.executeOnExecutor(this.executor, url);
        }

        if (this.listener != null) {
            // The completion event always carries a VideoProgress of 0 and 0.
            this.listener.onAdEvent(BroadcastAction.REWARDED_VIDEO_COMPLETE.getAction(), new VideoProgress(0, 0));
        }

        AdWebView webView = this.adContainer.getAdWebView();
        // The automatic click fires only if onEndCard ran before completion. Otherwise completion
        // just reports the event.
        if (this.webViewLoaded && webView != null) {
            AdComponent component = this.createComponent(webView);
            ClickParams clickParams = this.adapterParams.getClickParams();
            String requestId = this.adapterParams.getRequestId();
            Map<String, String> params = new HashMap<>();
            Uri uri = Uri.parse(clickParams.getUrl());
            // Click parameters are the web view's viewability data plus serialized touch data
            // under "touch". createClickAction may return null, and in that case nothing runs.
            component.viewabilityChecker.addViewabilityData(params);
            params.put("touch", DataSerializer.serialize(component.touchDataRecorder.getTouchData()));
            ClickAction action = component.createClickAction(uri, requestId, params, false);
            if (action != null) {
                action.execute();
            }

        }
    }

    @Override
    public final void onErrorEvent() {
        if (this.listener != null) {
            this.listener.onAdEvent(BroadcastAction.REWARDED_VIDEO_ERROR.getAction());
        }
    }

    @Override
    public final void onActivityEnd() {
        if (this.listener != null) {
            this.listener.onAdEvent(BroadcastAction.REWARDED_VIDEO_END_ACTIVITY.getAction());
        }
    }

    @Override
    public final void destroy() {
        // activity is null if onActivityCreated never set it. In that case neither the back
        // listener nor the orientation is touched.
        if (this.activity != null) {
            this.activity.removeBackButtonListener(this.backButtonListener);
            this.activity.setRequestedOrientation(this.originalOrientation);
        }

        AdWebView webView = this.adContainer != null ? this.adContainer.getAdWebView() : null;
        // The event is logged only when a web view exists and the request id is non-empty, using
        // the same viewability and touch keys as the completion click.
        if (webView != null && !TextUtils.isEmpty(this.adapterParams.getRequestId())) {
            Map<String, String> params = new HashMap<>();
            webView.getViewabilityChecker().addViewabilityData(params);
            params.put("touch", DataSerializer.serialize(webView.getTouchDataRecorder().getTouchData()));
            this.config.logEvent(this.adapterParams.getRequestId(), params);
        }

        if (this.adContainer != null) {
            this.adContainer.destroy();
        }
        // After this, the null-checked listener callbacks send nothing, and onVideoComplete skips
        // the reward request because context is null.
        this.listener = null;
        this.activity = null;
        this.context = null;
    }

    /**
     * Shared by onEndCard and onVideoComplete. The component uses the card web view's own
     * viewability checker and touch recorder, so click data reflects that web view, and clicks are
     * broadcast as REWARDED_VIDEO_AD_CLICK.
     */
    private AdComponent createComponent(AdWebView webView) {
        return new AdComponent(this.context, true, false,
                BroadcastAction.REWARDED_VIDEO_AD_CLICK.getAction(),
                this.viewabilityParams.getTrackingId(), this.config, this.listener, webView.getViewabilityChecker(),
                webView.getTouchDataRecorder());
    }

    /**
     * Static, so it holds no reference to the enclosing view, only the weak listener reference.
     */
    static final class RewardServerListener implements RewardServerRequest.Listener {
        final WeakReference<Listener> listenerRef;

        private RewardServerListener(WeakReference<Listener> listenerRef) {
            this.listenerRef = listenerRef;
        }

        @Override
        public final void onRewardServerFailed() {
            // A collected listener makes the failure silently ignored.
            if (this.listenerRef.get() != null) {
                this.listenerRef.get().onAdEvent(BroadcastAction.REWARD_SERVER_FAILED.getAction());
            }

        }

        @Override
        public final void onRewardServerResponse(RewardServerResponse response) {
            if (this.listenerRef.get() != null) {
                // A null response and an unsuccessful one are both reported exactly like
                // onRewardServerFailed.
                if (response != null && response.isSuccessful()) {
                    this.listenerRef.get().onAdEvent(BroadcastAction.REWARD_SERVER_SUCCESS.getAction());
                } else {
                    this.listenerRef.get().onAdEvent(BroadcastAction.REWARD_SERVER_FAILED.getAction());
                }

            }
        }
    }
}
