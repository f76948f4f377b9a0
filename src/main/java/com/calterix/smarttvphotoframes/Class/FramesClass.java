package com.calterix.smarttvphotoframes.Class;

/**
 * One frame in a thumbnail list: the drawable resource id of its thumbnail.
 */
public class FramesClass {
    private int thumbnail;

    public FramesClass(int thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}
