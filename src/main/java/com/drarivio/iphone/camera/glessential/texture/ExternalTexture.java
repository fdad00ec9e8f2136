package com.drarivio.iphone.camera.glessential.texture;

/**
 * The camera's GL_TEXTURE_EXTERNAL_OES texture. ExternalTextureFilter generates it once and sets
 * created.
 */
public final class ExternalTexture {
    public int id;
    public boolean created;
}
