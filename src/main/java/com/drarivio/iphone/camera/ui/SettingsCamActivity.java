/*
 * Hosts the camera preferences screen. onCreate copies the front-facing and collage flags from the
 * launching intent into fragment arguments, and after 200 ms adds a PreferencesFragment to the
 * back stack. The on-screen back button and system back share one rule: with a single back-stack
 * entry the activity finishes with an exit animation, and otherwise it pops one level and restores
 * the settings title. Resume and pause report the page to the analytics agent.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.drarivio.iphone.camera.util.CameraSettings;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

public class SettingsCamActivity extends AppCompatActivity {

    TextView titleView;
    private ImageButton backButton;
    CameraSettings settingsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        settingsHelper = new CameraSettings(this);

        Intent intent = getIntent();
        // A missing extra reads as false for both flags.
        Boolean isCameraFacingFront = intent.getBooleanExtra("isCameraFacingFront", false);
        Boolean isCollageMode = intent.getBooleanExtra("isCollageMode", false);

        final Bundle args = new Bundle();
        args.putBoolean("isCameraFacingFront", isCameraFacingFront);
        args.putBoolean("isCollageMode", isCollageMode);
        getWindow().getDecorView().postDelayed(new Runnable() {
            public void run() {
                try {
                    // Adding is skipped when a fragment with the tag is already present, for
                    // example after a restore, so no duplicate is stacked.
                    if (getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT") != null) {
                        return;
                    }
                    PreferencesFragment fragment = new PreferencesFragment();
                    fragment.setArguments(args);
                    // The transaction is committed allowing state loss, and an
                    // IllegalStateException raised here is ignored, so a delayed run after the
                    // activity is stopped does not crash.
                    getFragmentManager().beginTransaction().add(R.id.prefs_container, fragment, "PREFERENCE_FRAGMENT").addToBackStack(null).commitAllowingStateLoss();
                } catch (IllegalStateException ignored) {
                }
            }
        }, 200L);

        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The root fragment is itself one back-stack entry, so a count of 1 means the top
                // level is showing and back leaves the screen.
                if (getFragmentManager().getBackStackEntryCount() == 1) {
                    finish();
                    overridePendingTransition(0, R.anim.activity_out);
                } else {
                    getFragmentManager().popBackStack();
                    titleView.setText(getResources().getString(R.string.camera_settings));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            overridePendingTransition(0, R.anim.activity_out);
        } else {
            getFragmentManager().popBackStack();
            titleView.setText(getResources().getString(R.string.camera_settings));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SettingsCamActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingsCamActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The window background is cleared 800 ms after gaining focus, and only when focus is
            // gained.
            getWindow().getDecorView().postDelayed(new Runnable() {
                public void run() {
                    getWindow().setBackgroundDrawable(null);
                }
            }, 800L);
        }

    }
}
