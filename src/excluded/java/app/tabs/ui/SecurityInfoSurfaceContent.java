/*
 * Places the security info preview inside a Surface whose colors come from the browser theme, as a
 * composable body registered under key 793518392.
 */
package app.tabs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import material.SurfaceKt;

import palette.BrowserTheme;

import runtime.Composer;
import runtime.ComposerKt;

final class SecurityInfoSurfaceContent extends Lambda implements Function2 {
    public final static SecurityInfoSurfaceContent INSTANCE = new SecurityInfoSurfaceContent();

    public final void render(Composer composer, int $changed) {
        // As in the other bodies, flags masking to 2 while the composer skips leave the group
        // untouched.
        if ((0xb & $changed) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String str = "com.opera.cryptobrowser.ui.ComposableSingletons$DappSecurityInfoContentKt.lambda-4.<anonymous> (DappSecurityInfoContent.kt:403)";
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(793518392, $changed, -1, str);
            }
            // Background and foreground come from two separate colors() reads; the content slot is
            // the securityInfoPreview lambda from DappSecurityComposables, so the surface shows
            // that same sample screen.
            SurfaceKt.Surface(null, null, BrowserTheme.INSTANCE.colors(composer, 8).getBackground(), BrowserTheme.INSTANCE.colors(composer, 8).getForeground(), null, 0.0F, DappSecurityComposables.INSTANCE.getSecurityInfoPreview(), composer, 1572864, 51);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    SecurityInfoSurfaceContent() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
