/*
 * Shows a splash layout and moves on to MainActivity, with optional time-gated interstitial ads
 * first. onCreate goes straight to loadActivitynext. The ad path, checkshowAds, reads the last
 * show time and interval from the "camera12newlastTime" preferences, waits behind progress
 * dialogs, then shows a Google interstitial if one exists, or else the Audience Network one. Ad
 * close, error and click callbacks feed back into loadActivitynext or saveDolTime, so they share
 * the timing fields. loadDataJson fetches a JSON document in the background and stores three of
 * its values through doSClogmovhdApp.
 */
package com.drarivio.iphone.camera.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.senju.ios.camera.iphone.icamera.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashCamera12Activity extends Activity {
    private InterstitialAd interstitialAd;

    /**
     * Gates the ad branch in checkshowAds; saveDolTime persists it under "checkShowAds".
     */
    private Boolean checkShowAds = true;
    /**
     * Minimum gap in seconds between interstitials, compared against getCurrentTime differences;
     * click handlers raise it.
     */
    private long camera12newAdslimitTime = 70;
    public boolean check_isremovead = false;


    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private boolean checkintent = false;
    /**
     * Seconds-of-day when an interstitial was last shown; the stored value replaces this initial
     * value whenever preferences are read.
     */
    private long camera12newfbltsInterstitial = -789000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_s8);
        // Skips the ad flow and hands off to MainActivity immediately.
        loadActivitynext();
    }


    /**
     * Initializes Audience Network, builds the interstitial and starts loading it; the returned ad
     * is also kept in the interstitialAd field.
     */
    private InterstitialAd newInterstitialAd() {
        AudienceNetworkAds.initialize(this);

        String testDvice = "YOUR_TEST_DEVICE_HASH";
        AdSettings.addTestDevice(testDvice);

        interstitialAd = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID");


        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d(TAG, "onInterstitialDisplayed" + ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.d(TAG, "onInterstitialDismissed" + ad);


                // Closing the ad leads on to MainActivity so the splash never stays open.
                loadActivitynext();
            }

            @Override
            public void onError(Ad ad, AdError adError) {


                // Falls back to a Google interstitial; it must be assigned before
                // loadInterstitial, which dereferences mInterstitialAd.
                mInterstitialAd = newInterstitialAdgg();
                loadInterstitial();
                Log.d(TAG, "fb AdError adError " + "Load gg ads");
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d(TAG, "onAdLoaded" + ad);


            }


            @Override
            public void onAdClicked(Ad ad) {
                // A click fixes the interval at 190 seconds and persists it, which delays the next
                // interstitial.
                camera12newAdslimitTime = 190;
                saveDolTime();


            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.d(TAG, "onLoggingImpression" + ad);

            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener).build());

        return interstitialAd;
    }

    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            // Releases the Audience Network ad together with the activity.
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void showInterstitial() {


        long currentTime = getCurrentTime();
        SharedPreferences sharedPreferences = getSharedPreferences("camera12newlastTime", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {

            // Stored values override the fields; the interval defaults to 90 here but to 0 in the
            // other readers.
            camera12newfbltsInterstitial = sharedPreferences.getLong("camera12newfbltsInterstitialApp", 0);
            camera12newAdslimitTime = sharedPreferences.getLong("fbltshow", 90);

        }


        Log.d(TAG, "showInterstitial() "+camera12newAdslimitTime);
        // Example: last shown at 50000, interval 90, now 50100 gives 100 >= 90, so an ad may show.
        if ((currentTime - camera12newfbltsInterstitial) >= camera12newAdslimitTime) {


            if ((interstitialAd != null) && (interstitialAd.isAdLoaded())) {

                // The show time is saved before show() so the gap is measured from this display.
                camera12newfbltsInterstitial = currentTime;
                saveDolTime();

                interstitialAd.show();
                Log.d(TAG, "interstitialAd.show()");

            } else if (mInterstitialAd == null) {
                loadActivitynext();
                Log.d(TAG, "mInterstitialAd == null");


            }


        } else {
            loadActivitynext();
            Log.d(TAG, " loadActivitynext() " + (currentTime - camera12newfbltsInterstitial));

        }

    }


    /**
     * Starts MainActivity at most once, since several callbacks can reach here; the activity
     * finishes 2688 ms later.
     */
    private void loadActivitynext() {


        if (!checkintent) {
            Intent intent = new Intent(SplashCamera12Activity.this, MainActivity.class);
            startActivity(intent);

            // Set right after startActivity so repeat calls become no-ops.
            checkintent=true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {


                @Override
                public void run() {

                    finish();

                }
            }, 2688);


        }


    }


    /**
     * Writes the show time, interval and ad flag in one batch; apply() saves them asynchronously.
     */
    public void saveDolTime() {
        SharedPreferences sharedPreferences = getSharedPreferences("camera12newlastTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("camera12newfbltsInterstitialApp", camera12newfbltsInterstitial);
        editor.putLong("fbltshow", camera12newAdslimitTime);
        editor.putBoolean("checkShowAds", checkShowAds);
        editor.apply();

    }


    /**
     * Returns seconds since local midnight, 0 to 86399; for example 14:05:30 gives 14*3600+5*60+30
     * = 50730. After midnight the value restarts, so differences against an earlier save can be
     * negative.
     */
    private long getCurrentTime() {
        Calendar c = Calendar.getInstance();
        long seconds = (long) c.get(Calendar.HOUR_OF_DAY) * 3600 + (long) c.get(Calendar.MINUTE) * 60 + (long) c.get(Calendar.SECOND);
        return seconds;
    }



    /**
     * Creates the Google interstitial and registers its listener; it does not load it, and
     * loadInterstitial does that.
     */
    private com.google.android.gms.ads.InterstitialAd newInterstitialAdgg() {

        com.google.android.gms.ads.InterstitialAd newInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        newInterstitial.setAdUnitId("ca-app-pub");
        newInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                Log.d(TAG, " onAdLoaded() ");
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, " onAdFailedToLoad() " + errorCode);
            }

            @Override
            public void onAdClosed() {
                // As with the Audience Network dismissal, closing the ad continues to
                // MainActivity.
                loadActivitynext();

            }
            @Override
            public void onAdClicked() {
                // Each click adds 90 seconds to the interval, so it keeps growing with repeated
                // clicks.
                camera12newAdslimitTime = camera12newAdslimitTime + 90;
                saveDolTime();
            }


        });
        return newInterstitial;
    }

    /**
     * Saves the values loaded by loadDataJson to the "MovieDataStt" preferences; it runs on the
     * AsyncTask's background thread.
     */
    public void doSClogmovhdApp() {

        SharedPreferences sharedPreferencesMovieCheckSttApp = getSharedPreferences("MovieDataStt", Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = sharedPreferencesMovieCheckSttApp.edit();
        editor.putLong("checkmx", checkmx);
        editor.putString("appPackageName", appPackageName);
        editor.putString("accName", accName);

        editor.apply();

    }
    private void showInterstitialgg() {


        long currentTime = getCurrentTime();
        SharedPreferences sharedPreferences = getSharedPreferences("camera12newlastTime", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {

            camera12newfbltsInterstitial = sharedPreferences.getLong("camera12newfbltsInterstitialApp", 0);
            camera12newAdslimitTime = sharedPreferences.getLong("fbltshow", 0);

        }
        // Google ads need 60 seconds more than the interval; with interval 90 the gap must reach
        // 150.
        if ((currentTime - camera12newfbltsInterstitial) >= (camera12newAdslimitTime+60)) {


            if ((mInterstitialAd != null) && (mInterstitialAd.isLoaded())) {

                camera12newfbltsInterstitial = currentTime;
                saveDolTime();

                mInterstitialAd.show();
                Log.d(TAG, " mInterstitialAd.show() gg");
            } else {
                Log.d(TAG, "loadActivitynext() gg1" + mInterstitialAd);
                // With no loaded Google ad the splash moves on instead of waiting.
                loadActivitynext();

            }


        } else {
            Log.d(TAG, "loadActivitynext() gg" + (currentTime - camera12newfbltsInterstitial));
            loadActivitynext();

        }
    }



    //load interAds gg
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();


        // Asynchronous; isLoaded() stays false until the request completes.
        mInterstitialAd.loadAd( adRequest);

    }

    private final String TAG = "camera12new";

    //функция с задержкой
    private void checkshowAds() {


            // currentTime is read once and reused inside both delayed runnables, so the checks use
            // the time from before the delays.
            long currentTime = getCurrentTime();
            SharedPreferences sharedPreferences = getSharedPreferences("camera12newlastTime", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {

                camera12newfbltsInterstitial = sharedPreferences.getLong("camera12newfbltsInterstitialApp", 0);
                camera12newAdslimitTime = sharedPreferences.getLong("fbltshow", 0);

            }

        // A negative gap means midnight has passed since the last save; resetting the timestamp to
        // now restarts the wait instead of comparing against a stale day.
        if ((currentTime - camera12newfbltsInterstitial) < 0) {
            camera12newfbltsInterstitial = currentTime;
            saveDolTime();
        }
            ProgressDialog dialogLoadingSplash = ProgressDialog.show(this, "", "Loading. Please wait...", true);

            Handler handlerrg = new Handler();
            handlerrg.postDelayed(new Runnable() {
                @Override
                public void run() {


                    // Uses the same interval+60 threshold as showInterstitialgg, so a gap under it
                    // skips ads entirely.
                    if ((currentTime - camera12newfbltsInterstitial) < (camera12newAdslimitTime+60)) {

                        loadActivitynext();

                        Log.d(TAG, " loadActivitynext()3 currentTime - camera12newfbltsInterstitial ="+(currentTime - camera12newfbltsInterstitial));

                    } else {
                        ProgressDialog dialogLoadingAds = ProgressDialog.show(SplashCamera12Activity.this, "", "Loading...", true);

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (checkShowAds) {

                                    //check show gg vip
                                    if (mInterstitialAd != null) {
                                        // A non-null Google ad takes priority, and it exists only
                                        // after the Audience Network error callback.
                                        showInterstitialgg();

                                    } else {
                                        //show f interstitial
                                        showInterstitial();
                                    }

                                } else {
                                    loadActivitynext();
                                    Log.d(TAG, " loadActivitynext()4 checkShowAds="+checkShowAds);
                                }

                                // Dismissed after the show decision, whether or not an ad
                                // appeared.
                                dialogLoadingAds.dismiss();

                            }
                        }, 3234);
                    }
                    // The first dialog is dismissed on both branches once the 3333 ms wait ends.
                    dialogLoadingSplash.dismiss();

                }
            }, 3333);


    }





    private String appPackageName;
    private String accName;
    /**
     * Overwritten by the "value" key when loadDataJson succeeds.
     */
    private long checkmx = 3;

    /**
     * Downloads JSON keyed by this app's package name, sets checkmx, appPackageName and accName,
     * and persists them; the data field accumulates the response for logging in onPostExecute.
     */
    public class loadDataJson extends AsyncTask<Void, Void, Void> {


        URL url;
        String data="";
        final String appPackageNameold = getPackageName();

        @Override
        protected Void doInBackground(Void... voids) {
            HttpURLConnection httpURLConnection = null;
            BufferedReader bufferedReader = null;
            try {

                Log.e("a12@","loadData");

                url = new URL("https://data-check.example/loadDataCheck/" + appPackageNameold+"1111");
                Log.e("a12@","url"+url);

                httpURLConnection = (HttpURLConnection) url.openConnection();

                InputStream inputStream = httpURLConnection.getInputStream();

                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line = "";


                // The loop reads until readLine() returns null at end of stream.
                while (line != null) {


                    line = bufferedReader.readLine();

                    data = data + line;


                }
                JSONObject jbData = new JSONObject(data);

                // A missing key throws JSONException, which skips doSClogmovhdApp, so nothing is
                // saved.
                checkmx=jbData.getLong("value");
                appPackageName= jbData.getString("pknamenew");
                accName= jbData.getString("accnewid");

                doSClogmovhdApp();





            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the main thread after the background work and only logs the raw text read.
            Log.e(TAG,"data"+data);

        }
    }
}
