/*
 * Converts a size in dp to whole pixels using the display metrics of the given resources.
 */
package viewutils;

import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

public final class DpConverter {
    public static final DpConverter INSTANCE = new DpConverter();

    private DpConverter() {
    }

    public final int dpToPx(float f, Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "res");
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the cast drops the fraction: at density 1.5,
        // 10dp gives 15 and 3dp gives 4 (4.5 truncated).
        return (int) TypedValue.applyDimension(1, f, resources.getDisplayMetrics());
    }
}
