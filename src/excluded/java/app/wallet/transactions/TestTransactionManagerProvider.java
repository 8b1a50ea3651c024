/*
 * Static entry point for the test-network transaction manager. It forwards its six dependencies
 * unchanged to TransactionModule.testTransactionManager, which wraps them in an AmgPrefs.Test
 * registry, and hands the result through ProviderHelper.provide. It mirrors
 * TransactionManagerProvider, which does the same for the main network.
 */
package app.wallet.transactions;

import app.blockchain.BlockchainRegistry;
import app.delegate.Supplier;
import app.dispatchers.AppDispatchers;
import app.wallet2.AccountDao;
import fn.OkHttpClient;
import lg.TransactionNotifier;
import vl.Lazy;
import wallet.crypto.KeyCipher;
import mk.ProviderHelper;

public final class TestTransactionManagerProvider implements Lazy {
    public static BlockchainRegistry createTestTransactionManager(
            AppDispatchers dispatchers,
            Supplier<AccountDao> lazyWalletDao,
            Supplier<KeyCipher> lazyEncryptor,
            Supplier<TransactionNotifier> lazyTransactionNotifier,
            Supplier<OkHttpClient> lazyOkHttp,
            TransactionDataParser notificationDataReader
    ) {
        // Every argument must be non-null, because the module checks each one and rejects null
        // with the parameter's name.
        return ProviderHelper.provide(
                TransactionModule.INSTANCE.testTransactionManager(
                        dispatchers,
                        lazyWalletDao,
                        lazyEncryptor,
                        lazyTransactionNotifier,
                        lazyOkHttp,
                        notificationDataReader
                )
        );
    }
}
