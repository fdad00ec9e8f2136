/*
 * Stand-in for the missing core of the bundled ad SDK part (com.ads.views / com.ff.ads): the full-screen ad activity. Plain stand-in: no ad is ever loaded, so it has nothing to show and finishes at once; back is asked of the back-button listener.
 */
package com.ads.views;

import android.app.Activity;
import android.os.Bundle;

public class AudienceNetworkActivity extends Activity {

    public interface BackButtonListener {
        boolean isBackAllowed();
    }

    private BackButtonListener backButtonListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void setBackButtonListener(BackButtonListener listener) {
        this.backButtonListener = listener;
    }

    public void removeBackButtonListener(BackButtonListener listener) {
        if (this.backButtonListener == listener) {
            this.backButtonListener = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (backButtonListener == null || backButtonListener.isBackAllowed()) {
            super.onBackPressed();
        }
    }
}
