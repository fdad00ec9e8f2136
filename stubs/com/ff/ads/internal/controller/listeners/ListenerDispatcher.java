/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): where the controllers send their ad events: the ad registry (to the client Messenger of the ad) or the interstitial manager. No load succeeds here, so the only events are the errors; their codes and bundle keys are this stand-in's own.
 */
package com.ff.ads.internal.controller.listeners;

import android.os.Bundle;

import com.ads.views.AdErrorCode;

public interface ListenerDispatcher {
    int INTERSTITIAL_ERROR = 1021;
    int REWARDED_ERROR = 2021;
    String INT_ERROR_CODE_KEY = "INT_ERROR_CODE_KEY";
    String STR_ERROR_MESSAGE_KEY = "STR_ERROR_MESSAGE_KEY";

    void send(int what, String adId, Bundle data);

    static Bundle errorData(AdErrorCode error) {
        Bundle data = new Bundle();
        data.putInt(INT_ERROR_CODE_KEY, error.getErrorCode());
        data.putString(STR_ERROR_MESSAGE_KEY, error.getErrorMessage());
        return data;
    }

    static AdErrorCode errorOf(Bundle data) {
        return new AdErrorCode(data.getInt(INT_ERROR_CODE_KEY), data.getString(STR_ERROR_MESSAGE_KEY));
    }
}
