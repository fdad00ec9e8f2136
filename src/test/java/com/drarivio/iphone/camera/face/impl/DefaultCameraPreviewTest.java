/*
 * Checks that a started DefaultCameraPreview takes camera frames, asks its listener for a redraw
 * after looking at them, and reports through detectFaces the id of the last frame looked at, or -1
 * before any frame and again after reset.
 */
package com.drarivio.iphone.camera.face.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.drarivio.iphone.camera.constant.Rotation;
import com.drarivio.iphone.camera.face.CameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DefaultCameraPreviewTest {

    @Test
    public void framesAreLookedAtAndARedrawAskedFor() throws Exception {
        // The semaphore starts with no permits, so each tryAcquire blocks until one requestRedraw
        // call has released one, up to five seconds.
        final Semaphore redraws = new Semaphore(0);
        DefaultCameraPreview preview = new DefaultCameraPreview(new CameraPreview.PreviewFrameListener() {
            @Override
            public void requestRedraw() {
                redraws.release();
            }
        });
        // Five faces of 106 points each are prefilled with 7, so a point read back as 0 proves
        // detectFaces wrote it.
        PointF[][] out = new PointF[5][106];
        for (PointF[] face : out) {
            for (int i = 0; i < face.length; i++) {
                face[i] = new PointF(7f, 7f);
            }
        }
        assertEquals("nothing looked at yet", -1, preview.detectFaces(out, 800, 600, 800));
        preview.start();
        // An NV21 frame is a full luma plane plus half as many bytes of chroma: 640 * 480 * 3 / 2
        // = 460800 bytes, all zero here.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        preview.onFrame(640, 480, Rotation.ROTATION_90, true, nv21);
        // a frame too short for its size is ignored
        preview.onFrame(640, 480, Rotation.NORMAL, false, new byte[10]);
        assertTrue(redraws.tryAcquire(5, TimeUnit.SECONDS));
        preview.onFrame(640, 480, Rotation.ROTATION_270, false, nv21);
        assertTrue(redraws.tryAcquire(5, TimeUnit.SECONDS));
        // The ten-byte frame does not count, so after the two full frames the reported id is 2.
        assertEquals("the id of the last frame looked at", 2, preview.detectFaces(out, 800, 600, 800));
        // a blank frame has no face: every slot is cleared
        assertEquals(0f, out[0][0].x, 0f);
        assertEquals(0f, out[4][105].y, 0f);
        preview.reset();
        assertEquals(-1, preview.detectFaces(out, 800, 600, 800));
    }
}
