/*
 * Encodes recorded frames to H.264 through a MediaCodec whose input is a Surface, with an
 * EglRenderThread drawing into that surface. The constructor picks the output size from the front
 * or rear camera size preference, whose default depends on device memory, and then starts the
 * render thread at that size. prepare finds an AVC encoder that accepts the listed color format,
 * then configures and starts the codec and exposes inputSurface. frameAvailableSoon queues a frame
 * for the render thread. release stops the render thread and waits for it before the base release
 * runs.
 */
package com.drarivio.iphone.camera.video;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.preference.PreferenceManager;
import android.view.Surface;

import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.ui.CameraApplication;

@TargetApi(18)
public final class AvcVideoEncoder extends Recording {
    /**
     * Color formats an encoder must offer to be chosen. selectColorFormat searches this array, and
     * prepare writes the same value as the output format's color-format, so the two must match.
     */
    protected static int[] supportedColorFormats = {2130708361};
    public Surface inputSurface;
    public EglRenderThread renderThread;
    private int videoHeight;
    private int videoWidth;

    /**
     * When z is true the front-camera size preference is read; otherwise the rear one is.
     */
    public AvcVideoEncoder(DualFilterHolder filterHolder, RecordingStateListener recordingStateListener, boolean z) {
        super(filterHolder, recordingStateListener);
        String string;
        if (z) {
            // At most 1024 MB of memory defaults the front camera to VGA, and more defaults it to
            // HD; a stored preference overrides either default.
            if (CameraApplication.getTotalMemoryMb() <= 1024) {
                string = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("front_camera_video_size", "video_size_vga");
            } else {
                string = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("front_camera_video_size", "video_size_hd");
            }
            // An unrecognized string sets neither dimension, leaving both at their default of
            // zero; a null string falls back to 480 x 640.
            if (string != null) {
                if (string.equals("video_size_fhd")) {
                    this.videoWidth = 1080;
                    this.videoHeight = 1920;
                } else if (string.equals("video_size_1_1")) {
                    this.videoWidth = 1440;
                    this.videoHeight = 1440;
                } else if (string.equals("video_size_hd")) {
                    this.videoWidth = 720;
                    this.videoHeight = 1280;
                } else if (string.equals("video_size_vga")) {
                    this.videoWidth = 480;
                    this.videoHeight = 640;
                }
            } else {
                this.videoWidth = 480;
                this.videoHeight = 640;
            }
            this.renderThread = EglRenderThread.create("MediaVideoEncoder", this.videoWidth, this.videoHeight);
            return;
        }
        // Rear defaults: up to 1024 MB gives VGA, above 2048 MB gives full HD, and the range
        // between gives HD. For example, 1536 MB fails both earlier tests and lands on HD.
        if (CameraApplication.getTotalMemoryMb() <= 1024) {
            string = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("rear_camera_video_size", "video_size_vga");
        } else if (CameraApplication.getTotalMemoryMb() <= 1024 || CameraApplication.getTotalMemoryMb() > 2048) {
            string = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("rear_camera_video_size", "video_size_fhd");
        } else {
            string = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("rear_camera_video_size", "video_size_hd");
        }
        if (string != null) {
            // Only the rear path recognizes video_size_uhd.
            if (string.equals("video_size_uhd")) {
                this.videoWidth = 2160;
                this.videoHeight = 3840;
            } else if (string.equals("video_size_fhd")) {
                this.videoWidth = 1080;
                this.videoHeight = 1920;
            } else if (string.equals("video_size_1_1")) {
                this.videoWidth = 1440;
                this.videoHeight = 1440;
            } else if (string.equals("video_size_hd")) {
                this.videoWidth = 720;
                this.videoHeight = 1280;
            } else if (string.equals("video_size_vga")) {
                this.videoWidth = 480;
                this.videoHeight = 640;
            }
        } else {
            this.videoWidth = 480;
            this.videoHeight = 640;
        }
        // The size must be settled first, because the render thread keeps it and reports it
        // through onSizeChanged. create blocks until the thread is running.
        this.renderThread = EglRenderThread.create("MediaVideoEncoder", this.videoWidth, this.videoHeight);
    }

    @Override
    public final boolean frameAvailableSoon() {
        boolean frameAvailableSoon = super.frameAvailableSoon();
        if (frameAvailableSoon) {
            EglRenderThread eglRenderThread = this.renderThread;
            int i = eglRenderThread.textureId;
            synchronized (eglRenderThread.lock) {
                if (!eglRenderThread.released) {
                    if (!skipFrames) {
                        eglRenderThread.textureId = i;
                        eglRenderThread.pendingFrames++;
                    }
                    eglRenderThread.lock.notifyAll();
                }
            }
        }
        return frameAvailableSoon;
    }

    @Override
    protected final void prepare() {
        try {
            this.trackIndex = -1;
            this.endOfStream = false;
            this.prepared = false;
            MediaCodecInfo mediaCodecInfo = null;
            int codecCount = MediaCodecList.getCodecCount();
            // Takes the first encoder in codec-list order that lists video/avc and offers a format
            // from supportedColorFormats; the labelled break leaves both loops at once.
            search:
            for (int i = 0; i < codecCount; i++) {
                MediaCodecInfo candidate = MediaCodecList.getCodecInfoAt(i);
                if (candidate.isEncoder()) {
                    String[] supportedTypes = candidate.getSupportedTypes();
                    for (int i2 = 0; i2 < supportedTypes.length; i2++) {
                        if (supportedTypes[i2].equalsIgnoreCase("video/avc") && selectColorFormat(candidate, "video/avc") > 0) {
                            mediaCodecInfo = candidate;
                            break search;
                        }
                    }
                }
            }
            // With no matching encoder, nothing is configured: mediaCodec and inputSurface keep
            // their previous values and the listener is not called.
            if (mediaCodecInfo != null) {
                // The bitrate set below scales with pixel count. 720 x 1280 is 921,600 pixels
                // times 3, giving 2,764,800 bits per second; 1080 x 1920 gives 6,220,800.
                MediaFormat createVideoFormat = MediaFormat.createVideoFormat("video/avc", this.videoWidth, this.videoHeight);
                createVideoFormat.setInteger("color-format", 2130708361);
                // 15 * 0.2 = 3 bits per pixel
                createVideoFormat.setInteger("bitrate", (int) (((double) (this.videoWidth * 15.0f * this.videoHeight)) * 0.2));
                createVideoFormat.setInteger("frame-rate", 30);
                IndicatorState.getCurrentIndex();
                // At 30 frames per second, an interval of 1 puts a key frame about every 30
                // frames.
                createVideoFormat.setInteger("i-frame-interval", 1);
                this.mediaCodec = MediaCodec.createEncoderByType("video/avc");
                this.mediaCodec.configure(createVideoFormat, null, null, 1);
                // MediaCodec allows createInputSurface only after configure and before start, so
                // these three calls must keep this order.
                this.inputSurface = this.mediaCodec.createInputSurface();
                this.mediaCodec.start();
                if (this.listener != null) {
                    // Exceptions from the listener are swallowed so they cannot abort a codec that
                    // has already started.
                    try {
                        this.listener.onStarted(this);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during setup, such as codec creation throwing, is rethrown unchecked
            // with the original as its cause.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected final void release() {
        if (this.inputSurface != null) {
            this.inputSurface.release();
            this.inputSurface = null;
        }
        if (this.renderThread != null) {
            EglRenderThread eglRenderThread = this.renderThread;
            synchronized (eglRenderThread.lock) {
                // Setting released ends the render loop. This thread then waits for the loop's
                // final notifyAll after its EGL teardown; if the thread is already released, no
                // wait happens. An interrupt ends the wait early.
                if (!eglRenderThread.released) {
                    eglRenderThread.released = true;
                    eglRenderThread.lock.notifyAll();
                    try {
                        eglRenderThread.lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            this.renderThread = null;
        }
        super.release();
    }

    /**
     * Returns the first color format the codec lists that also appears in supportedColorFormats,
     * or 0 when none does. prepare treats any value above zero as a match.
     */
    private static int selectColorFormat(MediaCodecInfo mediaCodecInfo, String str) {
        MediaCodecInfo.CodecCapabilities codecCapabilities;
        try {
            // The capability query runs at the highest thread priority; the finally block restores
            // normal priority even if the query throws.
            Thread.currentThread().setPriority(10);
            codecCapabilities = mediaCodecInfo.getCapabilitiesForType(str);
        } finally {
            Thread.currentThread().setPriority(5);
        }
        int i = 0;
        for (int i2 = 0; i2 < codecCapabilities.colorFormats.length; i2++) {
            int i3 = codecCapabilities.colorFormats[i2];
            int i4 = supportedColorFormats != null ? supportedColorFormats.length : 0;
            int i5 = 0;
            boolean supported;
            while (true) {
                if (i5 >= i4) {
                    supported = false;
                    break;
                } else if (supportedColorFormats[i5] == i3) {
                    supported = true;
                    break;
                } else {
                    i5++;
                }
            }
            if (supported) {
                i = i3;
                break;
            }
        }
        if (i == 0) {
            new StringBuilder("couldn't find a good color format for ").append(mediaCodecInfo.getName()).append(" / ").append(str);
        }
        return i;
    }

    @Override
    protected final void signalEndOfInputStream() {
        try {
            if (this.mediaCodec != null) {
                this.mediaCodec.signalEndOfInputStream();
            }
            this.endOfStream = true;
        } catch (IllegalStateException e) {
        }
    }
}
