package com.brinelin.imageeditlibrary.editimage.view.tag;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the padding out of a compiled nine-patch chunk (Bitmap.getNinePatchChunk()): after the
 * four count bytes and the two offsets come left, right, top and bottom, in native byte order.
 */
public final class NinePatchChunk {
    public final Rect padding = new Rect();

    public static NinePatchChunk parse(byte[] chunk) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        NinePatchChunk result = new NinePatchChunk();
        buffer.position(12);
        result.padding.left = buffer.getInt();
        result.padding.right = buffer.getInt();
        result.padding.top = buffer.getInt();
        result.padding.bottom = buffer.getInt();
        return result;
    }
}
