/*
 * Singleton holding two defaults: a fixed padding built with Dp.m(16), and a scrim color computed
 * during composition from the current MaterialTheme colors.
 */
package app.compose.buttons;

import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

public final class ModalTopSheetDefaults {
    public static final ModalTopSheetDefaults INSTANCE = new ModalTopSheetDefaults();
    private static final float padding = Dp.m(16);

    private ModalTopSheetDefaults() {
    }

    public final float getPadding() {
        return padding;
    }

    /**
     * Must run inside composition. The replaceable group is closed before the value is returned,
     * and trace markers are emitted only while a trace is in progress. The color is recomputed on
     * every call rather than cached.
     */
    public final long getScrimColor(Composer composer, int stable) {
        composer.startReplaceableGroup(1651965357);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1651965357, stable, -1, "com.opera.common.compose.components.ModalTopSheetDefaults.<get-scrimColor> (ModalTopSheet.kt:475)");
        }
        // Theme color at 32% alpha
        long scrimColor = Color.l(MaterialTheme.INSTANCE.getColors(composer, 8).i(), 0.32f, 0.0f, 0.0f, 0.0f, 14, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return scrimColor;
    }
}
