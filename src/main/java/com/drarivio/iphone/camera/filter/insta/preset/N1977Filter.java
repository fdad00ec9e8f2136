/*
 * Applies the n1977 shader with two asset images loaded at init and a strength uniform reset to
 * 1.0 whenever clearScreen runs.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

public final class N1977Filter
  extends TextureFilter
{
  public N1977Filter(Context context)
  {
    super(context, "filter/fsh/insta/n1977.glsl");
    this.textureCount = 2;
  }
  
  @Override
  public final void onInit()
  {
    super.onInit();
    // Loaded after super.onInit; indexes 0 and 1 stay within the textureCount of 2.
    this.textures[0].loadAsset(this.context, "filter/textures/inst/n1977map.png");
    this.textures[1].loadAsset(this.context, "filter/textures/inst/n1977blowout.png");
  }
  
  @Override
  public final void clearScreen()
  {
    super.clearScreen();
    setUniform1f(this.program.programId, "strength", 1.0F);
  }
}
