/*
 * Passes the ic_trash drawable, loaded with painterResource, to IconKt.a along with the theme's
 * onSurface color. It is wrapped in NotificationsComposables under key 118519186 and reached
 * through the matching getter.
 */
package app.notifications.ui;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.theme.Theme;

final class TrashIconLambda extends Lambda implements Function2 {
    public static final TrashIconLambda INSTANCE = new TrashIconLambda();

    TrashIconLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i10) {
        // Mask 11: i10 = 2 gives 2, so composer.s() decides, while i10 = 6 gives 2 as well and i10
        // = 3 gives 3, which always runs the body.
        if ((i10 & 11) != 2 || !composer.s()) {
            if (ComposerKt.O()) {
                ComposerKt.traceEventStart(118519186, i10, -1, "com.opera.cryptobrowser.notifications.ui.ComposableSingletons$NotificationsFragmentKt.lambda-1.<anonymous> (NotificationsFragment.kt:172)");
            }
            // The painter and color are looked up through the composer on each run rather than
            // held in this singleton.
            IconKt.a(PainterResources_androidKt.painterResource(com.opera.cryptobrowser.R.drawable.ic_trash, composer, 0), "", null, Theme.INSTANCE.getColors(composer, 8).getOnSurface(), composer, 56, 4);
            if (ComposerKt.O()) {
                ComposerKt.Y();
                return;
            }
            return;
        }
        composer.A();
    }
}
