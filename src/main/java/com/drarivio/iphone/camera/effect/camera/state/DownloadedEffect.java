package com.drarivio.iphone.camera.effect.camera.state;

import com.drarivio.iphone.camera.effect.render.pipeline.base.ParamsParser;
import com.drarivio.iphone.camera.effect.util.io.IoUtil;

import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A downloaded effect pack (a sticker): a folder under StoragePaths.getEffectsPath() that the
 * online lists unpacked, built by MainActivity.createFilter from that folder.
 */
public final class DownloadedEffect {

    public final String id;
    public final int filterId;
    public final String fileName;
    public final String name;

    public DownloadedEffect(String id, int filterId, String fileName, String name) {
        this.id = id;
        this.filterId = filterId;
        this.fileName = fileName;
        this.name = name;
    }

    /**
     * The pack in the given folder: its folder name is id, name and file name, and the "type" of
     * its params.txt is the pipeline kind.
     */
    public static DownloadedEffect fromFolder(File folder) throws IOException, JSONException {
        int type = ParamsParser.parseType(IoUtil.readText(new FileInputStream(new File(folder, "params.txt"))));
        return new DownloadedEffect(folder.getName(), type, folder.getName(), folder.getName());
    }
}
