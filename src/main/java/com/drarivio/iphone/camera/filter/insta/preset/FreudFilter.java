/*
 * Applies the freud shader with one asset image as an extra input, and on each clearScreen passes
 * strength 1.0 plus the frame's pixel height and width.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

public final class FreudFilter
  extends TextureFilter
{
  public FreudFilter(Context context)
  {
    super(context, "filter/fsh/insta/freud.glsl");
    this.textureCount = 1;
  }
  
  @Override
  public final void onInit()
  {
    super.onInit();
    this.textures[0].loadAsset(this.context, "filter/textures/inst/freud_rand.png");
  }
  
  @Override
  public final void clearScreen()
  {
    super.clearScreen();
    setUniform1f(this.program.programId, "strength", 1.0F);
    // Raw pixel sizes, not reciprocals, unlike the texel steps the other filters pass.
    setUniform1f(this.program.programId, "inputImageTextureHeight", height);
    setUniform1f(this.program.programId, "inputImageTextureWidth", width);
  }
}
