package com.drarivio.iphone.camera.util;

import com.drarivio.iphone.camera.constant.Rotation;

/**
 * Texture coordinates for a quad whose corners run top-left, bottom-left, top-right, bottom-right
 * (GLRender's quadVertices). Row 0 of the image is at t = 0, so the unrotated table maps the
 * top-left corner to (0, 0).
 */
public final class TextureCoordUtil {
    public static final float[] TEXTURE_COORDS = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};
    private static final float[] ROTATED_90 = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    private static final float[] ROTATED_180 = {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f};
    private static final float[] ROTATED_270 = {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};

    /**
     * A new array each call: the table for the rotation, with s mirrored for flipHorizontal and t
     * for flipVertical.
     */
    public static float[] getTextureCoords(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[] table;
        switch (rotation) {
            case ROTATION_90:
                table = ROTATED_90;
                break;
            case ROTATION_180:
                table = ROTATED_180;
                break;
            case ROTATION_270:
                table = ROTATED_270;
                break;
            default:
                table = TEXTURE_COORDS;
        }
        float[] coords = table.clone();
        for (int i = 0; i < coords.length; i += 2) {
            if (flipHorizontal) {
                coords[i] = 1f - coords[i];
            }
            if (flipVertical) {
                coords[i + 1] = 1f - coords[i + 1];
            }
        }
        return coords;
    }
}
