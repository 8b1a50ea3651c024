/*
 * A singleton three-argument lambda that hands the localized siteSettingsReEnableWarnings string
 * to TextKt.c with the theme's button typography. N casts its three untyped arguments to a row
 * scope, a composer and a flag int, then forwards them to renderButtonText. That method passes the
 * row scope only to Intrinsics.h. InsecureConnectionWarningSingletons stores this instance as
 * lambda1, under the key also given to ComposerKt.Z.
 */
package sitesettings;

import c1.TextKt;

import com.opera.cryptobrowser.R;

import kotlin.Unit;

import app.resources2.StringResources_androidKt;

import qm.Function3;

import rm.Intrinsics;
import rm.Lambda;

import t0.RowScope;

import app.theme.Theme;

import g1.Composer;
import g1.ComposerKt;

/* compiled from: InsecureConnectionWarning.kt */
final class ButtonTextLambda extends Lambda implements Function3 {
    public static final ButtonTextLambda INSTANCE = new ButtonTextLambda();

    public final void renderButtonText(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.h(rowScope, "$this$Button");
        // With three arguments the mask is 81 and the skip value is 16, so only (changed & 81) ==
        // 16 together with s() returning true calls A(); changed = 17 gives 17 and the text is
        // emitted.
        if ((changed & 81) != 16 || !composer.s()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(1119785688, changed, -1, "com.opera.cryptobrowser.sitesettings.ComposableSingletons$InsecureConnectionWarningKt.lambda-1.<anonymous> (InsecureConnectionWarning.kt:64)");
            }
            TextKt.c(StringResources_androidKt.a(R.string.siteSettingsReEnableWarnings, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, Theme.INSTANCE.getTypography(composer, 8).getButton(), composer, 0, 0, 32766);
            if (ComposerKt.O()) {
                ComposerKt.Y();
                return;
            }
            return;
        }
        composer.A();
    }

    public Object N(Object obj, Object obj2, Object obj3) {
        renderButtonText((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.a;
    }

    ButtonTextLambda() {
        // The 3 matches the three arguments that N takes.
        super(3);
    }
}
