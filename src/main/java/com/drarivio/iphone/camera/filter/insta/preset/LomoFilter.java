/*
 * Applies the lomo shader with two asset images loaded at init and sets its strength uniform to
 * 1.0 each time clearScreen runs.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

public final class LomoFilter
  extends TextureFilter
{
  public LomoFilter(Context context)
  {
    super(context, "filter/fsh/insta/lomo.glsl");
    this.textureCount = 2;
  }
  
  @Override
  public final void onInit()
  {
    super.onInit();
    // Slots 0 and 1 match the textureCount of 2 from the constructor.
    this.textures[0].loadAsset(this.context, "filter/textures/inst/lomomap_new.png");
    this.textures[1].loadAsset(this.context, "filter/textures/inst/vignette_map.png");
  }
  
  @Override
  public final void clearScreen()
  {
    super.clearScreen();
    setUniform1f(this.program.programId, "strength", 1.0F);
  }
}
