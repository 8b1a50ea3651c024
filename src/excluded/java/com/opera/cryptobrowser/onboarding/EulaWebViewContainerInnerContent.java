/*
 * Composable body for the navigation slot of the EULA screen's top bar. It keeps a back-button
 * callback across recompositions that forwards to onBack, then draws an IconButton with the shared
 * back icon. EulaWebViewKt's TopBar creates it, and Compose invokes it with a composer and change
 * flags.
 */
package com.opera.cryptobrowser.onboarding;

import androidx.compose.material.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class EulaWebViewContainerInnerContent
extends Lambda
implements Function2 {
    final Function0<Unit> $onBack;
    final int $$dirty;

    EulaWebViewContainerInnerContent(Function0<Unit> onBack, int dirty) {
        super(2);
        this.$onBack = onBack;
        this.$$dirty = dirty;
    }

    public final void invoke(Composer composer, int changed) {
        // The 0xB mask tests bit 0 and bits 1 and 3 of the first slot. An exact value of 2 means
        // nothing changed and nothing is forced, so the earlier output is reused when the composer
        // allows it.
        if ((changed & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(20067914, changed, -1, "com.opera.cryptobrowser.onboarding.EulaWebViewContainer.<anonymous>.<anonymous> (EulaWebViewScreen.kt:68)");
            }
            composer.startReplaceableGroup(1157296644);
            boolean onBackChanged = composer.changed(this.$onBack);
            Object backButton = composer.rememberedValue();
            // The wrapper is rebuilt only when onBack differs from the last composition or nothing
            // has been remembered yet. Otherwise IconButton receives the same callback object each
            // time.
            if (onBackChanged || backButton == Composer.Companion.getEmpty()) {
                backButton = new EulaWebViewContainerBackButton(this.$onBack);
                composer.updateRememberedValue(backButton);
            }
            composer.endReplaceableGroup();
            IconButtonKt.IconButton((Function0) backButton, null, false, null, ComposableSingletons$EulaWebViewScreenKt.INSTANCE.getBackIcon(), composer, 0x6000, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    /**
     * Generic Function2 entry point: it unboxes the composer and the flag word, runs the typed
     * invoke and returns Unit.
     */
    @Override
    public Object invoke(Object object, Object object2) {
        this.invoke((Composer) object, ((Number) object2).intValue());
        return Unit.INSTANCE;
    }
}
