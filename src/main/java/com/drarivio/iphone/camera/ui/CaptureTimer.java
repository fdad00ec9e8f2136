package com.drarivio.iphone.camera.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.widget.Toast;

import com.drarivio.iphone.camera.util.FileNameUtil;
import com.drarivio.iphone.camera.util.ImageSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The collage shots: the collage layout chosen (collageFlag, 1 = "1x2" ... 6 = "3x3", the number
 * the camera holder gets too) and the cells shot so far. A manual shot hands its cell to
 * onBitmapCaptured; a timed capture (the auto collage's 125, 500 or 2000 ms) reads the next cell
 * from the preview after the delay. Once the cells of the camera holder's layout are all shot they
 * are drawn into one picture in its grid, saved like a photo and scanned, and the next shot starts
 * a new collage.
 */
final class CaptureTimer {
    /** Columns and rows by collageFlag: a layout is named columns x rows ("1x2" is one column of two). */
    private static final int[][] GRIDS = {{1, 1}, {1, 2}, {2, 1}, {2, 2}, {1, 3}, {3, 1}, {3, 3}};
    private final MainActivity activity;
    int collageFlag;
    final List<Bitmap> cells = new ArrayList<>();

    CaptureTimer(MainActivity activity) {
        this.activity = activity;
    }

    void setCollageMode(int mode) {
        collageFlag = mode;
        restart();
    }

    /** The collage starts again from its first cell. */
    void restart() {
        cells.clear();
    }

    /** Reads the next cell from the preview on the GL thread after delayMillis. */
    void startTimedCapture(long delayMillis) {
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.cameraController.glSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        activity.glRender.prepareSnapshot();
                        onBitmapCaptured(activity.glRender.flipBitmap(activity.glRender.readSnapshot()));
                    }
                });
            }
        }, delayMillis);
    }

    /** A cell was shot: it is kept, and the last cell of the layout completes the collage. */
    void onBitmapCaptured(Bitmap bitmap) {
        cells.add(bitmap);
        int[] grid = GRIDS[activity.cameraController.getCollageIndex()];
        if (cells.size() < grid[0] * grid[1]) {
            return;
        }
        Bitmap collage = join(grid[0], grid[1]);
        restart();
        try {
            File file = activity.cameraSettings2.createOutputFile(FileNameUtil.createFileName());
            ImageSaver.saveBitmap(collage, file.getAbsolutePath(), null);
            activity.glRender.scanSavedPhoto(file);
            activity.glRender.onPhotoSaved(file.getAbsolutePath(),
                    Bitmap.createScaledBitmap(collage, collage.getWidth() / 16, collage.getHeight() / 16, true));
        } catch (Exception e) {
            Log.e("CaptureTimer", "Collage could not be saved", e);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "Collage could not be saved", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * The cells in the order shot, left to right and top to bottom, in a picture the size of the
     * first; each cell is cut to its place's shape around its centre and scaled into it.
     */
    private Bitmap join(int columns, int rows) {
        int width = cells.get(0).getWidth(), height = cells.get(0).getHeight();
        Bitmap collage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < columns * rows; i++) {
            Rect place = new Rect(i % columns * width / columns, i / columns * height / rows,
                    (i % columns + 1) * width / columns, (i / columns + 1) * height / rows);
            Bitmap cell = cells.get(i);
            // the largest part of the cell with the place's shape
            int cutWidth = Math.min(cell.getWidth(), cell.getHeight() * place.width() / place.height());
            int cutHeight = Math.min(cell.getHeight(), cell.getWidth() * place.height() / place.width());
            int left = (cell.getWidth() - cutWidth) / 2, top = (cell.getHeight() - cutHeight) / 2;
            canvas.drawBitmap(cell, new Rect(left, top, left + cutWidth, top + cutHeight), place, paint);
        }
        return collage;
    }
}
