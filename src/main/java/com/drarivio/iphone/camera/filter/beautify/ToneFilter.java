/*
 * Draws the input texture through the tone shader in one full-screen pass, passing the public tone
 * field as a uniform on every draw.
 */
package com.drarivio.iphone.camera.filter.beautify;

import android.content.Context;
import android.opengl.GLES20;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;
import com.drarivio.iphone.camera.util.TextureUtil;

public final class ToneFilter
  extends ShaderFilter
{
  /**
   * Public and read on each onDraw, so a new value takes effect on the next frame; the default is
   * 0.1.
   */
  public float tone = 0.1F;
  
  public ToneFilter(Context context)
  {
    super(context, "filter/fsh/beautify/tone.glsl");
  }
  
  @Override
  public final void onDraw(int textureId)
  {
    clearScreen();
    setUniform1f(this.program.programId, "tone", tone);
    // 33984 = GL_TEXTURE0
    TextureUtil.bindTexture(textureId, 33984, this.program.samplerHandle, 0);
    GLES20.glViewport(0, 0, width, height);
    // 5 = GL_TRIANGLE_STRIP, full-screen quad
    GLES20.glDrawArrays(5, 0, 4);
  }
}
