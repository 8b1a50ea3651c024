/*
 * Selection callback for the sample chain list; it only checks that its argument is not null and
 * does nothing else.
 */
package web3.ui;

import com.opera.cryptobrowser.webapp.rpc.models.ChainInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rm.Intrinsics;
import rm.Lambda;

/* compiled from: Web3NetworkSheet.kt */
final class ChainSelectedLambda extends Lambda implements Function1 {
    public static final ChainSelectedLambda INSTANCE = new ChainSelectedLambda();

    ChainSelectedLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        onChainSelected((ChainInfo) obj);
        return Unit.INSTANCE;
    }

    /**
     * A null chain makes the null check throw; any other chain is accepted and then dropped.
     */
    public final void onChainSelected(ChainInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
