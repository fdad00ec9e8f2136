/*
 * Runs the crayon shader in one full-screen pass, giving it a strength and the size of one pixel
 * in texture coordinates.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;
import android.opengl.GLES20;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;
import com.drarivio.iphone.camera.util.TextureUtil;

public final class CrayonFilter
  extends ShaderFilter
{
  private float strength = 2.0F;
  
  public CrayonFilter(Context context)
  {
    super(context, "filter/fsh/insta/crayon.glsl");
  }
  
  @Override
  public final void onDraw(int textureId)
  {
    clearScreen();
    setUniform1f(this.program.programId, "strength", strength);
    // A new two-element array each frame holds one texel step per axis: a 1080x1920 frame gives
    // about 0.00093 and 0.00052.
    setUniform2fv(this.program.programId, "singleStepOffset", new float[] { 1.0F / width, 1.0F / height });
    // 33984 = GL_TEXTURE0
    TextureUtil.bindTexture(textureId, 33984, this.program.samplerHandle, 0);
    GLES20.glViewport(0, 0, width, height);
    // 5 = GL_TRIANGLE_STRIP, full-screen quad
    GLES20.glDrawArrays(5, 0, 4);
  }
}
