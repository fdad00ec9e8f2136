package com.brinelin.imageeditlibrary.picchooser;

/**
 * One folder (MediaStore bucket) of the picker: its name, its cover image (the newest), its id
 * and how many images it holds.
 */
public class BucketItem {
    public final String name;
    public final String path;
    public final String info;
    public final int id;
    public int imageCount = 1;

    public BucketItem(String name, String path, String info, int id) {
        this.name = name;
        this.path = path;
        this.info = info;
        this.id = id;
    }
}
