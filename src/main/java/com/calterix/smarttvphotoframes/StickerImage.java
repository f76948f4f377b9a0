package com.calterix.smarttvphotoframes;

import android.graphics.drawable.Drawable;

/**
 * One sticker picture of the sticker lists: the Drawable decoded from its asset.
 */
public class StickerImage {
    private Drawable image;

    public StickerImage() {
    }

    public StickerImage(Drawable image) {
        this.image = image;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
