/*
 * Composable body for a drop-down item. It shows the network sheet and gives it a callback that
 * calls perform on the item's ActionCallback. Web3NetworkDropDownComposables shares it as
 * dropDownLambda.
 */
package web3.ui;

import g1.Composer;
import g1.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.compose.buttons.ActionCallback;

import qm.ComposableFunction3;

import rm.Intrinsics;
import rm.Lambda;

/* compiled from: Web3NetworkDropDownUI.kt */
final class DropDownItemLambda extends Lambda implements ComposableFunction3 {
    public static final DropDownItemLambda INSTANCE = new DropDownItemLambda();

    DropDownItemLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        renderDropDownItem((ActionCallback) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Unlike the other bodies here, this one has no skip check, so every call composes the sheet
     * again. The first Web3NetworkSheet argument is null and is marked defaulted by the final 1.
     */
    public final void renderDropDownItem(final ActionCallback it, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1709005250, $changed, -1, "com.opera.cryptobrowser.web3.ui.ComposableSingletons$Web3NetworkDropDownUIKt.lambda-1.<anonymous> (Web3NetworkDropDownUI.kt:68)");
        }
        Web3NetworkSheetKt.Web3NetworkSheet(null, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                it.perform();
                return Unit.INSTANCE;
            }
        }, $composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
