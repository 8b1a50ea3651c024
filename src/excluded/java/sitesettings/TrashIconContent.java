/*
 * Composable content shared as SiteSettingsSingletons.lambda_1: it draws the icon_trash drawable
 * with no content description and a colour filter built from the theme's content colour.
 */
package sitesettings;

import com.opera.cryptobrowser.R;

import g1.Composer;
import g1.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import q0.ImageKt;

import app.resources2.PainterResources_androidKt;

import app.theme.Theme;

import rm.Lambda;

import x1.ColorFilter;

final class TrashIconContent extends Lambda implements Function2 {
    public static final TrashIconContent INSTANCE = new TrashIconContent();

    TrashIconContent() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // 0xb keeps the force bit and bits 1 and 3, so drawing is skipped only when the result is
        // exactly 2 and the composer is skipping. A forced 3 gives 3 & 0xb = 3, so the icon is
        // drawn.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-394789375, changed, -1,
                        "com.opera.cryptobrowser.sitesettings.ComposableSingletons$SiteSettingsSheetKt.lambda-1.<anonymous> (SiteSettingsSheet.kt:123)");
            }
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.icon_trash, composer, 0), null, null, null, null, 0.0F,
                    ColorFilter.Companion.b(ColorFilter.Companion, Theme.INSTANCE.getColors(composer, 8).getContentColor(), 0, 2, null),
                    composer, 56, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Untyped Function2 bridge: it casts the composer, unboxes changed and returns Unit.
        this.invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
