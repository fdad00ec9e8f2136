package com.drarivio.iphone.camera.face;

import android.graphics.PointF;

import com.drarivio.iphone.camera.constant.Rotation;

/**
 * Face tracking on the camera preview frames: frames go in with onFrame, and detectFaces gives the
 * landmarks of the faces found in the latest frame that has been looked at.
 */
public interface CameraPreview {

    /** Starts the tracking worker. */
    void start();

    /** Forgets the faces found so far (the frame size or camera changed). */
    void reset();

    /** Sets the tracking level of the active effect: at most that many faces (1..5) are tracked. */
    void setZoom(int level);

    /**
     * Fills out[face][point] with the landmarks of the faces found, mapped onto a surfaceWidth x
     * surfaceHeight view that shows the frame scaled to outputHeight and centred; slots of faces
     * not found are set to (0,0). Returns the id of the frame the faces were found in.
     */
    int detectFaces(PointF[][] out, int outputHeight, int surfaceWidth, int surfaceHeight);

    /**
     * Hands over an NV21 preview frame of width x height, turned by rotation and, with flip,
     * mirrored, to look at when the worker is free.
     */
    void onFrame(int width, int height, Rotation rotation, boolean flip, byte[] nv21);

    interface PreviewFrameListener {
        /** New faces are ready: draw a frame. */
        void requestRedraw();
    }
}
