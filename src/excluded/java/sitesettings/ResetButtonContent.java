/*
 * Button content shared as SiteSettingsSingletons.lambda_2: it shows the
 * siteSettingsButtonResetPermissions string in the theme's content colour with the theme's button
 * typography, and it only null-checks its r0_2 scope argument.
 */
package sitesettings;

import c1.TextKt;

import com.opera.cryptobrowser.R;

import g1.Composer;
import g1.ComposerKt;

import kotlin.Unit;

import app.resources2.StringResources_androidKt;

import app.theme.Theme;

import qm.Function3;

import rm.Intrinsics;
import rm.Lambda;

import t0.r0_2;

final class ResetButtonContent extends Lambda implements Function3 {
    public static final ResetButtonContent INSTANCE = new ResetButtonContent();

    ResetButtonContent() {
        super(3);
    }

    /**
     * buttonScope must be non-null; changed holds the caller's change bits for this lambda.
     */
    public final void invoke(r0_2 buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$CBOutlinedButton");
        // The text is skipped only when changed & 0x51 is 16 (bit 4 set, force bit and bit 6
        // clear) and the composer allows skipping. A forced call with 17 gives 17 & 0x51 = 17, so
        // the text is drawn.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1147128462, changed, -1,
                        "com.opera.cryptobrowser.sitesettings.ComposableSingletons$SiteSettingsSheetKt.lambda-2.<anonymous> (SiteSettingsSheet.kt:177)");
            }
            String text = StringResources_androidKt.stringResource(R.string.siteSettingsButtonResetPermissions, composer, 0);
            Theme theme = Theme.INSTANCE;
            TextKt.c(text, null, theme.getColors(composer, 8).getContentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    theme.getTypography(composer, 8).getButton(), composer, 0, 0, 32762);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object buttonScope, Object composer, Object changed) {
        // Untyped Function3 bridge: it casts the scope and composer, unboxes changed and returns
        // Unit.
        this.invoke((r0_2) buttonScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
