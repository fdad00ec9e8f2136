package com.drarivio.iphone.camera.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecordingSessionTest {

    /** An encoder without a codec, so the session's own steps run on the host. */
    static final class Encoder extends Recording {
        boolean prepareCalled;

        Encoder(DualFilterHolder holder, RecordingStateListener listener) {
            super(holder, listener);
        }

        @Override
        protected void prepare() {
            prepareCalled = true;
        }
    }

    @Test
    public void sessionStartsPausesAndStopsItsEncoders() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "session.mp4");
        DualFilterHolder session = new DualFilterHolder(file.getAbsolutePath());
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch stopped = new CountDownLatch(1);
        Encoder encoder = new Encoder(session, new Recording.RecordingStateListener() {
            @Override
            public void onStarted(Recording recording) {
                events.add("started");
            }

            @Override
            public void onStopped(Recording recording) {
                events.add("stopped");
                stopped.countDown();
            }
        });
        assertTrue(session.primaryRecorder == encoder);
        session.prepare();
        assertTrue(encoder.prepareCalled);
        assertFalse("no frames before the start", encoder.frameAvailableSoon());

        session.startSession();
        assertTrue(encoder.frameAvailableSoon());
        encoder.pauseRecording();
        assertTrue(encoder.skipFrames);
        encoder.resumeRecording();
        assertFalse(encoder.skipFrames);

        session.stopSession();
        assertTrue(stopped.await(5, TimeUnit.SECONDS));
        assertEquals("[stopped]", events.toString());
        assertTrue("end of stream signalled", encoder.endOfStream);
        assertFalse("no frames after the stop", encoder.frameAvailableSoon());
        assertNull(session.primaryRecorder);
        assertFalse("no track was written, the muxer never ran", session.isStarted());
    }
}
