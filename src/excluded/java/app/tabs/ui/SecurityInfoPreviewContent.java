/*
 * Renders the dApp security info content with a fixed sample DappSecurityInfo, as a preview body
 * registered in DappSecurityComposables under key -883844. Dismiss and link clicks go to
 * DismissCallback and LinkClickCallback, whose handlers do nothing, so interaction in the preview
 * has no effect.
 */
package app.tabs.ui;

import com.opera.cryptobrowser.dapp.securityinfo.AuditInfo;
import com.opera.cryptobrowser.dapp.securityinfo.DappSecurityInfo;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import runtime.Composer;
import runtime.ComposerKt;

final class SecurityInfoPreviewContent extends Lambda implements Function2 {
    public final static SecurityInfoPreviewContent INSTANCE = new SecurityInfoPreviewContent();

    public final void render(Composer composer, int $changed) {
        // When the masked change flags equal 2 and the composer is skipping, the group is skipped
        // and the sample is never built.
        if ((0xb & $changed) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String str = "com.opera.cryptobrowser.ui.ComposableSingletons$DappSecurityInfoContentKt.lambda-3.<anonymous> (DappSecurityInfoContent.kt:407)";
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-883844, $changed, -1, str);
            }
            // The sample carries exactly one AuditInfo and an empty second list, and it is built
            // anew on every pass through this branch rather than cached.
            DappSecurityInfoContentKt.DappSecurityInfoContent(new DappSecurityInfo("1Inch Network", "https://1inch.io/", "https://cdn.example/img/dapp-icon.png", 1, 1, 0, 0, "https://gopluslabs.io/dapp-security-detection?url=https://1inch.io", "https://directory.example/detail/21", "1613659047", "1613670451", 200, CollectionsKt.listOf(new AuditInfo("2021.11.25", "https://www.certik.com/projects/1inch", "Certik")), CollectionsKt.emptyList(), null, 16384, null), DismissCallback.INSTANCE, LinkClickCallback.INSTANCE, null, composer, 440, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    SecurityInfoPreviewContent() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
