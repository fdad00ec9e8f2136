package com.drarivio.iphone.camera.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void stickersArePlacedMovedSizedAndRemoved() {
        StickerView view = new StickerView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 400, 800);
        final List<String> hidden = new ArrayList<>();
        view.setOnHideListener(new StickerView.OnHideListener() {
            @Override
            public void onHidden() {
                hidden.add("hidden");
            }
        });

        // a picture wider than half the view is scaled to half of it and centred
        view.addSticker(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888));
        view.addSticker(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        assertEquals(2, view.getBank().size());
        StickerItem wide = view.getBank().get(0);
        StickerItem small = view.getBank().get(1);
        assertEquals(new RectF(100, 375, 300, 425), wide.bounds);
        assertEquals(new RectF(180, 380, 220, 420), small.bounds);

        // dragging moves the topmost sticker under the finger
        drag(view, 200, 400, 250, 450);
        assertEquals(new RectF(230, 430, 270, 470), small.bounds);
        // a drag on the wide one selects and moves it
        drag(view, 120, 400, 120, 300);
        assertEquals(new RectF(100, 275, 300, 325), wide.bounds);
        // the right-bottom handle turns and sizes it about its centre: twice as far, twice as big
        drag(view, 300, 325, 400, 350);
        assertEquals(400f, wide.bounds.width(), 0.5f);
        assertEquals(100f, wide.bounds.height(), 0.5f);
        assertEquals(200f, wide.bounds.centerX(), 0.5f);
        assertEquals(300f, wide.bounds.centerY(), 0.5f);

        // the left-top handle removes it; removing the last one hides the layer
        touch(view, MotionEvent.ACTION_DOWN, 0, 250);
        assertEquals(1, view.getBank().size());
        assertTrue(view.getBank().containsValue(small));
        drag(view, 250, 450, 250, 450);
        touch(view, MotionEvent.ACTION_DOWN, 230, 430);
        assertEquals(0, view.getBank().size());
        assertEquals(View.GONE, view.getVisibility());
        assertEquals("[hidden]", hidden.toString());
    }
}
