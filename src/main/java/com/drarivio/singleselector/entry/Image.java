package com.drarivio.singleselector.entry;

import java.util.Comparator;

/**
 * One photo or video of the output gallery: its file, when it was added and, for a video, its
 * length. As a Comparator it puts the newest first.
 */
public class Image implements Comparator<Image> {
    public String path;
    public long time;
    public String name;
    public long duration;

    public Image() {
    }

    public Image(String path, long time, String name, long duration) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.duration = duration;
    }

    @Override
    public int compare(Image a, Image b) {
        return Long.compare(b.time, a.time);
    }
}
