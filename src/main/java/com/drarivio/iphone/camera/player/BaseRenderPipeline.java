package com.drarivio.iphone.camera.player;

import android.opengl.GLES20;

import java.util.LinkedList;

/**
 * A GL program with its lifecycle, run on the GL thread: onInit builds the program from the vertex
 * and fragment sources, setSize gives the output size, queueEvent runs work on the GL thread before
 * the next draw, and the callback asks the view for another frame.
 */
public abstract class BaseRenderPipeline {

    public static final String DEFAULT_VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord = aTextureCoord.xy;\n"
            + "}\n";

    public static final String DEFAULT_FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";

    private final String vertexShader;
    private final String fragmentShader;
    private final LinkedList<Runnable> pendingEvents = new LinkedList<>();
    private RenderCallback callback;
    protected int program;
    protected int positionHandle;
    protected int textureCoordHandle;
    protected int textureHandle;
    protected int width;
    protected int height;
    /** While set, the pipeline does no work of its own (a media pipeline starts no playback). */
    public boolean disabled;

    public BaseRenderPipeline() {
        this(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER);
    }

    public BaseRenderPipeline(String vs, String fs) {
        vertexShader = vs;
        fragmentShader = fs;
    }

    public void onInit() {
        program = createProgram(vertexShader, fragmentShader);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        textureHandle = GLES20.glGetUniformLocation(program, "sTexture");
    }

    public int getProgram() {
        return program;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCallback(RenderCallback callback) {
        this.callback = callback;
    }

    /** Asks the view for a new frame (from any thread). */
    protected void requestRender() {
        RenderCallback cb = callback;
        if (cb != null) {
            cb.onRequestRender();
        }
    }

    /** Runs the runnable on the GL thread before the next draw, and asks for that draw. */
    public void queueEvent(Runnable runnable) {
        synchronized (pendingEvents) {
            pendingEvents.add(runnable);
        }
        requestRender();
    }

    /** Runs the queued events; called on the GL thread at the start of a draw. */
    protected void runPendingEvents() {
        while (true) {
            Runnable runnable;
            synchronized (pendingEvents) {
                runnable = pendingEvents.poll();
            }
            if (runnable == null) {
                return;
            }
            runnable.run();
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    /** Drops the queued events and the redraw callback; the GL objects go in onDestroy. */
    public void release() {
        synchronized (pendingEvents) {
            pendingEvents.clear();
        }
        callback = null;
    }

    public void onDestroy() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    public static int createProgram(String vs, String fs) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vs);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fs);
        int id = GLES20.glCreateProgram();
        GLES20.glAttachShader(id, vertex);
        GLES20.glAttachShader(id, fragment);
        GLES20.glLinkProgram(id);
        int[] status = new int[1];
        GLES20.glGetProgramiv(id, GLES20.GL_LINK_STATUS, status, 0);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return id;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public interface RenderCallback {
        void onRequestRender();
    }
}
