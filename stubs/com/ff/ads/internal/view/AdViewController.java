/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): a view shown in the full-screen ad activity, with its listener.
 */
package com.ff.ads.internal.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ads.views.AudienceNetworkActivity;
import com.ff.ads.internal.request.AdRequest;
import com.ff.ads.internal.settings.AdSettings;
import com.ff.ads.internal.view.video.events.VideoProgress;

public interface AdViewController {

    interface Listener {
        void onAdEvent(String event);

        void onAdEvent(String event, VideoProgress progress);

        void onAdViewAttached(View view);
    }

    void setListener(Listener listener);

    void loadAd(AdRequest adRequest, AdSettings adSettings);

    void onActivityCreated(Intent intent, Bundle savedState, AudienceNetworkActivity activity);

    void onSaveState(Bundle state);

    void onPause(boolean finishing);

    void onResume(boolean fromBackground);

    void destroy();
}
