package com.drarivio.iphone.camera.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.senju.ios.camera.iphone.icamera.R;

/**
 * The privacy policy, opened from settings: what the app uses and keeps. Back closes it.
 */
public class PrivacyDetailCamActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_detail);
        findViewById(R.id.privacy_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
