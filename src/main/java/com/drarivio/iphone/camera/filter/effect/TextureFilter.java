/*
 * Extends ShaderFilter with extra textures for the fragment shader, bound to units after the
 * input. A subclass sets textureCount before onInit. onInit then allocates that many Texture
 * objects and looks up their sampler uniforms, and clearScreen binds them on every draw.
 */
package com.drarivio.iphone.camera.filter.effect;

import android.content.Context;
import android.opengl.GLES20;

import com.drarivio.iphone.camera.glessential.texture.Texture;
import com.drarivio.iphone.camera.util.TextureUtil;

public abstract class TextureFilter extends ShaderFilter {
    protected Context context;
    protected int[] textureLocations;
    /**
     * Starts at 0; it must be set before onInit, since the arrays are sized from it there.
     */
    protected int textureCount;

    protected Texture[] textures;

    public TextureFilter(Context context, String fragmentShaderPath) {
        super(context, fragmentShaderPath);
        this.context = context;
        textureCount = 0;
    }

    @Override
    public void onInit() {
        int i = 0;
        super.onInit();
        textures = new Texture[textureCount];
        for (int j = 0; j < textureCount; j++) {
            // Fresh Texture objects are created here; their ids are not assigned in this class.
            textures[j] = new Texture();
        }
        textureLocations = new int[textureCount];
        // Extra textures are exposed to the shader as sTexture2, sTexture3, ...
        while (i < textureCount) {
            // Example: with textureCount 2, the locations are for sTexture2 and sTexture3.
            textureLocations[i] = GLES20.glGetUniformLocation(program.programId, "sTexture" + (i + 2));
            i++;
        }
    }

    @Override
    public final void onDestroy() {
        GLES20.glDeleteProgram(program.programId);
        // Deletes each extra texture's id as well as the program.
        for (Texture texture : textures) {
            GLES20.glDeleteTextures(1, new int[]{texture.id}, 0);
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Texture unit 0 holds the input; extra textures use units 1..n.
        for (int i = 0; i < textureCount; i++) {
            int unit = i + 1;
            // Example: i = 0 uses unit 1, so it binds GL_TEXTURE1 (33985) and sets the sampler to
            // 1.
            TextureUtil.bindTexture(textures[i].id, 33984 + unit, textureLocations[i], unit);
        }
    }

    @Override
    public void onDraw(int texture) {
        clearScreen();
        // The input goes to unit 0 after clearScreen has bound the extras to units 1 to n, so the
        // two sets never share a unit.
        TextureUtil.bindTexture(texture, 33984, program.samplerHandle, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glDrawArrays(5, 0, 4);
    }
}
