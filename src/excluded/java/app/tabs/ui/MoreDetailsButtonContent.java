/*
 * Renders the more-details label as text in the theme accent color and the button typography, as a
 * three-argument composable body whose receiver is a ColumnScope. DappSecurityComposables wraps
 * the shared INSTANCE under key 2013298430, the same key used for tracing.
 */
package app.tabs.ui;

import com.opera.cryptobrowser.R;

import functions.ComposableFunction3;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import layout.ColumnScope;

import material.MaterialTheme;
import material.TextComposable;

import palette.BrowserTheme;

import app.resources2.StringResources;

import runtime.Composer;
import runtime.ComposerKt;

final class MoreDetailsButtonContent extends Lambda implements ComposableFunction3 {
    public final static MoreDetailsButtonContent INSTANCE = new MoreDetailsButtonContent();

    public final void render(ColumnScope $this$TextButton, Composer composer, int $changed) {
        // Only the 0x51 bits decide skipping: $changed of 16 masks to 16 and is skipped when the
        // composer allows it, while 17 masks to 17 and the text is drawn.
        if (($changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String str = "com.opera.cryptobrowser.ui.ComposableSingletons$DappSecurityInfoContentKt.lambda-2.<anonymous> (DappSecurityInfoContent.kt:382)";
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2013298430, $changed, -1, str);
            }
            TextComposable.Text(StringResources.stringResource(R.string.dappMoreDetails, composer, 0), null, BrowserTheme.INSTANCE.colors(composer, 8).getAccent(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(composer, 8).getButton(), composer, 0, 0, 32762);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    MoreDetailsButtonContent() {
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // p3 is unboxed through Number, so a non-numeric third argument fails with
        // ClassCastException before anything renders.
        render((ColumnScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
