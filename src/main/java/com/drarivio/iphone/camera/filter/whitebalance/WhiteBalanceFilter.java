/*
 * Applies a white-balance shader to the input texture. Before each draw it uploads temperature and
 * tint as uniforms, then binds the input and draws at the filter's own size.
 */
package com.drarivio.iphone.camera.filter.whitebalance;

import android.content.Context;
import android.opengl.GLES20;

import com.drarivio.iphone.camera.filter.effect.ShaderFilter;
import com.drarivio.iphone.camera.util.TextureUtil;

public final class WhiteBalanceFilter extends ShaderFilter {
	/**
	 * Public, and read on every draw, so changing it affects the next frame. It starts at 0.0.
	 */
	public float temperature = 0.0F;
	private float tint = 0.0F;

	public WhiteBalanceFilter(Context context) {
		super(context, "filter/fsh/wb/white_balance.glsl");
	}

	@Override
	public final void onDraw(int textureId) {
		clearScreen();
		setUniform1f(this.program.programId, "temperature", this.temperature);
		setUniform1f(this.program.programId, "tint", this.tint);
		// 33984 = GL_TEXTURE0
		TextureUtil.bindTexture(textureId, 33984, this.program.samplerHandle, 0);
		GLES20.glViewport(0, 0, this.width, this.height);
		// 5 = GL_TRIANGLE_STRIP
		GLES20.glDrawArrays(5, 0, 4);
	}
}
