/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the broadcast actions of a rewarded video; each is suffixed with the id of one ad.
 */
package com.ff.ads.internal.view.video.events;

public enum BroadcastAction {
    REWARDED_VIDEO_COMPLETE("com.ff.ads.rewarded_video.complete"),
    REWARDED_VIDEO_ERROR("com.ff.ads.rewarded_video.error"),
    REWARDED_VIDEO_AD_CLICK("com.ff.ads.rewarded_video.ad_click"),
    REWARDED_VIDEO_IMPRESSION("com.ff.ads.rewarded_video.impression"),
    REWARDED_VIDEO_CLOSED("com.ff.ads.rewarded_video.closed"),
    REWARD_SERVER_SUCCESS("com.ff.ads.rewarded_video.server_success"),
    REWARD_SERVER_FAILED("com.ff.ads.rewarded_video.server_failed"),
    REWARDED_VIDEO_ACTIVITY_DESTROYED("com.ff.ads.rewarded_video.activity_destroyed"),
    REWARDED_VIDEO_END_ACTIVITY("com.ff.ads.rewarded_video.end_activity");

    private final String action;

    BroadcastAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String forId(String id) {
        return action + ":" + id;
    }
}
