package com.drarivio.iphone.camera.video;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A recording session: one MP4 file written by a muxer from up to two encoders (the video
 * encoder first, then an audio one). The muxer starts once every encoder has added its track, and
 * stops when the last one has finished.
 */
public class DualFilterHolder {

    private final String outputPath;
    private final MediaMuxer muxer;
    public Recording primaryRecorder;
    public Recording secondaryRecorder;
    private int recorderCount;
    private int startedCount;
    private int finishedCount;
    private boolean started;

    public DualFilterHolder(String outputPath) throws IOException {
        this.outputPath = outputPath;
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public String getOutputPath() {
        return outputPath;
    }

    /** Makes each encoder's codec. */
    public void prepare() {
        if (primaryRecorder != null) {
            primaryRecorder.prepare();
        }
        if (secondaryRecorder != null) {
            secondaryRecorder.prepare();
        }
    }

    public void startSession() {
        if (primaryRecorder != null) {
            primaryRecorder.startRecording();
        }
        if (secondaryRecorder != null) {
            secondaryRecorder.startRecording();
        }
    }

    /** Asks each encoder to finish; they end the stream and release on their own threads. */
    public void stopSession() {
        if (primaryRecorder != null) {
            primaryRecorder.stopRecording();
        }
        primaryRecorder = null;
        if (secondaryRecorder != null) {
            secondaryRecorder.stopRecording();
        }
        secondaryRecorder = null;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    void addRecorder(Recording recording) {
        if (primaryRecorder == null) {
            primaryRecorder = recording;
        } else if (secondaryRecorder == null) {
            secondaryRecorder = recording;
        } else {
            throw new IllegalArgumentException("a session has two recorders at most");
        }
        recorderCount = (primaryRecorder != null ? 1 : 0) + (secondaryRecorder != null ? 1 : 0);
    }

    /** An encoder's track is added; true once all are and the muxer runs. */
    synchronized boolean startMuxer() {
        startedCount++;
        if (recorderCount > 0 && startedCount == recorderCount) {
            muxer.start();
            started = true;
            notifyAll();
        }
        return started;
    }

    /** An encoder has finished; the last one stops the muxer, which closes the file. */
    synchronized void stopMuxer() {
        finishedCount++;
        if (finishedCount == recorderCount) {
            if (started) {
                muxer.stop();
            }
            muxer.release();
            started = false;
        }
    }

    synchronized int addTrack(MediaFormat format) {
        if (started) {
            throw new IllegalStateException("muxer already started");
        }
        return muxer.addTrack(format);
    }

    synchronized void writeSampleData(int trackIndex, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (started) {
            muxer.writeSampleData(trackIndex, data, info);
        }
    }
}
