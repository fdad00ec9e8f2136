/*
 * Checks a tag editor made of a TagStickerView and an AddTagFragment panel in one activity. The
 * add button creates a tag that becomes current, shows its border and takes what is typed in the
 * panel's input. A tap on an older tag selects it again and loads its text into the input. That
 * tag's delete button then removes it, so later typing no longer reaches it.
 */
package com.brinelin.imageeditlibrary.editimage.view.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.brinelin.imageeditlibrary.R;
import com.brinelin.imageeditlibrary.editimage.fragment.AddTagFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagStickerViewTest {

    @Test
    public void theTagEditorAddsSelectsEditsAndDeletesTags() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        TagStickerView tags = new TagStickerView(host);
        tags.setId(R.id.tag_sticker_view);
        root.addView(tags, new FrameLayout.LayoutParams(400, 400));
        FrameLayout panel = new FrameLayout(host);
        panel.setId(View.generateViewId());
        root.addView(panel);
        host.setContentView(root);
        // commitNow attaches the panel at once, so tag_input can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(panel.getId(), new AddTagFragment()).commitNow();
        EditText input = (EditText) host.findViewById(R.id.tag_input);

        host.findViewById(R.id.tag_add).performClick();
        Tag first = (Tag) tags.getChildAt(0);
        assertSame(first, tags.getCurrentTag());
        assertTrue(first.borderShown);
        input.setText("Sunday");
        assertEquals("Sunday", first.getText());

        host.findViewById(R.id.tag_add).performClick();
        Tag second = (Tag) tags.getChildAt(1);
        assertEquals(2, tags.tagCount);
        assertSame(second, tags.getCurrentTag());
        // Selecting the new tag hides the previous tag's border.
        assertFalse(first.borderShown);
        assertEquals("", second.getText());

        // a tap on the first tag selects it again and puts its text in the input
        long now = SystemClock.uptimeMillis();
        // A down and an up at (5, 5) inside the first tag, 50 ms apart, make up a tap.
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Runs the handling the tap posted before selection is checked.
        ShadowLooper.idleMainLooper();
        assertSame(first, tags.getCurrentTag());
        assertTrue(first.borderShown);
        assertFalse(second.borderShown);
        assertEquals("Sunday", input.getText().toString());

        // its delete button removes it
        ((ViewGroup) first).getChildAt(1).performClick();
        // Both the view's child count and tagCount drop from 2 to 1, and the remaining tag moves
        // to index 0.
        assertEquals(1, tags.getChildCount());
        assertEquals(1, tags.tagCount);
        assertSame(second, tags.getChildAt(0));
        // typing afterwards changes no removed tag
        input.setText("Monday");
        // The removed tag keeps "Sunday"; the input now feeds only the tag still shown.
        assertEquals("Sunday", first.getText());
    }
}
