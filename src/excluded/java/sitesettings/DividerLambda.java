/*
 * A singleton two-argument lambda that calls y1_2.a with the theme's surface colour and, as
 * content, lambda2 from InsecureConnectionWarningSingletons, which wraps EmptyButtonLambda. It is
 * stored there as lambda3. Static fields are initialised in declaration order, so lambda2 is
 * already set when getLambda2 is read here.
 */
package sitesettings;

import c1.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.Theme;

import rm.Lambda;

import g1.Composer;
import g1.ComposerKt;

/* compiled from: InsecureConnectionWarning.kt */
final class DividerLambda extends Lambda implements Function2 {
    public static final DividerLambda INSTANCE = new DividerLambda();

    public final void renderDivider(Composer composer, int changed) {
        // This follows the same skip rule as the other two-argument lambdas: only changed & 11
        // equal to 2 with s() returning true calls A().
        if ((changed & 11) != 2 || !composer.s()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(225329974, changed, -1, "com.opera.cryptobrowser.sitesettings.ComposableSingletons$InsecureConnectionWarningKt.lambda-3.<anonymous> (InsecureConnectionWarning.kt:75)");
            }
            y1_2.a(null, null, Theme.INSTANCE.getColors(composer, 8).getSurface(), 0L, null, 0.0f, InsecureConnectionWarningSingletons.INSTANCE.getLambda2(), composer, 1572864, 59);
            if (ComposerKt.O()) {
                ComposerKt.Y();
                return;
            }
            return;
        }
        composer.A();
    }

    public Object y0(Object obj, Object obj2) {
        renderDivider((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    DividerLambda() {
        super(2);
    }
}
