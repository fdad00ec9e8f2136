/*
 * Checks the beauty panel and the face tracking under the face effects by driving MainActivity on
 * Robolectric and reading private renderer state by reflection. Each test gets a fresh screen from
 * open. A click is followed by idling the main looper, so the panel's posted work runs before the
 * filters are read. The first test reads the ToneFilter and the face uniform of the current
 * effect's last filter. The second swaps in a fake CameraPreview and counts the preview frames it
 * receives under each effect.
 */
package com.drarivio.iphone.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;

import com.drarivio.iphone.camera.constant.Rotation;
import com.drarivio.iphone.camera.effect.render.pipeline.shader.ShaderParams;
import com.drarivio.iphone.camera.face.CameraPreview;
import com.drarivio.iphone.camera.filter.beautify.ToneFilter;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.player.EffectPipeline;
import com.senju.ios.camera.iphone.icamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The beauty panel's tabs and levels, and the face tracker under the face effects. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyAndFaceEffectsTest {
    private MainActivity activity;

    @Before
    public void open() {
        // The mode index is static, so it is reset before each build to start every test in the
        // same mode.
        IndicatorState.currentIndex = 3;
        activity = CameraScreen.start().get();
        // The GL surface is sized by hand because the tests call the renderer's frame methods
        // directly.
        activity.glRender.onSurfaceChanged(null, 720, 960);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static List<?> filters(Object chain) {
        // Works on any object with a field named "filters", both the filter chain and an effect
        // pipeline.
        return ReflectionHelpers.getField(chain, "filters");
    }

    private float faceLift() {
        EffectPipeline pipeline = activity.currentEffect;
        List<?> chain = filters(pipeline);
        // The face uniform is read from the last filter of the current effect's chain, whatever
        // the chain's length.
        ShaderParams params = ReflectionHelpers.getField(chain.get(chain.size() - 1), "params");
        return params.uniforms.get("face");
    }

    @Test
    public void theToneAndFaceLiftTabsTakeTheirOwnLevels() {
        tap(R.id.ib_beauty);
        tap(R.id.tone);
        // Level 4 of the tone tab is expected to give a tone of 0.5.
        tap(R.id.tone_level_4);
        ToneFilter tone = null;
        for (Object filter : filters(activity.glRender.filterChain)) {
            if (filter instanceof ToneFilter) {
                tone = (ToneFilter) filter;
            }
        }
        assertEquals(0.5f, tone.tone, 0);

        tap(R.id.face_lift);
        tap(R.id.facelift_level_3);
        assertEquals(0.6f, faceLift(), 1e-6);
        tap(R.id.facelift_level_5);
        assertEquals(1.0f, faceLift(), 1e-6);
    }

    @Test
    public void aPreviewFrameReachesTheTrackerOnlyUnderAnEffectThatFollowsFaces() {
        final List<byte[]> seen = new ArrayList<>();
        // The stub records each NV21 buffer it is given and reports exactly one face whose first
        // point is (360, 400).
        activity.glRender.cameraPreview = new CameraPreview() {
            public void start() {
            }

            public void reset() {
            }

            public void setZoom(int level) {
            }

            public int detectFaces(PointF[][] out, int outputHeight, int surfaceWidth, int surfaceHeight) {
                out[0][0].set(360, 400);
                return 1;
            }

            public void onFrame(int width, int height, Rotation rotation, boolean flip, byte[] nv21) {
                seen.add(nv21);
            }
        };
        RecyclerView effects = activity.effectList;
        // no effect, then "warm" (no face), then "sparkle" ("face": true)
        for (int position : new int[]{-1, 1, 4}) {
            if (position >= 0) {
                // a pick closes the sticker panel: a finger opens it again
                CameraScreen.touch(activity, activity.stickerButton);
                CameraScreen.tap(effects, position);
            }
            // 640 × 480 × 3 / 2 = 460800 bytes, the NV21 size of a 640x480 frame: a full Y plane
            // plus half as much chroma.
            byte[] frame = new byte[640 * 480 * 3 / 2];
            shadowOf(activity.cameraController.engine.camera).invokePreviewCallback(frame);
            activity.glRender.onDrawFrame(null);
            // The list is never cleared, so its count stays 0 through positions -1 and 1 and
            // becomes 1 only at position 4.
            assertEquals(position == 4 ? 1 : 0, seen.size());
            if (position == 4) {
                // assertSame shows that the preview callback's own array reaches onFrame.
                assertSame(frame, seen.get(0));
            }
        }
        // the landmarks found reach the sparkle filter
        List<?> chain = filters(activity.glRender.renderer);
        // These landmarks carry the point the stub's detectFaces wrote during the last drawn
        // frame.
        PointF[][] landmarks = ReflectionHelpers.getField(chain.get(chain.size() - 1), "landmarks");
        assertTrue(landmarks[0][0].equals(360, 400));
    }
}
