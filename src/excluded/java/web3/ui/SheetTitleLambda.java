/*
 * Renders the network sheet's title as a lazy-list item, using the change-network title string
 * with padding and a MaterialTheme text style. Web3NetworkSheetComposables shares it through
 * getSheetTitleLambda.
 */
package web3.ui;

import c1.MaterialTheme;
import c1.TextKt;

import com.opera.cryptobrowser.R;

import g1.Composer;
import g1.ComposerKt;

import h3.Dp;

import kotlin.Unit;

import app.resources2.StringResources_androidKt;

import qm.ComposableFunction3;

import rm.Intrinsics;
import rm.Lambda;

import s1.Modifier;

import t0.PaddingKt;

import u0.LazyItemScope;

/* compiled from: Web3NetworkSheet.kt */
final class SheetTitleLambda extends Lambda implements ComposableFunction3 {
    public static final SheetTitleLambda INSTANCE = new SheetTitleLambda();

    SheetTitleLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        renderTitle((LazyItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The receiver is the lazy item scope. It must not be null but is otherwise unused. The body
     * is skipped when the flags under mask 81 equal 16 and the composer allows skipping.
     */
    public final void renderTitle(LazyItemScope item, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        if (($changed & 81) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1620565997, $changed, -1, "com.opera.cryptobrowser.web3.ui.ComposableSingletons$Web3NetworkSheetKt.lambda-1.<anonymous> (Web3NetworkSheet.kt:67)");
            }
            // The padding is 16, 16 and 8 dp on three sides; the mask 2 leaves the second side at
            // its default.
            TextKt.c(StringResources_androidKt.stringResource(R.string.web3_change_network_title, $composer, 0), PaddingKt.m(Modifier.Companion, Dp.m(16), 0.0f, Dp.m(16), Dp.m(8), 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.c($composer, 8).e(), $composer, 0, 0, 32764);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
