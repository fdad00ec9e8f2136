// Small working replacement for AndroidUtilCode's ZipUtils: unpacks a zip file into a folder,
// skipping entries whose path would land outside that folder.
package com.blankj.utilcode.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Unzips zipFilePath into destDirPath and returns the folders and files it created, or null
     * if either path is null.
     */
    public static List<File> unzipFile(String zipFilePath, String destDirPath) throws IOException {
        // Only null paths return null here; AndroidUtilCode also returns null for blank or
        // whitespace-only paths, which this stub passes on to File and ZipFile instead.
        if (zipFilePath == null || destDirPath == null) {
            return null;
        }
        File destDir = new File(destDirPath);
        if (!destDir.isDirectory() && !destDir.mkdirs()) {
            throw new IOException("Cannot create directory " + destDir);
        }
        String destRoot = destDir.getCanonicalPath() + File.separator;
        List<File> files = new ArrayList<File>();
        ZipFile zip = new ZipFile(zipFilePath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(destDir, entry.getName());
                if (!(target.getCanonicalPath() + File.separator).startsWith(destRoot)) {
                    // "../" or absolute entry: it would escape destDirPath.
                    continue;
                }
                if (entry.isDirectory()) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("Cannot create directory " + target);
                    }
                    files.add(target);
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create directory " + parent);
                }
                InputStream in = zip.getInputStream(entry);
                OutputStream out = null;
                try {
                    out = new BufferedOutputStream(new FileOutputStream(target));
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                    if (out != null) {
                        out.close();
                    }
                }
                files.add(target);
            }
        } finally {
            zip.close();
        }
        return files;
    }
}
