/*
 * Drives the feedback screen through two sends: a blank message only raises a toast and keeps the
 * screen open, while a written one starts a chooser around a mailto SENDTO intent that carries the
 * text, and the screen then finishes.
 */
package com.drarivio.iphone.camera.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.senju.ios.camera.iphone.icamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackCamMoreActivityTest {

    @Test
    public void aWrittenMessageGoesToAMailAppAndAnEmptyOneIsNotSent() {
        FeedBackCamMoreActivity feedback = Robolectric.buildActivity(FeedBackCamMoreActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("   ");
        // The text is only spaces, so it counts as empty: the feedback_empty toast is shown, no
        // activity is started and the screen stays open.
        feedback.findViewById(R.id.feedback_send).performClick();
        assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("The timer skips a second");
        feedback.findViewById(R.id.feedback_send).performClick();
        // The started intent is a chooser whose EXTRA_INTENT holds the mail intent, so the scheme
        // and text are read from that inner intent.
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("The timer skips a second", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }
}
