package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLES20;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.senju.ios.camera.iphone.icamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The collage: chosen in the chooser of the settings menu's collage slot, shot, joined and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CollageTest.PreviewReadBack.class)
public class CollageTest {
    /** The preview frames on the JVM: each read-back of the GL target is the next colour. */
    @Implements(GLES20.class)
    public static class PreviewReadBack extends ShadowGLES20 {
        /** Red equals blue in each, so the read-back's byte order doesn't matter. */
        static final int[] FRAMES = {Color.GREEN, Color.MAGENTA, Color.WHITE, Color.GRAY};
        static int next;

        @Implementation
        protected static void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
            int color = FRAMES[next++ % FRAMES.length];
            IntBuffer buffer = (IntBuffer) pixels;
            while (buffer.hasRemaining()) {
                buffer.put(color);
            }
        }
    }

    private MainActivity activity;
    private final File saveFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");

    @Before
    public void open() throws Exception {
        PreviewReadBack.next = 0;
        IndicatorState.currentIndex = 0;
        activity = CameraScreen.start().get();
        // the GL surface arrives at 80x60
        onGlThread(() -> activity.glRender.onSurfaceChanged(null, 80, 60));
        activity.indicatorView.selectIndex(3);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // the more button, then the settings menu's collage slot
        CameraScreen.menu(activity, 9);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_collage_bg).getVisibility());
        activity.findViewById(R.id.ib_collage_2x2).performClick();
    }

    private void onGlThread(Runnable runnable) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        activity.cameraController.glSurfaceView.queueEvent(() -> {
            runnable.run();
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /** A shutter tap, and the cell it reads from the preview on the GL thread after delayMillis. */
    private void tap(long delayMillis) throws InterruptedException {
        // the shutter takes no second tap within 500 ms of wall-clock time (ClickGuard)
        Thread.sleep(510);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 10f, 10f, 0);
            activity.takePhotoButton.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper(delayMillis + 100, TimeUnit.MILLISECONDS);
        onGlThread(() -> { });
        ShadowLooper.idleMainLooper();
    }

    private File[] pictures() {
        File[] files = saveFolder.listFiles();
        return files == null ? new File[0] : files;
    }

    /** The picture's four quarters, sampled at their centres. */
    private static void assertQuarters(File picture, int... colors) {
        Bitmap bitmap = BitmapFactory.decodeFile(picture.getPath());
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[][] centres = {{w / 4, h / 4}, {3 * w / 4, h / 4}, {w / 4, 3 * h / 4}, {3 * w / 4, 3 * h / 4}};
        for (int i = 0; i < 4; i++) {
            int pixel = bitmap.getPixel(centres[i][0], centres[i][1]);
            int distance = Math.abs(Color.red(pixel) - Color.red(colors[i])) + Math.abs(Color.green(pixel) - Color.green(colors[i]))
                    + Math.abs(Color.blue(pixel) - Color.blue(colors[i]));
            assertTrue("quarter " + i + " is #" + Integer.toHexString(pixel), distance < 40);
        }
    }

    @Test
    public void fourTapsOnA2x2MakeOnePictureAndNoneEndsTheCollage() throws Exception {
        // the auto collage's first setting (500 ms): a tap reads its cell after the delay
        for (int i = 0; i < 4; i++) {
            assertEquals("a picture before the fourth cell", 0, pictures().length);
            tap(500);
        }
        assertEquals(1, pictures().length);
        assertQuarters(pictures()[0], PreviewReadBack.FRAMES);

        // "none" in the chooser ends the collage: the next tap is a normal photo, it reads no cell
        CameraScreen.menu(activity, 9);
        activity.findViewById(R.id.ib_ratio_1x1).performClick();
        assertFalse(activity.collageActive);
        tap(500);
        assertEquals(4, PreviewReadBack.next);
        assertEquals(0, activity.captureTimer.cells.size());
    }
}
