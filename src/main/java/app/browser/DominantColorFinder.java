/*
 * Looks for a solid frame colour around a bitmap and returns it as an Integer, or null. Eight
 * pixels one pixel in from the edges are sampled, and the most frequent value must occur at least
 * seven times. Then every pixel on the one-pixel-inset rectangle is checked, and the method fails
 * as soon as mismatches exceed 5% of the rectangle's estimated length.
 */
package app.browser;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import kotlin.jvm.internal.Intrinsics;

public final class DominantColorFinder {
    public static final DominantColorFinder INSTANCE = new DominantColorFinder();

    private DominantColorFinder() {
    }

    // Samples eight border pixels, picks the most frequent colour and accepts it
    // only if nearly the whole one-pixel-inset border has that colour.
    public final Integer dominantBorderColor(Bitmap image) {
        Intrinsics.checkNotNullParameter(image, "image");
        // Images under 16 pixels on a side are rejected before any sampling.
        if (image.getWidth() < 16 || image.getHeight() < 16) {
            return null;
        }
        int[] samples = new int[8];
        samples[0] = image.getPixel(image.getWidth() / 3, 1);
        samples[1] = image.getPixel((image.getWidth() * 2) / 3, 1);
        samples[2] = image.getPixel(image.getWidth() / 3, image.getHeight() - 2);
        samples[3] = image.getPixel((image.getWidth() * 2) / 3, image.getHeight() - 2);
        samples[4] = image.getPixel(1, image.getHeight() / 3);
        samples[5] = image.getPixel(1, (image.getHeight() * 2) / 3);
        samples[6] = image.getPixel(image.getWidth() - 2, image.getHeight() / 3);
        samples[7] = image.getPixel(image.getWidth() - 2, (image.getHeight() * 2) / 3);
        SparseIntArray counts = new SparseIntArray(8);
        for (int i = 0; i < 8; i++) {
            int color = samples[i];
            counts.put(color, counts.get(color) + 1);
        }
        int dominantColor = samples[0];
        int size = counts.size();
        if (size > 0) {
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                int color = counts.keyAt(index);
                // Only a strictly higher count replaces the current pick, so ties keep samples[0]
                // or the colour met earlier in the array's key order.
                if (counts.valueAt(index) > counts.get(dominantColor)) {
                    dominantColor = color;
                }
                if (nextIndex >= size) {
                    break;
                }
                index = nextIndex;
            }
        }
        if (counts.get(dominantColor) < 7) {
            return null;
        }
        // The border length is 2 × (width + height − 6). For a 16×16 image that is 52, so the 5%
        // limit allows two mismatches, and the third, 3/52 ≈ 0.058, returns null.
        float borderLength = ((float) ((image.getWidth() + image.getHeight()) - 6)) * 2.0f;
        int mismatches = 0;
        int lastX = image.getWidth() - 2;
        if (1 <= lastX) {
            int x = 1;
            while (true) {
                // Each x counts as one mismatch even when both its top and bottom pixels differ;
                // the same holds for each y with its left and right pixels.
                if (!(image.getPixel(x, image.getHeight() - 2) == dominantColor && image.getPixel(x, 1) == dominantColor)) {
                    mismatches++;
                    if (mismatches / borderLength > 0.05) {
                        return null;
                    }
                }
                if (x == lastX) {
                    break;
                }
                x++;
            }
        }
        int lastY = image.getHeight() - 2;
        if (1 <= lastY) {
            int y = 1;
            while (true) {
                if (!(image.getPixel(1, y) == dominantColor && image.getPixel(image.getWidth() - 2, y) == dominantColor)) {
                    mismatches++;
                    if (mismatches / borderLength > 0.05) {
                        return null;
                    }
                }
                if (y == lastY) {
                    break;
                }
                y++;
            }
        }
        return Integer.valueOf(dominantColor);
    }
}
