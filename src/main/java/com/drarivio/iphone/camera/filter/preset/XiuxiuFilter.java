/*
 * Maps a preset name to three asset paths, a .glsl shader plus .idx and .dat textures, and passes
 * them to TextureFilter2.
 */
package com.drarivio.iphone.camera.filter.preset;

import android.content.Context;

import java.util.Locale;

public class XiuxiuFilter extends TextureFilter2
{

    public XiuxiuFilter( Context context, String fileName )
    {
        super( context,
                "filter/fsh/xiuxiuxiu/" + fileName.toLowerCase( Locale.ROOT ) + ".glsl",
                "filter/textures/xiuxiuxiu/" + fileName.toLowerCase( Locale.ROOT ) + ".idx",
                "filter/textures/xiuxiuxiu/" + fileName.toLowerCase( Locale.ROOT ) + ".dat" );
    }
}
