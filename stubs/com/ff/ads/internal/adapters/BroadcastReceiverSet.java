/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the receiver of the rewarded video broadcasts of one ad (actions suffixed with its id); it hands each on to the adapter listener.
 */
package com.ff.ads.internal.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ff.ads.internal.view.video.events.BroadcastAction;

public class BroadcastReceiverSet extends BroadcastReceiver {
    public final String uniqueId;
    private final RewardedAdapter adapter;
    private final RewardedVideoListener listener;

    public BroadcastReceiverSet(String uniqueId, RewardedAdapter adapter, RewardedVideoListener listener) {
        this.uniqueId = uniqueId;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BroadcastAction.REWARDED_VIDEO_COMPLETE.forId(uniqueId).equals(action)) {
            listener.onRewardedVideoCompleted();
        } else if (BroadcastAction.REWARDED_VIDEO_ERROR.forId(uniqueId).equals(action)) {
            listener.onAdError(adapter);
        } else if (BroadcastAction.REWARDED_VIDEO_AD_CLICK.forId(uniqueId).equals(action)) {
            listener.onAdClicked();
        } else if (BroadcastAction.REWARDED_VIDEO_IMPRESSION.forId(uniqueId).equals(action)) {
            listener.onLoggingImpression();
        } else if (BroadcastAction.REWARDED_VIDEO_CLOSED.forId(uniqueId).equals(action)) {
            listener.onRewardedVideoClosed();
        } else if (BroadcastAction.REWARD_SERVER_SUCCESS.forId(uniqueId).equals(action)) {
            listener.onRewardServerSuccess();
        } else if (BroadcastAction.REWARD_SERVER_FAILED.forId(uniqueId).equals(action)) {
            listener.onRewardServerFailed();
        } else if (BroadcastAction.REWARDED_VIDEO_ACTIVITY_DESTROYED.forId(uniqueId).equals(action)) {
            listener.onRewardedVideoActivityDestroyed();
        }
    }
}
