/*
 * Crops a bitmap from its top-left corner to a 3:4 width-to-height shape. When the crop is wider
 * than 720 pixels, it also scales the crop down to 720 wide with filtering.
 */
package app.history;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ImageCropper {
    public static final ImageCropper INSTANCE = new ImageCropper();
    private static final float TARGET_RATIO = 4.0f / 3.0f;

    private ImageCropper() {
    }

    public static Bitmap crop(Bitmap src) {
        Bitmap createBitmap;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(src, "src");
        // The height is capped at 4/3 of the width. For example, a 900x2000 source gives a crop
        // height of min(1200, 2000) = 1200 and a width of about 900; the int casts may shave off a
        // pixel.
        int finalHeight = Math.min((int) (src.getWidth() * TARGET_RATIO), src.getHeight());
        int finalWidth = (int) (finalHeight / TARGET_RATIO);
        if (finalWidth > 720) {
            // The scale is uniform so the shape is kept: a 1080-wide crop gets 720/1080, about
            // 0.667, and ends near 720x960.
            float scale = (float) 720 / finalWidth;
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap createBitmap2 = Bitmap.createBitmap(src, 0, 0, finalWidth, finalHeight, matrix, true);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap2, "{\n            val scale \u2026leMatrix, true)\n        }");
            return createBitmap2;
        }
        createBitmap = Bitmap.createBitmap(src, 0, 0, finalWidth, finalHeight);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createBitmap, "{\n            Bitmap.cre\u2026 width, height)\n        }");
        return createBitmap;
    }
}
