/*
 * Runs a contrast pass, a vertical and a horizontal blur set to quarter size, and a color-matrix
 * pass inside the inherited group, added in that order. It then draws a separately held DimFilter
 * on the same input texture after the group. Every lifecycle call (init, size, draw, destroy) goes
 * to the group first and then to that extra filter, so the two are always set up and torn down
 * together.
 */
package com.drarivio.iphone.camera.filter.combo;

import android.content.Context;

import com.drarivio.iphone.camera.filter.preset.adjust.ContrastFilter2;
import com.drarivio.iphone.camera.filter.effect.FilterGroup;
import com.drarivio.iphone.camera.filter.effect.MatrixFilter;
import com.drarivio.iphone.camera.filter.imgproc.BlurFilter;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.ui.CameraApplication;

public final class CompositeFilter
    extends FilterGroup
{

    /**
     * Kept outside the group rather than added to it, so this class controls when it is drawn and
     * what size it gets.
     */
    private DimFilter softenFilter;

    public CompositeFilter( Context context )
    {
        final ContrastFilter2 firstFilter = new ContrastFilter2( context );
        firstFilter.inGroup = true;
        addFilter( firstFilter );
		final BlurFilter blur1 = BlurFilter.create();
		// Only the height offset is set, so texelWidthOffset is 0 and this pass blurs vertically;
		// blur2 below is the horizontal counterpart.
		blur1.blurHeight = 2;
		blur1.downscale = true;
		addFilter( blur1 );
        final BlurFilter blur2 = BlurFilter.create();
        blur2.blurWidth = 2;
        blur2.downscale = true;
        addFilter( blur2 );
		addFilter( new MatrixFilter( context ) );
        softenFilter = new DimFilter( context ).dimColors();
        // With skipDraw on, DimFilter.clearScreen returns without calling its superclass, so this
        // pass adds to what the group already drew.
        softenFilter.skipDraw = true;
    }

    @Override
    public final void onDraw( int texId )
    {
        super.onDraw( texId );
        // Receives the original texId, not the group's output.
        softenFilter.onDraw( texId );
    }

    @Override
    public final void onInit()
    {
        super.onInit();
        softenFilter.onInit();
    }

    @Override
    public final void setSize( int w, int h )
    {
        super.setSize( w, h );
        // Indicator index 2 with aspect ratio honoured gives the dim pass a taller target. For
        // example, w = 1080 gives height round(1782.0) = 1782, whatever h is.
        if ( IndicatorState.getCurrentIndex() == 2 && !CameraApplication.ignoreAspectRatio)
        {
            softenFilter.setSize( w, Math.round ( w * 1.65f ) );
        }
        else
        {
            softenFilter.setSize( w, h );
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        softenFilter.onDestroy();
    }
}
