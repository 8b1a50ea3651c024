/*
 * Resolves defaults for a surface's modifier, shape, colors, border and elevation, then forwards
 * them all to SurfaceKt.a inside one replaceable group. Each bit of the last int argument marks
 * one parameter to default. A defaulted background is read from the app Theme first, and the
 * content color is then derived from whichever background was chosen.
 */
package app.compose.buttons;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.theme.CryptoColors;
import app.theme.Theme;

public final class CBSurfaceKt {
    public static final void CBSurface(Modifier modifier, Shape shape, long backgroundColor, long contentColor, BorderStroke borderStroke, float elevation, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int stable, int stable2) {
        long color;
        long resolvedContentColor;
        long color2;
        Intrinsics.checkNotNullParameter(content, "content");
        composer.startReplaceableGroup(-2074730592);
        // Default bits follow argument order: 1 modifier, 2 shape, 4 background, 8 content color,
        // 16 border, 32 elevation.
        Modifier modifier2 = (stable2 & 1) != 0 ? Modifier.Companion : modifier;
        Shape rectangleShape = (stable2 & 2) != 0 ? RectangleShapeKt.getRectangleShape() : shape;
        if ((stable2 & 4) != 0) {
            color = Theme.INSTANCE.getColors(composer, 6).getSurface();
        } else {
            color = backgroundColor;
        }
        if ((stable2 & 8) != 0) {
            // Derived from the resolved background, so a defaulted background also drives this.
            // Shifting right by 6 moves the background's change bits (mask 896) down into the
            // first-argument slot (mask 14).
            resolvedContentColor = CryptoColors.contentColorFor(color, composer, (stable >> 6) & 14);
        } else {
            resolvedContentColor = contentColor;
        }
        BorderStroke borderStroke2 = (stable2 & 16) != 0 ? null : borderStroke;
        if ((stable2 & 32) != 0) {
            color2 = color;
            elevation = Dp.m(0);
        } else {
            color2 = color;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2074730592, stable, -1, "com.opera.common.compose.components.CBSurface (Surface.kt:25)");
        }
        // These masks keep the change slots of the seven forwarded arguments as they are and drop
        // bit 0 and every higher bit.
        SurfaceKt.a(modifier2, rectangleShape, color2, resolvedContentColor, borderStroke2, elevation, content, composer, (stable & 14) | (stable & 112) | (stable & 896) | (stable & 7168) | (57344 & stable) | (458752 & stable) | (stable & 3670016), 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
    }
}
