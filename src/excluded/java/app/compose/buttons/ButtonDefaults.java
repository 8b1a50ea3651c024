/*
 * Supplies default colours and borders for the button composables through the single defaults
 * instance. Each colour method takes four colours plus i2, replaces every colour whose bit (1, 2,
 * 4 or 8) is set with a Theme or Color.Companion value, and builds the ButtonColors with
 * c1.ButtonDefaults.INSTANCE.a. The border getters pair Dp.m(1) with a theme colour through
 * BorderStrokeKt.a. Every method opens and closes its own replaceable group on the given composer.
 */
package app.compose.buttons;

import app.theme.Theme;

import c1.ButtonColors;

import g1.Composer;
import g1.ComposerKt;

import h3.Dp;

import q0.BorderStroke;
import q0.BorderStrokeKt;

import x1.Color;

public final class ButtonDefaults {
    /**
     * The only instance, reachable as ButtonDefaults.defaults; the constructor is private.
     */
    public static final ButtonDefaults defaults = new ButtonDefaults();

    /**
     * Defaults are primary for the container, onPrimary for the content, surface for the disabled
     * container and onSurface for disabled content. CBButton passes i2 = 15, so all four come from
     * Theme. The four colour change groups from i are forwarded to the builder with 32768 always
     * added.
     */
    public final ButtonColors filledButtonColors(long j, long j2, long j3, long j4, Composer composer, int i, int i2) {
        composer.startReplaceableGroup(1865959224);
        long containerColor = (i2 & 1) != 0 ? Theme.INSTANCE.getColors(composer, 6).getPrimary() : j;
        long contentColor = (i2 & 2) != 0 ? Theme.INSTANCE.getColors(composer, 6).getOnPrimary() : j2;
        long disabledContainerColor = (i2 & 4) != 0 ? Theme.INSTANCE.getColors(composer, 6).getSurface() : j3;
        long disabledContentColor = (i2 & 8) != 0 ? Theme.INSTANCE.getColors(composer, 6).getOnSurface() : j4;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1865959224, i, -1, "com.example.common.compose.components.CBButtonDefaults.filledButtonColors (Button.kt:194)");
        }
        ButtonColors buttonColorsColors = c1.ButtonDefaults.INSTANCE.a(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, 32768 | (i & 14) | (i & 112) | (i & 896) | (i & 7168), 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return buttonColorsColors;
    }

    /**
     * Same stroke width as the enabled border; only the colour differs, surface here against
     * primary there. CBOutlinedButton uses it when enabled is false.
     */
    public final BorderStroke getOutlinedBorderDisabled(Composer composer, int i) {
        composer.startReplaceableGroup(1169816427);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1169816427, i, -1, "com.example.common.compose.components.CBButtonDefaults.<get-outlinedBorderDisabled> (Button.kt:233)");
        }
        BorderStroke borderStroke = BorderStrokeKt.a(Dp.m(1), Theme.INSTANCE.getColors(composer, 6).getSurface());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return borderStroke;
    }

    public final BorderStroke getOutlinedBorderEnabled(Composer composer, int i) {
        composer.startReplaceableGroup(1729073537);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1729073537, i, -1, "com.example.common.compose.components.CBButtonDefaults.<get-outlinedBorderEnabled> (Button.kt:230)");
        }
        BorderStroke borderStroke = BorderStrokeKt.a(Dp.m(1), Theme.INSTANCE.getColors(composer, 6).getPrimary());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return borderStroke;
    }

    /**
     * Container and disabled container default to Color.Companion.e(), content to primary and
     * disabled content to onSurface; CBOutlinedButton calls it with i2 = 15.
     */
    public final ButtonColors outlinedButtonColors(long j, long j2, long j3, long j4, Composer composer, int i, int i2) {
        composer.startReplaceableGroup(1379454904);
        long containerColor = (i2 & 1) != 0 ? Color.Companion.e() : j;
        long contentColor = (i2 & 2) != 0 ? Theme.INSTANCE.getColors(composer, 6).getPrimary() : j2;
        long disabledContainerColor = (i2 & 4) != 0 ? Color.Companion.e() : j3;
        long disabledContentColor = (i2 & 8) != 0 ? Theme.INSTANCE.getColors(composer, 6).getOnSurface() : j4;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1379454904, i, -1, "com.example.common.compose.components.CBButtonDefaults.outlinedButtonColors (Button.kt:217)");
        }
        ButtonColors buttonColorsColors = c1.ButtonDefaults.INSTANCE.a(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, 32768 | (i & 14) | (i & 112) | (i & 896) | (i & 7168), 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return buttonColorsColors;
    }

    /**
     * Same defaults as outlinedButtonColors under its own group key; CBTextButton calls it with i2
     * = 15.
     */
    public final ButtonColors textButtonColors(long j, long j2, long j3, long j4, Composer composer, int i, int i2) {
        composer.startReplaceableGroup(569941645);
        long containerColor = (i2 & 1) != 0 ? Color.Companion.e() : j;
        long contentColor = (i2 & 2) != 0 ? Theme.INSTANCE.getColors(composer, 6).getPrimary() : j2;
        long disabledContainerColor = (i2 & 4) != 0 ? Color.Companion.e() : j3;
        long disabledContentColor = (i2 & 8) != 0 ? Theme.INSTANCE.getColors(composer, 6).getOnSurface() : j4;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(569941645, i, -1, "com.example.common.compose.components.CBButtonDefaults.textButtonColors (Button.kt:246)");
        }
        ButtonColors buttonColorsColors = c1.ButtonDefaults.INSTANCE.a(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, 32768 | (i & 14) | (i & 112) | (i & 896) | (i & 7168), 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return buttonColorsColors;
    }

    private ButtonDefaults() {}
}
