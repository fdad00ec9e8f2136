/*
 * Shows the plan-details layout, and both its close button and the back key leave through
 * onBackPressed. The analytics agent records each visit as a page named after the class, between
 * onResume and onPause.
 */
package com.drarivio.iphone.camera.billing;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

/** The plan details of the purchase screen: what prime gives and how the plans are billed. */
public class PrimeDetailCamActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_prime_detail);
        this.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the close button and the back key leave with the
                // same animation.
                PrimeDetailCamActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        this.finish();
        // Called right after finish(), with no enter animation and activity_out as the exit
        // animation.
        this.overridePendingTransition(0, R.anim.activity_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page name must match the one passed to onPageEnd in onPause for the visit to pair
        // up.
        MobclickAgent.onPageStart("PrimeDetailCamActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("PrimeDetailCamActivity");
    }
}
