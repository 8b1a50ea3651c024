/*
 * Holds fixed sheet sizes in one shared instance: three values from Dp.m kept as floats and one
 * Modifier built once at class load, all read through getters.
 */
package ui.sheetsizes;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class SheetDimens {
    public static final SheetDimens INSTANCE = new SheetDimens();
    private static final float minHeight = Dp.m(48);
    private static final float maxWidth = Dp.m(280);
    private static final float bottomCornerRadius = Dp.m(16);
    private static final Modifier sheetShape;

    static {
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // Built once, so every getSheetShape call returns the same Modifier; the four arguments
        // are Dp.m of 24, 24, 24 and 16.
        sheetShape = PaddingKt.l(modifierCompanion, Dp.m(24), Dp.m(24), Dp.m(24), Dp.m(16));
    }

    private SheetDimens() {
    }

    public final float getMinHeight() {
        return minHeight;
    }

    public final float getMaxWidth() {
        return maxWidth;
    }

    public final float getBottomCornerRadius() {
        return bottomCornerRadius;
    }

    public final Modifier getSheetShape() {
        return sheetShape;
    }
}
