package com.drarivio.iphone.camera.ui;

import android.app.Activity;
import android.os.Bundle;

public class HomeCamActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once, so this activity never shows any content.
        finish();
    }
}
