/*
 * Innermost composable body of the list menu: a two-argument lambda that captures the menu's
 * arguments and forwards them to AndroidMenu_androidKt.a when the composer invokes it.
 * ListMenuProvider creates it inside a composition-local provider. Its captured flags are
 * ListMenu's computed flags, so their slots line up with the forwarded argument order.
 */
package app.compose.buttons;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ListMenuContentLambda extends Lambda implements Function2<Composer, Integer, Unit> {
    final Function3<ColumnScope, Composer, Integer, Unit> $content;
    final boolean $expanded;
    final Modifier $modifier;
    final Function0<Unit> $onDismissRequest;
    final PopupProperties $properties;
    final long $offset;
    /**
     * Six three-bit change slots, one per forwarded argument in declaration order.
     */
    final int $stable;

    @SuppressWarnings("unchecked")
    ListMenuContentLambda(boolean expanded, Function0<Unit> onDismissRequest, Modifier modifier, long offset, PopupProperties properties, Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content, int stable) {
        super(2);
        this.$expanded = expanded;
        this.$onDismissRequest = onDismissRequest;
        this.$modifier = modifier;
        this.$offset = offset;
        this.$properties = properties;
        this.$content = (Function3<ColumnScope, Composer, Integer, Unit>) content;
        this.$stable = stable;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // The boxed overload only unboxes and delegates, returning Unit to satisfy Function2.
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Mask 11 covers bit 0 and two bits of the first slot. The body is skipped only when the
        // result is 2 and the composer is skipping, so a forced call with bit 0 set always runs.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1406212985, changed, -1, "com.opera.common.compose.components.ListMenu.<anonymous>.<anonymous> (ListMenu.kt:58)");
            }
            // The masks drop bit 0 of the captured flags before they reach the callee.
            AndroidMenu_androidKt.a(this.$expanded, this.$onDismissRequest, this.$modifier, this.$offset, this.$properties, this.$content, composer, (this.$stable & 14) | (this.$stable & 112) | (this.$stable & 896) | (this.$stable & 7168) | (this.$stable & 57344) | (this.$stable & 458752), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
