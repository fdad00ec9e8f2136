/*
 * Configures a rewarded adapter from the request parameters, starts its media load and forwards
 * each adapter event to the loader's listener. loadAd fills the adapter's fields and chooses one
 * of three ad types. It then registers a local broadcast receiver keyed by the adapter's uniqueId.
 * After that it either caches the single video, loads a playable, or prefetches media for every ad
 * in a list. An adapter error is reported as INTERNAL_ERROR, then the adapter is destroyed and the
 * next one is tried. show hands the configured show options to the loaded adapter before showing
 * it.
 */
package com.ff.ads.internal.loader;

import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ads.views.AdErrorCode;
import com.ads.views.RewardData;
import com.ff.ads.internal.adapters.AdAdapter;
import com.ff.ads.internal.adapters.BroadcastReceiverSet;
import com.ff.ads.internal.adapters.RewardedAdapter;
import com.ff.ads.internal.adapters.RewardedAdapter$1;
import com.ff.ads.internal.adapters.RewardedAdapter$2;
import com.ff.ads.internal.adapters.RewardedVideoAd;
import com.ff.ads.internal.adapters.RewardedVideoListener;
import com.ff.ads.internal.adapters.datamodels.AdDataList;
import com.ff.ads.internal.adapters.datamodels.AdDataModel;
import com.ff.ads.internal.adapters.datamodels.AdDataParser;
import com.ff.ads.internal.cache.MediaCache;
import com.ff.ads.internal.dto.AdDefinition;
import com.ff.ads.internal.dto.AdRequestConfig;
import com.ff.ads.internal.dto.EventTracker;
import com.ff.ads.internal.protocol.AdErrorInfo;
import com.ff.ads.internal.protocol.AdErrorType;
import com.ff.ads.internal.settings.AdSettings.AdType;
import com.ff.ads.internal.view.video.events.BroadcastAction;

import java.util.Map;

import org.json.JSONObject;

public final class RewardedVideoLoader extends AdLoader {

    public RewardedVideoLoader(final Context context, final AdLoadRequest adLoaderConfig) {
        super(context, adLoaderConfig);
    }

    /**
     * Relies on onAdLoaded having set loadedAdapter. showOptions is assigned before show so that
     * the adapter uses it for this display.
     */
    @Override
    protected final void show() {
        final RewardedVideoAd adapter = (RewardedVideoAd)this.loadedAdapter;
        adapter.showOptions = config.rewardedShowOptions;
        adapter.show();
    }

    @Override
    protected final void loadAd(final AdAdapter adapter, final AdRequestConfig requestConfig, final EventTracker tracker, final Map<String, Object> requestParams) {
        final RewardedAdapter adapter2 = (RewardedAdapter)adapter;
        final Context context = this.context;
        final RewardedVideoListener videoListener = new RewardedVideoListener() {
            @Override
            public final void onAdLoaded(final RewardedVideoAd adapter) {
                RewardedVideoLoader.this.loadedAdapter = adapter;
                RewardedVideoLoader.this.listener.onAdLoaded(adapter);
            }

            @Override
            public final void onAdClicked() {
                RewardedVideoLoader.this.listener.onAdClicked();
            }

            @Override
            public final void onLoggingImpression() {
                RewardedVideoLoader.this.listener.onLoggingImpression();
            }

            // The listener is told first, then the adapter is destroyed, and only then does
            // loadNext advance to the next adapter.
            @Override
            public final void onAdError(final RewardedVideoAd adapter) {
                RewardedVideoLoader.this.listener.onAdError(new AdErrorInfo(AdErrorType.INTERNAL_ERROR, null));
                RewardedVideoLoader.destroyAdapter(adapter);
                RewardedVideoLoader.this.loadNext();
            }

            @Override
            public final void onRewardedVideoActivityDestroyed() {
                RewardedVideoLoader.this.listener.onRewardedVideoActivityDestroyed();
            }

            @Override
            public final void onRewardedVideoCompleted() {
                RewardedVideoLoader.this.listener.onRewardedVideoCompleted();
            }

            @Override
            public final void onRewardedVideoClosed() {
                RewardedVideoLoader.this.listener.onRewardedVideoClosed();
            }

            @Override
            public final void onRewardServerSuccess() {
                RewardedVideoLoader.this.listener.onRewardServerSuccess();
            }

            @Override
            public final void onRewardServerFailed() {
                RewardedVideoLoader.this.listener.onRewardServerFailed();
            }
        };
        // The cacheRewardedMedia flag is passed to both cache callbacks and to the playable loader
        // below.
        final boolean rewardAd = this.config.cacheRewardedMedia;
        final RewardData rewardData = this.config.rewardData;
        adapter2.context = context;
        adapter2.listener = videoListener;
        // The loaded flag is cleared before any loading starts, and the same object is handed to
        // the cache callbacks below.
        adapter2.loaded.set(false);
        // These entries are cast directly, so requestParams must hold placementId as a String,
        // requestTime as a Long and definition as an AdDefinition.
        adapter2.placementId = (String)requestParams.get("placementId");
        adapter2.requestTime = (Long)requestParams.get("requestTime");
        final int rewardAmount = ((AdDefinition)requestParams.get("definition")).rewardAmount;
        adapter2.rewardData = rewardData;
        // The prefix is the text before the first underscore, so "123_456" gives "123". An id with
        // no underscore gives the whole id, and a null id gives "".
        adapter2.placementPrefix = (((adapter2.placementId == null) ? "" : adapter2.placementId.split("_")[0]));
        // Only this exact data_model_type selects list parsing and the choose-your-own type; any
        // other value parses a single ad model.
        final boolean returnViewAd = "choose_your_own_ad_rewarded_video".equals(requestParams.get("data_model_type"));
        adapter2.dataModel = AdDataParser.parse(returnViewAd, (JSONObject) requestParams.get("data"));
        // Choose-your-own wins first. Otherwise, a model that isPlayable accepts becomes
        // REWARDED_PLAYABLE, and everything else becomes REWARDED_VIDEO.
        adapter2.adType = (returnViewAd ? AdType.REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD : RewardedAdapter.isPlayable((AdDataModel) adapter2.dataModel, true) ? AdType.REWARDED_PLAYABLE : AdType.REWARDED_VIDEO);
        adapter2.dataModel.setRewardData(adapter2.rewardData);
        adapter2.dataModel.setRewardAmount(rewardAmount);
        // A plain video with an empty URL fails here, before any receiver is registered or any
        // media is fetched. It goes through the same onAdError path that destroys the adapter and
        // tries the next one.
        if (adapter2.adType.equals(AdType.REWARDED_VIDEO) && TextUtils.isEmpty((((AdDataModel) adapter2.dataModel).getVideo().getUrl()))) {
            final RewardedVideoListener failureListener = adapter2.listener;
            AdErrorCode.internalError(2003);
            failureListener.onAdError(adapter2);
            return;
        }
        // Every action is built with forId(uniqueId), so this receiver only hears broadcasts meant
        // for this adapter. It is registered before loading starts so that no event from the video
        // screen can be missed.
        adapter2.receiver = new BroadcastReceiverSet(adapter2.uniqueId, adapter2, videoListener);
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(adapter2.context);
        final BroadcastReceiverSet receiver = adapter2.receiver;
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastAction.REWARDED_VIDEO_COMPLETE.forId(receiver.uniqueId));
        filter.addAction(BroadcastAction.REWARDED_VIDEO_ERROR.forId(receiver.uniqueId));
        filter.addAction(BroadcastAction.REWARDED_VIDEO_AD_CLICK.forId(receiver.uniqueId));
        filter.addAction(BroadcastAction.REWARDED_VIDEO_IMPRESSION.forId(receiver.uniqueId));
        filter.addAction(BroadcastAction.REWARDED_VIDEO_CLOSED.forId(receiver.uniqueId));
        filter.addAction(BroadcastAction.REWARD_SERVER_SUCCESS.forId(receiver.uniqueId));
        filter.addAction(BroadcastAction.REWARD_SERVER_FAILED.forId(receiver.uniqueId));
        filter.addAction(BroadcastAction.REWARDED_VIDEO_ACTIVITY_DESTROYED.forId(receiver.uniqueId));
        broadcastManager.registerReceiver(receiver, filter);
        if (adapter2.adType.equals(AdType.REWARDED_VIDEO)) {
            final MediaCache cacheManager = new MediaCache(context);
            final AdDataModel adDataModel = (AdDataModel) adapter2.dataModel;
            // The video's media is queued on the cache first, and then one load call fetches it.
            // Its callback receives the listener, the loaded flag and the caching flag.
            adapter2.prefetchMedia(cacheManager, adDataModel);
            cacheManager.load(new RewardedAdapter$1(adapter2, adapter2, adapter2.listener, cacheManager, adapter2.loaded, rewardAd, adDataModel, rewardAd));
        } else if (adapter2.adType.equals(AdType.REWARDED_PLAYABLE)) {
            adapter2.loadPlayable(context, rewardAd, (AdDataModel) adapter2.dataModel);
        } else {
            final MediaCache cacheManager2 = new MediaCache(context);
            final AdDataList dataList = (AdDataList) adapter2.dataModel;
            // Media for every ad in the list is queued before a single load call fetches all of
            // it.
            for (final AdDataModel dataModel : dataList.getAds()) {
                adapter2.prefetchMedia(cacheManager2, dataModel);
            }
            cacheManager2.load(new RewardedAdapter$2(adapter2, adapter2, adapter2.listener, cacheManager2, adapter2.loaded, rewardAd, dataList));
        }
    }

    @Override
    final AdErrorInfo checkPreconditions() {
        // Same rule as in the native loader, but it is keyed on cacheRewardedMedia: cleartext
        // traffic is only required when rewarded media is cached.
        if (!config.cacheRewardedMedia) {
            return null;
        }
        return this.isCleartextTrafficPermitted() ? null : new AdErrorInfo(AdErrorType.CLEAR_TEXT_SUPPORT_NOT_ALLOWED, "");
    }
}
