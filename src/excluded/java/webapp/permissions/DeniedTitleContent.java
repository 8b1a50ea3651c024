/*
 * Draws the title of the permission-denied view as localized text, in the theme's text color and
 * title typography. PermissionsComposables.deniedTitle wraps the singleton. invoke unboxes the
 * change mask and forwards to drawContent, which returns at once when the composer can skip the
 * group.
 */
package webapp.permissions;

import material.TextComposable;

import runtime.Composer;
import runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.resources2.StringResources;

import app.theme.Theme;

import jvm.Lambda;

final class DeniedTitleContent extends Lambda implements Function2 {
    public static final DeniedTitleContent INSTANCE = new DeniedTitleContent();

    DeniedTitleContent() {
        super(2);
    }

    public final void drawContent(Composer composer, int changed) {
        // Nothing changed since the last composition: skip this group
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1848596419, changed, -1, "com.opera.cryptobrowser.webapp.permissions.ComposableSingletons$PermissionsViewKt.lambda-3.<anonymous> (PermissionsView.kt:133)");
        }
        // The string resource and both theme lookups run again on every composition that is not
        // skipped. The title style is what sets this text apart from the button labels.
        TextComposable.Text(StringResources.stringResource(com.opera.cryptobrowser.R.string.deniedPermissionTitle, composer, 0), null, Theme.INSTANCE.getColors(composer, 8).getTextColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, Theme.INSTANCE.getTypography(composer, 8).getTitleStyle(), composer, 0, 0, 32762);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The boxed change mask must be a Number, or the cast throws.
        drawContent((Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }
}
