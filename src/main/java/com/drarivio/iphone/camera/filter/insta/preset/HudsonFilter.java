/*
 * Applies the hudson shader with three asset images loaded at init, one of them the overlay map
 * the amaro filter also uses, and fixes strength at 1.0.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

public final class HudsonFilter
  extends TextureFilter
{
  public HudsonFilter(Context context)
  {
    super(context, "filter/fsh/insta/hudson.glsl");
    this.textureCount = 3;
  }
  
  @Override
  public final void onInit()
  {
    super.onInit();
    // Loaded after super.onInit into slots 0 to 2, matching textureCount.
    this.textures[0].loadAsset(this.context, "filter/textures/inst/hudsonbackground.png");
    this.textures[1].loadAsset(this.context, "filter/textures/inst/overlaymap.png");
    this.textures[2].loadAsset(this.context, "filter/textures/inst/hudsonmap.png");
  }
  
  @Override
  public final void clearScreen()
  {
    super.clearScreen();
    setUniform1f(this.program.programId, "strength", 1.0F);
  }
}
