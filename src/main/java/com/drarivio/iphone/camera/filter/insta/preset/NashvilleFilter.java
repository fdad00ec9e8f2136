/*
 * Applies the nashville shader with one asset image loaded at init into slot 0 and a strength
 * uniform set to 1.0 on each clearScreen.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

public final class NashvilleFilter
  extends TextureFilter
{
  public NashvilleFilter(Context context)
  {
    super(context, "filter/fsh/insta/nashville.glsl");
    this.textureCount = 2;
  }
  
  @Override
  public final void onInit()
  {
    super.onInit();
    this.textures[0].loadAsset(this.context, "filter/textures/inst/nashvillemap.png");
  }
  
  @Override
  public final void clearScreen()
  {
    super.clearScreen();
    setUniform1f(this.program.programId, "strength", 1.0F);
  }
}
