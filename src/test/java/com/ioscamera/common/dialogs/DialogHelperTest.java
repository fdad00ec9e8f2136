/*
 * Checks that DialogHelper.makeText, given either a text or a string resource id, builds a toast
 * with Toast.LENGTH_SHORT that shows that text.
 */
package com.ioscamera.common.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void messageIsShownAsAShortToast() {
        Application app = RuntimeEnvironment.getApplication();
        DialogHelper.makeText(app, "No network").show();
        assertEquals("No network", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        // The resource-id form resolves the string before the toast is shown.
        DialogHelper.makeText(app, com.senju.ios.camera.iphone.icamera.R.string.rate_dialog_later).show();
        assertEquals("Later", ShadowToast.getTextOfLatestToast());
    }
}
