/*
 * Describes a per-coin source of networks and chains, with lookup by id and a suspending refresh
 * for an account. BlockchainMap selects the registry for a coin type.
 */
package app.blockchain;

import app.callback.Account;
import app.wallet2.CoinType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import network.NetworkInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public interface BlockchainRegistry {

    List<NetworkInfo> getNetworks();

    Blockchain getChain(long chainId);

    NetworkInfo getNetwork(long networkId);

    /**
     * Takes a Continuation and returns Object, following the Kotlin suspend-function calling
     * convention.
     */
    Object refresh(Account account,
                   Continuation<? super Unit> continuation);

    final class BlockchainMap {
        private final Map<CoinType, BlockchainRegistry> blockchainsByCoin;

        public BlockchainMap(Map<CoinType, BlockchainRegistry> blockchains) {
            Intrinsics.checkNotNullParameter(blockchains, "blockchains");
            // Keeps the caller's map itself rather than a copy, so later changes to that map are
            // visible here.
            blockchainsByCoin = blockchains;
        }

        public final BlockchainRegistry getBlockchain(CoinType coinType) {
            Intrinsics.checkNotNullParameter(coinType, "coinType");
            // Returns null for a coin type that has no entry in the map.
            return blockchainsByCoin.get(coinType);
        }
    }
}
