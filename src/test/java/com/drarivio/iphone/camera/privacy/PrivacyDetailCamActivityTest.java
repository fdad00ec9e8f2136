/*
 * Opens the privacy screen, checks that its policy text mentions "Location", and checks that the
 * back button finishes the activity.
 */
package com.drarivio.iphone.camera.privacy;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.senju.ios.camera.iphone.icamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDetailCamActivityTest {

    @Test
    public void showsThePolicyAndBackCloses() {
        PrivacyDetailCamActivity activity = Robolectric.buildActivity(PrivacyDetailCamActivity.class).setup().get();
        TextView text = (TextView) activity.findViewById(R.id.privacy_text);
        // Only one word of the policy is pinned, so the text can change around it.
        assertTrue(text.getText().toString().contains("Location"));
        activity.findViewById(R.id.privacy_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
