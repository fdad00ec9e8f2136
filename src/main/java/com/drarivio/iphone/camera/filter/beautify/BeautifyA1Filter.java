/*
 * Runs the beautify_a1 fragment shader as one full-screen pass, giving it a sampling step
 * expressed as a fraction of the frame size.
 */
package com.drarivio.iphone.camera.filter.beautify;

import android.content.Context;
import android.opengl.GLES20;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;
import com.drarivio.iphone.camera.util.TextureUtil;

public final class BeautifyA1Filter
  extends ShaderFilter
{
  private float heightOffset = 2.0F;
  private float widthOffset = 2.0F;
  
  public BeautifyA1Filter(Context context)
  {
    super(context, "filter/fsh/beautify/beautify_a1.glsl");
  }
  
  @Override
  public final void onDraw(int textureId)
  {
    clearScreen();
    // Float division turns the pixel step into texture units: 2.0 over a width of 720 gives about
    // 0.0028, and a width of zero would give Infinity.
    setUniform1f(this.program.programId, "texelWidthOffset", widthOffset / width);
    setUniform1f(this.program.programId, "texelHeightOffset", heightOffset / height);
    // 33984 = GL_TEXTURE0
    TextureUtil.bindTexture(textureId, 33984, this.program.samplerHandle, 0);
    GLES20.glViewport(0, 0, width, height);
    // 5 = GL_TRIANGLE_STRIP, full-screen quad
    GLES20.glDrawArrays(5, 0, 4);
  }
}
