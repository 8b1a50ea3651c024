/*
 * Describes one blockchain network: its symbol, id, testnet flag, coin type, block height, root
 * chain and amount formatting.
 */
package app.blockchain;

import app.wallet2.CoinType;

import transaction.TransactionId;

public interface Blockchain {

    String getSymbol();

    long getId();

    boolean isTestnet();

    CoinType getCoinType();

    long getBlockHeight();

    Blockchain getRootChain();

    String formatAmount(TransactionId amount);

    final class BlockchainUtils {

        /**
         * Compares references, so the result is true only when getRootChain returns this very
         * object.
         */
        public static boolean isRoot(Blockchain blockchain) {
            return blockchain == blockchain.getRootChain();
        }
    }
}
