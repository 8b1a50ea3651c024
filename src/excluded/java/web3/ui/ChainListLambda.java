/*
 * Sample content for the network sheet. It renders showWeb3NetworkSheetContent with two hard-coded
 * chains, marks chain id 1 as the selected one and passes ChainSelectedLambda, which ignores the
 * choice. Web3NetworkSheetComposables shares it as chainListLambda.
 */
package web3.ui;

import com.opera.cryptobrowser.webapp.rpc.models.Chain;
import com.opera.cryptobrowser.webapp.rpc.models.ChainInfo;

import g1.Composer;
import g1.ComposerKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import rm.Lambda;

/* compiled from: Web3NetworkSheet.kt */
final class ChainListLambda extends Lambda implements Function2 {
    /**
     * Single shared instance, wrapped once in Web3NetworkSheetComposables.
     */
    public static final ChainListLambda INSTANCE = new ChainListLambda();

    ChainListLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderChainList((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void renderChainList(Composer $composer, int $changed) {
        // The body is skipped only when the flags under mask 11 equal 2 and the composer allows
        // skipping; otherwise the fixed list is drawn again.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-253021689, $changed, -1, "com.opera.cryptobrowser.web3.ui.ComposableSingletons$Web3NetworkSheetKt.lambda-2.<anonymous> (Web3NetworkSheet.kt:134)");
            }
            // The selected Chain(1L, 60) uses the same values as the first entry's chain.
            Web3NetworkSheetKt.showWeb3NetworkSheetContent(CollectionsKt.n(new ChainInfo[]{new ChainInfo("Ethereum", CollectionsKt.d("https://mainnet"), null, null, null, new Chain(1L, 60), null, 64, null), new ChainInfo("Gnosis Chain", CollectionsKt.d("https://rpc.gnosischain.com\""), CollectionsKt.d("https://xdaichain.com/fake/example/url/xdai.svg"), null, null, new Chain(100L, 60), null, 64, null)}), new Chain(1L, 60), ChainSelectedLambda.INSTANCE, $composer, 392);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }
}
