package com.calterix.smarttvphotoframes;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's regular typeface, loaded once from the assets and shared.
 */
public class FontFactory {
    private static Typeface fontRegular;

    public static Typeface getFontRegular(Context context) {
        if (fontRegular == null) {
            fontRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Regular.ttf");
        }
        return fontRegular;
    }
}
