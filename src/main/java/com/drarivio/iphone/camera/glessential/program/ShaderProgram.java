package com.drarivio.iphone.camera.glessential.program;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A vertex and fragment shader pair. The sources are read when the program is constructed; create
 * compiles and links them and must run on the GL thread. Every shader names its attributes
 * aPosition and aTextureCoord and its input sampler sTexture.
 */
public class ShaderProgram {
    private static final String TAG = "ShaderProgram";

    public int programId;
    public int positionHandle;
    public int textureCoordHandle;
    public int samplerHandle;

    private final String vertexSource;
    private final String fragmentSource;

    /**
     * Both paths are asset paths; a missing asset throws IllegalStateException.
     */
    public ShaderProgram(Context context, String vertexShaderPath, String fragmentShaderPath) {
        this(readAsset(context, vertexShaderPath), readAsset(context, fragmentShaderPath));
    }

    public ShaderProgram(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }

    public void create() {
        int vertexShader = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, vertexShader);
        GLES20.glAttachShader(programId, fragmentShader);
        GLES20.glLinkProgram(programId);
        int[] status = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(programId));
        }
        // The linked program keeps the shaders; deleting them here frees them with the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        textureCoordHandle = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        samplerHandle = GLES20.glGetUniformLocation(programId, "sTexture");
    }

    public void use() {
        GLES20.glUseProgram(programId);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    private static String readAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("shader asset " + path, e);
        }
    }
}
