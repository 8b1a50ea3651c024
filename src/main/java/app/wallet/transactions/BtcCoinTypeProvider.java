/*
 * Singleton no-argument function that yields bitcoinj main-network parameters through
 * CoinTypeParams for BTC. TransactionModule passes INSTANCE to the main-network WalletRepository,
 * and each invoke repeats the lookup.
 */
package app.wallet.transactions;

import kotlin.jvm.functions.Function0;

import app.wallet2.CoinType;
import org.bitcoinj.core.NetworkParameters;
import kotlin.jvm.internal.Lambda;

final class BtcCoinTypeProvider extends Lambda<NetworkParameters> implements Function0<NetworkParameters> {
    public static final BtcCoinTypeProvider INSTANCE = new BtcCoinTypeProvider();

    BtcCoinTypeProvider() {
        super(0);
    }

    @Override
    public final NetworkParameters invoke() {
        return CoinTypeParams.toNetworkParams(CoinType.BTC);
    }
}
