/*
 * Color-matrix filter whose dimColors step replaces the inherited geometry's vertex buffer with
 * scaled-down values. Its skipDraw flag lets an owner suppress the superclass clearScreen.
 * CompositeFilter creates one with dimColors applied and skipDraw set, and draws it after its
 * group.
 */
package com.drarivio.iphone.camera.filter.combo;

import android.content.Context;

import com.drarivio.iphone.camera.filter.effect.MatrixFilter;
import com.drarivio.iphone.camera.glessential.buffer.ColorMatrixBuffer;
import com.drarivio.iphone.camera.indicator.IndicatorState;
import com.drarivio.iphone.camera.ui.CameraApplication;
import com.drarivio.iphone.camera.util.FloatBufferUtil;

public final class DimFilter extends MatrixFilter {
    /**
     * Package-private so CompositeFilter in the same package can set it. While true, clearScreen
     * does nothing at all.
     */
    boolean skipDraw = false;

    public DimFilter(final Context context) {
        super(context);
    }

    @Override
    public final void clearScreen() {
        if (skipDraw) {
            return;
        }
        super.clearScreen();
    }

    /**
     * Scales the geometry values by 0.6; on indicator index 2 the values at
     * indices 1, 4, 7 and 10 are additionally divided by 1.45.
     */
    public final DimFilter dimColors() {
        // Works on a copy of the vertex array, so geometry.vertices keeps its original values.
        // Calling this again scales from those originals rather than compounding the previous
        // result.
        final ColorMatrixBuffer buffer = geometry;
        float[] array = buffer.vertices;
        float[] array2 = new float[array.length];
        System.arraycopy(array, 0, array2, 0, array.length);
        // The indicator index and flag are read once here. If they change later, the buffer keeps
        // the values computed at this call until dimColors runs again.
        if (IndicatorState.getCurrentIndex() == 2 && !CameraApplication.ignoreAspectRatio) {
            // Only indices 0 to 11 have cases, so in this branch any entry past the twelfth is
            // copied unscaled. For example, 1.0 at index 0 becomes 0.6, and 1.0 at index 1 becomes
            // 0.6 / 1.45 ≈ 0.414.
            for (int i = 0; i < array2.length; ++i) {
                switch (i) {
                    case 0: {
                        array2[0] *= 0.6f;
                        break;
                    }
                    case 1: {
                        array2[1] *= 0.6f;
                        array2[1] /= 1.45f;
                        break;
                    }
                    case 2: {
                        array2[2] *= 0.6f;
                        break;
                    }
                    case 3: {
                        array2[3] *= 0.6f;
                        break;
                    }
                    case 4: {
                        array2[4] *= 0.6f;
                        array2[4] /= 1.45f;
                        break;
                    }
                    case 5: {
                        array2[5] *= 0.6f;
                        break;
                    }
                    case 6: {
                        array2[6] *= 0.6f;
                        break;
                    }
                    case 7: {
                        array2[7] *= 0.6f;
                        array2[7] /= 1.45f;
                        break;
                    }
                    case 8: {
                        array2[8] *= 0.6f;
                        break;
                    }
                    case 9: {
                        array2[9] *= 0.6f;
                        break;
                    }
                    case 10: {
                        array2[10] *= 0.6f;
                        array2[10] /= 1.45f;
                        break;
                    }
                    case 11: {
                        array2[11] *= 0.6f;
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < array2.length; ++i) {
                // Uniform scaling of every entry, e.g. -1.0 becomes -0.6.
                array2[i] *= 0.6f;
            }
        }
        // Only the buffer handed to GL is replaced. Returning this lets the call chain directly
        // onto the constructor, as CompositeFilter does.
        buffer.vertexBuffer = FloatBufferUtil.toFloatBuffer(array2);
        return this;
    }
}
