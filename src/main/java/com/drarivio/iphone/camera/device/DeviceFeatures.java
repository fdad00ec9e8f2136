package com.drarivio.iphone.camera.device;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

/**
 * What the device can do for video recording. Each level is 1 when the feature is there and 0
 * when not; the camera screen records through MediaCodec only when both are 1.
 */
public final class DeviceFeatures {
    private DeviceFeatures() {
    }

    /**
     * 1 when the system can feed an encoder from a GL surface (Android 4.3, API 18, and later).
     */
    public static int getHardwareLevel() {
        return Build.VERSION.SDK_INT >= 18 ? 1 : 0;
    }

    /**
     * 1 when the device has an H.264 ("video/avc") encoder.
     */
    public static int getMediaCodecLevel() {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase("video/avc")) {
                        return 1;
                    }
                }
            }
        } catch (RuntimeException e) {
            // no codec list: treated as no encoder
        }
        return 0;
    }
}
