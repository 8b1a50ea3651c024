/*
 * Calls SurfaceKt.a with the theme's divider color and, as its content, the sample-notification
 * list wrapper fetched from NotificationsComposables. Its own wrapper there uses key 1590435093.
 */
package app.notifications.ui;

import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.theme.Theme;

final class DividerLambda extends Lambda implements Function2 {
    public static final DividerLambda INSTANCE = new DividerLambda();

    DividerLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i10) {
        // This two-argument form masks with 11: i10 = 2 gives 2 & 11 = 2, so composer.s() decides,
        // while i10 = 3 gives 3 and the body always runs.
        if ((i10 & 11) != 2 || !composer.s()) {
            if (ComposerKt.O()) {
                ComposerKt.traceEventStart(1590435093, i10, -1, "com.opera.cryptobrowser.notifications.ui.ComposableSingletons$NotificationsFragmentKt.lambda-5.<anonymous> (NotificationsFragment.kt:405)");
            }
            // The content comes from a static field, so every run reuses the same wrapped lambda
            // instead of building a new one.
            SurfaceKt.a(null, null, Theme.INSTANCE.getColors(composer, 8).getDivider(), 0L, null, 0.0F, NotificationsComposables.INSTANCE.getLambda$1086960729$app_betaGmsMainnetRelease(), composer, 1572864, 59);
            if (ComposerKt.O()) {
                ComposerKt.Y();
                return;
            }
            return;
        }
        composer.A();
    }
}
