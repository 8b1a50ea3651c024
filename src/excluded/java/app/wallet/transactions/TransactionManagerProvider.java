/*
 * Static entry point for the main-network transaction manager. It forwards its six dependencies
 * unchanged to TransactionModule.mainTransactionManager, which wraps them in an AmgPrefs.Main
 * registry, and hands the result through ProviderHelper.provide. It parallels
 * TestTransactionManagerProvider, which does the same for the test network.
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

public final class TransactionManagerProvider implements Lazy {
    public static BlockchainRegistry createTransactionManager(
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
                TransactionModule.INSTANCE.mainTransactionManager(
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
