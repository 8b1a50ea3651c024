/*
 * Draws a back-arrow icon, tinted with the theme's foreground color and labelled with the back
 * string, as a two-argument composable body. DappSecurityComposables wraps the single shared
 * INSTANCE under key -364661006, and the same key is passed to the trace start call.
 */
package app.tabs.ui;

import com.opera.cryptobrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import material.IconKt;

import palette.BrowserTheme;

import resources.PainterResources;
import app.resources2.StringResources;

import runtime.Composer;
import runtime.ComposerKt;

final class ArrowBackIconContent extends Lambda implements Function2 {
    public final static ArrowBackIconContent INSTANCE = new ArrowBackIconContent();

    public final void render(Composer composer, int $changed) {
        // With $changed of 2 the masked value is 2, so while the composer is skipping nothing is
        // drawn; with 3 it masks to 3 and the icon is emitted.
        if ((0xb & $changed) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String str = "com.opera.cryptobrowser.ui.ComposableSingletons$DappSecurityInfoContentKt.lambda-1.<anonymous> (DappSecurityInfoContent.kt:119)";
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-364661006, $changed, -1, str);
            }
            IconKt.Icon(PainterResources.painterResource(R.drawable.ic_arrow_back, composer, 0), StringResources.stringResource(R.string.back, composer, 0), null, BrowserTheme.INSTANCE.colors(composer, 8).getForeground(), composer, 8, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ArrowBackIconContent() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 is unboxed through Number, so a non-numeric second argument fails with
        // ClassCastException.
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
