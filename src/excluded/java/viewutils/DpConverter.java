package viewutils;

import android.content.res.Resources;
import android.util.TypedValue;

import runtime.Intrinsics;

public final class DpConverter {
    public static final DpConverter INSTANCE = new DpConverter();

    private DpConverter() {
    }

    public final int dpToPx(float f, Resources resources) {
        Intrinsics.h(resources, "res");
        return (int) TypedValue.applyDimension(1, f, resources.getDisplayMetrics());
    }
}
