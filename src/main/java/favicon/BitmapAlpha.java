/*
 * Reports whether a bitmap is fully opaque. A bitmap without an alpha channel passes at once;
 * otherwise each pixel is read column by column, and the first alpha byte below 255 returns false.
 */
package favicon;

import android.graphics.Bitmap;

public final class BitmapAlpha {
    private static final boolean hasOnlyOpaquePixels(Bitmap $this$hasOnlyOpaquePixels) {
        if (!$this$hasOnlyOpaquePixels.hasAlpha()) {
            return true;
        }
        int width = $this$hasOnlyOpaquePixels.getWidth();
        for (int x = 0; x < width; x++) {
            int height = $this$hasOnlyOpaquePixels.getHeight();
            for (int y = 0; y < height; y++) {
                int pixel = $this$hasOnlyOpaquePixels.getPixel(x, y);
                // The & 255 is needed because >> sign-extends: an opaque pixel is negative, so >>
                // 24 gives -1, and only masking turns it into 255.
                if (((pixel >> 24) & 255) != 255) {
                    return false;
                }
            }
        }
        return true;
    }

    public static final boolean isOpaque(Bitmap bitmap) {
        return hasOnlyOpaquePixels(bitmap);
    }
}
