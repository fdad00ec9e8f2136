/*
 * Tracks faces in camera preview frames on a background thread. onFrame copies the luminance plane
 * of the newest frame into a pending buffer under a shared lock and wakes the worker that start
 * launches. run takes that frame, clears the slot and calls detect outside the lock. detect
 * shrinks and turns the frame upright, runs the platform face detector, and stores eye centres and
 * eye distances in upright frame pixels. detectFaces reads that result under the same lock and
 * maps it onto the view, so only the latest frame looked at is reported.
 */
package com.drarivio.iphone.camera.face.impl;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;

import com.drarivio.iphone.camera.constant.Rotation;
import com.drarivio.iphone.camera.face.CameraPreview;

/**
 * Face tracking with the platform's face detector. A worker thread takes the newest preview frame
 * (older ones waiting are dropped), turns its luminance into a small upright picture and looks for
 * faces in it. The detector finds the eyes of each face: slot 0 of a face is the point between the
 * eyes, slots 1 and 2 the left and right eye, and the other slots repeat slot 0.
 */
public class DefaultCameraPreview implements CameraPreview, Runnable {

    /** Long side of the picture the detector looks at. */
    static final int DETECT_SIZE = 320;
    /**
     * Upper bound for setZoom and the size of the per-face result arrays.
     */
    static final int MAX_FACES = 5;

    private final PreviewFrameListener listener;
    private final Object lock = new Object();
    private Thread worker;
    // newest frame not yet looked at
    private byte[] pendingFrame;
    private int pendingWidth;
    private int pendingHeight;
    private Rotation pendingRotation;
    private boolean pendingFlip;
    private int pendingId;
    private int frameCounter;
    /**
     * Read by the worker only when it takes a frame, so a change made by setZoom applies from the
     * next frame.
     */
    private int maxFaces = 1;
    // faces of the last frame looked at, in upright frame pixels
    private final PointF[] eyeCenters = new PointF[MAX_FACES];
    private final float[] eyeDistances = new float[MAX_FACES];
    private int faceCount;
    /**
     * -1 until a frame has been looked at, and again after reset.
     */
    private int resultFrameId = -1;
    private int resultWidth;
    private int resultHeight;

    public DefaultCameraPreview(PreviewFrameListener listener) {
        this.listener = listener;
        for (int i = 0; i < MAX_FACES; i++) {
            eyeCenters[i] = new PointF();
        }
    }

    @Override
    public void start() {
        synchronized (lock) {
            // A second call keeps the running worker instead of starting another.
            if (worker != null) {
                return;
            }
            worker = new Thread(this, "FaceTracker");
            // Daemon, so it does not keep the process alive; the loop in run only ends on an
            // interrupt while waiting.
            worker.setDaemon(true);
            worker.start();
        }
    }

    @Override
    public void reset() {
        synchronized (lock) {
            pendingFrame = null;
            faceCount = 0;
            resultFrameId = -1;
        }
    }

    @Override
    public void setZoom(int level) {
        synchronized (lock) {
            // Clamped to 1..5, e.g. 0 gives 1 and 9 gives 5.
            maxFaces = Math.max(1, Math.min(MAX_FACES, level));
        }
    }

    @Override
    public void onFrame(int width, int height, Rotation rotation, boolean flip, byte[] nv21) {
        // A buffer shorter than one luminance plane is dropped without notice.
        if (nv21 == null || nv21.length < width * height) {
            return;
        }
        synchronized (lock) {
            // run sets pendingFrame to null when it takes a frame, so a new array is made for the
            // next frame and the worker's copy is never written over; the buffer is reused only
            // when an untaken frame of the same size is replaced.
            if (pendingFrame == null || pendingFrame.length != width * height) {
                pendingFrame = new byte[width * height];
            }
            // only the luminance plane is looked at
            System.arraycopy(nv21, 0, pendingFrame, 0, width * height);
            pendingWidth = width;
            pendingHeight = height;
            pendingRotation = rotation;
            pendingFlip = flip;
            // Ids count up from 1, and the id of a frame replaced before the worker took it is
            // never reported.
            pendingId = ++frameCounter;
            lock.notifyAll();
        }
    }

    @Override
    public int detectFaces(PointF[][] out, int outputHeight, int surfaceWidth, int surfaceHeight) {
        synchronized (lock) {
            for (int i = 0; i < out.length; i++) {
                // resultHeight > 0 keeps the scale below from dividing by zero before any frame
                // has been looked at.
                boolean found = i < faceCount && resultHeight > 0;
                float x = 0f;
                float y = 0f;
                float half = 0f;
                if (found) {
                    // Example: an upright 480x640 result with outputHeight 1280 gives scale 2; the
                    // scaled width 960 on a 720-wide surface gives offsetX 120, cropping 120 on
                    // each side, and a 1400-high surface gives offsetY 60.
                    float scale = (float) outputHeight / resultHeight;
                    float offsetX = (resultWidth * scale - surfaceWidth) / 2f;
                    float offsetY = (surfaceHeight - outputHeight) / 2f;
                    x = eyeCenters[i].x * scale - offsetX;
                    y = eyeCenters[i].y * scale + offsetY;
                    half = eyeDistances[i] * scale / 2f;
                }
                PointF[] points = out[i];
                for (int j = 0; j < points.length; j++) {
                    points[j].set(x, y);
                }
                // half is half the eye distance, so the eyes sit on the row of the centre, one on
                // each side.
                if (found && points.length > 2) {
                    points[1].set(x - half, y);
                    points[2].set(x + half, y);
                }
            }
            // Returned even when no face was found, so the caller knows which frame the empty
            // result belongs to.
            return resultFrameId;
        }
    }

    @Override
    public void run() {
        while (true) {
            byte[] frame;
            int width;
            int height;
            Rotation rotation;
            boolean flip;
            int id;
            int faces;
            synchronized (lock) {
                // Looping guards against spurious wakeups.
                while (pendingFrame == null) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                frame = pendingFrame;
                pendingFrame = null;
                width = pendingWidth;
                height = pendingHeight;
                rotation = pendingRotation;
                flip = pendingFlip;
                id = pendingId;
                // Everything detect needs is copied here so the detector runs without the lock,
                // letting onFrame keep storing frames meanwhile.
                faces = maxFaces;
            }
            detect(frame, width, height, rotation, flip, id, faces);
            if (listener != null) {
                listener.requestRedraw();
            }
        }
    }

    /** Looks for faces in one luminance frame and keeps them as the latest result. */
    void detect(byte[] luma, int width, int height, Rotation rotation, boolean flip, int id, int faces) {
        // step is the long side divided by 320, rounded up; e.g. 1280x720 gives step 4 and a
        // 320x180 picture, or 180x320 when turned by 90 or 270.
        int step = Math.max(1, (Math.max(width, height) + DETECT_SIZE - 1) / DETECT_SIZE);
        int sw = width / step;
        int sh = height / step;
        boolean turned = rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270;
        int dw = turned ? sh : sw;
        int dh = turned ? sw : sh;
        // the detector needs an even width
        dw &= ~1;
        if (dw <= 0 || dh <= 0) {
            return;
        }
        int[] pixels = new int[dw * dh];
        for (int sy = 0; sy < sh; sy++) {
            for (int sx = 0; sx < sw; sx++) {
                int dx;
                int dy;
                if (rotation == Rotation.ROTATION_90) {
                    // The top source row lands in the rightmost column, and source column sx
                    // becomes row sx.
                    dx = sh - 1 - sy;
                    dy = sx;
                } else if (rotation == Rotation.ROTATION_180) {
                    dx = sw - 1 - sx;
                    dy = sh - 1 - sy;
                } else if (rotation == Rotation.ROTATION_270) {
                    dx = sy;
                    dy = sw - 1 - sx;
                } else {
                    dx = sx;
                    dy = sy;
                }
                if (flip) {
                    // Mirrors across the full upright width, taken before it was made even.
                    dx = (turned ? sh : sw) - 1 - dx;
                }
                // Skips the column dropped by making the width even.
                if (dx < 0 || dx >= dw) {
                    continue;
                }
                // Takes every step-th pixel of every step-th row without averaging, and copies the
                // grey value into red, green and blue.
                int l = luma[sy * step * width + sx * step] & 0xff;
                pixels[dy * dw + dx] = 0xff000000 | (l << 16) | (l << 8) | l;
            }
        }
        Bitmap picture = Bitmap.createBitmap(pixels, dw, dh, Bitmap.Config.RGB_565);
        FaceDetector.Face[] found = new FaceDetector.Face[faces];
        int count;
        try {
            // A detector failure counts as no faces, but the result is still stored below, so the
            // frame id still moves on.
            count = new FaceDetector(dw, dh, faces).findFaces(picture, found);
        } catch (RuntimeException e) {
            count = 0;
        }
        picture.recycle();
        synchronized (lock) {
            faceCount = 0;
            PointF mid = new PointF();
            // Null entries are skipped, packing the faces found to the front of the arrays.
            for (int i = 0; i < count && i < MAX_FACES; i++) {
                if (found[i] == null) {
                    continue;
                }
                found[i].getMidPoint(mid);
                eyeCenters[faceCount].set(mid.x * step, mid.y * step);
                eyeDistances[faceCount] = found[i].eyesDistance() * step;
                faceCount++;
            }
            // Turned frames swap width and height, giving the upright size that detectFaces scales
            // from.
            resultWidth = (turned ? height : width);
            resultHeight = (turned ? width : height);
            resultFrameId = id;
        }
    }
}
