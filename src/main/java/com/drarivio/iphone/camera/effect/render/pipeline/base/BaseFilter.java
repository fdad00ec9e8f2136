package com.drarivio.iphone.camera.effect.render.pipeline.base;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.drarivio.iphone.camera.core.util.bitmap.ImageLoaderHolder;
import com.drarivio.iphone.camera.effect.engine.gl.program.ProgramCache;
import com.drarivio.iphone.camera.glessential.program.ShaderProgram;
import com.drarivio.iphone.camera.util.TextureUtil;

import java.io.File;
import java.nio.FloatBuffer;

/**
 * One step of an effect pipeline: draws its input texture through a shader program. The plain
 * BaseFilter copies the input, and every pipeline starts with one. Subclasses give their own
 * fragment shader (uniforms: sTexture the input, uTime seconds since init, uOrientation degrees,
 * and for a filter that needs faces uFaceCenter, uLeftEye and uRightEye of the first face) and
 * bind their extra textures and uniforms in onDraw.
 */
public class BaseFilter {

    public static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord = aTextureCoord.xy;\n"
            + "}\n";

    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";

    protected final String vertexShader;
    protected final String fragmentShader;
    protected ShaderProgram program;
    protected int width;
    protected int height;
    private long startTime;
    /** Read by the pipeline: the preset this filter asks for, and whether it follows faces. */
    public int preset;
    public boolean needFace;
    /** Set by the pipeline from the device orientation, in degrees. */
    public int orientation;
    /**
     * Set by the pipeline before each draw: the faces found in the frame, points in a
     * landmarkWidth x landmarkHeight view (CameraPreview.detectFaces); null before any.
     */
    protected PointF[][] landmarks;
    protected int landmarkWidth;
    protected int landmarkHeight;

    public BaseFilter() {
        this(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public BaseFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** On the GL thread: links (or reuses) the program, then loads what the subclass needs. */
    public final void init() {
        program = ProgramCache.get().program(vertexShader, fragmentShader);
        startTime = System.currentTimeMillis();
        onInit();
    }

    protected void onInit() {
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setLandmarks(PointF[][] landmarks, int width, int height) {
        this.landmarks = landmarks;
        this.landmarkWidth = width;
        this.landmarkHeight = height;
    }

    public final void draw(int texture, FloatBuffer vertices, FloatBuffer texCoords) {
        program.use();
        vertices.position(0);
        GLES20.glVertexAttribPointer(program.positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(program.positionHandle);
        texCoords.position(0);
        GLES20.glVertexAttribPointer(program.textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(program.textureCoordHandle);
        TextureUtil.bindTexture(texture, GLES20.GL_TEXTURE0, program.samplerHandle, 0);
        setFloat("uTime", (System.currentTimeMillis() - startTime) / 1000.0f);
        setFloat("uOrientation", orientation);
        if (needFace) {
            setFacePoint("uFaceCenter", 0);
            setFacePoint("uLeftEye", 1);
            setFacePoint("uRightEye", 2);
        }
        onDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(program.positionHandle);
        GLES20.glDisableVertexAttribArray(program.textureCoordHandle);
    }

    /** Binds the subclass's extra textures and uniforms; the program is in use. */
    protected void onDraw() {
    }

    /** The program stays in ProgramCache for other filters; the subclass frees its textures. */
    public void destroy() {
    }

    protected final void setFloat(String name, float value) {
        int location = GLES20.glGetUniformLocation(program.programId, name);
        if (location >= 0) {
            GLES20.glUniform1f(location, value);
        }
    }

    /**
     * Sets point index of the first face as a vec2 uniform in texture coordinates (y up); (0,0)
     * while no face is found.
     */
    private void setFacePoint(String name, int index) {
        int location = GLES20.glGetUniformLocation(program.programId, name);
        if (location < 0 || landmarks == null || landmarks.length == 0 || landmarks[0].length <= index
                || landmarkWidth <= 0 || landmarkHeight <= 0) {
            return;
        }
        PointF point = landmarks[0][index];
        boolean found = point.x != 0 || point.y != 0;
        GLES20.glUniform2f(location, found ? point.x / landmarkWidth : 0f,
                found ? 1f - point.y / landmarkHeight : 0f);
    }

    /** Binds texture to unit (1 and up; 0 is the input) as the sampler named name. */
    protected final void bindTexture(String name, int texture, int unit) {
        TextureUtil.bindTexture(texture, GLES20.GL_TEXTURE0 + unit,
                GLES20.glGetUniformLocation(program.programId, name), unit);
    }

    /** Loads an image of the pack into a new texture; 0 when the file can't be decoded. */
    protected static int loadTexture(File file) {
        // the app's image loader decodes a file:// source before load returns
        final Bitmap[] loaded = new Bitmap[1];
        ImageLoaderHolder.getLoader().load("file://" + file.getAbsolutePath(), (source, image) -> loaded[0] = image);
        Bitmap bitmap = loaded[0];
        if (bitmap == null) {
            return 0;
        }
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        return texture[0];
    }

    protected static void deleteTextures(int[] textures) {
        GLES20.glDeleteTextures(textures.length, textures, 0);
    }
}
