// Small working replacement for AndroidUtilCode's FileIOUtils: copies an input stream into a
// file, replacing its content.
package com.blankj.utilcode.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileIOUtils {

    private FileIOUtils() {
    }

    /** Writes all of is into file (parent folders are created) and closes is. */
    public static boolean writeFileFromIS(File file, InputStream is) {
        if (file == null || is == null) {
            closeQuietly(is);
            return false;
        }
        OutputStream os = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                return false;
            }
            os = new BufferedOutputStream(new FileOutputStream(file, false));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
