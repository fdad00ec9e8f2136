/*
 * Tests two detectors by feeding them inputs directly. Orientation angles go into
 * OrientationDetector's listener. Synthetic 94-point face landmarks go into FaceTracker for the
 * blink and mouth checks. face places only eight of the points, so each test controls the relevant
 * distances through two parameters.
 */
package com.drarivio.iphone.camera.core.util.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.view.OrientationEventListener;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetectTest {

    @Test
    public void orientationQuadrants() {
        OrientationDetector detector = new OrientationDetector(RuntimeEnvironment.getApplication());
        // Each pair is an angle in degrees and the expected orientation. The values show that 45
        // still gives 1 while 90 and 135 give 2, that 350 wraps round to 1, and that
        // ORIENTATION_UNKNOWN gives 0 like 270.
        int[][] cases = {{0, 1}, {45, 1}, {350, 1}, {90, 2}, {135, 2}, {180, 3}, {270, 0},
                {OrientationEventListener.ORIENTATION_UNKNOWN, 0}};
        for (int[] c : cases) {
            // The listener is called directly, so no sensor is needed.
            detector.listener.onOrientationChanged(c[0]);
            assertEquals("degrees " + c[0], c[1], detector.getOrientation());
        }
    }

    private static PointF[] face(float eyeHeight, float mouthGap) {
        // Every point starts at the origin, so the indices not set below are never null.
        PointF[] points = new PointF[94];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(0, 0);
        }
        points[36].set(0, 0);
        points[39].set(0, 0);
        points[43].set(0, eyeHeight);
        points[46].set(0, 2 * eyeHeight);
        // Points 84 and 90 lie 10 apart on x, and point 93 lies mouthGap away from point 87. The
        // mouth checks therefore see a gap measured against a fixed width of 10.
        points[84].set(0, 0);
        points[90].set(10, 0);
        points[87].set(0, 0);
        points[93].set(mouthGap, 0);
        return points;
    }

    @Test
    public void blinkNeedsARiseAgainstThePreviousFrame() {
        FaceTracker tracker = new FaceTracker();
        tracker.faceCount = 1;
        tracker.landmarks = new PointF[][]{face(1, 0)};
        // The first frame has nothing earlier to compare with, and an unchanged frame does not
        // count as a blink either.
        assertFalse("first frame", tracker.detectBlink());
        tracker.landmarks = new PointF[][]{face(1, 0)};
        assertFalse("same ratio", tracker.detectBlink());
        // left distance 2 over right distance 1: the ratio rises from 1 to 2
        PointF[] raised = face(1, 0);
        raised[43].set(0, 2);
        raised[46].set(0, 3);
        tracker.landmarks = new PointF[][]{raised};
        assertTrue(tracker.detectBlink());
        // With faceCount 0 the landmarks still stored are ignored and no blink is reported.
        tracker.faceCount = 0;
        assertFalse("no face", tracker.detectBlink());
    }

    @Test
    public void mouthOpenAndNarrow() {
        FaceTracker tracker = new FaceTracker();
        // A gap of 7 against the width of 10 reads as open and not narrow, while a gap of 4 reads
        // as narrow and not open. The thresholds therefore lie between those two values.
        tracker.landmarks = new PointF[][]{face(1, 7)};
        assertTrue(tracker.isMouthOpen());
        assertFalse(tracker.isMouthNarrow());
        tracker.landmarks = new PointF[][]{face(1, 4)};
        assertFalse(tracker.isMouthOpen());
        assertTrue(tracker.isMouthNarrow());
        // A null landmark set for the face gives "not open" rather than an exception.
        tracker.landmarks = new PointF[][]{null};
        assertFalse(tracker.isMouthOpen());
    }
}
