package com.drarivio.iphone.camera.glessential.program;

import android.content.Context;

/**
 * Draws the camera's external (OES) texture. uMVPMatrix here transforms the texture coordinates:
 * it takes the SurfaceTexture's transform matrix.
 */
public final class OesProgram extends TextureProgram {

    public OesProgram(Context context) {
        super(context, "filter/vsh/base/oes.glsl", "filter/fsh/base/oes.glsl");
    }
}
