/*
 * Renders the go-to-settings button label inside a TextButton row: it fetches the localized
 * string, upper-cases it, and draws it in the theme's text color.
 * PermissionsComposables.goToSettingsButton wraps the singleton. invoke unboxes the change mask
 * and calls drawContent, which returns early when the composer can skip the group.
 */
package webapp.permissions;

import material.TextComposable;

import runtime.Composer;
import runtime.ComposerKt;

import java.util.Locale;

import kotlin.Unit;

import app.resources2.StringResources;

import app.theme.Theme;

import functions.ComposableFunction3;

import jvm.Intrinsics;
import jvm.Lambda;

import layout.RowScope;

final class GoToSettingsButtonContent extends Lambda implements ComposableFunction3 {
    public static final GoToSettingsButtonContent INSTANCE = new GoToSettingsButtonContent();

    GoToSettingsButtonContent() {
        super(3);
    }

    public final void drawContent(RowScope textButton, Composer composer, int changed) {
        // A null RowScope receiver is rejected before any composition work.
        Intrinsics.checkNotNullParameter(textButton, "$this$TextButton");
        // Nothing changed since the last composition: skip this group
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1066511805, changed, -1, "com.opera.cryptobrowser.webapp.permissions.ComposableSingletons$PermissionsViewKt.lambda-1.<anonymous> (PermissionsView.kt:148)");
        }
        // Locale.ROOT makes the upper-casing independent of the device locale. For example,
        // "settings" always becomes "SETTINGS" with a plain capital I, even where Turkish rules
        // would give a dotted one.
        String a = StringResources.stringResource(com.opera.cryptobrowser.R.string.permissionsGoToSettingsButton, composer, 0).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(a, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        TextComposable.Text(a, null, Theme.INSTANCE.getColors(composer, 8).getTextColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65530);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        drawContent((RowScope)p1, (Composer)p2, ((Number)p3).intValue());
        return Unit.INSTANCE;
    }
}
