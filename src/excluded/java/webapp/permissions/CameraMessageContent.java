/*
 * Draws a camera permission prompt as a two-argument composable lambda, with a fixed message and
 * no-op click and dismiss actions. PermissionsComposables.cameraMessage wraps the shared INSTANCE.
 * The framework calls invoke with a Composer and a change mask, and drawContent uses them either
 * to skip the group or to redraw the prompt.
 */
package webapp.permissions;

import runtime.Composer;
import runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import jvm.Lambda;

final class CameraMessageContent extends Lambda implements Function2 {
    public static final CameraMessageContent INSTANCE = new CameraMessageContent();

    CameraMessageContent() {
        super(2);
    }

    public final void drawContent(Composer composer, int changed) {
        // Nothing changed since the last composition: skip this group
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1012953102, changed, -1, "com.opera.cryptobrowser.webapp.permissions.ComposableSingletons$PermissionsViewKt.lambda-4.<anonymous> (PermissionsView.kt:171)");
        }
        // The message is a literal rather than a string resource. Both callbacks are shared no-op
        // singletons, so nothing is allocated per composition.
        PermissionHandler.PermissionPrompt("Acme wants to access your camera.", EmptyClickAction.INSTANCE, EmptyDismissAction.INSTANCE, composer, 438);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The second argument arrives boxed and is unboxed through Number, so a non-Number value
        // throws ClassCastException.
        drawContent((Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }
}
