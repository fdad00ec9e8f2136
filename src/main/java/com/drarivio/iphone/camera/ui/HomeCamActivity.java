/*
 * Wires each home button to its own listener class and starts the prime animation through a posted
 * runnable. It also registers a local receiver for the rest of the activity's life. The listener
 * classes reach private state only through the static accessors at the end. lastClickTime is the
 * shared debounce clock for settings, camera, gallery, edit and prime, but not for the filter
 * store. primeImage and primeAnimation are filled for the runnable.
 */
package com.drarivio.iphone.camera.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;

import com.senju.ios.camera.iphone.icamera.R;

/**
 * The home page: settings, gallery, edit, filter store, camera and the prime button, whose
 * animation starts once the page is laid out.
 */
public class HomeCamActivity extends Activity {
    /**
     * Zero until the first accepted click, so the first tap always passes the 500 ms check.
     */
    private long lastClickTime;
    private ImageView primeImage;
    private AnimationDrawable primeAnimation;
    private HomeCamActivity$8 finishReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.home_settings).setOnClickListener(new HomeCamActivity$1(this));
        findViewById(R.id.home_camera).setOnClickListener(new HomeCamActivity$5(this));
        findViewById(R.id.home_gallery).setOnClickListener(new HomeCamActivity$2(this));
        findViewById(R.id.home_edit).setOnClickListener(new HomeCamActivity$3(this));
        findViewById(R.id.home_filter_store).setOnClickListener(new HomeCamActivity$4(this));
        // The prime click handler and the posted runnable both read this field later through
        // getPrimeImage.
        primeImage = (ImageView) findViewById(R.id.home_prime);
        primeImage.setOnClickListener(new HomeCamActivity$6(this));
        // post defers the animation setup until the view's message queue runs it, after onCreate
        // has returned.
        primeImage.post(new HomeCamActivity$7(this));
        // The filter store, opened from here, asks the home page to go on to the camera.
        finishReceiver = new HomeCamActivity$8(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver,
                new IntentFilter("mix_finish_homepage_activity"));
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same instance registered in onCreate, so broadcasts stop reaching a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * These static accessors let the separate listener classes read and write the private fields.
     */
    static long getLastClickTime(HomeCamActivity activity) {
        return activity.lastClickTime;
    }

    static void setLastClickTime(HomeCamActivity activity, long time) {
        activity.lastClickTime = time;
    }

    static ImageView getPrimeImage(HomeCamActivity activity) {
        return activity.primeImage;
    }

    static void setPrimeAnimation(HomeCamActivity activity, AnimationDrawable animation) {
        activity.primeAnimation = animation;
    }

    static AnimationDrawable getPrimeAnimation(HomeCamActivity activity) {
        return activity.primeAnimation;
    }
}
