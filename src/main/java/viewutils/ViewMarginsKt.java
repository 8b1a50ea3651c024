/*
 * Updates a view's margins in place and leaves any side passed as Integer.MIN_VALUE unchanged.
 * setLayoutParams is called only when a margin actually changed, which triggers a new layout.
 * setMargins$default uses a bit mask to fill omitted sides with that same marker value.
 */
package viewutils;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ViewMarginsKt {
    public static final void setMargins(View view, int i, int i2, int i3, int i4) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = null;
        }
        // A view whose layout params have no margins, or that has no layout params yet, is left
        // alone.
        if (marginLayoutParams == null) {
            return;
        }
        boolean z = false;
        // z2 starts true because the bottom check sets z2 = z when the bottom side is skipped or
        // unchanged, and keeps it true when the bottom margin changes.
        boolean z2 = true;
        if (i != Integer.MIN_VALUE && marginLayoutParams.leftMargin != i) {
            marginLayoutParams.leftMargin = i;
            z = true;
        }
        if (i2 != Integer.MIN_VALUE && marginLayoutParams.topMargin != i2) {
            marginLayoutParams.topMargin = i2;
            z = true;
        }
        if (i3 != Integer.MIN_VALUE && marginLayoutParams.rightMargin != i3) {
            marginLayoutParams.rightMargin = i3;
            z = true;
        }
        if (i4 == Integer.MIN_VALUE || marginLayoutParams.bottomMargin == i4) {
            z2 = z;
        } else {
            marginLayoutParams.bottomMargin = i4;
        }
        if (!z2) {
            return;
        }
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * Mask bits 1, 2, 4 and 8 mark left, top, right and bottom as omitted. Example: mask 5 sets
     * left and right to Integer.MIN_VALUE and keeps the given top and bottom.
     */
    public static /* synthetic */ void setMargins$default(View view, int i, int i2, int i3, int i4, int i5, Object obj) {
        int i6;
        int i7;
        if ((i5 & 1) != 0) {
            i6 = Integer.MIN_VALUE;
        } else {
            i6 = i;
        }
        if ((i5 & 2) != 0) {
            i7 = Integer.MIN_VALUE;
        } else {
            i7 = i2;
        }
        if ((i5 & 4) != 0) {
            i3 = Integer.MIN_VALUE;
        }
        if ((i5 & 8) != 0) {
            i4 = Integer.MIN_VALUE;
        }
        setMargins(view, i6, i7, i3, i4);
    }
}
