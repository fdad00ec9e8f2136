/*
 * Draws the input texture through a line-blur shader. Before each draw it uploads resolution,
 * elapsed time, a blur center, a tilt height and the aspect ratio as uniforms. The center and
 * tiltHeight are read fresh in every onDraw, so changes made through setCenter or the public field
 * apply from the next frame.
 */
package com.drarivio.iphone.camera.filter.shadertoy;

import android.content.Context;
import android.opengl.GLES20;

import com.drarivio.iphone.camera.filter.effect.TextureFilter;
import com.drarivio.iphone.camera.util.TextureUtil;

import java.nio.FloatBuffer;

public final class LineBlurFilter extends TextureFilter {
	private float[] center = { 0.5F, 0.5F };
	/**
	 * Fixed when the filter is constructed, so iGlobalTime counts seconds since creation. For
	 * example, 2500 ms after construction the shader receives 2.5.
	 */
	private final long startTime = System.currentTimeMillis();
	public float tiltHeight = 0.4F;

	public LineBlurFilter(Context context) {
		super(context, "filter/fsh/shadertoy/line_blur.glsl");
	}

	@Override
	public final void onDraw(int textureId) {
		clearScreen();
		// A new buffer is wrapped on every frame. Its third component is always 1.0.
		FloatBuffer resolution = FloatBuffer.wrap(new float[] { this.width, this.height, 1.0F });
		GLES20.glUniform3fv(GLES20.glGetUniformLocation(this.program.programId, "iResolution"), 1, resolution);
		float time = (float) (System.currentTimeMillis() - this.startTime) / 1000.0F;
		setUniform1f(this.program.programId, "iGlobalTime", time);
		setUniform2fv(this.program.programId, "center", this.center);
		setUniform1f(this.program.programId, "tiltHeight", this.tiltHeight);
		// Height is cast to float before the division, so the division is not integer. A
		// 1080-wide, 1920-high frame gives about 1.78, and a width of 0 gives infinity.
		setUniform1f(this.program.programId, "ratio", (float) this.height / this.width);
		// 33984 = GL_TEXTURE0
		TextureUtil.bindTexture(textureId, 33984, this.program.samplerHandle, 0);
		GLES20.glViewport(0, 0, this.width, this.height);
		// 5 = GL_TRIANGLE_STRIP
		GLES20.glDrawArrays(5, 0, 4);
	}

	/**
	 * Writes into the existing array in place. The new point is picked up by the next onDraw, and
	 * the default is 0.5, 0.5.
	 */
	public final void setCenter(float x, float y) {
		this.center[0] = x;
		this.center[1] = y;
	}
}
