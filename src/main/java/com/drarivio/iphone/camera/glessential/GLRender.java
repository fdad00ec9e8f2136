/*
 * Renders the live camera preview through an OpenGL filter chain and turns shutter, HDR and
 * screen-capture requests into saved, stamped photos. Each frame, onDrawFrame drains pendingQueue,
 * draws mainChain (the external camera texture, the tagged user filters in filterChain, then
 * effectChain ending in overlayFilter), passes overlayFilter's output to the current
 * EffectPipeline, which draws into renderTarget, copies renderTarget to the view with outputFilter
 * and finally drains captureQueue. Other threads reach the GL thread through the two queues of
 * pooled QueuedCommand objects, or through glRootView.queueEvent. The callbacks installed on
 * cameraController either stamp and save the camera's JPEG bytes directly or, when a GL effect is
 * active, re-render the photo through beauty, filter, vignette and tone passes. Saved files then
 * get optional GPS EXIF tags, a MediaStore entry and a delayed brightness check.
 */
package com.drarivio.iphone.camera.glessential;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.location.Location;
import android.media.ExifInterface;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.renderscript.RSRuntimeException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.drarivio.iphone.camera.constant.Rotation;
import com.drarivio.iphone.camera.engine.CameraController;
import com.drarivio.iphone.camera.engine.CameraController.HdrCallback;
import com.drarivio.iphone.camera.engine.CameraController.PictureCallback;
import com.drarivio.iphone.camera.engine.PhotoCallback;
import com.drarivio.iphone.camera.face.CameraPreview;
import com.drarivio.iphone.camera.player.BaseRenderPipeline;
import com.drarivio.iphone.camera.player.EffectPipeline;
import com.drarivio.iphone.camera.effect.render.pipeline.group.DefaultRenderPipeline;
import com.drarivio.iphone.camera.face.graphics.pipeline.texture.TextureUploader;
import com.drarivio.iphone.camera.face.graphics.state.FrameState;
import com.drarivio.iphone.camera.face.impl.DefaultCameraPreview;
import com.drarivio.iphone.camera.face.util.pool.ObjectPool;
import com.drarivio.iphone.camera.filter.beautify.BeautifyA1Filter;
import com.drarivio.iphone.camera.filter.beautify.BeautifyA2Filter;
import com.drarivio.iphone.camera.filter.beautify.BeautifyA3Filter;
import com.drarivio.iphone.camera.filter.beautify.BeautifyA4Filter;
import com.drarivio.iphone.camera.filter.beautify.BeautifyA5Filter;
import com.drarivio.iphone.camera.filter.beautify.ToneFilter;
import com.drarivio.iphone.camera.filter.effect.BasicFilter;
import com.drarivio.iphone.camera.filter.effect.ExternalTextureFilter;
import com.drarivio.iphone.camera.filter.effect.FilterGroup;
import com.drarivio.iphone.camera.filter.effect.GLFilter;
import com.drarivio.iphone.camera.filter.effect.MatrixFilter;
import com.drarivio.iphone.camera.filter.effect.PassThroughFilter;
import com.drarivio.iphone.camera.filter.effect.RenderTarget;
import com.drarivio.iphone.camera.filter.helper.FilterFactory;
import com.drarivio.iphone.camera.filter.helper.FilterHelper;
import com.drarivio.iphone.camera.filter.helper.FilterType;
import com.drarivio.iphone.camera.filter.library.adjust.VignetteFilter;
import com.drarivio.iphone.camera.filter.lookup.LookUpFilter;
import com.drarivio.iphone.camera.filter.shadertoy.LineBlurFilter;
import com.drarivio.iphone.camera.filter.shadertoy.ZoomBlurFilter;
import com.drarivio.iphone.camera.filter.whitebalance.WhiteBalanceFilter;
import com.drarivio.iphone.camera.hdr.HDRProcessor;
import com.drarivio.iphone.camera.hdr.HDRProcessorException;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.overlay.filter.OverlayFilter;
import com.drarivio.iphone.camera.overlay.filter.RecordingSourceFilter;
import com.drarivio.iphone.camera.sticker.StickerItem;
import com.drarivio.iphone.camera.sticker.StickerView;
import com.drarivio.iphone.camera.ui.CameraApplication;
import com.drarivio.iphone.camera.ui.MainActivity;
import com.drarivio.iphone.camera.util.FileNameUtil;
import com.drarivio.iphone.camera.util.ImageSaver;
import com.drarivio.iphone.camera.util.LocationHelper;
import com.drarivio.iphone.camera.util.ScreenUtil;
import com.drarivio.iphone.camera.util.TextureCoordUtil;
import com.drarivio.iphone.camera.video.AvcVideoEncoder;
import com.drarivio.iphone.camera.video.DualFilterHolder;
import com.drarivio.iphone.camera.video.Recording;
import com.drarivio.iphone.camera.video.EglRenderThread;
import com.ioscamera.common.dialogs.DialogHelper;
import com.oscamera.library.testeffect.effect.GPUImage;
import com.senju.ios.camera.iphone.icamera.R;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements GLSurfaceView.Renderer, so onSurfaceCreated, onSurfaceChanged and onDrawFrame run on
 * the GL thread; requestRedraw comes from CameraPreview.PreviewFrameListener, and the two
 * MediaRecorder listeners only release the recorder on error.
 */
public final class GLRender implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener,
        GLSurfaceView.Renderer, CameraPreview.PreviewFrameListener {
    // 四边形顶点数据
    static final float[] quadVertices = {
        -1.0f, 1.0f,
        -1.0f, -1.0f,
        1.0f, 1.0f,
        1.0f, -1.0f
    };

    // Fallback texture drawn when the input texture fails
    int bufferIndex;
    /**
     * Shared by setTiltShiftEnabled and setLineTiltShiftEnabled; both reset the centre to 0.5, 0.5
     * each time they are enabled.
     */
    float centerX;
    float centerY;
    /**
     * Radius given to the zoom blur filter when tilt shift is enabled, reset to 0.4 on each
     * enable.
     */
    float blurRadius;
    float lineBlurRadius;
    /**
     * View size from the last onSurfaceChanged; outputFilter is resized to it on every frame
     * before drawing to the screen.
     */
    int viewWidth;
    int viewHeight;

    // Render target for capturing preview as bitmap
    RenderTarget renderTarget;
    /**
     * Each save path assigns this before building its PhotoCallback, and the callback reads the
     * field itself, not a copy, when the save completes.
     */
    File outputFile;
    /**
     * stopRecording treats a null session as a failed recording and deletes outputPath.
     */
    public DualFilterHolder recordingSession;
    /**
     * Path reported to recordingListener on success and deleted on any failure in stopRecording.
     */
    String outputPath;
    public FileNameUtil.SaveCallback recordingListener;
    /**
     * Assigned on the GL thread by setRecordingWindow; while it is non-null, onDrawFrame tells the
     * encoder a frame is coming after each draw.
     */
    private AvcVideoEncoder recordingWindow;
    private MediaRecorder mediaRecorder;
    /**
     * Allocated by prepareSnapshot at the current surface size and refilled in place by
     * readSnapshot.
     */
    private Bitmap snapshotBitmap;
    /**
     * Set by scanSavedPhoto and read about 1.5 seconds later by saveCheckRunnable.
     */
    private File lastSavedFile;
    /**
     * Rotation and the two flips are the inputs to updateViewport's texture coordinates; change
     * them only through setRotation so the buffers are rebuilt.
     */
    Rotation rotation;
    boolean flipHorizontal;
    boolean flipVertical;
    /**
     * Preview size read from the parameters of the Camera passed with each type 0 command; it is
     * refreshed only when a different Camera object arrives.
     */
    Point previewSize;
    /**
     * Updated right before each frame is handed to cameraPreview for analysis.
     */
    public FrameState frameState = new FrameState();
    /**
     * Guarded by lock; created once by startPreviewThread and shared with face detection in
     * onDrawFrame.
     */
    public CameraPreview cameraPreview;
    /**
     * requestRedraw does nothing while this is null.
     */
    GLSurfaceView glSurfaceView;
    // surfaceWidth/surfaceHeight: surface/view 尺寸
    int surfaceWidth = 0;
    int surfaceHeight = 0;
    // previewWidth/previewHeight: 相机原始预览尺寸，用于纹理坐标计算
    int previewWidth = 1;
    /**
     * Starting at 1 keeps the divisions in updateViewport finite until the first camera frame
     * supplies the real preview size.
     */
    int previewHeight = 1;
    // output: 按预览比例适配后的输出尺寸
    int outputWidth = -1;
    /**
     * Stays -1 until updateViewport runs with a surface size; it is also passed to face detection
     * in onDrawFrame.
     */
    int outputHeight = -1;
    /**
     * CENTER_CROP crops by moving texture coordinates inward; any other value shrinks the quad's
     * vertices instead.
     */
    GPUImage.ScaleType scaleType = GPUImage.ScaleType.CENTER_CROP;
    /**
     * Compared by identity in drainQueue so getParameters is called only when the camera instance
     * changes.
     */
    Camera camera = null;
    /**
     * Guards cameraPreview, frameId, landmark detection and the runAfterFrames counter and
     * callback, which are touched from both the GL thread and callers.
     */
    public final Object lock = new Object();
    /**
     * Frame id returned by face detection and passed with the landmarks to the render pipeline
     * each frame.
     */
    public int frameId = 0;
    /**
     * Frames left before afterFramesCallback runs; decremented once per drawn frame by
     * countFrameForCallback.
     */
    private int framesUntilCallback;
    private Runnable afterFramesCallback;
    int frameRate = 30;
    long recordStartTime = -1L;
    long pauseOffset = 0L;
    // 美化等级。未选择美化的时候，美化等级为0
    private int beautyLevel = 0;
    /**
     * 0 means no tone filter; 1 to 5 select a tone strength, and hasToneFilter reports whether it
     * is non-zero.
     */
    private int toneLevel = 0;
    /**
     * Scratch rectangle reused by every drawStampText call instead of a new one per stamp.
     */
    private final Rect textBounds = new Rect();
    /**
     * Created on the first enable and reused afterwards, so its settings are reapplied rather than
     * rebuilt.
     */
    ZoomBlurFilter tiltShiftFilter = null;
    /**
     * Created on the first enable of the line tilt shift and reused afterwards.
     */
    LineBlurFilter lineTiltShiftFilter = null;
    /**
     * 默认渐晕强度参数
     */
    public float vignetteStrength = 0.6f;

    /**
     * 回收队列
     */
    ObjectPool<QueuedCommand> queuedCommandPool = new ObjectPool<QueuedCommand>() {
        // Builds a fresh command only when the pool has none left; drainQueue pushes used commands
        // back onto pool.items after clearing them.
        @Override
        public QueuedCommand create() {
            return new QueuedCommand();
        }
    };

    /**
     * Also decides, in the picture callback and onPictureTaken, whether a photo needs the GL
     * re-render path and which filter that render uses.
     */
    public FilterType filterType = FilterType.NONE;
    /**
     * Lookup-table name remembered by setNamedFilter so onPictureTaken can rebuild the same
     * LookUpFilter for a captured photo.
     */
    private String selectedFilterName = "";
    public boolean ready = true;
    /**
     * Each tag names one slot in groupTags, and a tag's index in groupTags is also the index of
     * its filter in filterChain; every setter adds, replaces or removes at that shared index in
     * both lists to keep them aligned.
     */
    private String beautyGroupTag = "group_beauty";
    private String filterGroupTag = "group_filter";
    public String vignetteGroupTag = "group_vignette ";
    private String tiltShiftGroupTag = "group_tilt_shift";
    private String lineTiltShiftGroupTag = "group_line_tilt_shift";
    private String toneGroupTag = "group_tone";
    private String whiteBalanceGroupTag = "group_white_balance";

    /**
     * 当前正在使用的画幅滤镜标识列表
     */
    public List<String> groupTags = new ArrayList<>();

    /**
     * Connects encoder lifecycle to the renderer: only AvcVideoEncoder recordings are passed to
     * setRecordingWindow, on start with the encoder and on stop with null.
     */
    final Recording.RecordingStateListener captureListener = new Recording.RecordingStateListener() {
        @Override
        public void onStarted(Recording capture) {
            if (capture instanceof AvcVideoEncoder) {
                setRecordingWindow((AvcVideoEncoder) capture);
            }
        }

        @Override
        public void onStopped(Recording capture) {
            if (capture instanceof AvcVideoEncoder) {
                setRecordingWindow(null);
            }
        }
    };

    /**
     * Bound to the looper of the thread that builds this renderer; saveCheckRunnable is posted to
     * it.
     */
    private Handler handler = new Handler();
    // Checks the last saved photo for a black frame or a failed save
    private Runnable saveCheckRunnable = new Runnable() {
        // Runs on the handler's thread but moves the decode and pixel scan to a new thread so that
        // looper is not blocked.
        @Override
        public void run() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 6 asks the decoder for a reduced image, which is enough
                        // for an average brightness and far cheaper than the full photo.
                        options.inSampleSize = 6;
                        Bitmap bitmap = null;
                        // Front and rear captures run the same check and differ only in the
                        // analytics event names they report.
                        if (GLRender.this.isFrontCamera) {
                            if (lastSavedFile.exists()) {
                                bitmap = BitmapFactory.decodeFile(lastSavedFile.getAbsolutePath(), options);
                                int totalGray = 0;
                                int count = 0;
                                // A decode that returns null or an image with no pixels ends in
                                // the exception handler below, so nothing is reported for it.
                                for (int y = 0; y < bitmap.getHeight(); y++) {
                                    for (int x = 0; x < bitmap.getWidth(); x++) {
                                        int pixel = bitmap.getPixel(x, y);
                                        // 计算灰度值
                                        int gray = (
                                                19595 * Color.red(pixel) +
                                                        38469 * Color.green(pixel) +
                                                        7472 * Color.blue(pixel)
                                        ) >> 16;
                                        // The three weights sum to 65536, so the shift by 16
                                        // yields a gray value from 0 to 255; a pure white pixel
                                        // gives 255 * 65536 >> 16 = 255.
                                        count++;
                                        totalGray += gray;
                                    }
                                }
                                // An average below 50 of 255 is reported as a black photo; for
                                // example 1000 pixels totalling 40000 average 40 and are reported.
                                if (totalGray / count < 50) {
                                    MobclickAgent.onEvent(CameraApplication.getContext(), "selfie_show_black_para", Build.MANUFACTURER + "," + Build.MODEL);
                                }
                            } else {
                                // A file that does not exist when the check runs is reported as a
                                // failed save.
                                MobclickAgent.onEvent(CameraApplication.getContext(), "selfie_save_fail_para", Build.MANUFACTURER + "," + Build.MODEL);
                            }
                        } else if (lastSavedFile.exists()) {
                            bitmap = BitmapFactory.decodeFile(lastSavedFile.getAbsolutePath(), options);
                            int totalGray = 0;
                            int count = 0;
                            for (int y = 0; y < bitmap.getHeight(); y++) {
                                for (int x = 0; x < bitmap.getWidth(); x++) {
                                    int pixel = bitmap.getPixel(x, y);
                                    // 计算灰度值
                                    int gray = (
                                            19595 * Color.red(pixel) +
                                                    38469 * Color.green(pixel) +
                                                    7472 * Color.blue(pixel)
                                    ) >> 16;
                                    count++;
                                    totalGray += gray;
                                }
                            }
                            if (totalGray / count < 50) {
                                MobclickAgent.onEvent(CameraApplication.getContext(), "photo_show_black_para", Build.MANUFACTURER + "," + Build.MODEL);
                            }
                        } else {
                            MobclickAgent.onEvent(CameraApplication.getContext(), "photo_save_fail_para", Build.MANUFACTURER + "," + Build.MODEL);
                        }
                        // The reduced bitmap is used only for the check, so it is recycled here.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                    } catch (OutOfMemoryError e) {
                    }
                }
            }).start();
        }
    };
    /**
     * Picks which entry of watermarkIcons addWatermark draws.
     */
    private Random random = new Random();
    /**
     * addWatermark indexes this with random.nextInt(7), so the array must keep at least seven
     * entries.
     */
    private int[] watermarkIcons = {
            R.drawable.watermark_icon,
            R.drawable.watermark_icon,
            R.drawable.watermark_icon,
            R.drawable.watermark_icon,
            R.drawable.watermark_icon,
            R.drawable.watermark_icon,
            R.drawable.watermark_icon
    };
    /**
     * Cleared by release; methods that build filters after that receive a null context.
     */
    private Context context;
    public CameraController cameraController;
    MainActivity activity;
    /**
     * Draws inputFilter, then filterChain, then effectChain, in the order they were added in the
     * constructor.
     */
    public FilterGroup mainChain;
    /**
     * Holds a MatrixFilter at index 0, which setEffectFilter replaces, and overlayFilter at index
     * 1.
     */
    private FilterGroup effectChain;
    /**
     * Its inputTexture backs the camera SurfaceTexture created in onSurfaceCreated, and its
     * mvpMatrix is refreshed from the camera transform at the start of each frame.
     */
    private ExternalTextureFilter inputFilter;
    /**
     * Receives a copy of the camera transform when drawing mainChain from the camera texture
     * throws.
     */
    private BasicFilter textureFilter;
    private PassThroughFilter oesFilter;
    /**
     * User-selected effects, index-aligned with groupTags; it starts with a no-op filter matching
     * the "none" tag.
     */
    public FilterGroup filterChain;
    /**
     * One instance is reused across toggles, so a temperature set while disabled applies the next
     * time it is enabled.
     */
    private WhiteBalanceFilter whiteBalanceFilter;
    /**
     * Its output texture is the input to the render pipeline, and its inputTexture is pointed at
     * renderTarget's texture after every frame.
     */
    private OverlayFilter overlayFilter;
    /**
     * Merges the exposures delivered to hdrCallback; cleared by release.
     */
    private HDRProcessor hdrProcessor;
    /**
     * A vertical flip used by flipBitmap.
     */
    private Matrix flipMatrix;
    /**
     * Draws renderTarget's texture to the default framebuffer at the view size each frame.
     */
    private MatrixFilter outputFilter;
    /**
     * Read from the default camera preference in the constructor; decides which camera
     * onSurfaceCreated opens and which capture path the picture callback takes.
     */
    public boolean isFrontCamera;
    /**
     * Receives the overlay output every frame; a type 2 command swaps it on the GL thread.
     */
    public EffectPipeline renderer;
    /**
     * 缓冲队列
     */
    final Queue<QueuedCommand> pendingQueue;
    /**
     * 拍摄时得到的帧缓冲队列
     */
    final Queue<QueuedCommand> captureQueue;
    /**
     * Direct buffer in native byte order holding the quad's 8 floats, rewritten by updateViewport
     * whenever the geometry changes.
     */
    final FloatBuffer vertexBuffer;
    /**
     * Texture coordinates matching vertexBuffer, rewritten together with it by updateViewport.
     */
    final FloatBuffer textureCoordBuffer;
    /**
     * Preallocated space for up to 5 faces of 106 points each, filled in place by face detection
     * and reused every frame.
     */
    PointF[][] landmarkPoints;

    /**
     * The context is cast to MainActivity, so it must be that activity or null. The constructor
     * assembles mainChain, installs the picture and HDR callbacks on cameraController, reads the
     * default camera and prepares the vertex and texture buffers.
     */
    public GLRender(Context context, CameraController cameraController) {
        this.context = context;
        this.cameraController = cameraController;
        // Any other Context type fails this cast with ClassCastException.
        this.activity = (MainActivity) context;
        mainChain = new FilterGroup();
        effectChain = new FilterGroup();
        inputFilter = new ExternalTextureFilter(context);
        textureFilter = new BasicFilter(context);
        mainChain.addFilter(inputFilter);
        oesFilter = new PassThroughFilter(context);
        filterChain = new FilterGroup();
        // The no-op filter at index 0 and the "none" tag added next keep filterChain and groupTags
        // the same length from the start.
        filterChain.addFilter(FilterFactory.create(FilterType.NONE));
        groupTags.add("none");
        whiteBalanceFilter = new WhiteBalanceFilter(context);
        // The placeholder matrix filter takes index 0 of effectChain so setEffectFilter can
        // replace it without moving overlayFilter.
        effectChain.addFilter(new MatrixFilter(CameraApplication.getContext()));
        overlayFilter = new OverlayFilter(CameraApplication.getContext());
        effectChain.addFilter(overlayFilter);
        mainChain.addFilter(filterChain);
        mainChain.addFilter(effectChain);

        if (activity != null) {
            hdrProcessor = new HDRProcessor(activity);
        } else {
            hdrProcessor = new HDRProcessor(CameraApplication.getContext());
        }

        // Scaling y by -1 flips a bitmap vertically.
        flipMatrix = new Matrix();
        flipMatrix.postScale(1, -1);

        outputFilter = new MatrixFilter(context);

        // Chooses a capture path for each JPEG from the camera: indicator index 2 when not busy,
        // or the front camera, saves a copy of the rendered frame; indicator index 4 with billing
        // ready reads renderTarget directly; any other case stamps the JPEG and either saves it as
        // is or re-renders it with the active GL effects.
        cameraController.pictureCallback = new PictureCallback() {
            @Override
            public void onPictureReady(final byte[] data) {
                try {
                    // These indicator indexes are compared as stored; the first match returns, so
                    // the index checks win over the front-camera check below.
                    if (IndicatorState.getCurrentIndex() == 2 && !CameraApplication.busy) {
                        // The read-back needs the GL context, so the work is queued for the end of
                        // the next onDrawFrame, after that frame has been drawn into renderTarget.
                        postToRenderThread(new Runnable() {
                            @Override
                            public void run() {
                                captureScreenshot();
                            }
                        });
                        return;
                    }
                    // This branch reads whatever renderTarget holds when the queued task runs and
                    // saves it without the review callback.
                    if (IndicatorState.getCurrentIndex() == 4 && activity.isBillingReady) {
                        postToRenderThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Bitmap bitmap;
                                    try {
                                        // glReadPixels reads the framebuffer bound by
                                        // renderTarget.bind, surfaceWidth by surfaceHeight RGBA
                                        // pixels, into one int per pixel.
                                        renderTarget.bind();
                                        IntBuffer buf = IntBuffer.allocate(surfaceWidth * surfaceHeight);
                                        GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA,
                                                GLES20.GL_UNSIGNED_BYTE, buf);
                                        Bitmap frame = Bitmap.createBitmap(surfaceWidth, surfaceHeight,
                                                Bitmap.Config.ARGB_8888);
                                        frame.copyPixelsFromBuffer(IntBuffer.wrap(buf.array()));
                                        // Rebinding the default framebuffer sends later draws back
                                        // to the screen.
                                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                                        if (frame == null) {
                                            return;
                                        }
                                        // The read-back is in screen orientation, so it is turned
                                        // by the camera's display rotation before saving.
                                        bitmap = rotateBitmap(cameraController.getDisplayRotation(), frame);
                                    } catch (Exception e) {
                                        return;
                                    }
                                    try {
                                        if (activity == null) {
                                            return;
                                        }
                                        // No activity means no output location, so the capture is
                                        // dropped.
                                        outputFile = activity.cameraSettings2
                                                .createOutputFile(FileNameUtil.createFileName());
                                    } catch (IOException e) {
                                        return;
                                    } catch (Exception e) {
                                        return;
                                    }
                                    try {
                                        // 翻转处理
                                        Matrix matrix = new Matrix();
                                        // GL read-back rows start at the bottom of the
                                        // framebuffer, so a vertical flip puts the image upright.
                                        matrix.postScale(1, -1);
                                        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                                bitmap.getHeight(), matrix, true);
                                        SharedPreferences sharedPreferences;
                                        if (activity != null) {
                                            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                                        } else {
                                            sharedPreferences = PreferenceManager
                                                    .getDefaultSharedPreferences(CameraApplication.getContext());
                                        }
                                        // The stamp is skipped only when both the date and the
                                        // time preference are set to their none values.
                                        boolean hasDateStamp = true;
                                        boolean mirrorEnabled = sharedPreferences.getBoolean(
                                                "preference_f_camera_mirror", true);
                                        String stampDateFormat = sharedPreferences.getString(
                                                "preference_stamp_dateformat",
                                                "preference_stamp_dateformat_none");
                                        String stampTimeFormat = sharedPreferences.getString(
                                                "preference_stamp_timeformat",
                                                "preference_stamp_timeformat_none");
                                        if (stampDateFormat.equals("preference_stamp_dateformat_none")
                                                && stampTimeFormat.equals("preference_stamp_timeformat_none")) {
                                            hasDateStamp = false;
                                        }
                                        // On this rendered-frame path the front-camera image is
                                        // mirrored only when the mirror preference is off, while
                                        // the JPEG path further down mirrors when it is on.
                                        if (isFrontCamera && !mirrorEnabled) {
                                            result = mirrorBitmap(null, result, null);
                                        }
                                        // Each stamp step takes the previous result and returns
                                        // the next, so they apply in the order stickers, date,
                                        // location, watermark.
                                        if (activity != null && activity.hasStickers()) {
                                            result = addStickers(null, result, null);
                                        }
                                        if (hasDateStamp) {
                                            result = addDateStamp(null, result, null, new Date());
                                        }
                                        if (sharedPreferences.getBoolean("preference_photo_location_watermark",
                                                false)) {
                                            result = addLocationWatermark(null, result, null, hasDateStamp);
                                        }
                                        // The watermark, when enabled, is applied as the last step
                                        // inside the save call.
                                        ImageSaver.saveBitmap(sharedPreferences.getBoolean("preference_photo_watermark",
                                                false) ? addWatermark(null, result, null, hasDateStamp) : result,
                                                outputFile.getAbsolutePath(), null);
                                        scanSavedPhoto(outputFile);
                                    } catch (Exception e) {
                                        return;
                                    }
                                } catch (OutOfMemoryError e) {
                                }
                            }
                        });
                        return;
                    }
                    // Front-camera shots that fall through the indicator checks are always taken
                    // from the rendered preview rather than the JPEG.
                    if (isFrontCamera) {
                        postToRenderThread(new Runnable() {
                            @Override
                            public void run() {
                                captureScreenshot();
                            }
                        });
                        return;
                    }
                    // Rear-camera JPEG path; the gallery button animates until the save has been
                    // queued.
                    if (activity != null) {
                        activity.animateGalleryButton(true);
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                        boolean mirrorEnabled = sp.getBoolean("preference_f_camera_mirror", true);
                        // A filter counts as active when a filter type is chosen or beauty is
                        // above 0.
                        boolean hasFilter = !(filterType == FilterType.NONE && beautyLevel == 0);
                        boolean hasSticker = activity.hasStickers();
                        String dateFormat = sp.getString("preference_stamp_dateformat", "preference_stamp_dateformat_none");
                        String timeFormat = sp.getString("preference_stamp_timeformat", "preference_stamp_timeformat_none");
                        boolean hasDateStamp;
                        if (dateFormat.equals("preference_stamp_dateformat_none")
                                && timeFormat.equals("preference_stamp_timeformat_none")) {
                            hasDateStamp = false;
                        } else {
                            hasDateStamp = true;
                        }
                        Bitmap bitmap = null;
                        // JPEG copy on disk so ExifInterface can read the orientation
                        File tempJpeg = null;
                        // The JPEG is copied to a temporary file only when some bitmap step may
                        // run, because below API 24 applyExifRotation reads the orientation from a
                        // file.
                        if (mirrorEnabled || hasSticker || hasFilter || hasDateStamp || activity.isVignetteOn()
                                || hasToneFilter()
                                || sp.getBoolean("preference_photo_location_watermark", false)
                                || sp.getBoolean("preference_photo_watermark", false)) {
                            try {
                                // If writing the copy fails, tempJpeg may be left null; below API
                                // 24 the decoded bitmaps then keep their stored orientation.
                                tempJpeg = File.createTempFile("scamera_exif", "");
                                FileOutputStream fos = new FileOutputStream(tempJpeg);
                                try {
                                    fos.write(data);
                                } finally {
                                    fos.flush();
                                    fos.close();
                                }
                            } catch (IOException e) {
                            }
                        }
                        // Steps receive null until one of them runs; that first step decodes data
                        // and applies the EXIF rotation, and later steps reuse its bitmap.
                        if (isFrontCamera && mirrorEnabled) {
                            bitmap = mirrorBitmap(data, null, tempJpeg);
                        }
                        if (hasSticker) {
                            bitmap = addStickers(data, bitmap, tempJpeg);
                        }
                        if (hasDateStamp) {
                            bitmap = addDateStamp(data, bitmap, tempJpeg, new Date());
                        }
                        if (sp.getBoolean("preference_photo_location_watermark", false)) {
                            bitmap = addLocationWatermark(data, bitmap, tempJpeg, hasDateStamp);
                        }
                        if (sp.getBoolean("preference_photo_watermark", false)) {
                            bitmap = addWatermark(data, bitmap, tempJpeg, hasDateStamp);
                        }

                        // No GL effect active: save directly without reading GL pixels
                        if (filterType == FilterType.NONE && beautyLevel == 0 && !activity.isVignetteOn()
                                && !hasToneFilter()) {
                            // Deleted here because the GL branch below, which would still need it,
                            // is not taken.
                            if (tempJpeg != null) {
                                tempJpeg.delete();
                            }
                            try {
                                if (activity == null) {
                                    return;
                                }
                                outputFile = activity.cameraSettings2.createOutputFile(FileNameUtil.createFileName());
                            } catch (IOException e) {
                                return;
                            } catch (Exception e) {
                                return;
                            }
                            PhotoCallback callback = new PhotoCallback() {
                                @Override
                                public void onSaveComplete(Exception exception) {
                                    scanSavedPhoto(outputFile);
                                    if (exception == null) {
                                        if (activity != null) {
                                            activity.showReviewIfNeeded(outputFile.getAbsolutePath());
                                            return;
                                        }
                                        LocalBroadcastManager.getInstance(CameraApplication.getContext())
                                                .sendBroadcast(new Intent("show_review_picture"));
                                    }
                                }
                            };
                            // A stamped bitmap is re-encoded by ImageSaver; otherwise the camera's
                            // JPEG bytes are written unchanged on a new thread.
                            if (bitmap != null) {
                                ImageSaver.saveBitmap(bitmap, outputFile.getAbsolutePath(), callback);
                            } else {
                                String filePath = outputFile.getAbsolutePath();
                                ImageSaver.prepareFile(filePath);
                                ImageSaver.PhotoWriteTask writeTask = new ImageSaver.PhotoWriteTask(filePath, data, callback);
                                new Thread(writeTask).start();
                            }
                            // Options for a small gallery thumbnail; a sample size of 16 decodes
                            // roughly one pixel in 16 along each side.
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            opts.inMutable = false;
                            if (Build.VERSION.SDK_INT <= 19) {
                                opts.inPurgeable = true;
                            }
                            opts.inSampleSize = 16;
                            // When a stamped bitmap exists, the thumbnail comes from a quality 60
                            // JPEG of it so the stamps show in the thumbnail.
                            byte[] thumbData = data;
                            if (bitmap != null) {
                                ByteArrayOutputStream thumbStream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, thumbStream);
                                thumbData = thumbStream.toByteArray();
                            }
                            // On API 24 and above the orientation comes from thumbData; below that
                            // it is read from outputFile.
                            Bitmap thumbnail = applyExifRotation(
                                    BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length, opts), thumbData,
                                    outputFile);
                            // When answering another app's capture request, the full image is
                            // passed on so onPhotoSaved can write it to that app's Uri.
                            if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getBoolean("deal_with_third_party_camera_photo", false)) {
                                thumbnail = bitmap != null ? bitmap : applyExifRotation(decodeBitmap(data, false), data, outputFile);
                            }
                            onPhotoSaved(outputFile.getAbsolutePath(), thumbnail);
                            if (activity != null) {
                                activity.animateGalleryButton(false);
                                return;
                            }
                            // Without an activity the gallery animation is closed through a local
                            // broadcast.
                            LocalBroadcastManager.getInstance(CameraApplication.getContext())
                                    .sendBroadcast(new Intent("close_gallery_animation"));
                            return;
                        }

                        // GL effect active: render the effects on the GL thread
                        final byte[] finalData = data;
                        // Captured in finals so the queued GL task sees the bytes, the stamped
                        // bitmap and the temporary EXIF file.
                        final Bitmap finalBitmap = bitmap;
                        final File exifFile = tempJpeg;
                        // Queued straight onto the GL view's event queue so onPictureTaken can use
                        // GL; the temporary file is deleted once it returns or throws.
                        activity.glRootView.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    onPictureTaken(finalData, finalBitmap, exifFile);
                                } finally {
                                    if (exifFile != null) {
                                        exifFile.delete();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                } catch (OutOfMemoryError e) {
                }
            }

            @Override
            public void onCaptureFailed() {
                postToRenderThread(new Runnable() {
                    @Override
                    public void run() {
                        captureScreenshot();
                    }
                });
            }
        };

        cameraController.hdrCallback = new HdrCallback() {
            @Override
            public void onPhotosReady(List<byte[]> jpegDataList) {
                File tempFile = null;
                try {
                    MainActivity main = activity;
                    boolean hasDateStamp = true;
                    if (main != null) {
                        activity.animateGalleryButton(true);
                    }
                    SharedPreferences sharedPreferences = activity != null
                            ? PreferenceManager.getDefaultSharedPreferences(activity)
                            : PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
                    boolean mirrorEnabled = sharedPreferences.getBoolean("preference_f_camera_mirror", true);
                    // The first exposure is copied to a file only when mirroring is on; otherwise
                    // tempFile stays null and below API 24 applyExifRotation leaves the merged
                    // image unrotated.
                    if (mirrorEnabled) {
                        try {
                            tempFile = File.createTempFile("scamera_exif", "");
                            FileOutputStream stream = new FileOutputStream(tempFile);
                            try {
                                // An empty list leaves an empty temporary file.
                                if (jpegDataList.size() > 0) {
                                    stream.write(jpegDataList.get(0));
                                }
                            } finally {
                                stream.flush();
                                stream.close();
                            }
                        } catch (IOException e) {
                            if (activity != null) {
                                activity.animateGalleryButton(false);
                                activity.resetCaptureIndicators();
                            }
                        }
                    }
                    // The middle exposure is decoded mutable: 3 frames give index 1, 5 give index
                    // 2; an empty list gives index 0 and an empty result, so nothing is saved.
                    List<Bitmap> bitmaps = decodeBitmapsParallel(jpegDataList, (jpegDataList.size() - 1) / 2);
                    // Null means the decode was interrupted or one exposure failed to decode;
                    // those bitmaps are already recycled.
                    if (bitmaps == null) {
                        return;
                    }
                    try {
                        // Below API 21 processing is skipped and the first decoded exposure is
                        // saved as it is.
                        if (Build.VERSION.SDK_INT >= 21) {
                            hdrProcessor.processHDR(bitmaps, HDRProcessor.TonemappingAlgorithm.TONEMAPALGORITHM_REINHARD);
                        }
                    } catch (HDRProcessorException e) {
                        new StringBuilder("HDRProcessorException from processHDR: ").append(e.getCode());
                        // Error code 1 empties the list so nothing is saved; other codes keep the
                        // bitmaps and the save continues with them.
                        if (e.getCode() == 1) {
                            bitmaps.clear();
                            if (activity != null) {
                                activity.animateGalleryButton(false);
                                activity.resetCaptureIndicators();
                            }
                        } else if (activity != null) {
                            activity.animateGalleryButton(false);
                            activity.resetCaptureIndicators();
                        }
                    } catch (RSRuntimeException e) {
                        if (activity != null) {
                            activity.animateGalleryButton(false);
                            activity.resetCaptureIndicators();
                        }
                    }

                    // Whatever bitmap sits first in the list after processing is the one saved.
                    if (bitmaps.size() > 0) {
                        Bitmap hdrBitmap = bitmaps.get(0);
                        try {
                            if (activity == null) {
                                return;
                            }
                            outputFile = activity.cameraSettings2.createOutputFile(FileNameUtil.createFileName());
                        } catch (IOException e) {
                            if (activity != null) {
                                activity.animateGalleryButton(false);
                                activity.resetCaptureIndicators();
                            }
                            return;
                        } catch (Exception e) {
                            if (activity != null) {
                                activity.animateGalleryButton(false);
                                activity.resetCaptureIndicators();
                            }
                            return;
                        }
                        PhotoCallback callback = new PhotoCallback() {
                            @Override
                            public void onSaveComplete(Exception exception) {
                                scanSavedPhoto(outputFile);
                                if (exception == null) {
                                    if (activity != null) {
                                        activity.showReviewIfNeeded(outputFile.getAbsolutePath());
                                        return;
                                    }
                                    LocalBroadcastManager.getInstance(CameraApplication.getContext())
                                            .sendBroadcast(new Intent("show_review_picture"));
                                }
                            }
                        };
                        // Rotation is taken from the first JPEG's EXIF orientation, read from
                        // bytes on API 24 and above or from tempFile below.
                        Bitmap saveBitmap = applyExifRotation(hdrBitmap, jpegDataList.get(0), tempFile);
                        String stampDateFormat = sharedPreferences.getString("preference_stamp_dateformat", "preference_stamp_dateformat_none");
                        String stampTimeFormat = sharedPreferences.getString("preference_stamp_timeformat", "preference_stamp_timeformat_none");
                        if (stampDateFormat.equals("preference_stamp_dateformat_none")
                                && stampTimeFormat.equals("preference_stamp_timeformat_none")) {
                            hasDateStamp = false;
                        }
                        // Mirroring needs the front camera and the mirror preference, the same
                        // rule as the JPEG path.
                        if (isFrontCamera && mirrorEnabled) {
                            saveBitmap = mirrorBitmap(null, saveBitmap, tempFile);
                        }
                        if (hasDateStamp) {
                            saveBitmap = addDateStamp(null, saveBitmap, tempFile, new Date());
                        }
                        if (sharedPreferences.getBoolean("preference_photo_location_watermark", false)) {
                            saveBitmap = addLocationWatermark(null, saveBitmap, tempFile, hasDateStamp);
                        }
                        Bitmap finalBitmap = sharedPreferences.getBoolean("preference_photo_watermark", false)
                                ? addWatermark(null, saveBitmap, tempFile, hasDateStamp) : saveBitmap;
                        ImageSaver.saveBitmap(finalBitmap, outputFile.getAbsolutePath(), callback);
                        // 生成缩略图
                        float scaleRatio = 100.0f / finalBitmap.getWidth();
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleRatio, scaleRatio);
                        Bitmap thumbnail = Bitmap.createBitmap(finalBitmap, 0, 0, finalBitmap.getWidth(),
                                finalBitmap.getHeight(), matrix, true);
                        // A third-party capture request gets the full image so it can be written
                        // to the caller's Uri.
                        onPhotoSaved(outputFile.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext())
                                .getBoolean("deal_with_third_party_camera_photo", false) ? finalBitmap : thumbnail);
                        if (activity != null) {
                            activity.animateGalleryButton(false);
                            activity.resetCaptureIndicators();
                        }
                    }
                } catch (OutOfMemoryError e) {
                    if (activity != null) {
                        activity.animateGalleryButton(false);
                        activity.resetCaptureIndicators();
                    }
                } catch (Exception e) {
                    if (activity != null) {
                        activity.animateGalleryButton(false);
                        activity.resetCaptureIndicators();
                    }
                } finally {
                    // The temporary EXIF copy is removed on every exit, including returns and
                    // caught errors.
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                }
            }
        };
        // Any stored value other than default_rear_camera selects the front camera.
        isFrontCamera = !PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("preference_default_camera", "default_rear_camera").equals("default_rear_camera");
        renderer = new DefaultRenderPipeline();
        pendingQueue = new LinkedList<>();
        captureQueue = new LinkedList<>();
        // Four vertices of two floats at 4 bytes each need 32 bytes.
        vertexBuffer = ByteBuffer.allocateDirect(quadVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(quadVertices).position(0);
        // Sized from TextureCoordUtil's table, and updateViewport writes 8 values into it each
        // time.
        textureCoordBuffer = ByteBuffer.allocateDirect(TextureCoordUtil.TEXTURE_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The surface size is still 0 here, so these buffer contents are replaced when
        // onSurfaceChanged calls updateViewport.
        setRotation(Rotation.NORMAL, false, false);
        // Every point object is created once so detection can write coordinates in place without
        // allocating per frame.
        landmarkPoints = new PointF[5][106];
        for (int i = 0; i < 5; i++) {
            PointF[] points = landmarkPoints[i];
            for (int j = 0; j < points.length; j++) {
                points[j] = new PointF(0.0f, 0.0f);
            }
        }
    }

    /**
     * Called when the preview has something new to show; it asks the GL view for one more frame.
     */
    @Override
    public void requestRedraw() {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    /**
     * Storing the rotation alone is not enough; the vertex and texture buffers depend on it and
     * are recomputed at once.
     */
    private void applyRotation(Rotation rotation) {
        this.rotation = rotation;
        updateViewport();
    }

    /**
     * 根据 surface 与预览尺寸计算顶点、纹理坐标以及输出尺寸
     */
    private void updateViewport() {
        // Fits the preview to the surface: CENTER_CROP trims texture coordinates so the preview
        // fills the surface, any other scale type shrinks the quad, and the output size is the
        // preview fitted inside the surface.
        try {
            float width = surfaceWidth;
            float height = surfaceHeight;
            // At 90 or 270 degrees the preview's width lies along the surface height, so the
            // surface sides are swapped before comparing.
            if (rotation == Rotation.ROTATION_270 || rotation == Rotation.ROTATION_90) {
                width = surfaceHeight;
                height = surfaceWidth;
            }
            // The larger ratio makes the scaled preview cover the surface. Example: rotation 90,
            // surface 1080 by 2340 and preview 1920 by 1080 give width 2340 and height 1080,
            // ratios 1.21875 and 1, so the scaled preview is 2340 by 1316, ratioWidth is 1 and
            // ratioHeight about 1.2185.
            float ratioMax = Math.max(width / previewWidth, height / previewHeight);
            int scaleWidth = Math.round(previewWidth * ratioMax);
            int scaleHeight = Math.round(previewHeight * ratioMax);
            float ratioWidth = scaleWidth / width;
            float ratioHeight = scaleHeight / height;

            float[] vertex = quadVertices;
            float[] texture = TextureCoordUtil.getTextureCoords(rotation, flipHorizontal, flipVertical);
            // Moves each coordinate inward by the overflow on its axis; in the example,
            // distVertical is (1 - 1 / 1.2185) / 2, about 0.09, so roughly 9 percent is trimmed
            // from each end of that axis and distHorizontal is 0.
            if (scaleType == GPUImage.ScaleType.CENTER_CROP) {
                float distHorizontal = (1f - 1f / ratioWidth) / 2f;
                float distVertical = (1f - 1f / ratioHeight) / 2f;
                texture = new float[]{flipCoordinate(texture[0], distHorizontal), flipCoordinate(texture[1], distVertical), flipCoordinate(texture[2], distHorizontal), flipCoordinate(texture[3], distVertical), flipCoordinate(texture[4], distHorizontal), flipCoordinate(texture[5], distVertical), flipCoordinate(texture[6], distHorizontal), flipCoordinate(texture[7], distVertical)};
            } else {
                // Shrinks the quad by the same ratios so the whole preview fits, leaving empty
                // bands where the aspect ratios differ.
                vertex = new float[]{quadVertices[0] / ratioHeight, quadVertices[1] / ratioWidth, quadVertices[2] / ratioHeight, quadVertices[3] / ratioWidth, quadVertices[4] / ratioHeight, quadVertices[5] / ratioWidth, quadVertices[6] / ratioHeight, quadVertices[7] / ratioWidth};
            }

            // clear, put and position(0) leave the buffer holding the new values with GL reading
            // from the first float.
            vertexBuffer.clear();
            vertexBuffer.put(vertex).position(0);
            textureCoordBuffer.clear();
            textureCoordBuffer.put(texture).position(0);

            // The output is the rotated preview fitted inside the surface, filling whichever side
            // limits it.
            float rotatedHeight = previewHeight;
            float rotatedWidth = previewWidth;
            if (rotation == Rotation.ROTATION_270 || rotation == Rotation.ROTATION_90) {
                rotatedHeight = previewWidth;
                rotatedWidth = previewHeight;
            }
            // Example: surface 1080 by 2340 has a ratio of about 2.17 and the rotated 1080 by 1920
            // preview about 1.78, so the height fills: outputHeight is 2340 and outputWidth is
            // 1080 * 2340 / 1920 = 1316.
            float surfaceRatio = surfaceHeight * 1.0f / surfaceWidth;
            float heightF = rotatedHeight * 1.0f;
            if (surfaceRatio > heightF / rotatedWidth) {
                outputHeight = surfaceHeight;
                outputWidth = (int) (rotatedWidth * 1.0f * outputHeight / rotatedHeight);
                return;
            }
            outputWidth = surfaceWidth;
            outputHeight = (int) (heightF * outputWidth / rotatedWidth);
        } catch (BufferOverflowException e) {
        }
    }

    /**
     * The flips are stored before applyRotation because updateViewport reads them when building
     * texture coordinates.
     */
    private void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        applyRotation(rotation);
    }

    /**
     * Order matters: queued commands first, then the camera draw, the pipeline into renderTarget,
     * the copy to screen, and last the capture tasks, so those tasks read the frame just drawn.
     * Exceptions end the frame silently.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        try {
            // Runs preview-size changes, pipeline swaps and queued tasks before anything is drawn
            // with the old state.
            drainQueue(pendingQueue);
            // Copies the SurfaceTexture transform into the input filter so the camera texture is
            // sampled with the current crop and orientation.
            cameraController.getTransformMatrix(inputFilter.mvpMatrix);
            if (mainChain != null && inputFilter != null) {
                // If drawing from the camera texture throws, the chain is drawn once more from
                // bufferIndex instead.
                try {
                    mainChain.onDraw(inputFilter.inputTexture.id);
                } catch (RuntimeException e) {
                    System.arraycopy(inputFilter.mvpMatrix, 0, textureFilter.mvpMatrix, 0, inputFilter.mvpMatrix.length);
                    if (mainChain != null) {
                        mainChain.onDraw(bufferIndex);
                    }
                }
            }
            // Notify the encoder that a new frame is ready
            if (recordingWindow != null) {
                // Lets the encoder thread know a frame has been rendered so it can draw and encode
                // it.
                recordingWindow.frameAvailableSoon();
            }
            // Face detection runs only while activity.burstEnabled is set, under lock because
            // cameraPreview is shared with other threads.
            if (activity != null && activity.burstEnabled) {
                synchronized (lock) {
                    frameId = cameraPreview.detectFaces(landmarkPoints, outputHeight, surfaceWidth, surfaceHeight);
                }
            }
            // Landmarks are fed every frame, and keep their last values while detection is not
            // running.
            renderer.feedLandmarks(frameId, landmarkPoints, surfaceWidth, surfaceHeight);
            // The pipeline takes the overlay output, draws it into renderTarget's framebuffer with
            // the vertex and texture buffers from updateViewport, and needs renderTarget from
            // onSurfaceChanged.
            renderer.renderFrame(overlayFilter.outputTexture, renderTarget.framebuffer, vertexBuffer, textureCoordBuffer);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // The overlay filter's input now points at this frame's result; setRecordingWindow
            // reads the same texture id for the encoder.
            overlayFilter.inputTexture = renderTarget.texture;
            // The output filter is resized every frame so it always matches the view from the last
            // onSurfaceChanged.
            outputFilter.setSize(viewWidth, viewHeight);
            outputFilter.onDraw(renderTarget.texture);
            // Capture tasks posted by postToRenderThread run here, after the new frame is in
            // renderTarget and on screen.
            drainQueue(captureQueue);
            // One frame has finished, so the runAfterFrames countdown advances.
            countFrameForCallback();
        } catch (Exception e) {
        }
    }

    /**
     * A new GL context means all GL objects must be rebuilt and the camera attached to a new
     * SurfaceTexture on the new input texture.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A target from an earlier GL context went away with that context.
        this.renderTarget = null;
        // With low storage this returns before building the filters or opening the camera.
        if (FileNameUtil.isLowStorage(com.blankj.utilcode.util.Utils.getApp())) {
            return;
        }
        // onInit builds the shaders and textures in the new context; the input texture id used
        // below comes from here.
        if (mainChain != null) {
            mainChain.onInit();
        }
        if (outputFilter != null) {
            outputFilter.onInit();
        }
        // An open camera is stopped and released so it can be reopened onto the new
        // SurfaceTexture.
        if (cameraController.isOpened) {
            cameraController.stopPreview();
            cameraController.releaseCamera();
        }
        // GL context is current; create the SurfaceTexture on the input texture
        CameraController controller = cameraController;
        int textureId = inputFilter.inputTexture.id;
        // The SurfaceTexture must be made on the GL thread with the input filter's texture; the
        // controller receives its frame-available callbacks.
        controller.surfaceTexture = new SurfaceTexture(textureId);
        controller.surfaceTexture.setOnFrameAvailableListener(controller);
        cameraController.openCamera(isFrontCamera);
        cameraController.startPreview();
        // The rear camera gets a vertical flip, the front camera a horizontal flip and no vertical
        // flip.
        if (!isFrontCamera) {
            setRotation(cameraController.rotation, isFrontCamera, true);
            return;
        }
        setRotation(cameraController.rotation, isFrontCamera, false);
    }

    /**
     * 渲染输出视图Surface变化
     *
     * @param gl     GLES 版本
     * @param width  视图的宽
     * @param height 视图的高
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Stores the view size first because the new renderTarget below is created from it.
        this.viewWidth = width;
        this.viewHeight = height;
        GLES20.glViewport(0, 0, width, height);
        mainChain.setSize(width, height);
        // The old target has the previous size, so it is released before a target of the new size
        // is made.
        if (this.renderTarget != null) {
            this.renderTarget.release();
        }
        this.renderTarget = new RenderTarget().create(viewWidth, viewHeight);
        // surfaceWidth and surfaceHeight drive read-backs and the viewport math; they are set
        // before updateViewport runs.
        surfaceWidth = width;
        surfaceHeight = height;
        if (renderer != null) {
            renderer.setSize(width, height);
        }
        updateViewport();
    }

    /**
     * Null is ignored. NONE removes the filter slot; any other type replaces the filter in its
     * existing slot or appends a new slot at the end of both lists. Example: with tags none and
     * beauty, a first filter gets index 2.
     */
    public void setFilterType(FilterType filterType) {
        if (filterType == null) {
            return;
        }
        this.filterType = filterType;
        // Removing at the same index in both lists keeps later slots aligned.
        if (filterType == FilterType.NONE) {
            int idx = groupTags.indexOf(filterGroupTag);
            if (idx != -1) {
                groupTags.remove(idx);
                filterChain.removeFilter(idx);
            }
            return;
        }
        int idx = groupTags.indexOf(filterGroupTag);
        if (idx != -1) {
            filterChain.replaceFilter(FilterFactory.create(filterType), idx);
            return;
        }
        groupTags.add(filterGroupTag);
        filterChain.addFilter(FilterFactory.create(filterType));
    }

    /**
     * 动态Lut表滤镜
     *
     * @param filterName 滤镜名称
     * @param filterType 滤镜类型
     */
    public void setNamedFilter(String filterName, FilterType filterType) {
        // Shares filterGroupTag with setFilterType, so a lookup-table filter and a factory filter
        // occupy the same slot and replace each other.
        if (filterType == null) {
            return;
        }
        this.filterType = filterType;
        // Stored even for NONE, so onPictureTaken can rebuild the same lookup filter later.
        selectedFilterName = filterName;
        LookUpFilter lookUpFilter = new LookUpFilter(context, filterName);
        // 如果滤镜类型为none, 则移除当前滤镜
        if (filterType == FilterType.NONE) {
            // Same removal rule as setFilterType: the tag and the filter at the shared index go
            // together.
            int idx = groupTags.indexOf(filterGroupTag);
            if (idx != -1) {
                groupTags.remove(idx);
                filterChain.removeFilter(idx);
            }
            return;
        }
        // 否则更换当前滤镜
        int idx = groupTags.indexOf(filterGroupTag);
        // An existing filter slot takes the lookup filter in place, keeping its position in the
        // chain.
        if (idx != -1) {
            filterChain.replaceFilter(lookUpFilter, idx);
            return;
        }
        groupTags.add(filterGroupTag);
        filterChain.addFilter(lookUpFilter);
    }

    /**
     * 美化等级 0=off, 1-5
     */
    public void setBeautyLevel(Context context, int level) {
        // Level 0 removes the beauty slot; levels 1 to 5 choose BeautifyA1Filter through
        // BeautifyA5Filter. The level is stored first because onPictureTaken and the picture
        // callback read it.
        this.beautyLevel = level;
        if (level == 0) {
            int idx = groupTags.indexOf(beautyGroupTag);
            if (idx != -1) {
                groupTags.remove(idx);
                filterChain.removeFilter(idx);
            }
            return;
        }
        // An existing beauty slot is replaced in place, so the beauty pass keeps its position
        // among the other filters.
        int idx = groupTags.indexOf(beautyGroupTag);
        if (idx != -1) {
            switch (level) {
                case 1:
                    filterChain.replaceFilter(new BeautifyA1Filter(context), idx);
                    return;
                case 2:
                    filterChain.replaceFilter(new BeautifyA2Filter(context), idx);
                    return;
                case 3:
                    filterChain.replaceFilter(new BeautifyA3Filter(context), idx);
                    return;
                case 4:
                    filterChain.replaceFilter(new BeautifyA4Filter(context), idx);
                    return;
                case 5:
                    filterChain.replaceFilter(new BeautifyA5Filter(context), idx);
                    return;
                default:
                    return;
            }
        }
        // A first beauty level appends the slot at the end of both lists.
        groupTags.add(beautyGroupTag);
        switch (level) {
            case 1:
                filterChain.addFilter(new BeautifyA1Filter(context));
                break;
            case 2:
                filterChain.addFilter(new BeautifyA2Filter(context));
                break;
            case 3:
                filterChain.addFilter(new BeautifyA3Filter(context));
                break;
            case 4:
                filterChain.addFilter(new BeautifyA4Filter(context));
                break;
            case 5:
                filterChain.addFilter(new BeautifyA5Filter(context));
                break;
            default:
                break;
        }
    }

    /**
     * 设置滤镜色调大小
     *
     * @param tone 色调大小
     */
    public void setToneLevel(int tone) {
        // Levels 1 to 5 map to tone 0.2, 0.3, 0.4, 0.5 and 0.6 in the preview; onPictureTaken maps
        // the same levels to its own values. Level 0 removes the slot.
        ToneFilter toneFilter = new ToneFilter(context);
        // Stored before any early return so hasToneFilter matches the request even when the slot
        // was already gone.
        this.toneLevel = tone;
        if (tone == 0) {
            int idx = groupTags.indexOf(toneGroupTag);
            if (idx != -1) {
                groupTags.remove(idx);
                filterChain.removeFilter(idx);
            }
            return;
        }
        // An existing tone slot is replaced with the new instance at its index.
        int idx = groupTags.indexOf(toneGroupTag);
        if (idx != -1) {
            switch (tone) {
                case 1:
                    toneFilter.tone = 0.2f;
                    filterChain.replaceFilter(toneFilter, idx);
                    return;
                case 2:
                    toneFilter.tone = 0.3f;
                    filterChain.replaceFilter(toneFilter, idx);
                    return;
                case 3:
                    toneFilter.tone = 0.4f;
                    filterChain.replaceFilter(toneFilter, idx);
                    return;
                case 4:
                    toneFilter.tone = 0.5f;
                    filterChain.replaceFilter(toneFilter, idx);
                    return;
                case 5:
                    toneFilter.tone = 0.6f;
                    filterChain.replaceFilter(toneFilter, idx);
                    return;
                default:
                    return;
            }
        }
        groupTags.add(toneGroupTag);
        switch (tone) {
            case 1:
                toneFilter.tone = 0.2f;
                filterChain.addFilter(toneFilter);
                break;
            case 2:
                toneFilter.tone = 0.3f;
                filterChain.addFilter(toneFilter);
                break;
            case 3:
                toneFilter.tone = 0.4f;
                filterChain.addFilter(toneFilter);
                break;
            case 4:
                toneFilter.tone = 0.5f;
                filterChain.addFilter(toneFilter);
                break;
            case 5:
                toneFilter.tone = 0.6f;
                filterChain.addFilter(toneFilter);
                break;
            default:
                break;
        }
    }

    /** Back to the plain preview: no filter, beauty, tone, vignette or tilt shift. */
    public void reset() {
        // White balance and the effect chain are left as they are.
        setFilterType(FilterType.NONE);
        setBeautyLevel(context, 0);
        setToneLevel(0);
        setVignetteEnabled(false);
        setTiltShiftEnabled(false);
        setLineTiltShiftEnabled(false);
    }

    /**
     * Only the stored level counts; the filter chain itself is not checked.
     */
    public boolean hasToneFilter() {
        return toneLevel != 0;
    }

    /**
     * 渐晕开关
     *
     * @param enabled 开启或者关闭
     */
    public void setVignetteEnabled(boolean enabled) {
        // A new vignette filter is built from FilterFactory on each enable; the vignetteStrength
        // field is applied only to captured photos in onPictureTaken.
        if (enabled) {
            int idx = groupTags.indexOf(vignetteGroupTag);
            if (idx != -1) {
                filterChain.replaceFilter(FilterFactory.create(FilterType.VIGNETTE_FILTER), idx);
                return;
            }
            groupTags.add(vignetteGroupTag);
            filterChain.addFilter(FilterFactory.create(FilterType.VIGNETTE_FILTER));
            return;
        }
        // Disabling when the slot is absent changes nothing.
        int idx = groupTags.indexOf(vignetteGroupTag);
        if (idx != -1) {
            groupTags.remove(idx);
            filterChain.removeFilter(idx);
        }
    }

    /**
     * Enabling always resets the blur to the centre with radius 0.4 before the filter is placed in
     * its slot.
     */
    public void setTiltShiftEnabled(boolean enabled) {
        if (enabled) {
            if (tiltShiftFilter == null) {
                tiltShiftFilter = new ZoomBlurFilter(CameraApplication.getContext());
            }
            // The reset values are written into the shared fields and then pushed to the filter.
            centerX = 0.5f;
            centerY = 0.5f;
            blurRadius = 0.4f;
            tiltShiftFilter.setCenter(centerX, centerY);
            tiltShiftFilter.radius = blurRadius;
            int idx = groupTags.indexOf(tiltShiftGroupTag);
            if (idx != -1) {
                filterChain.replaceFilter(tiltShiftFilter, idx);
                return;
            }
            groupTags.add(tiltShiftGroupTag);
            filterChain.addFilter(tiltShiftFilter);
            return;
        }
        int idx = groupTags.indexOf(tiltShiftGroupTag);
        if (idx != -1) {
            groupTags.remove(idx);
            filterChain.removeFilter(idx);
        }
    }

    /**
     * Uses tiltShiftGroupTag, the same slot as the zoom blur, so enabling one tilt shift replaces
     * the other, and disabling either removes whichever fills the slot.
     */
    public void setLineTiltShiftEnabled(boolean enabled) {
        if (enabled) {
            if (lineTiltShiftFilter == null) {
                lineTiltShiftFilter = new LineBlurFilter(CameraApplication.getContext());
            }
            centerX = 0.5f;
            centerY = 0.5f;
            lineBlurRadius = 0.4f;
            lineTiltShiftFilter.setCenter(centerX, centerY);
            lineTiltShiftFilter.tiltHeight = lineBlurRadius;
            // The line blur takes over the tilt shift slot in place when it already exists.
            int idx = groupTags.indexOf(tiltShiftGroupTag);
            if (idx != -1) {
                filterChain.replaceFilter(lineTiltShiftFilter, idx);
                return;
            }
            groupTags.add(tiltShiftGroupTag);
            filterChain.addFilter(lineTiltShiftFilter);
            return;
        }
        int idx = groupTags.indexOf(tiltShiftGroupTag);
        if (idx != -1) {
            groupTags.remove(idx);
            filterChain.removeFilter(idx);
        }
    }

    /**
     * 开启白平衡滤镜效果
     *
     * @param enabled 开启或者关闭
     */
    public void setWhiteBalanceEnabled(boolean enabled) {
        // The same whiteBalanceFilter instance is placed or replaced, so its temperature survives
        // turning it off and on.
        if (enabled) {
            int idx = groupTags.indexOf(whiteBalanceGroupTag);
            if (idx != -1) {
                filterChain.replaceFilter(whiteBalanceFilter, idx);
                return;
            }
            groupTags.add(whiteBalanceGroupTag);
            filterChain.addFilter(whiteBalanceFilter);
            return;
        }
        int idx = groupTags.indexOf(whiteBalanceGroupTag);
        if (idx != -1) {
            groupTags.remove(idx);
            filterChain.removeFilter(idx);
        }
    }

    /**
     * Writes straight to the shared filter, which takes effect on its next draw whether or not it
     * is in the chain.
     */
    public void setWhiteBalanceTemperature(float value) {
        whiteBalanceFilter.temperature = value;
    }

    /**
     * 替换特效组中的第一个滤镜
     *
     * @param filter 新的滤镜
     */
    public void setEffectFilter(GLFilter filter) {
        // Index 0 is the effect slot of effectChain; overlayFilter stays at index 1.
        effectChain.replaceFilter(filter, 0);
    }

    /**
     * Does nothing without an activity. A live session is stopped and its path reported; a missing
     * session or any exception reports null, deletes outputPath and shows a failure message.
     */
    public void stopRecording() {
        if (activity != null) {
            activity.animateGalleryButton(true);
        }
        // The recording controls are reset before the session is stopped, on both the success and
        // the failure path.
        if (activity != null) {
            try {
                activity.resetRecordingUi();
                // On success the gallery animation started above is left running and the saved
                // path goes to the listener.
                if (recordingSession != null) {
                    recordingSession.stopSession();
                    if (recordingListener != null) {
                        recordingListener.onSaved(outputPath);
                        return;
                    }
                } else {
                    // No session means nothing was recorded, so the listener gets null and the
                    // partial file is removed.
                    if (recordingListener != null) {
                        recordingListener.onSaved(null);
                    }
                    if (activity != null) {
                        activity.animateGalleryButton(false);
                    }
                    deleteFile(outputPath);
                    try {
                        DialogHelper.makeText(activity, activity.getResources().getString(R.string.failed_to_save_video)).show();
                    } catch (Exception e) {
                    }
                    MobclickAgent.onEvent(activity, "mediaRecorder_stop_para", "MediaMuxer_Null");
                }
                return;
            } catch (Exception e) {
                // Any failure while stopping is handled like a missing session, with a separate
                // analytics reason.
                if (recordingListener != null) {
                    recordingListener.onSaved(null);
                }
                if (activity != null) {
                    activity.animateGalleryButton(false);
                }
                deleteFile(outputPath);
                try {
                    DialogHelper.makeText(activity, activity.getResources().getString(R.string.failed_to_save_video)).show();
                } catch (Exception e1) {
                }
                MobclickAgent.onEvent(activity, "mediaRecorder_stop_para", "MediaMuxer_Exception");
                return;
            }
        }
    }

    /**
     * A null name or a missing file is ignored.
     */
    private static void deleteFile(String fileName) {
        if (fileName != null) {
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * On a recorder error the recorder is reset and released; failures while doing so are ignored.
     */
    @Override
    public void onError(MediaRecorder mr, int i, int i1) {
        if (mr != null) {
            try {
                mr.reset();
                mr.release();
            } catch (IllegalStateException e) {
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Runs on the GL thread through mainChain.addRunOnDraw because the encoder must share the EGL
     * context that is current there.
     */
    public void setRecordingWindow(final AvcVideoEncoder avcEncoder) {
        // The task runs during mainChain's next draw, before the frame is rendered.
        mainChain.addRunOnDraw(new Runnable() {
            @Override
            public void run() {
                if (avcEncoder != null) {
                    avcEncoder.renderThread.callback = new RecordingSourceFilter(context);
                    AvcVideoEncoder encoder = avcEncoder;
                    // Only valid on the GL thread; elsewhere there is no current renderer context
                    // to share.
                    EGLContext sharedContext = getCurrentEglContext();
                    // After the first frame this is renderTarget's texture, so the encoder records
                    // the same image shown on screen.
                    int textureId = overlayFilter.inputTexture;
                    EglRenderThread renderHandler = encoder.renderThread;
                    Object surface = encoder.inputSurface;
                    // The encoder thread can only draw to a Surface or a SurfaceHolder, so any
                    // other input is rejected here.
                    if (!(surface instanceof Surface) && !(surface instanceof SurfaceHolder)) {
                        throw new RuntimeException("unsupported window type:".concat(String.valueOf(surface)));
                    }
                    // Hand the shared EGL context to the encoder thread and wait for it to pick it up
                    synchronized (renderHandler.lock) {
                        // Hands the context, texture and surface to the encoder thread, wakes it
                        // and blocks the GL thread until that thread notifies back; a released
                        // thread is skipped without waiting.
                        if (!renderHandler.released) {
                            renderHandler.sharedContext = sharedContext;
                            renderHandler.textureId = textureId;
                            renderHandler.pendingSurface = surface;
                            renderHandler.recordable = true;
                            renderHandler.prepareRequested = true;
                            renderHandler.lock.notifyAll();
                            try {
                                // An interrupt ends the wait early and continues as if the
                                // handshake finished.
                                renderHandler.lock.wait();
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                    // From the next frame on, onDrawFrame tells this encoder about each new frame.
                    recordingWindow = avcEncoder;
                }
            }
        });
    }

    /**
     * 简单的加锁缓冲
     */
    public final void enqueueCommand(int command, Object data, Object extra) {
        // Callable from any thread: the pooled command is filled outside the lock and only the add
        // is synchronised. Type 0 takes frame bytes and a Camera, type 2 an EffectPipeline, types
        // 5 and 6 a Runnable.
        QueuedCommand queuedCommand = queuedCommandPool.obtain();
        queuedCommand.type = command;
        queuedCommand.data = data;
        queuedCommand.extra = extra;
        // drainQueue holds this same lock while it runs commands, so a producer waits until the
        // drain finishes.
        synchronized (pendingQueue) {
            pendingQueue.add(queuedCommand);
        }
    }

    /**
     * 执行事件队列中的命令（在GL线程调用）
     * 0: 相机帧数据, 2: 切换渲染管线, 5/6: 执行Runnable
     */
    private void drainQueue(Queue<QueuedCommand> queue) {
        // Holds the queue's lock for the whole drain, including running queued Runnables, so
        // commands added meanwhile wait for the next drain.
        synchronized (queue) {
            while (!queue.isEmpty()) {
                QueuedCommand command = queue.poll();
                switch (command.type) {
                    // A camera frame: updates the preview size if needed and, while burstEnabled
                    // is set, passes the bytes to cameraPreview for analysis.
                    case 0: {
                        byte[] data = (byte[]) command.data;
                        Camera frameCamera = (Camera) command.extra;
                        if (frameCamera != null) {
                            try {
                                // getParameters is called only for a new Camera object; if it
                                // throws, the camera is forgotten and this frame is dropped.
                                if (this.camera != frameCamera) {
                                    this.camera = frameCamera;
                                    Camera.Size size = frameCamera.getParameters().getPreviewSize();
                                    this.previewSize = new Point(size.width, size.height);
                                }
                            } catch (Exception e) {
                                // break leaves the switch, so the command is still cleared and
                                // returned to the pool.
                                this.camera = null;
                                break;
                            }
                            // A new preview size rebuilds the viewport and resets the face
                            // tracker, whose state belongs to the old size.
                            if (this.previewWidth != this.previewSize.x || this.previewHeight != this.previewSize.y) {
                                this.previewWidth = this.previewSize.x;
                                this.previewHeight = this.previewSize.y;
                                updateViewport();
                                if (activity != null && activity.burstEnabled) {
                                    synchronized (lock) {
                                        if (cameraPreview != null) {
                                            cameraPreview.reset();
                                        }
                                    }
                                }
                            }
                            // Only an effect that follows faces has its frames looked at.
                            if (activity != null && activity.burstEnabled) {
                                // The frame's size, rotation and vertical flip are read under
                                // lock, together with cameraPreview, so analysis sees one
                                // consistent state.
                                synchronized (lock) {
                                    if (cameraPreview != null && !CameraApplication.noNeedFace) {
                                        CameraPreview preview = cameraPreview;
                                        int width = previewSize.x;
                                        int height = previewSize.y;
                                        Rotation frameRotation = rotation;
                                        boolean frameFlip = flipVertical;
                                        // frameState is updated before analysis so the analyser
                                        // sees state for this frame.
                                        frameState.update();
                                        preview.onFrame(width, height, frameRotation, frameFlip, data);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // Swaps the render pipeline on the GL thread: the old one is released and
                    // destroyed, the new one initialised, sized to the surface and told to request
                    // redraws.
                    case 2: {
                        EffectPipeline result = (EffectPipeline) command.data;
                        BaseRenderPipeline oldRenderer = renderer;
                        // The field is switched before the old pipeline is destroyed so it no
                        // longer points at the pipeline being torn down.
                        renderer = result;
                        if (oldRenderer != null) {
                            oldRenderer.release();
                            oldRenderer.onDestroy();
                        }
                        // onInit builds the new pipeline's GL objects in the current context.
                        renderer.onInit();
                        GLES20.glUseProgram(renderer.getProgram());
                        renderer.setSize(surfaceWidth, surfaceHeight);
                        renderer.setCallback(new BaseRenderPipeline.RenderCallback() {
                            @Override
                            public void onRequestRender() {
                                requestRedraw();
                            }
                        });
                        break;
                    }
                    // Types 5 and 6 both run the Runnable on the GL thread.
                    case 5:
                        ((Runnable) command.data).run();
                        break;
                    case 6:
                        ((Runnable) command.data).run();
                        break;
                    default:
                        // An unknown type throws out of drainQueue; in onDrawFrame that ends the
                        // frame early and the remaining commands wait for the next drain.
                        throw new RuntimeException("can't find command");
                }

                // Clearing the references keeps pooled commands from holding frame bytes, cameras
                // or runnables while idle.
                command.extra = null;
                command.data = null;
                ObjectPool<QueuedCommand> pool = queuedCommandPool;
                // The pool's stack is shared with obtain calls on other threads, so pushes are
                // synchronised on it.
                synchronized (pool.items) {
                    pool.items.push(command);
                }
            }
        }
    }

    /**
     * Creates and starts the preview analyser once; later calls return without change.
     */
    public void startPreviewThread() {
        synchronized (lock) {
            if (this.cameraPreview != null) {
                return;
            }
            this.cameraPreview = new DefaultCameraPreview(this);
            CameraPreview preview = this.cameraPreview;
            CameraApplication.getContext();
            preview.start();
        }
    }

    /**
     * Resets the analyser's state but keeps the instance, so startPreviewThread still sees it
     * afterwards.
     */
    public void stopPreview() {
        synchronized (lock) {
            if (this.cameraPreview != null) {
                this.cameraPreview.reset();
            }
        }
    }

    /**
     * Takes flipVertical before flipHorizontal, the reverse of the private overload it calls.
     * Degrees other than 90, 180 or 270, such as 45, fall back to NORMAL.
     */
    public void setRotation(int degrees, boolean flipVertical, boolean flipHorizontal) {
        Rotation rotation = Rotation.NORMAL;
        switch (degrees) {
            case 90:
                rotation = Rotation.ROTATION_90;
                break;
            case 180:
                rotation = Rotation.ROTATION_180;
                break;
            case 270:
                rotation = Rotation.ROTATION_270;
                break;
            default:
                break;
        }
        // Arguments are reordered to the private overload's flipHorizontal, flipVertical order.
        setRotation(rotation, flipHorizontal, flipVertical);
    }

    /**
     * Ignored until startPreviewThread has created the preview.
     */
    public void setZoomLevel(int zoom) {
        synchronized (lock) {
            if (cameraPreview != null) {
                cameraPreview.setZoom(zoom);
            }
        }
    }

    /**
     * Mirrors left to right. With no bitmap it decodes data immutable and applies the EXIF
     * rotation first; a bitmap passed in is recycled when the mirrored copy is new, so callers
     * must use only the return value.
     */
    static Bitmap mirrorBitmap(byte[] data, Bitmap inBitmap, File exif) {
        Bitmap bitmap = inBitmap;
        if (bitmap == null) {
            bitmap = decodeBitmap(data, false);
            if (bitmap != null) {
                bitmap = applyExifRotation(bitmap, data, exif);
            }
        }
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            // Scaling x by -1 mirrors horizontally around the origin; createBitmap places the
            // result back at positive coordinates.
            matrix.preScale(-1f, 1f);
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the source itself, which must not be recycled.
            if (newBitmap != bitmap) {
                bitmap.recycle();
                return newBitmap;
            }
        }
        return bitmap;
    }

    /**
     * Updates the gallery thumbnail on the UI thread and, when another app requested the capture,
     * returns the image to it and closes the activity. A null bitmap skips all of this.
     */
    public void onPhotoSaved(String filePath, final Bitmap bitmap) {
        if (bitmap != null) {
            // A landscape result is reported as an analytics event.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                MobclickAgent.onEvent(CameraApplication.getContext(), "capture_lanscape");
            }
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null) {
                            activity.updateGalleryThumbnail(bitmap);
                        }
                    }
                });
            }
            // The third-party flag is cleared once the result is delivered or delivery fails, so
            // the next photo is handled normally.
            if (activity != null && PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("deal_with_third_party_camera_photo", false)) {
                try {
                    // 从收到的 intent 中取出需要写入的 Uri
                    Bundle extras = activity.getIntent().getExtras();
                    // With extras, the image is written as a quality 100 JPEG to the requested
                    // Uri; without extras the saved path is returned as the result's data.
                    if (extras != null) {
                        Uri outputUri = (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);
                        OutputStream outputStream = activity.getContentResolver().openOutputStream(outputUri);
                        if (outputStream != null) {
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            } finally {
                                outputStream.close();
                            }
                        }
                        // The activity finishes right after the result is set, ending the capture
                        // request.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        Uri uri = Uri.parse(filePath);
                        Intent intent = new Intent();
                        intent.setData(uri);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("deal_with_third_party_camera_photo", false).apply();
                } catch (Exception e) {
                    // On failure the flag is still cleared and the activity finishes without a
                    // result.
                    try {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("deal_with_third_party_camera_photo", false).apply();
                        activity.finish();
                    } catch (Exception e1) {
                    }
                }
            }
        }
    }

    /**
     * Rotates clockwise by the given degrees into a new bitmap; null returns null, and the input
     * is not recycled.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        if (bitmap != null) {
            Matrix mat = new Matrix();
            mat.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
        }
        return null;
    }

    /**
     * Registers a saved photo: adds GPS EXIF when enabled, inserts a MediaStore row and starts a
     * media scan, or on failure sends a scan broadcast. It then schedules the black-photo check
     * for this file.
     */
    public void scanSavedPhoto(File outputFile) {
        try {
            // EXIF is written before the MediaStore insert so the scan sees the location tags.
            writeLocationExif(outputFile);
            Context appContext = CameraApplication.getContext();
            String path = outputFile.getAbsolutePath();
            if (!TextUtils.isEmpty(path) && appContext != null) {
                ContentValues values = new ContentValues(2);
                String extension = FileNameUtil.getExtension(path);
                // The MIME type comes from the file extension, so a name ending in jpg gives
                // image/jpg; no extension gives image/jpeg.
                values.put("mime_type", "image/" + (TextUtils.isEmpty(extension) ? "jpeg" : extension));
                values.put("_data", path);
                appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // MediaScanner connects on construction and scans the path once connected.
                new MediaScanner(appContext, path);
            }
        } catch (Exception e) {
            // The fallback tries the EXIF write again, then asks for a scan through a local
            // broadcast.
            writeLocationExif(outputFile);
            Intent scanFileIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scanFileIntent.setData(Uri.fromFile(outputFile));
            if (activity != null) {
                LocalBroadcastManager.getInstance(activity).sendBroadcast(scanFileIntent);
            } else {
                LocalBroadcastManager.getInstance(CameraApplication.getContext()).sendBroadcast(scanFileIntent);
            }
        }

        // Check later whether the saved photo is black
        if (handler != null && saveCheckRunnable != null) {
            // Cancelling the earlier check means only the most recent photo is checked when saves
            // come quickly.
            handler.removeCallbacks(saveCheckRunnable);
        }
        lastSavedFile = outputFile;
        // The check runs 1.5 seconds later so the file has time to be written.
        handler.postDelayed(saveCheckRunnable, 1500L);
    }

    /**
     * Only with the location tag preference on, a file on disk and a known last location;
     * coordinates already present are left untouched.
     */
    private static void writeLocationExif(File outputFile) {
        if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext())
                .getBoolean("preference_location_tags", false) && outputFile.exists()) {
            try {
                // Uses the last known location; nothing is written when none is available.
                Location location = LocationHelper.getLastLocation();
                if (location != null) {
                    ExifInterface exif = new ExifInterface(outputFile.getAbsolutePath());
                    String existingLatitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                    String existingLongitude = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                    // Only write if GPS data not already present
                    if (existingLatitude == null && existingLongitude == null) {
                        // Written only when both latitude and longitude are missing.
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, toExifDegrees(latitude));
                        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitude >= 0 ? "N" : "S");
                        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, toExifDegrees(longitude));
                        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitude >= 0 ? "E" : "W");
                        exif.saveAttributes();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A coordinate as EXIF degrees, minutes and seconds ("d/1,m/1,s/1000"), without its sign.
     */
    static String toExifDegrees(double coordinate) {
        // Example: 37.7749 gives 37 degrees, 0.7749 * 60 = 46.494 so 46 minutes, and 0.494 * 60 *
        // 1000 = 29640, so "37/1,46/1,29640/1000"; -122.4194 gives "122/1,25/1,9840/1000", with
        // the sign carried by the separate reference tag.
        double value = Math.abs(coordinate);
        int degrees = (int) value;
        value = (value - degrees) * 60;
        int minutes = (int) value;
        long seconds = Math.round((value - minutes) * 60 * 1000);
        // Seconds are kept in thousandths, hence the divisor of 1000.
        return degrees + "/1," + minutes + "/1," + seconds + "/1000";
    }

    /**
     * 在GL线程中对拍照数据应用美化、滤镜、渐晕和色调效果并保存
     *
     * @param data     JPEG数据
     * @param inBitmap 已处理过的位图，可为空
     * @param exif     用于读取方向信息的临时文件
     */
    public void onPictureTaken(byte[] data, Bitmap inBitmap, File exif) {
        // Runs on the GL thread. It uploads the photo as a texture, draws it through beauty,
        // filter, vignette and tone passes in their own framebuffers, reads the result back and
        // saves it; when the read-back is empty it retries with the photo scaled down to a preview
        // size.
        try {
            // Queued commands run first so they do not wait behind this long render.
            drainQueue(pendingQueue);
            Bitmap bitmap;
            if (inBitmap == null) {
                // Decoded mutable; a failed decode shows a message and the method returns below.
                bitmap = decodeBitmap(data, true);
                if (bitmap == null && activity != null) {
                    try {
                        DialogHelper.makeText(activity, activity.getResources().getString(R.string.failed_to_take_picture)).show();
                    } catch (Exception e) {
                    }
                }
                if (bitmap != null) {
                    bitmap = applyExifRotation(bitmap, data, exif);
                }
            } else {
                bitmap = inBitmap;
            }
            if (bitmap == null) {
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Passing -1 asks for a new texture; it is deleted after the read-back.
            int textureId = TextureUploader.uploadBitmap(bitmap, -1, false);
            // Each pass gets its own framebuffer at the photo's full size, so all four exist at
            // once.
            RenderTarget beautyTarget = new RenderTarget().create(width, height);

            GLFilter imgFilter;
            // Filter types that use a lookup image are rebuilt from the remembered filter name;
            // others come from FilterFactory.
            if (FilterHelper.isImageFilter(filterType)) {
                imgFilter = new LookUpFilter(activity, selectedFilterName);
            } else {
                imgFilter = FilterFactory.create(filterType);
            }
            GLFilter beautyFilter;
            // The same level mapping as setBeautyLevel; 0 or an out-of-range level uses a no-op
            // filter so the pass count stays fixed.
            switch (beautyLevel) {
                case 0:
                    beautyFilter = FilterFactory.create(FilterType.NONE);
                    break;
                case 1:
                    beautyFilter = new BeautifyA1Filter(context);
                    break;
                case 2:
                    beautyFilter = new BeautifyA2Filter(context);
                    break;
                case 3:
                    beautyFilter = new BeautifyA3Filter(context);
                    break;
                case 4:
                    beautyFilter = new BeautifyA4Filter(context);
                    break;
                case 5:
                    beautyFilter = new BeautifyA5Filter(context);
                    break;
                default:
                    beautyFilter = FilterFactory.create(FilterType.NONE);
                    break;
            }
            GLFilter vignette;
            // With no activity or the vignette off, the pass is a no-op; when on, the configured
            // vignetteStrength is applied.
            if (activity != null) {
                if (activity.isVignetteOn()) {
                    vignette = FilterFactory.create(FilterType.VIGNETTE_FILTER);
                    if (vignette instanceof VignetteFilter) {
                        ((VignetteFilter) vignette).strength = vignetteStrength;
                    }
                } else {
                    vignette = FilterFactory.create(FilterType.NONE);
                }
            } else {
                vignette = FilterFactory.create(FilterType.NONE);
            }
            GLFilter toneFilter;
            // Captured photos map tone levels 1 to 5 to 0.2, 0.3, 0.45, 0.6 and 0.7; any other
            // non-zero level keeps 0.1.
            if (hasToneFilter()) {
                toneFilter = new ToneFilter(activity);
                float adjustTone = 0.1f;
                switch (toneLevel) {
                    case 1:
                        adjustTone = 0.2f;
                        break;
                    case 2:
                        adjustTone = 0.3f;
                        break;
                    case 3:
                        adjustTone = 0.45f;
                        break;
                    case 4:
                        adjustTone = 0.6f;
                        break;
                    case 5:
                        adjustTone = 0.7f;
                        break;
                    default:
                        break;
                }
                ((ToneFilter) toneFilter).tone = adjustTone;
            } else {
                toneFilter = FilterFactory.create(FilterType.NONE);
            }

            // beautify
            beautyFilter.onInit();
            // Binding the target makes the draw go into its texture, which the next pass reads.
            beautyTarget.bind();
            beautyFilter.setSize(width, height);
            beautyFilter.onDraw(textureId);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            int beautyTexture = beautyTarget.texture;

            // filter
            RenderTarget filterTarget = new RenderTarget().create(width, height);
            // The filter pass reads the beauty result and writes to its own target.
            imgFilter.onInit();
            filterTarget.bind();
            imgFilter.setSize(width, height);
            imgFilter.onDraw(beautyTexture);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            int filterTexture = filterTarget.texture;

            // vignette
            RenderTarget vignetteTarget = new RenderTarget().create(width, height);
            vignette.onInit();
            vignetteTarget.bind();
            vignette.setSize(width, height);
            vignette.onDraw(filterTexture);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            int vignetteTexture = vignetteTarget.texture;

            // tone
            RenderTarget toneTarget = new RenderTarget().create(width, height);
            // The tone pass reads the vignette result.
            toneFilter.onInit();
            // toneTarget stays bound after this draw so the read-back below reads the final pass.
            toneTarget.bind();
            toneFilter.setSize(width, height);
            toneFilter.onDraw(vignetteTexture);

            // Read result back to bitmap
            IntBuffer buf = IntBuffer.allocate(width * height);
            // Reads the final image as RGBA, one int per pixel, from the bottom row up.
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
            int[] pixel = buf.array();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // The uploaded texture and all four targets are freed before saving so their GPU
            // memory is released.
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            beautyTarget.release();
            filterTarget.release();
            vignetteTarget.release();
            toneTarget.release();
            // Only three pixels are sampled, the first, the middle and the last; if all three are
            // zero the render is treated as empty and the retry below runs instead of saving.
            if (pixel[0] != 0 || pixel[pixel.length - 1] != 0 || pixel[pixel.length / 2] != 0) {
                Bitmap saveBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                saveBitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixel));
                try {
                    if (activity == null) {
                        return;
                    }
                    outputFile = activity.cameraSettings2.createOutputFile(FileNameUtil.createFileName());
                } catch (IOException e) {
                    return;
                } catch (Exception e) {
                    return;
                }
                PhotoCallback callback = new PhotoCallback() {
                    @Override
                    public void onSaveComplete(Exception exception) {
                        scanSavedPhoto(outputFile);
                        if (exception == null) {
                            if (activity != null) {
                                activity.showReviewIfNeeded(outputFile.getAbsolutePath());
                                return;
                            }
                            LocalBroadcastManager.getInstance(CameraApplication.getContext())
                                    .sendBroadcast(new Intent("show_review_picture"));
                        }
                    }
                };
                ImageSaver.saveBitmap(saveBitmap, outputFile.getAbsolutePath(), callback);
                // Integer division makes a one-sixteenth thumbnail: 4000 by 3000 gives 250 by 187.
                Bitmap thumbnail = Bitmap.createScaledBitmap(
                        saveBitmap,
                        Math.round(saveBitmap.getWidth() / 16),
                        Math.round(saveBitmap.getHeight() / 16),
                        true);
                // A third-party capture request gets the full image; otherwise the gallery gets
                // the thumbnail.
                if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getBoolean("deal_with_third_party_camera_photo", false)) {
                    onPhotoSaved(outputFile.getAbsolutePath(), saveBitmap);
                } else {
                    onPhotoSaved(outputFile.getAbsolutePath(), thumbnail);
                }
                if (activity != null) {
                    activity.animateGalleryButton(false);
                    return;
                }
                LocalBroadcastManager.getInstance(CameraApplication.getContext())
                        .sendBroadcast(new Intent("close_gallery_animation"));
                return;
            }

            // Empty result: scale the picture down to a supported size and try again
            double longSide;
            double shortSide;
            // The retry keeps the photo's aspect ratio, so the long and short sides are found
            // first.
            if (width - height > 0) {
                longSide = width;
                shortSide = height;
            } else {
                longSide = height;
                shortSide = width;
            }
            // For example, 4000 by 3000 gives a ratio of about 1.333.
            double ratio = longSide / shortSide;
            // Without a camera config the retry cannot pick a size, so a failure message is shown.
            CameraController.CameraConfig cameraConfig = cameraController.getCameraConfig();
            if (cameraConfig == null) {
                if (activity != null) {
                    try {
                        DialogHelper.makeText(activity, activity.getResources().getString(R.string.failed_to_take_picture)).show();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            }
            // Preview sizes whose width over height is within 0.05 of the photo's ratio are
            // candidates; a 1440 by 1080 size matches 1.333.
            List<Camera.Size> sizes = cameraConfig.previewSizes;
            List<Camera.Size> matchingSizes = new ArrayList<>();
            for (Camera.Size size : sizes) {
                double sizeWidth = size.width;
                double sizeHeight = size.height;
                if (Math.abs(sizeWidth / sizeHeight - ratio) < 0.05) {
                    matchingSizes.add(size);
                }
            }
            // If pickBestSize finds nothing, the first preview size is used instead.
            Camera.Size bestSize = CameraController.pickBestSize(matchingSizes);
            // The target side is the shortSide value of the chosen size; for 1440 by 1080 with a
            // 3000 pixel short side, the scale becomes 0.36 and the photo 1440 by 1080.
            float sizeRatio = (bestSize != null ? new CameraController.AspectRatioSize(bestSize.width, bestSize.height)
                    : new CameraController.AspectRatioSize(sizes.get(0).width, sizes.get(0).height)).shortSide;
            float shortSideF = (float) shortSide;
            float scale = sizeRatio / shortSideF;
            // A scale within 0.01 of 1 would not change anything, so with an activity the screen
            // ratio over the short side is used instead; a scale above 1 would enlarge the photo
            // and ends in a failure message.
            if (Math.abs(scale - 1f) < 0.01f) {
                if (activity != null) {
                    scale = ScreenUtil.getScreenRatio() / shortSideF;
                }
            } else if (scale > 1f) {
                // Enlarging is refused with a message rather than retried.
                if (activity != null) {
                    try {
                        DialogHelper.makeText(activity, activity.getResources().getString(R.string.failed_to_take_picture)).show();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Retries with the scaled bitmap and no JPEG bytes; it repeats until the read-back has
            // pixels or one of the failure cases returns.
            onPictureTaken(null, Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true), null);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * 从当前渲染结果截图并保存
     */
    public void captureScreenshot() {
        // Runs on the GL thread after a frame has drawn. It reads renderTarget, crops to a square
        // when indicator index 2 is active and not busy, rotates by the display rotation, scales
        // to the capture size, flips upright, applies mirror and stamp steps and saves.
        try {
            Bitmap bitmap;
            try {
                if (activity != null) {
                    activity.animateGalleryButton(true);
                }
                Bitmap frame;
                // The same indicator condition as the picture callback decides the square crop.
                if (IndicatorState.getCurrentIndex() == 2 && !CameraApplication.busy) {
                    // renderTarget holds the frame just drawn, because this runs from captureQueue
                    // at the end of onDrawFrame.
                    renderTarget.bind();
                    IntBuffer buf = IntBuffer.allocate(surfaceWidth * surfaceHeight);
                    GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA,
                            GLES20.GL_UNSIGNED_BYTE, buf);
                    Bitmap fullFrame = Bitmap.createBitmap(surfaceWidth, surfaceHeight,
                            Bitmap.Config.ARGB_8888);
                    fullFrame.copyPixelsFromBuffer(IntBuffer.wrap(buf.array()));
                    // The crop keeps the last surfaceWidth rows of the read-back, a square of side
                    // surfaceWidth; a 1080 by 1920 surface keeps rows 840 to 1919.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    // Crop to a square
                    frame = com.blankj.utilcode.util.ImageUtils.clip(fullFrame, 0,
                            surfaceHeight - surfaceWidth, surfaceWidth, surfaceWidth);
                } else {
                    renderTarget.bind();
                    IntBuffer buf = IntBuffer.allocate(surfaceWidth * surfaceHeight);
                    GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA,
                            GLES20.GL_UNSIGNED_BYTE, buf);
                    frame = Bitmap.createBitmap(surfaceWidth, surfaceHeight,
                            Bitmap.Config.ARGB_8888);
                    frame.copyPixelsFromBuffer(IntBuffer.wrap(buf.array()));
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                }
                if (frame == null) {
                    return;
                }
                // The frame is turned by the camera's display rotation before scaling.
                bitmap = rotateBitmap(cameraController.getDisplayRotation(), frame);
                try {
                    // Scaled to the controller's capture size so rendered shots match the size of
                    // camera shots.
                    bitmap = Bitmap.createScaledBitmap(
                            bitmap, CameraController.captureWidth,
                            CameraController.captureHeight, true);
                } catch (OutOfMemoryError e) {
                    // If scaling runs out of memory, the rotated bitmap at surface size is saved
                    // instead.
                    MobclickAgent.onEvent(CameraApplication.getContext(), "take_effect_bitmap_error");
                }
            } catch (Exception e) {
                return;
            }
            try {
                if (activity == null) {
                    return;
                }
                // A missing activity or a failure to create the file drops the capture.
                outputFile = activity.cameraSettings2.createOutputFile(FileNameUtil.createFileName());
            } catch (IOException e) {
                return;
            } catch (Exception e) {
                return;
            }
            try {
                PhotoCallback callback = new PhotoCallback() {
                    @Override
                    public void onSaveComplete(Exception exception) {
                        scanSavedPhoto(outputFile);
                        if (exception == null) {
                            if (activity != null) {
                                activity.showReviewIfNeeded(outputFile.getAbsolutePath());
                                return;
                            }
                            LocalBroadcastManager.getInstance(CameraApplication.getContext())
                                    .sendBroadcast(new Intent("show_review_picture"));
                        }
                    }
                };
                Matrix matrix = new Matrix();
                // Flips the bottom-up GL read-back upright.
                matrix.postScale(1, -1);
                Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                SharedPreferences sharedPreferences;
                if (activity != null) {
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                } else {
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
                }
                boolean mirrorEnabled = sharedPreferences.getBoolean("preference_f_camera_mirror", true);
                String stampDateFormat = sharedPreferences.getString("preference_stamp_dateformat", "preference_stamp_dateformat_none");
                String stampTimeFormat = sharedPreferences.getString("preference_stamp_timeformat", "preference_stamp_timeformat_none");
                boolean hasDateStamp;
                if (stampDateFormat.equals("preference_stamp_dateformat_none")
                        && stampTimeFormat.equals("preference_stamp_timeformat_none")) {
                    hasDateStamp = false;
                } else {
                    hasDateStamp = true;
                }
                // As in the other rendered-frame branch, the front image is mirrored when the
                // mirror preference is off.
                if (isFrontCamera && !mirrorEnabled) {
                    result = mirrorBitmap(null, result, null);
                }
                if (activity != null && activity.hasStickers()) {
                    result = addStickers(null, result, null);
                }
                if (hasDateStamp) {
                    result = addDateStamp(null, result, null, new Date());
                }
                if (sharedPreferences.getBoolean("preference_photo_location_watermark", false)) {
                    result = addLocationWatermark(null, result, null, hasDateStamp);
                }
                if (sharedPreferences.getBoolean("preference_photo_watermark", false)) {
                    result = addWatermark(null, result, null, hasDateStamp);
                }
                // The save runs first; the thumbnail below is made from the same finished bitmap.
                ImageSaver.saveBitmap(result, outputFile.getAbsolutePath(), callback);
                // One-sixteenth thumbnail by integer division of each side.
                Bitmap thumbnail = Bitmap.createScaledBitmap(
                        result,
                        Math.round(result.getWidth() / 16),
                        Math.round(result.getHeight() / 16),
                        true);
                // A third-party capture request gets the full image, otherwise the thumbnail.
                onPhotoSaved(outputFile.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext())
                        .getBoolean("deal_with_third_party_camera_photo", false) ? result : thumbnail);
                if (activity != null) {
                    activity.animateGalleryButton(false);
                    return;
                }
                LocalBroadcastManager.getInstance(CameraApplication.getContext())
                        .sendBroadcast(new Intent("close_gallery_animation"));
            } catch (Exception e) {
                return;
            }
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Drops references to the activity, context, pipeline and recording objects and cancels any
     * pending black-photo check; after this, capture paths that need the activity return early.
     */
    public void release() {
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.context != null) {
            this.context = null;
        }
        // Only the reference is dropped; the pipeline is not destroyed here.
        if (this.renderer != null) {
            this.renderer = null;
        }
        // The recorder is released before being dropped; a failure while releasing is ignored.
        if (mediaRecorder != null) {
            try {
                mediaRecorder.release();
            } catch (Exception e) {
            }
            mediaRecorder = null;
        }
        if (recordingSession != null) {
            recordingSession = null;
        }
        if (recordingWindow != null) {
            recordingWindow = null;
        }
        if (hdrProcessor != null) {
            hdrProcessor = null;
        }
        if (this.outputFilter != null) {
            this.outputFilter = null;
        }
        if (recordingListener != null) {
            recordingListener = null;
        }
        // A queued check would otherwise still run after release.
        if (handler != null && saveCheckRunnable != null) {
            handler.removeCallbacks(saveCheckRunnable);
        }
    }

    /**
     * Draws the sticker view's items onto the photo. A photo from the JPEG is decoded mutable and
     * rotated by EXIF; each item's on-screen matrix is scaled from screen to photo pixels for
     * drawing and then restored.
     */
    Bitmap addStickers(byte[] data, Bitmap inBitmap, File exif) {
        Bitmap bitmap;
        // convert JPEG to bitmap
        if (inBitmap == null) {
            // A failed decode shows a message and returns null.
            bitmap = decodeBitmap(data, true);
            if (bitmap == null && activity != null) {
                try {
                    DialogHelper.makeText(activity, activity.getResources().getString(R.string.failed_to_sticker_image)).show();
                } catch (Exception e) {
                }
            }
            if (bitmap != null) {
                bitmap = applyExifRotation(bitmap, data, exif);
            }
        } else {
            bitmap = inBitmap;
        }
        // draw stickers on bitmap
        if (bitmap != null && activity != null) {
            // Display rotation decides how the on-screen sticker layout is mapped onto the photo.
            int rotation = activity.cameraHelper.displayRotation;
            // At rotation 0 a landscape photo is turned 90 degrees to portrait, matching the
            // on-screen layout.
            if (rotation == 0 && bitmap.getWidth() > bitmap.getHeight()) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90.0f);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            WindowManager wm = activity.getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);

            // A new bitmap with the same size and config receives the photo and then the stickers.
            Bitmap stickerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(stickerBitmap);
            canvas.drawBitmap(bitmap, 0f, 0f, null);

            // Sticker positions come from the live view, so this must run while the activity's
            // view hierarchy exists.
            StickerView stickerView = (StickerView) activity.findViewById(R.id.sticker_view);
            LinkedHashMap<Integer, StickerItem> bank = stickerView.getBank();
            int h = stickerView.getHeight();
            int w = stickerView.getWidth();
            // Items are drawn in the bank's insertion order, so later stickers cover earlier ones.
            for (Integer key : bank.keySet()) {
                StickerItem item = bank.get(key);
                // dx and dy stay 0 at rotation 0, where only scaling is needed.
                float dx = 0f, dy = 0f;
                float ratio = 1f;
                RectF bounds = item.bounds;
                float left = bounds.left;
                float right = bounds.right;
                float up = bounds.top;
                float bottom = bounds.bottom;
                float cX = bounds.centerX();
                float cY = bounds.centerY();

                switch (rotation) {
                    case 0:
                        // ratio between bitmap and screen width
                        ratio = (float) bitmap.getWidth() / displayMetrics.widthPixels;
                        break;
                    case 90:
                        // At 90 degrees the photo height maps to the screen width, the sticker
                        // turns around its own centre, and the offsets move it into the rotated
                        // frame.
                        ratio = (float) bitmap.getHeight() / displayMetrics.widthPixels;
                        item.matrix.postRotate(90, cX, cY);
                        dy = (left - up) * ratio;
                        dx = (h - bottom - left) * ratio;
                        break;
                    case 180:
                        ratio = (float) bitmap.getWidth() / displayMetrics.widthPixels;
                        dx = (w - right - left) * ratio;
                        item.matrix.postRotate(180, cX, cY);
                        dy = (h - bottom - up) * ratio;
                        break;
                    case 270:
                        ratio = (float) bitmap.getHeight() / displayMetrics.widthPixels;
                        item.matrix.postRotate(-90, cX, cY);
                        dy = (w - right - up) * ratio;
                        dx = (up - left) * ratio;
                        break;
                    default:
                        break;
                }
                // resize the item matrix to the bitmap size
                item.matrix.postScale(ratio, ratio);
                // Screen-space rotation, then scaling, then translation into the photo.
                item.matrix.postTranslate(dx, dy);
                // Draws the sticker with its temporarily changed matrix.
                canvas.drawBitmap(item.bitmap, item.matrix, null);
                // restore the item matrix to the screen size
                item.matrix.postTranslate(-dx, -dy);
                // The steps are undone in reverse order, translation, then scaling, then rotation,
                // so the item keeps its on-screen placement.
                Matrix itemMatrix = item.matrix;
                // Inverse scale of the ratio applied above.
                float inverse = 1f / ratio;
                itemMatrix.postScale(inverse, inverse);
                // restore display rotation
                switch (rotation) {
                    case 90:
                        item.matrix.postRotate(-90, cX, cY);
                        break;
                    case 180:
                        item.matrix.postRotate(-180, cX, cY);
                        break;
                    case 270:
                        item.matrix.postRotate(90, cX, cY);
                        break;
                    default:
                        break;
                }
            }
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            stickerBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            bitmap = stickerBitmap;
        }
        return bitmap;
    }

    /**
     * mutable lets the stamp methods draw on the result with a Canvas; inPurgeable is set only on
     * API 19 and below.
     */
    private static Bitmap decodeBitmap(byte[] data, boolean mutable) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = mutable;
        if (Build.VERSION.SDK_INT <= 19) {
            options.inPurgeable = true;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Decodes each JPEG on its own thread, the one at index pick mutable and the rest immutable,
     * and waits for all of them. An interrupt or any failed decode recycles every bitmap and
     * returns null; an empty list returns an empty list.
     */
    private static List<Bitmap> decodeBitmapsParallel(List<byte[]> data, int pick) {
        BitmapFactory.Options optionsMutable = new BitmapFactory.Options();
        boolean ok = true;
        optionsMutable.inMutable = true;
        BitmapFactory.Options optionsImmutable = new BitmapFactory.Options();
        optionsImmutable.inMutable = false;
        if (Build.VERSION.SDK_INT <= 19) {
            optionsMutable.inPurgeable = true;
            optionsImmutable.inPurgeable = true;
        }

        // One thread per exposure.
        DecodeThread[] threads = new DecodeThread[data.size()];
        for (int i = 0; i < data.size(); i++) {
            // Only the exposure at pick is decoded mutable.
            threads[i] = new DecodeThread(i == pick ? optionsMutable : optionsImmutable, data.get(i));
        }
        for (int i = 0; i < data.size(); i++) {
            threads[i].start();
        }
        // join makes each thread's bitmap field visible here once it has finished.
        try {
            for (int i = 0; i < data.size(); i++) {
                threads[i].join();
            }
        } catch (InterruptedException e) {
            ok = false;
        }

        List<Bitmap> bitmaps = new ArrayList<>();
        // Collection stops at the first missing bitmap, which marks the whole set as failed.
        for (int i = 0; i < data.size() && ok; i++) {
            Bitmap bm = threads[i].bitmap;
            if (bm == null) {
                ok = false;
            }
            bitmaps.add(bm);
        }

        // On failure every decoded bitmap is recycled so a partial set is not left holding memory.
        if (!ok) {
            for (int i = 0; i < data.size(); i++) {
                if (threads[i].bitmap != null && !threads[i].bitmap.isRecycled()) {
                    threads[i].bitmap.recycle();
                    threads[i].bitmap = null;
                }
            }
            bitmaps.clear();
            return null;
        }
        return bitmaps;
    }

    /**
     * Apply EXIF-based rotation to bitmap based on JPEG image orientation attribute
     */
    static Bitmap applyExifRotation(Bitmap in, byte[] data, File exif) {
        // Turns the bitmap by the JPEG's EXIF orientation. Only the 90, 180 and 270 degree values
        // rotate; other values and unreadable EXIF leave it as is. A replaced input bitmap is
        // recycled.
        Bitmap bitmap = in;
        int exifOrientation = ExifInterface.ORIENTATION_NORMAL;
        InputStream inputStream = null;
        try {
            ExifInterface exifInterface;
            // From API 24 on, orientation is read from the bytes, so data must be non-null there;
            // older versions need the file copy.
            if (Build.VERSION.SDK_INT >= 24) {
                inputStream = new ByteArrayInputStream(data);
                exifInterface = new ExifInterface(inputStream);
            } else {
                // Without a file copy on older versions, the bitmap is returned unrotated.
                if (exif == null) {
                    return bitmap;
                }
                exifInterface = new ExifInterface(exif.getAbsolutePath());
            }
            // A missing orientation tag reads as NORMAL.
            exifOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
        } catch (NoClassDefFoundError e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                    inputStream = null;
                } catch (IOException e) {
                }
            }
        }
        int rotationDegree = 0;
        boolean needsRotation = false;
        // For example ROTATE_90 rotates the bitmap 90 degrees clockwise; flip orientations fall to
        // the default and are not applied.
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotationDegree = 90;
                needsRotation = true;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotationDegree = 180;
                needsRotation = true;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotationDegree = 270;
                needsRotation = true;
                break;
            default:
                break;
        }

        if (needsRotation) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegree);
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap may return the source when nothing changes, and that must not be
            // recycled.
            if (newBitmap != bitmap) {
                bitmap.recycle();
                bitmap = newBitmap;
            }
        }

        return bitmap;
    }

    /*
     * Write date on the Bitmap
     */
    final Bitmap addDateStamp(byte[] data, Bitmap inBitmap, File exif, Date currentDate) {
        // Preferences are read from the activity when available and from the application context
        // otherwise.
        SharedPreferences sharedPreferences;
        if (activity != null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        } else {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext());
        }

        // Draws onto the bitmap itself with a Canvas, so a bitmap passed in must be mutable; a
        // bitmap decoded here is.
        Bitmap bitmap = inBitmap;
        if (bitmap == null) {
            bitmap = decodeBitmap(data, true);
            if (bitmap == null && activity != null) {
                try {
                    DialogHelper.makeText(activity, activity.getResources().getString(R.string.failed_to_stamp)).show();
                } catch (Exception e) {
                }
            }
            if (bitmap != null) {
                bitmap = applyExifRotation(bitmap, data, exif);
            }
        }

        if (bitmap != null) {
            String stampDateFormat = sharedPreferences.getString("preference_stamp_dateformat", "preference_stamp_dateformat_none");
            String stampTimeFormat = sharedPreferences.getString("preference_stamp_timeformat", "preference_stamp_timeformat_none");
            // The stamp scales with the shorter side over 288. Example: 3000 by 4000 gives
            // 10.4167, text size 125, margin 83 and a baseline at 3917.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(0xAAFFFFFF);
            // Shorter side over 288 keeps the stamp the same share of the image at any resolution.
            float scaleDate = (width < height ? width : height) / 288.0f;
            // Adding 0.5 before the int cast rounds to the nearest pixel.
            paint.setTextSize((int) (12.0f * scaleDate + 0.5f));
            int margin = (int) (scaleDate * 8.0f + 0.5f);
            // The text baseline sits one margin above the bottom edge.
            int y = height - margin;
            paint.setTextAlign(Paint.Align.RIGHT);

            // Empty strings mean that part is not stamped.
            String dateString = "";
            if (!stampDateFormat.equals("preference_stamp_dateformat_none")) {
                switch (stampDateFormat) {
                    // The three known date preferences use fixed patterns; any other value uses
                    // the default locale date format.
                    case "preference_stamp_dateformat_yyyymmdd":
                        dateString = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(currentDate);
                        break;
                    case "preference_stamp_dateformat_ddmmyyyy":
                        dateString = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(currentDate);
                        break;
                    case "preference_stamp_dateformat_mmddyyyy":
                        dateString = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(currentDate);
                        break;
                    // Unknown preference values fall back to the platform's default date format.
                    default:
                        dateString = DateFormat.getDateInstance().format(currentDate);
                        break;
                }
            }
            String timeString = "";
            if (!stampTimeFormat.equals("preference_stamp_timeformat_none")) {
                switch (stampTimeFormat) {
                    case "preference_stamp_timeformat_12hour":
                        timeString = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault()).format(currentDate);
                        break;
                    case "preference_stamp_timeformat_24hour":
                        timeString = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(currentDate);
                        break;
                    default:
                        timeString = DateFormat.getTimeInstance().format(currentDate);
                        break;
                }
            }
            // Date and time are joined by one space when both are present.
            if (dateString.length() > 0 || timeString.length() > 0) {
                String text = "";
                if (dateString.length() > 0) {
                    text = text + dateString;
                }
                if (timeString.length() > 0) {
                    if (text.length() > 0) {
                        text = text + " ";
                    }
                    text = text + timeString;
                }
                // The paint is right-aligned, so x is where the text ends, one margin from the
                // right edge.
                drawStampText(canvas, paint, text, width - margin, y, Alignment.ALIGNMENT_BOTTOM);
            }
        }
        return bitmap;
    }

    /*
     * Write watermark on the Bitmap
     */
    final Bitmap addWatermark(byte[] data, Bitmap inBitmap, File exif, boolean drawDate) {
        // Draws the watermark icon near the bottom-right corner of a new ARGB_8888 copy, so the
        // input bitmap is not changed.
        Bitmap bitmap = inBitmap;
        if (bitmap == null) {
            bitmap = decodeBitmap(data, true);
            if (bitmap == null && activity != null) {
                try {
                    DialogHelper.makeText(activity, activity.getResources().getString(R.string.failed_to_add_watermark)).show();
                } catch (Exception e) {
                }
            }
            if (bitmap != null) {
                bitmap = applyExifRotation(bitmap, data, exif);
            }
        }

        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Scale is the shorter side over 288; a 3000 by 4000 photo gives a font size of 125, a
            // margin of 83 and a 375 pixel icon.
            float scaleText = (width >= height ? height : width) / 288.0f;
            int fontSize = (int) (scaleText * 12.0f + 0.5f);
            int margin = (int) (scaleText * 8.0f + 0.5f);

            // The icon is decoded from resources on every call and picked at random from the seven
            // entries.
            Bitmap iconBitmap = BitmapFactory.decodeResource(CameraApplication.getContext().getResources(), watermarkIcons[random.nextInt(7)]);
            // Icon side is three times the text size.
            int iconSize = fontSize * 3;
            Bitmap stampBitmap = Bitmap.createScaledBitmap(iconBitmap, iconSize, iconSize, true);
            // The photo is copied into a new ARGB_8888 bitmap before the icon is drawn.
            Bitmap combineBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(combineBitmap);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            // The location watermark setting decides how much stamp text may sit below the icon.
            boolean locationWatermark = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getBoolean("preference_photo_location_watermark", false);
            // With both date and location text, the icon sits above two lines of text plus 14 dp.
            if (drawDate && locationWatermark) {
                // 同时有日期和位置时，把水印放在两行文字之上
                int offsetY = fontSize * 2;
                canvas.drawBitmap(stampBitmap, null,
                        new RectF(canvas.getWidth() - stampBitmap.getWidth() - margin,
                        canvas.getHeight() - stampBitmap.getHeight() - offsetY - com.blankj.utilcode.util.SizeUtils.dp2px(14.0f),
                        canvas.getWidth() - margin, canvas.getHeight() - offsetY - com.blankj.utilcode.util.SizeUtils.dp2px(14.0f)), null);
            } else if (!drawDate && !locationWatermark) {
                // With no text, the icon sits at the bottom edge, 10 dp from the right.
                canvas.drawBitmap(stampBitmap, null,
                        new RectF(canvas.getWidth() - stampBitmap.getWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(10.0f),
                        canvas.getHeight() - stampBitmap.getHeight(),
                        canvas.getWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(10.0f), canvas.getHeight()), null);
            } else {
                // With one line of text, the icon sits above it with 12 dp of spacing.
                canvas.drawBitmap(stampBitmap, null,
                        new RectF(canvas.getWidth() - stampBitmap.getWidth() - margin,
                        canvas.getHeight() - stampBitmap.getHeight() - fontSize - com.blankj.utilcode.util.SizeUtils.dp2px(12.0f),
                        canvas.getWidth() - margin, canvas.getHeight() - fontSize - com.blankj.utilcode.util.SizeUtils.dp2px(12.0f)), null);
            }
            bitmap = combineBitmap;
        }
        return bitmap;
    }

    /*
     * Write location watermark on the Bitmap
     */
    final Bitmap addLocationWatermark(byte[] data, Bitmap inBitmap, File exif, boolean drawDate) {
        // Draws the location text stored in preferences at the bottom-right, moved up by one text
        // line plus 8 dp when a date stamp is also drawn, so the date stays below it.
        Bitmap bitmap = inBitmap;
        if (bitmap == null) {
            bitmap = decodeBitmap(data, true);
            if (bitmap == null && activity != null) {
                try {
                    DialogHelper.makeText(activity, activity.getResources().getString(R.string.failed_to_add_location_watermark)).show();
                } catch (Exception e) {
                }
            }
            if (bitmap != null) {
                bitmap = applyExifRotation(bitmap, data, exif);
            }
        }

        if (bitmap != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(0xAAFFFFFF);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Uses the same scale, text size and margin as the date stamp, so both lines line up.
            float scale = (width < height ? width : height) / 288.0f;
            int sizeText = (int) (12.0f * scale + 0.5f);
            paint.setTextSize(sizeText);
            int margin = (int) (scale * 8.0f + 0.5f);
            int textY = height - margin;
            Canvas canvas = new Canvas(bitmap);

            // Without a stored value the default text is drawn as it is.
            String locationInfo = PreferenceManager.getDefaultSharedPreferences(CameraApplication.getContext()).getString("location_watermark_info", "no location info");
            // When a date stamp is present, this text moves up by one text size plus 8 dp so the
            // two lines do not overlap.
            if (drawDate) {
                drawStampText(canvas, paint, locationInfo, width - margin, textY - sizeText - com.blankj.utilcode.util.SizeUtils.dp2px(8.0f), Alignment.ALIGNMENT_BOTTOM);
            } else {
                drawStampText(canvas, paint, locationInfo, width - margin, textY, Alignment.ALIGNMENT_BOTTOM);
            }
        }
        return bitmap;
    }

    /**
     * Measures the text, builds a padded box around it in textBounds for the requested alignment,
     * moves y to match, and draws the text in translucent white.
     */
    private void drawStampText(Canvas canvas, Paint paint, String text, int x, int y, Alignment alignment) {
        float scale = activity != null ? activity.getResources().getDisplayMetrics().density
                : CameraApplication.getContext().getResources().getDisplayMetrics().density;
        // The padding scales with screen density, not with the bitmap size.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setAlpha(64);
        // getTextBounds measures relative to an origin at the left of the baseline.
        paint.getTextBounds(text, 0, text.length(), textBounds);
        int padding = (int) (scale * 2.0f + 0.5f);
        // For right or centre alignment the box is moved left by the whole or half text width so
        // it covers the drawn glyphs.
        if (paint.getTextAlign() == Paint.Align.RIGHT || paint.getTextAlign() == Paint.Align.CENTER) {
            float width = paint.measureText(text);
            if (paint.getTextAlign() == Paint.Align.CENTER) {
                width /= 2.0f;
            }
            textBounds.left -= width;
            textBounds.right -= width;
        }
        // The box is moved to x and widened by the padding on both sides.
        textBounds.left += x - padding;
        textBounds.right += x + padding;
        // Distance from the top of the box down to the baseline, used for top and centre
        // alignment.
        int textOffset = -textBounds.top + padding - 1;
        // TOP places the box's top at y and moves the baseline down by textOffset; CENTRE uses
        // half of that shift; BOTTOM keeps y as the baseline.
        if (alignment == Alignment.ALIGNMENT_TOP) {
            int height = textBounds.bottom - textBounds.top + padding * 2;
            textBounds.top = y - 1;
            textBounds.bottom = textBounds.top + height;
            y += textOffset;
        } else if (alignment == Alignment.ALIGNMENT_CENTRE) {
            int height = textBounds.bottom - textBounds.top + padding * 2;
            textBounds.top = (int) (0.5 * (y - 1 + (textBounds.top + y - padding)));
            textBounds.bottom = textBounds.top + height;
            y += (int) (0.5 * textOffset);
        } else {
            // For bottom alignment y stays the baseline and only the box moves.
            textBounds.top += y - padding;
            textBounds.bottom += padding + y;
        }
        // The colour is set back to the stamp colour right before drawing.
        paint.setColor(0xAAFFFFFF);
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Call after onSurfaceChanged and before readSnapshot; both calls must see the same surface
     * size.
     */
    public void prepareSnapshot() {
        snapshotBitmap = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * GL thread only. Reads renderTarget into the bitmap made by prepareSnapshot and returns that
     * same instance, overwritten on each call and still bottom-up.
     */
    public Bitmap readSnapshot() {
        renderTarget.bind();
        IntBuffer buf = IntBuffer.allocate(surfaceWidth * surfaceHeight);
        GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        snapshotBitmap.copyPixelsFromBuffer(IntBuffer.wrap(buf.array()));
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return snapshotBitmap;
    }

    /**
     * 垂直翻转位图
     *
     * @param origin 原始的bitmap位图
     * @return 翻转后的bitmap位图
     */
    public Bitmap flipBitmap(Bitmap origin) {
        // Returns a new flipped bitmap; origin is left unchanged.
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), flipMatrix, true);
    }

    /** Runs callback on the GL thread once count more frames have been drawn. */
    public final void runAfterFrames(int count, Runnable callback) {
        // Replaces any pending callback. The callback runs on the GL thread after the count-th
        // frame; 0 or 1 both mean the next frame.
        synchronized (lock) {
            framesUntilCallback = count;
            afterFramesCallback = callback;
        }
    }

    /** Runs the callback of runAfterFrames once its frames are drawn; called at the end of each frame. */
    private void countFrameForCallback() {
        // The callback is run after the lock is released, so it can call runAfterFrames again.
        Runnable callback = null;
        synchronized (lock) {
            if (afterFramesCallback != null && --framesUntilCallback <= 0) {
                callback = afterFramesCallback;
                afterFramesCallback = null;
            }
        }
        // Decrementing happens before the test: a count of 3 runs the callback at the end of the
        // third frame.
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Type 6 tasks go to captureQueue, which runs at the end of the next onDrawFrame after that
     * frame has been drawn into renderTarget.
     */
    public final void postToRenderThread(Runnable runnable) {
        QueuedCommand cmd = queuedCommandPool.obtain();
        cmd.type = 6;
        cmd.data = runnable;
        cmd.extra = null;
        synchronized (captureQueue) {
            captureQueue.add(cmd);
        }
    }

    /**
     * Returns the EGL context current on the calling thread, EGL_NO_CONTEXT when none is current.
     */
    private static EGLContext getCurrentEglContext() {
        return EGL14.eglGetCurrentContext();
    }

    /**
     * Coordinates are 0 or 1 here: 0 moves in to distance and 1 to 1 - distance, so with distance
     * 0.09, 0 becomes 0.09 and 1 becomes 0.91.
     */
    private static float flipCoordinate(float originalValue, float distance) {
        if (originalValue == 0.0f) {
            return distance;
        }
        return 1.0f - distance;
    }

    /**
     * Recorder info events are ignored.
     */
    @Override
    public void onInfo(MediaRecorder mr, int i, int i1) {
    }

    /**
     * Vertical placement of stamp text relative to the y passed to drawStampText.
     */
    public enum Alignment {
        ALIGNMENT_TOP, ALIGNMENT_CENTRE, ALIGNMENT_BOTTOM
    }

    /**
     * Decodes one JPEG on its own thread; running out of memory leaves bitmap null, which
     * decodeBitmapsParallel treats as failure.
     */
    static final class DecodeThread extends Thread {
        Bitmap bitmap;
        final BitmapFactory.Options options;
        final byte[] data;

        DecodeThread(BitmapFactory.Options options, byte[] data) {
            this.options = options;
            this.data = data;
        }

        /**
         * Only OutOfMemoryError is caught; any other error ends the thread and leaves the bitmap
         * null.
         */
        @Override
        public void run() {
            try {
                // Options may be shared with other decode threads, since each thread only reads
                // them.
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } catch (OutOfMemoryError e) {
            }
        }
    }

    /**
     * Scans one path: connects on construction, asks for the scan once connected, and disconnects
     * when the scan completes.
     */
    public static final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        private Context context;
        private String path;
        private MediaScannerConnection msc;

        public MediaScanner(Context context, String path) {
            this.context = context;
            this.path = path;
            // The scan starts from the connection callback, not from here.
            msc = new MediaScannerConnection(context, this);
            msc.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file.
            msc.scanFile(path, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Disconnecting after the single scan releases the scanner connection.
            msc.disconnect();
        }
    }

    /**
     * HDR拍照完成回调接口
     */
    /**
     * 回收利用对象
     */
    static final class QueuedCommand {
        /**
         * 0 = camera frame (byte[] in data, Camera in extra), 2 = pipeline swap (EffectPipeline in
         * data), 5 and 6 = Runnable in data.
         */
        int type;
        /**
         * Payload: frame bytes for type 0, an EffectPipeline for type 2, a Runnable for types 5
         * and 6.
         */
        Object data;
        /**
         * Used only by type 0, to carry the Camera that produced the frame.
         */
        Object extra;
    }
}
