/*
 * Gives the scroll gallery one image file path as a MediaLoader. loadMedia decodes the whole file
 * into the page view and loadThumbnail decodes a reduced copy into the thumbnail; both decode on
 * the calling thread and then report onSuccess.
 */
package com.calterix.smarttvphotoframes;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.veinhorn.scrollgalleryview.loader.MediaLoader;

/**
 * Loads one saved image file into a gallery page and, downsampled, into its thumbnail.
 */
public class PicassoImageLoader implements MediaLoader {
    private final String path;

    public PicassoImageLoader(String path) {
        this.path = path;
    }

    @Override
    public boolean isImage() {
        return true;
    }

    @Override
    public void loadMedia(Context context, ImageView imageView, SuccessCallback callback) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        callback.onSuccess();
    }

    @Override
    public void loadThumbnail(Context context, ImageView thumbnailView, SuccessCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 4 keeps every fourth pixel on each side, so a 4000×3000 file becomes
        // a 1000×750 thumbnail that uses 1/16 of the memory.
        options.inSampleSize = 4;
        thumbnailView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        callback.onSuccess();
    }
}
