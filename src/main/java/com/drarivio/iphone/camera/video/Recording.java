package com.drarivio.iphone.camera.video;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * One encoder of a recording session, on a thread of its own. prepare() makes the codec;
 * startRecording() lets frames in; every frameAvailableSoon() makes the thread drain the codec's
 * output into the session's muxer; stopRecording() ends the stream, drains the rest and releases
 * the codec. While paused, frames are skipped and the paused time is left out of the timestamps.
 */
public abstract class Recording implements Runnable {

    private static final long TIMEOUT_US = 10000L;

    protected final Object sync = new Object();
    protected final DualFilterHolder holder;
    protected RecordingStateListener listener;
    protected MediaCodec mediaCodec;
    /** The muxer track of this encoder, -1 before the codec gives its format. */
    protected int trackIndex = -1;
    protected boolean endOfStream;
    /** Set once this encoder's track is added and the muxer start has been asked for. */
    protected boolean prepared;
    /** Set while paused: frames are not encoded. */
    protected volatile boolean skipFrames;
    protected volatile boolean capturing;
    private boolean requestStop;
    private int requestDrain;
    private MediaCodec.BufferInfo bufferInfo;
    private long prevOutputPtsUs;
    private long pauseStartNs;
    private long pausedNs;

    public Recording(DualFilterHolder holder, RecordingStateListener listener) {
        this.holder = holder;
        this.listener = listener;
        holder.addRecorder(this);
        synchronized (sync) {
            bufferInfo = new MediaCodec.BufferInfo();
            new Thread(this, getClass().getSimpleName()).start();
            try {
                sync.wait();
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Tells the encoder thread that a frame is coming, so it drains the codec. False when not
     * recording (not started, or stopping).
     */
    public boolean frameAvailableSoon() {
        synchronized (sync) {
            if (!capturing || requestStop) {
                return false;
            }
            requestDrain++;
            sync.notifyAll();
        }
        return true;
    }

    @Override
    public void run() {
        synchronized (sync) {
            requestStop = false;
            requestDrain = 0;
            sync.notifyAll();
        }
        while (true) {
            boolean stop;
            boolean drainNow;
            synchronized (sync) {
                stop = requestStop;
                drainNow = requestDrain > 0;
                if (drainNow) {
                    requestDrain--;
                }
                if (!stop && !drainNow) {
                    try {
                        sync.wait();
                    } catch (InterruptedException e) {
                        break;
                    }
                    continue;
                }
            }
            if (stop) {
                drain();
                signalEndOfInputStream();
                drain();
                release();
                break;
            }
            drain();
        }
        synchronized (sync) {
            requestStop = true;
            capturing = false;
        }
    }

    protected abstract void prepare();

    void startRecording() {
        synchronized (sync) {
            capturing = true;
            requestStop = false;
            sync.notifyAll();
        }
    }

    void stopRecording() {
        synchronized (sync) {
            // an encoder that never started stops too, so its thread ends and it is released
            if (requestStop) {
                return;
            }
            requestStop = true;
            sync.notifyAll();
        }
    }

    public void pauseRecording() {
        synchronized (sync) {
            if (capturing && !skipFrames) {
                pauseStartNs = System.nanoTime();
                skipFrames = true;
            }
        }
    }

    public void resumeRecording() {
        synchronized (sync) {
            if (skipFrames) {
                pausedNs += System.nanoTime() - pauseStartNs;
                skipFrames = false;
            }
        }
    }

    /** Releases the codec and leaves the muxer (on the encoder thread, after the last drain). */
    protected void release() {
        try {
            if (listener != null) {
                listener.onStopped(this);
            }
        } catch (Exception e) {
        }
        capturing = false;
        if (mediaCodec != null) {
            try {
                mediaCodec.stop();
            } catch (Exception e) {
                // a codec that never started (its configure failed) cannot stop, but is released
            }
            mediaCodec.release();
            mediaCodec = null;
        }
        prepared = false;
        holder.stopMuxer();
        bufferInfo = null;
    }

    /** Queues an empty end-of-stream input buffer (encoders fed through input buffers). */
    protected void signalEndOfInputStream() {
        if (mediaCodec == null) {
            endOfStream = true;
            return;
        }
        try {
            int index = mediaCodec.dequeueInputBuffer(TIMEOUT_US);
            if (index >= 0) {
                mediaCodec.queueInputBuffer(index, 0, 0, presentationTimeUs(), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
        } catch (IllegalStateException e) {
        }
        endOfStream = true;
    }

    /** Moves the codec's encoded output into the muxer. */
    protected void drain() {
        if (mediaCodec == null) {
            return;
        }
        int tries = 0;
        while (capturing) {
            int index;
            try {
                index = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            } catch (IllegalStateException e) {
                break;
            }
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // nothing ready: wait a little for the end of stream, else come back later
                if (!endOfStream || ++tries > 5) {
                    break;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (prepared) {
                    throw new RuntimeException("format changed twice");
                }
                trackIndex = holder.addTrack(mediaCodec.getOutputFormat());
                prepared = true;
                if (!holder.startMuxer()) {
                    synchronized (holder) {
                        while (!holder.isStarted() && capturing) {
                            try {
                                holder.wait(100);
                            } catch (InterruptedException e) {
                                break;
                            }
                        }
                    }
                }
            } else if (index >= 0) {
                ByteBuffer data = mediaCodec.getOutputBuffer(index);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // the codec config went to the muxer with the format
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0 && data != null && prepared) {
                    tries = 0;
                    bufferInfo.presentationTimeUs = presentationTimeUs();
                    holder.writeSampleData(trackIndex, data, bufferInfo);
                    prevOutputPtsUs = bufferInfo.presentationTimeUs;
                }
                mediaCodec.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    capturing = false;
                    break;
                }
            }
        }
    }

    /** Now, less the paused time, never before the last written sample. */
    long presentationTimeUs() {
        long result = (System.nanoTime() - pausedNs) / 1000L;
        return result < prevOutputPtsUs ? prevOutputPtsUs : result;
    }

    public interface RecordingStateListener {
        /** The encoder is ready for frames (its input surface exists). */
        void onStarted(Recording recording);

        /** The encoder has stopped and is being released. */
        void onStopped(Recording recording);
    }
}
