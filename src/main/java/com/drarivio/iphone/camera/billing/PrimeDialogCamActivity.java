/*
 * A small offer screen that routes all three buttons through one onClick. "Try prime" opens
 * PrimeCamActivity, "never show" stores a preference flag, and every button then finishes this
 * screen. The analytics agent tracks visits as a page named after the class.
 */
package com.drarivio.iphone.camera.billing;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

/**
 * The prime offer MainActivity shows after an ad is closed: "try prime" opens the purchase
 * screen, "don't show again" sets is_not_need_show_prime_dialog (which MainActivity reads before
 * showing this offer), close just goes back.
 */
public class PrimeDialogCamActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_prime_dialog);
        this.findViewById(R.id.try_prime).setOnClickListener(this);
        this.findViewById(R.id.never_show).setOnClickListener(this);
        this.findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.try_prime) {
            // PrimeCamActivity is started before this screen finishes, so the offer closes behind
            // the purchase screen as that screen slides in.
            this.startActivity(new Intent(this, PrimeCamActivity.class));
            this.overridePendingTransition(R.anim.activity_in, 0);
        } else if (id == R.id.never_show) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_not_need_show_prime_dialog", true).apply();
        }
        // Reached after every button, including close, so the offer never stays open after a tap.
        this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // onPageStart here is paired with onPageEnd under the same name in onPause.
        MobclickAgent.onPageStart("PrimeDialogCamActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("PrimeDialogCamActivity");
    }
}
