/*
 * Draws a 2D texture over the full viewport with a ShaderProgram that pairs a fixed vertex shader
 * with the caller's fragment shader. No matrix uniform is set; any other uniforms are left to
 * subclasses.
 */
package com.drarivio.iphone.camera.filter.effect;

import android.content.Context;
import android.opengl.GLES20;

import com.drarivio.iphone.camera.glessential.program.ShaderProgram;
import com.drarivio.iphone.camera.util.TextureUtil;

public class ShaderFilter extends GLFilter {
    protected ShaderProgram program;

    public ShaderFilter(Context context, String fragmentShaderPath) {
        // Every ShaderFilter shares this vertex shader path; only the fragment shader path
        // differs.
        program = new ShaderProgram(context, "filter/vsh/base/simple.glsl", fragmentShaderPath);
    }

    @Override
    public void onInit() {
        program.create();
    }

    /**
     * Subclasses extend this to set their own uniforms; it runs after the program is in use and
     * before the input texture is bound.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        program.use();
        geometry.bindPosition(program.positionHandle);
        geometry.bindTextureCoord(program.textureCoordHandle);
    }

    @Override
    public void onDestroy() {
        GLES20.glDeleteProgram(program.programId);
    }

    @Override
    public void onDraw(int texture) {
        clearScreen();
        TextureUtil.bindTexture(texture, 33984, program.samplerHandle, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glDrawArrays(5, 0, 4);
    }
}
