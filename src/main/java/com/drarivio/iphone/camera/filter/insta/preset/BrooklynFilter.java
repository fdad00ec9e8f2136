/*
 * Applies the brooklyn shader with three asset images as extra inputs, loaded once at init, and
 * sets its strength uniform to 1.0.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

public final class BrooklynFilter
  extends TextureFilter
{
  public BrooklynFilter(Context context)
  {
    super(context, "filter/fsh/insta/brooklyn.glsl");
    this.textureCount = 3;
  }
  
  @Override
  public final void onInit()
  {
    super.onInit();
    this.textures[0].loadAsset(this.context, "filter/textures/inst/brooklynCurves1.png");
    this.textures[1].loadAsset(this.context, "filter/textures/inst/filter_map_first.png");
    this.textures[2].loadAsset(this.context, "filter/textures/inst/brooklynCurves2.png");
  }
  
  @Override
  public final void clearScreen()
  {
    super.clearScreen();
    // Set after the base clearing each time clearScreen runs, so the shader gets a fixed full
    // strength rather than a tunable one.
    setUniform1f(this.program.programId, "strength", 1.0F);
  }
}
