/*
 * Shows the upgrade splash with a close button and a try button. onCreate picks the layout from
 * the screen's aspect ratio, records in preferences whether it was opened from startup, and sizes
 * the logo to the screen width. Close opens MainActivity and finishes. The try button logs an
 * analytics event, sets a preference flag and opens PrimeCamActivity when it resolves. onResume
 * skips straight to MainActivity when either purchase flag is stored, and the back key is
 * swallowed.
 */
package com.drarivio.iphone.camera.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivio.iphone.camera.billing.PrimeCamActivity;
import com.drarivio.iphone.camera.util.ScreenUtil;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

public class SplashCamActivity extends AppCompatActivity {
    private FrameLayout closeButton;
    private TextView tryPrimeButton;
    private float screenAspectRatio;
    /**
     * Set in onCreate and read by the try button to choose the analytics label.
     */
    boolean enteredFromStartup = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ratio is height over width. For example, 2220 by 1080 gives about 2.06 and takes the
        // tall-screen layout, while 1920 by 1080 gives about 1.78 and takes the regular one.
        screenAspectRatio = ((float) getResources().getDisplayMetrics().heightPixels * 1.0F) / ((float) getResources().getDisplayMetrics().widthPixels * 1.0F);
        if (screenAspectRatio > 1.9) {
            setContentView(R.layout.activity_splashprime_s8);
        } else {
            setContentView(R.layout.activity_splashprime);
        }

        try {
            // When the "enter_from" extra is missing, calling equals on null throws. The catch
            // then treats the entry as a startup one, so only an explicit other value counts as a
            // non-startup entry.
            if (getIntent().getStringExtra("enter_from").equals("enter_from_startup")) {
                enteredFromStartup = true;
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_enter_from_startup", true).apply();
            } else {
                enteredFromStartup = false;
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_enter_from_startup", false).apply();
            }
        } catch (Exception e) {
            enteredFromStartup = true;
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_enter_from_startup", true).apply();
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ImageView) findViewById(R.id.logo_bg)).getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        // The logo's height is its width times 1.0111111 and is rounded; for a width of 1080 that
        // gives 1092.
        layoutParams.height = Math.round((float) ScreenUtil.getScreenWidth() * 1.0111111F);
        closeButton = (FrameLayout) findViewById(R.id.close);
        tryPrimeButton = (TextView) findViewById(R.id.try_prime);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(SplashCamActivity.this, MainActivity.class);
                    SplashCamActivity.this.startActivity(intent);
                    SplashCamActivity.this.finish();

                    // The fade-in animation is applied after finish so that it covers the change
                    // to MainActivity.
                    SplashCamActivity.this.overridePendingTransition(R.anim.fast_faded_in, 0);
                } catch (Exception ignored) {

                }
            }
        });

        this.tryPrimeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                try {
                    if (enteredFromStartup) {
                        // The event key is the same for both entries; only the label shows whether
                        // the splash came from startup.
                        MobclickAgent.onEvent(SplashCamActivity.this, "iab_p", "popup_startup");
                    } else {
                        MobclickAgent.onEvent(SplashCamActivity.this, "iab_p", "popup_enter_xc");
                    }

                    PreferenceManager.getDefaultSharedPreferences(SplashCamActivity.this).edit().putBoolean("is_splashprime_to_prime", true).apply();

                    Intent intent = new Intent(SplashCamActivity.this, PrimeCamActivity.class);
                    intent.setFlags(268435456);
                    // PrimeCamActivity is started only when the package manager resolves it;
                    // otherwise the click does nothing beyond the event and the flag.
                    if (SplashCamActivity.this.getPackageManager().resolveActivity(intent, 0) != null) {
                        SplashCamActivity.this.startActivity(intent);
                        SplashCamActivity.this.overridePendingTransition(R.anim.activity_in, 0);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SplashCamActivity");

        // Users with either stored flag never stay on this screen. The check runs on every resume,
        // including a return from PrimeCamActivity after a purchase.
        if (PreferenceManager.getDefaultSharedPreferences(SplashCamActivity.this).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(SplashCamActivity.this).getBoolean("is_prime_month", false)) {

            try {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.fast_faded_in, 0);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SplashCamActivity");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed, so this screen can only be left through its buttons or the redirect in
        // onResume.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
