/*
 * Shows a string resource as text styled by MaterialTheme.a.c(...).e(). It reaches the s() test
 * only when textId and modifier both read unchanged, and it registers a Restart lambda that calls
 * TitleText again.
 */
package ui.components.elements;

import c1.MaterialTheme;
import c1.TextKt;

import g1.Composer;
import g1.ComposerKt;
import g1.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.resources2.StringResources_androidKt;

import rm.Lambda;

import s1.Modifier;

public final class TitleTextKt {
    /**
     * In changed, textId's field is bits 1–3 and modifier's is bits 4–6. Bit 0 of defaults marks
     * textId and bit 1 the modifier, which then falls back to Modifier.w.
     */
    public static final void TitleText(final int textId, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty;
        Composer composer2;
        Modifier modifier2;
        Composer restartComposer = composer.p(-1726527808);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else {
            dirty = changed;
            if ((changed & 14) == 0) {
                dirty |= restartComposer.i(textId) ? 4 : 2;
            }
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
            composer2 = restartComposer;
            modifier2 = modifier;
        } else if ((changed & 112) == 0) {
            modifier2 = modifier;
            dirty |= restartComposer.O(modifier2) ? 32 : 16;
            composer2 = restartComposer;
        } else {
            composer2 = restartComposer;
            modifier2 = modifier;
        }
        // Mask 91 keeps bits 0, 1, 3, 4 and 6, so 18 means both fields read 2. For example, textId
        // unchanged gives 2 and modifier unchanged gives 16.
        if ((dirty & 91) == 18 && composer2.s()) {
            composer2.A();
        } else {
            Modifier modifier3 = modifierDefault != 0 ? Modifier.w : modifier2;
            if (ComposerKt.O()) {
                ComposerKt.Z(-1726527808, dirty, -1, "com.opera.cryptobrowser.ui.components.elements.TitleText (TitleText.kt:14)");
            }
            // Text also takes the modifier second, so its field passes through as dirty & 112
            // without shifting, while textId's field goes to the string lookup.
            TextKt.c(StringResources_androidKt.a(textId, composer2, dirty & 14), modifier3, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.a.c(composer2, 8).e(), composer2, dirty & 112, 0, 32764);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
            modifier2 = modifier3;
        }
        ScopeUpdateScope scope = composer2.w();
        if (scope != null) {
            final Modifier modifier4 = modifier2;
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                @Override
                public Object y0(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.a;
                }

                public final void invoke(Composer composer3, int changed3) {
                    // changed | 1 puts bit 0 into dirty, so the 91/18 test fails and the restarted
                    // call always renders.
                    TitleTextKt.TitleText(textId, modifier4, composer3, changed | 1, defaults);
                }
            }
            scope.a(new Restart());
        }
    }
}
