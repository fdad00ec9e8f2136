/*
 * Applies the look_up shader with one asset image as its lookup input, loaded at init, and does
 * not override clearScreen or onDraw.
 */
package com.drarivio.iphone.camera.filter.insta.preset;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;

public final class LookUpFilter
  extends TextureFilter
{
  public LookUpFilter(Context context)
  {
    super(context, "filter/fsh/insta/look_up.glsl");
    this.textureCount = 1;
  }
  
  @Override
  public final void onInit()
  {
    super.onInit();
    this.textures[0].loadAsset(this.context, "filter/textures/inst/fairy_tale.png");
  }
}
