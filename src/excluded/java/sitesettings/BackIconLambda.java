/*
 * A singleton two-argument lambda that passes three values to IconKt.a: the ic_arrow_back drawable
 * resolved through PainterResources_androidKt.d, the localized back string and the theme's primary
 * text colour. y0 receives the composer and the flags as plain objects, casts them and forwards
 * them to renderBackIcon. PrivacySheetSingletons stores this instance under the same key that
 * renderBackIcon passes to ComposerKt.Z.
 */
package sitesettings;

import c1.IconKt;

import com.opera.cryptobrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.resources2.PainterResources_androidKt;
import app.resources2.StringResources_androidKt;

import app.theme.Theme;

import rm.Lambda;

import g1.Composer;
import g1.ComposerKt;

/* compiled from: PrivacySheet.kt */
final class BackIconLambda extends Lambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    public final void renderBackIcon(Composer composer, int changed) {
        // Only the case where changed & 11 equals 2 and s() returns true calls A() in place of the
        // icon; changed = 3 gives 3, so the icon is emitted.
        if ((changed & 11) != 2 || !composer.s()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(-598238767, changed, -1, "com.opera.cryptobrowser.sitesettings.ComposableSingletons$PrivacySheetKt.lambda-1.<anonymous> (PrivacySheet.kt:152)");
            }
            IconKt.a(PainterResources_androidKt.d(R.drawable.ic_arrow_back, composer, 0), StringResources_androidKt.a(R.string.back, composer, 0), null, Theme.INSTANCE.getColors(composer, 8).getPrimaryText(), composer, 8, 4);
            if (ComposerKt.O()) {
                ComposerKt.Y();
                return;
            }
            return;
        }
        composer.A();
    }

    public Object y0(Object obj, Object obj2) {
        renderBackIcon((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    BackIconLambda() {
        // The 2 matches the two arguments that y0 takes.
        super(2);
    }
}
