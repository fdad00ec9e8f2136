package com.drarivio.iphone.camera.ui;

import android.animation.AnimatorSet;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import com.facebook.ads.InterstitialAd;
import com.drarivio.iphone.camera.billing.helper.BillingListener;
import com.drarivio.iphone.camera.core.control.state.CameraState;
import com.drarivio.iphone.camera.player.CameraResult.CameraResultListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener,BillingListener,CameraResultListener {

    public AnimatorSet animatorSet2;

    public boolean isRecording;
    public boolean isBillingReady;
    public boolean burstEnabled;


    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
     private boolean isHideTimerRunning ;
    private volatile int controlsTimerState, hideCounter2;
    private long cameramain11newfbltsInterstitial,cameramain11newAdslimitTime;
    public boolean check_isremovead;
    static int enterProductionCount = 0;
    boolean gridEnabled, bannerShown, interstitialShown,exiting;
    boolean showingSavedPicture, flashOn, effectModeActive, filterDirty, filterModeActive, beautyModeActive, stickerModeActive, collageActive;
    int countdownValue;
    CameraState currentBeauty;

    public void nextActivity() {
        interstitialAd = newInterstitialAd();
    }

    /**
     * Pages are the given views themselves, so each view is its own key and the lookup is by
     * identity.
     */
    final class ViewPagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewPagerAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            View view = views.get(i);
            viewGroup.addView(view);
            return view;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            // The view stays in the list, so it can be added again later.
            viewGroup.removeView(views.get(i));
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    public void doSaveLastTime() {
        // Same file and keys as read in showInterstitialGG; renaming either side resets the timer
        // and limit.
        SharedPreferences pref = getSharedPreferences("cameramain11newlastTimeMain", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putLong("cameramain11newfbltsInterstitialApp", cameramain11newfbltsInterstitial);
        editor.putLong("fbltshow", cameramain11newAdslimitTime);

        editor.apply();
    }

    private long getCurrentTime() //current time of day in seconds since midnight
    {
        // Get Calendar instance
        Calendar now = Calendar.getInstance();

        int hour = now.get(Calendar.HOUR_OF_DAY); // Get hour in 24 hour format
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);

        // Example: 13:05:07 gives 13*3600 + 5*60 + 7 = 47107.
        long time = (hour * 3600) + (minute * 60) + second;

        return time;
    }
    private com.google.android.gms.ads.InterstitialAd newInterstitialAdGG() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");//Ad ID
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdClosed() {
                // Closing the ad continues the same way as the no-ad paths.
                nextActivity();
            }
            @Override
            public void onAdClicked() {
                // A click raises the minimum gap to 90 seconds and persists it at once.
                cameramain11newAdslimitTime=90;
                doSaveLastTime();
            }
        };
        interstitialAd.setAdListener(adListener);
        return interstitialAd;
    }


    private void showInterstitialGG() {

        long currenttime = getCurrentTime();

        SharedPreferences pref = getSharedPreferences("cameramain11newlastTimeMain", MODE_PRIVATE);
        if (pref != null) {
            cameramain11newfbltsInterstitial = pref.getLong("cameramain11newfbltsInterstitialApp", 0);
            // The limit is a gap in seconds, 30 until an ad click raises it to 90.
            cameramain11newAdslimitTime = pref.getLong("fbltshow", 30);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Only overrides when the key exists; otherwise the field keeps its current value.
        if (prefs.contains("is_remove_ad")) {
            check_isremovead = prefs.getBoolean("is_remove_ad", false);
        }
        // Example: last shown at 47107 with a 30-second limit allows the next ad from 47137 on.
        // Users who bought ad removal never reach the show path.
        if ((currenttime - cameramain11newfbltsInterstitial >= cameramain11newAdslimitTime) && (!check_isremovead)) {

            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
               /*
                Set Last Time Ads show
                */

                cameramain11newfbltsInterstitial = currenttime;
                doSaveLastTime();



                final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "",
                        "Loading Ads. Please wait...", true);

                final Handler handler = new Handler();
                // The dialog closes after 1234 ms no matter whether the ad has appeared.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() { dialog.dismiss(); }}, 1234);

                mInterstitialAd.show();
            }else {
                // Every path, shown or not, continues through nextActivity, so a missing ad never
                // stops the flow.
                nextActivity();
            }

        } else {
            nextActivity();
        }
    }

    /**
     * mInterstitialAd must already be created, or this call throws.
     */
    private void loadInterstitial() {
        // Build the ad request
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);
    }

    final class CaptionFadeTask extends TimerTask {
        private CaptionFadeTask() {}

        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Runs on the UI thread; the hint is only hidden while hideHintTask is still
                    // set.
                    if (hideHintTask != null) {
                        hideCounter2 = 0;
                        hintText.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    final class ShowPanelTask extends TimerTask {
        @Override
        public final void run() {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Does nothing once hideGalleryTimerTask has been cleared.
                    if (hideGalleryTimerTask != null) {
                        handleCaptureTap();
                    }
                }
            });
        }
    }
}
