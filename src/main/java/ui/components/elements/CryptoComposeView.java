/*
 * Builds an Android ComposeView that shows the given composable content inside AppTheme and
 * returns it as a plain View. The composition is disposed when the lifecycle of the view tree the
 * view is attached to is destroyed, not just when the view is detached.
 */
package ui.components.elements;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;

import com.opera.cryptobrowser.theme.AppThemeKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class CryptoComposeView {
    public static final View createComposeView(Context context, final Function2<? super Composer, ? super Integer, Unit> content) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(content, "content");
        ComposeView composeView = new ComposeView(context);
        // This strategy looks up the lifecycle owner of the view tree once the view is attached,
        // so the view must end up in a hierarchy that has one.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1802371194, true, new Function2() {
            @Override
            public Object invoke(Object composerArg, Object changedArg) {
                this.render((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            }

            public final void render(Composer composer, int changed) {
                // Mask 11 keeps bits 0, 1 and 3; the content is skipped only when they equal 2 and
                // the composer is skipping. In every other case, AppTheme is called.
                if ((changed & 11) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1802371194, changed, -1, "com.opera.cryptobrowser.ui.components.elements.cryptoComposeView.<anonymous>.<anonymous> (CryptoComposeView.kt:15)");
                    }

                    // The content function is passed straight through, and 0 gives AppTheme no
                    // change information, so it compares the content itself.
                    AppThemeKt.AppTheme(content, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    composer.skipToGroupEnd();
                }
            }
        }));
        return composeView;
    }
}
