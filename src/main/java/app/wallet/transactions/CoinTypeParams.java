/*
 * Maps a CoinType to bitcoinj network parameters: BTC to main net and BTC_TEST to TestNet3.
 */
package app.wallet.transactions;

import app.wallet2.CoinType;
import org.bitcoinj.core.NetworkParameters;
import org.bitcoinj.params.AbstractBitcoinNetParams;
import org.bitcoinj.params.MainNetParams;
import org.bitcoinj.params.TestNet3Params;
import kotlin.jvm.internal.Intrinsics;

public final class CoinTypeParams {
    /**
     * Null is rejected by the check, and any coin type other than BTC or BTC_TEST throws
     * IllegalArgumentException, so callers may pass only these two.
     */
    public static final NetworkParameters toNetworkParams(CoinType coinType) {
        Intrinsics.checkNotNullParameter(coinType, "<this>");
        switch (coinType) {
            case BTC:
                AbstractBitcoinNetParams networkParameters = MainNetParams.get();
                // The checks confirm that get() returned a value before it leaves as a non-null
                // NetworkParameters.
                Intrinsics.checkNotNullExpressionValue(networkParameters, "get()");
                return networkParameters;
            case BTC_TEST:
                AbstractBitcoinNetParams networkParameters2 = TestNet3Params.get();
                Intrinsics.checkNotNullExpressionValue(networkParameters2, "get()");
                return networkParameters2;
            default:
                throw new IllegalArgumentException("coinType must be either BTC or BTC_TEST");
        }
    }
}
