/*
 * Draws the sample chain list inside a surface colored with the theme's primary and on-primary
 * colors. The list comes from Web3NetworkSheetComposables.getChainListLambda.
 */
package web3.ui;

import c1.SurfaceKt;

import g1.Composer;
import g1.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.Theme;

import rm.Lambda;

/* compiled from: Web3NetworkSheet.kt */
final class NetworkIconLambda extends Lambda implements Function2 {
    public static final NetworkIconLambda INSTANCE = new NetworkIconLambda();

    NetworkIconLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderNetworkIcon((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void renderNetworkIcon(Composer $composer, int $changed) {
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1852222525, $changed, -1, "com.opera.cryptobrowser.web3.ui.ComposableSingletons$Web3NetworkSheetKt.lambda-3.<anonymous> (Web3NetworkSheet.kt:130)");
            }
            // The surface's content is the shared chainListLambda instance, so the list lambda
            // stays the same object while the colors are read from the theme on each pass.
            SurfaceKt.a(null, null, Theme.INSTANCE.getColors($composer, 8).getPrimary(), Theme.INSTANCE.getColors($composer, 8).getOnPrimary(), null, 0.0f, Web3NetworkSheetComposables.INSTANCE.getChainListLambda(), $composer, 1572864, 51);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
