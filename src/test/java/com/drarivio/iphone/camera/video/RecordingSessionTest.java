/*
 * Tests the recording session DualFilterHolder together with Recording encoders. An encoder
 * registers itself with the holder passed to its constructor; the session then drives prepare(),
 * startSession() and stopSession(), and frameAvailableSoon() tells whether frames are taken. One
 * subclass replaces prepare() with a flag so only the session logic runs. The other opens a host
 * codec and feeds it buffers, so the samples can be traced into the muxer's file. Stopping happens
 * on the encoder's own thread, so both tests wait for its effects.
 */
package com.drarivio.iphone.camera.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaFormat;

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

    /** An encoder fed through input buffers by the test: the host's codec passes them through. */
    static final class BufferEncoder extends Recording {
        /**
         * No state listener is given; this test checks the result through the codec field and the
         * file.
         */
        BufferEncoder(DualFilterHolder holder) {
            super(holder, null);
        }

        @Override
        protected void prepare() {
            try {
                // An AAC encoder at 44100 Hz, one channel and 64 kbit/s, started here so feed()
                // can queue input into it.
                mediaCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
                MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1);
                format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
                mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                mediaCodec.start();
            } catch (Exception e) {
                // Checked codec exceptions are wrapped so prepare() keeps its signature.
                throw new RuntimeException(e);
            }
        }

        void feed(byte[] data) {
            // Waits up to 100000 µs (100 ms) for a free input buffer.
            int index = mediaCodec.dequeueInputBuffer(100000);
            mediaCodec.getInputBuffer(index).put(data);
            // The buffer is stamped with the encoder's own presentation time, then
            // frameAvailableSoon() wakes the draining side.
            mediaCodec.queueInputBuffer(index, 0, data.length, presentationTimeUs(), 0);
            frameAvailableSoon();
        }
    }

    @Test
    public void encodedSamplesReachTheFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "samples.mp4");
        DualFilterHolder session = new DualFilterHolder(file.getAbsolutePath());
        BufferEncoder encoder = new BufferEncoder(session);
        session.prepare();
        session.startSession();
        encoder.feed(new byte[100]);
        encoder.feed(new byte[50]);
        session.stopSession();
        // Stopping is asynchronous, so the test polls for up to 5 s until the encoder thread has
        // released its codec and set the field to null.
        long deadline = System.currentTimeMillis() + 5000;
        while (encoder.mediaCodec != null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertNull("codec released", encoder.mediaCodec);
        assertFalse("muxer stopped", session.isStarted());
        // 100 + 50 = 150 bytes, so both fed buffers reached the file unchanged.
        assertEquals(150, file.length());
    }

    @Test
    public void sessionStartsPausesAndStopsItsEncoders() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "session.mp4");
        DualFilterHolder session = new DualFilterHolder(file.getAbsolutePath());
        // Listener calls come from the encoder thread, so the list is synchronized.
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
        // Before startSession(), frameAvailableSoon() reports that no frames are accepted.
        assertFalse("no frames before the start", encoder.frameAvailableSoon());

        session.startSession();
        assertTrue(encoder.frameAvailableSoon());
        // Pausing sets skipFrames and resuming clears it again.
        encoder.pauseRecording();
        assertTrue(encoder.skipFrames);
        encoder.resumeRecording();
        assertFalse(encoder.skipFrames);

        session.stopSession();
        // Waits up to 5 s for onStopped from the encoder thread.
        assertTrue(stopped.await(5, TimeUnit.SECONDS));
        // Only the stop was reported; onStarted never fired for this encoder.
        assertEquals("[stopped]", events.toString());
        assertTrue("end of stream signalled", encoder.endOfStream);
        assertFalse("no frames after the stop", encoder.frameAvailableSoon());
        // After the stop the holder no longer keeps the encoder, and since no track was added the
        // muxer was never started.
        assertNull(session.primaryRecorder);
        assertFalse("no track was written, the muxer never ran", session.isStarted());
    }
}
