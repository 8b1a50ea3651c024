/*
 * A singleton two-argument lambda that calls InsecureConnectionWarningKt.insecureConnectionWarning
 * with no modifier and NoOpClickLambda as the click handler, whose invoke does nothing. y0 casts
 * its arguments and forwards them to renderEmptyButton. InsecureConnectionWarningSingletons stores
 * it as lambda2, which DividerLambda passes on as content.
 */
package sitesettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import rm.Lambda;

import s1.Modifier;

import g1.Composer;
import g1.ComposerKt;

/* compiled from: InsecureConnectionWarning.kt */
final class EmptyButtonLambda extends Lambda implements Function2 {
    public static final EmptyButtonLambda INSTANCE = new EmptyButtonLambda();

    public final void renderEmptyButton(Composer composer, int changed) {
        // For changed = 0, 0 & 11 is not 2, so the warning is emitted without consulting s().
        if ((changed & 11) != 2 || !composer.s()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(1296865394, changed, -1, "com.opera.cryptobrowser.sitesettings.ComposableSingletons$InsecureConnectionWarningKt.lambda-2.<anonymous> (InsecureConnectionWarning.kt:76)");
            }
            InsecureConnectionWarningKt.insecureConnectionWarning((Modifier) null, NoOpClickLambda.INSTANCE, composer, 48, 1);
            if (ComposerKt.O()) {
                ComposerKt.Y();
                return;
            }
            return;
        }
        composer.A();
    }

    public Object y0(Object obj, Object obj2) {
        renderEmptyButton((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }

    EmptyButtonLambda() {
        super(2);
    }
}
