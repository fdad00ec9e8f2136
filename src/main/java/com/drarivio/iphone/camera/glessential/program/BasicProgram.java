package com.drarivio.iphone.camera.glessential.program;

import android.content.Context;

/**
 * The program of BasicFilter: a 2D texture under uMVPMatrix, like TextureProgram.
 */
public final class BasicProgram extends TextureProgram {

    public BasicProgram(Context context) {
        super(context);
    }
}
