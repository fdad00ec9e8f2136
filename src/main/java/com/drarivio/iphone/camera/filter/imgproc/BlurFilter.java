/*
 * Gaussian blur pass along one direction. create derives a kernel radius from a fixed sigma, and
 * the constructor generates matching vertex and fragment shader source for that radius. The
 * direction comes from blurWidth and blurHeight in pixels, so setting only one of them blurs along
 * one axis. onInit must run before drawing because it creates the program. onDraw then binds
 * geometry, uniforms and the texture and draws a four-vertex triangle strip.
 */
package com.drarivio.iphone.camera.filter.imgproc;

import android.opengl.GLES20;

import com.drarivio.iphone.camera.filter.effect.GLFilter;
import com.drarivio.iphone.camera.glessential.program.ShaderProgram;
import com.drarivio.iphone.camera.util.TextureUtil;

import java.util.Locale;

public final class BlurFilter
        extends GLFilter {

    /**
     * Gaussian sigma shared by create and both shader builders; the radius and the weights all
     * depend on it.
     */
    private static final float SIGM = 8;

    /**
     * Step sizes in pixels; onDraw divides them by the current width and height to get
     * texture-coordinate units.
     */
    public float blurWidth, blurHeight;
    /**
     * When true, setSize gives this pass a quarter of the requested width and height.
     */
    public boolean downscale;

    protected ShaderProgram program;

    /**
     * bias is the kernel radius in texels. Both shaders are built from the same value so their
     * varying arrays line up.
     */
    private BlurFilter(int bias) {
        this.program = new ShaderProgram(
                buildVertexShader(bias),
                buildFragmentShader(bias)
        );
        blurWidth = 0;
        blurHeight = 0;
        downscale = false;
    }

    @Override
    public final void onInit() {
        program.create();
    }

    @Override
    public final void clearScreen() {
        // Binding uses the handles of this class's own program, so the program must be created
        // (onInit) first.
        super.clearScreen();
        program.use();
        this.geometry.bindTextureCoord(program.textureCoordHandle);
        this.geometry.bindPosition(program.positionHandle);
    }

    @Override
    public final void onDestroy() {
        GLES20.glDeleteProgram(program.programId);
    }

    @Override
    public final void onDraw(final int texId) {
        this.clearScreen();
        // Example: blurWidth 2 on a 270-pixel-wide target gives about 0.0074. A blur value of 0
        // yields an offset of 0, which keeps that axis still.
        this.setUniform1f(program.programId, "texelWidthOffset", blurWidth / width);
        this.setUniform1f(program.programId, "texelHeightOffset", blurHeight / height);
        TextureUtil.bindTexture(texId, GLES20.GL_TEXTURE0, program.samplerHandle, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public final void setSize(int w, int h) {
        if (!downscale) {
            super.setSize(w, h);
            return;
        }

        // Integer division: 1080 x 1920 becomes 270 x 480, and odd remainders are dropped.
        super.setSize(w / 4, h / 4);
    }

    private static String buildVertexShader(final int bias) {
        // A non-positive radius yields empty source; create as written always passes 18.
        if (bias <= 0) {
            return "";
        }

		/*
        计算混合的权重
		 计算总系数值。
		 */
        int kernelSize = 0;
        double sigma = SIGM;
        // One slot longer than the bias + 1 weights, so for an odd bias the last pair reads a zero
        // weight instead of running past the end.
        double[] kernel = new double[bias + 1 + 1];
        {
            double scale = 1 / (Math.sqrt(2 * Math.PI * Math.pow(sigma, 2)));
            double sum = 0;
            for (int i = 0, m = bias + 1; i < m; i++) {
                // Normal density at distance i. Every tap except the centre appears on both sides,
                // so it counts twice toward the sum.
                kernel[i] = scale * Math.exp(-Math.pow(i, 2) / (2 * Math.pow(sigma, 2)));

                if (i == 0) {
                    sum += kernel[i];
                } else {
                    sum += 2 * kernel[i];
                }
            }

            // 归一化

            for (int i = 0, m = bias + 1; i < m; i++) {
                // After this the centre weight plus twice each side weight totals 1, so the blur
                // keeps overall brightness.
                kernel[i] /= sum;
            }
            // Taps 1..bias are grouped in pairs, giving ceil(bias / 2) pairs. The cap of 7 must
            // match the fragment shader's varyingVectorSize.
            kernelSize = bias / 2 + bias % 2;
            kernelSize = Math.min(kernelSize, 7);
        }

        double[] offsets = new double[kernelSize];
        for (int i = 0; i < kernelSize; i++) {
            double w1 = kernel[i * 2 + 1], w2 = kernel[i * 2 + 2];
            // Each pair becomes one sample at the weight-averaged position between taps 2i+1 and
            // 2i+2. For i = 0 it lands between 1 and 2, nearer 1 because that weight is larger.
            offsets[i] = (w1 * (i * 2 + 1) + w2 * (i * 2 + 2)) / (w1 + w2);
        }

        //builder
        final StringBuilder builder = new StringBuilder();

        //sh header
        builder.append(String.format(Locale.US, ""
                        + "attribute vec4 aPosition;\n"
                        + "attribute vec4 aTextureCoord;\n"
                        + "uniform float texelWidthOffset;\n"
                        + "uniform float texelHeightOffset;\n"
                        + "varying vec2 blurCoordinates[%d];\n"
                        + "void main()"
                        + "{\n"
                        + "\tgl_Position = aPosition;\n"
                        + "\tvec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n",
                kernelSize * 2 + 1)
        );

        //sh uniform texture coordinates
        builder.append("\tblurCoordinates[0] = aTextureCoord.xy;\n");
        // Index 0 is the centre, and each pair fills slots 2i+1 (forward) and 2i+2 (backward),
        // giving kernelSize * 2 + 1 entries.
        for (int i = 0; i < kernelSize; i++) {
            builder.append(String.format(Locale.US, ""
                            + "\tblurCoordinates[%d] = aTextureCoord.xy + singleStepOffset * %f;\n"
                            + "\tblurCoordinates[%d] = aTextureCoord.xy - singleStepOffset * %f;\n",
                    i * 2 + 1, offsets[i],
                    i * 2 + 2, offsets[i]
            ));
        }

        //sh footer
        {
            builder.append("}\n");
        }

        //result
        return builder.toString();
    }

    private static String buildFragmentShader(final int bias) {
        if (bias <= 0) {
            return "";
        }

        // Same kernel and normalisation as buildVertexShader, recomputed here so the weights agree
        // with the offsets baked into the vertex shader.
        double[] kernel = new double[bias + 1 + 1];
        {
            double scale = 1 / (Math.sqrt(2 * Math.PI * Math.pow(SIGM, 2)));
            double sum = 0;
            for (int i = 0, m = bias + 1; i < m; i++) {
                kernel[i] = scale * Math.exp(-Math.pow(i, 2) / (2 * Math.pow(SIGM, 2)));

                if (i == 0) {
                    sum += kernel[i];
                } else {
                    sum += 2 * kernel[i];
                }
            }

            // 归一化

            for (int i = 0, m = bias + 1; i < m; i++) {
                kernel[i] /= sum;
            }
        }


        final int kernelSize = bias / 2 + bias % 2;

        final int CAPACITY = 7;

        // Must equal the array length declared in the vertex shader, or the varying declarations
        // will not match.
        final int varyingVectorSize = Math.min(kernelSize, CAPACITY) * 2 + 1;

        final StringBuilder builder = new StringBuilder();

        //sh header
        builder.append("uniform sampler2D sTexture;\n"
                + "uniform highp float texelWidthOffset;\n"
                + "uniform highp float texelHeightOffset;\n");
        builder.append(String.format(Locale.US,
                "varying highp vec2 blurCoordinates[%d];\n",
                varyingVectorSize));

        //sh body
        builder.append("void main()"
                + "{\n"
                + "\tlowp vec4 sum = vec4(0.0);\n");
        builder.append(String.format(Locale.US, "\tsum += texture2D(sTexture, blurCoordinates[0]) * %f;\n", kernel[0]));

        for (int i = 0; i < CAPACITY && i < kernelSize; i++) {
            double w1 = kernel[i * 2 + 1], w2 = kernel[i * 2 + 2];
            // The merged weight of a pair is applied once on each side, so both sides together
            // contribute 2 * (w1 + w2).
            double w = w1 + w2;
            builder.append(String.format(Locale.US, "" +
                            "\tsum += texture2D(sTexture, blurCoordinates[%d]) * %f;\n" +
                            "\tsum += texture2D(sTexture, blurCoordinates[%d]) * %f;\n",
                    i * 2 + 1, w,
                    i * 2 + 2, w
            ));
        }

        // Pairs beyond the 7 carried in varyings get their offsets computed in the fragment shader
        // from the centre coordinate. With bias 18, kernelSize is 9, so pairs 7 and 8 take this
        // path.
        if (kernelSize > CAPACITY) {
            builder.append("\thighp vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n");
            for (int i = CAPACITY; i < kernelSize; i++) {
                double w1 = kernel[i * 2 + 1], w2 = kernel[i * 2 + 2];
                double w = w1 + w2;
                double offset = (w1 * (i * 2 + 1) + w2 * (i * 2 + 2)) / w;
                builder.append(String.format(Locale.US, "" +
                                "\tsum += texture2D(sTexture, blurCoordinates[0] + singleStepOffset * %f) * %f;\n" +
                                "\tsum += texture2D(sTexture, blurCoordinates[0] - singleStepOffset * %f) * %f;\n",
                        offset, w,
                        offset, w
                ));
            }
        }

        builder.append("\tgl_FragColor = sum;\n"
                + "}\n"
        );

        return builder.toString();
    }


    public static BlurFilter create() {
        int bias = 0;
        {
            final double sigma = SIGM;
            // Equal to 1/256; the radius is where the unnormalised Gaussian density falls to this
            // level.
            final double threshold = 0.00390625;

            final double scale = Math.sqrt(2 * Math.PI * Math.pow(sigma, 2));

            // Solves exp(-x² / 2σ²) / sqrt(2πσ²) = threshold for x. With σ = 8: sqrt(2π·64) ≈
            // 20.05, times 1/256 ≈ 0.0783, ln ≈ -2.547, and sqrt(128 · 2.547) ≈ 18.06, which
            // floors to 18.
            bias = (int) Math.floor(Math.sqrt(-2 * Math.pow(sigma, 2)
                    * Math.log(scale * threshold)));
            // Rounds an odd radius up to even (17 → 18), while 18 stays 18.
            bias = bias + bias % 2;
        }

        return new BlurFilter(bias);
    }


}
