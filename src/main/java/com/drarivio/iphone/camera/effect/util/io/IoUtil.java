package com.drarivio.iphone.camera.effect.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers for the effect packs.
 */
public final class IoUtil {

    private IoUtil() {
    }

    /** Reads the whole stream as UTF-8 and closes it. */
    public static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** Copies the stream to its end; neither stream is closed. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
