// Stand-in for RapidDecoder (served by no registry): decodes an image file through BitmapFactory.
package rapid.decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {
    private final String path;

    private BitmapDecoder(String path) {
        this.path = path;
    }

    public static BitmapDecoder from(String path) {
        return new BitmapDecoder(path);
    }

    public Bitmap decode() {
        return BitmapFactory.decodeFile(path);
    }
}
