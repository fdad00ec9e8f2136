/*
 * Draws the input texture through a zoom-blur shader. Each draw supplies the frame resolution,
 * seconds since construction, a center point, a radius and the height-to-width ratio. Both radius
 * and center can change between frames and take effect on the next draw.
 */
package com.drarivio.iphone.camera.filter.shadertoy;

import android.content.Context;
import android.opengl.GLES20;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;
import com.drarivio.iphone.camera.util.TextureUtil;

import java.nio.FloatBuffer;

public final class ZoomBlurFilter extends TextureFilter {
	private float[] center = { 0.5F, 0.5F };
	/**
	 * Public, and read on every draw, so assigning it changes the blur from the next frame onward.
	 * It starts at 0.4.
	 */
	public float radius = 0.4F;
	/**
	 * Set once at construction. Elapsed time is measured from this moment, for example 1200 ms
	 * later gives 1.2 seconds.
	 */
	private final long startTime = System.currentTimeMillis();

	public ZoomBlurFilter(Context context) {
		super(context, "filter/fsh/shadertoy/zoom_blur.glsl");
	}

	@Override
	public final void onDraw(int textureId) {
		clearScreen();
		// Resolution is sent as a vec3, with the third value always 1.0. The buffer is rebuilt on
		// every frame.
		FloatBuffer resolution = FloatBuffer.wrap(new float[] { this.width, this.height, 1.0F });
		GLES20.glUniform3fv(GLES20.glGetUniformLocation(this.program.programId, "iResolution"), 1, resolution);
		float time = (float) (System.currentTimeMillis() - this.startTime) / 1000.0F;
		setUniform1f(this.program.programId, "iGlobalTime", time);
		setUniform2fv(this.program.programId, "center", this.center);
		setUniform1f(this.program.programId, "radius", this.radius);
		// The float cast keeps this division fractional. A 720-wide, 1280-high frame yields about
		// 1.78.
		setUniform1f(this.program.programId, "ratio", (float) this.height / this.width);
		// 33984 = GL_TEXTURE0
		TextureUtil.bindTexture(textureId, 33984, this.program.samplerHandle, 0);
		GLES20.glViewport(0, 0, this.width, this.height);
		// 5 = GL_TRIANGLE_STRIP
		GLES20.glDrawArrays(5, 0, 4);
	}

	/**
	 * Updates the shared center array in place. The shader sees the new point on the next onDraw.
	 */
	public final void setCenter(float x, float y) {
		this.center[0] = x;
		this.center[1] = y;
	}
}
