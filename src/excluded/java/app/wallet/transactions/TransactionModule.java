/*
 * Singleton factory for BlockchainRegistry instances on the main and test networks. Each public
 * method null-checks its six dependencies and returns an AmgPrefs.Main or AmgPrefs.Test. The
 * registry gets the dispatchers, the wallet DAO, cipher and notifier suppliers, and a lambda that
 * builds the matching TransactionRepository. The two repository builders differ only in the
 * Network constant and the NetworkParameters provider, so main and test wiring stay parallel.
 */
package app.wallet.transactions;

import app.blockchain.BlockchainRegistry;
import app.delegate.Supplier;
import app.dispatchers.AppDispatchers;
import app.wallet2.AccountDao;
import fn.OkHttpClient;
import lg.TransactionNotifier;
import rm.Intrinsics;
import scanner.JsonHttpClient;
import wallet.WalletRepository;
import wallet.crypto.KeyCipher;

public final class TransactionModule {
    public static final TransactionModule INSTANCE = new TransactionModule();

    /**
     * Builds a main-network WalletRepository from four parts: a JsonHttpClient over the supplied
     * OkHttp client with WalletRepository's error parser, Network.MAIN, the transaction data
     * parser, and BtcCoinTypeProvider for bitcoinj main-net parameters. Each call creates a new
     * repository and client.
     */
    private static final TransactionRepository createMainTransactionRepository(
            Supplier<OkHttpClient> lazyOkHttp,
            TransactionDataParser notificationDataReader
    ) {
        Intrinsics.checkNotNullParameter(lazyOkHttp, "$lazyOkHttp");
        Intrinsics.checkNotNullParameter(notificationDataReader, "$notificationDataReader");
        return new WalletRepository(
                new JsonHttpClient(lazyOkHttp, new WalletRepository.ErrorParser()),
                Network.MAIN,
                notificationDataReader,
                BtcCoinTypeProvider.INSTANCE
        );
    }

    /**
     * Same as the main builder but with Network.TEST and BtcTestCoinTypeProvider for TestNet3
     * parameters. The Network constant and the parameter provider must change together, so keep
     * the two builders in step.
     */
    private static final TransactionRepository createTestTransactionRepository(
            Supplier<OkHttpClient> lazyOkHttp,
            TransactionDataParser notificationDataReader
    ) {
        Intrinsics.checkNotNullParameter(lazyOkHttp, "$lazyOkHttp");
        Intrinsics.checkNotNullParameter(notificationDataReader, "$notificationDataReader");
        return new WalletRepository(
                new JsonHttpClient(lazyOkHttp, new WalletRepository.ErrorParser()),
                Network.TEST,
                notificationDataReader,
                BtcTestCoinTypeProvider.INSTANCE
        );
    }

    public final BlockchainRegistry mainTransactionManager(
            AppDispatchers dispatchers,
            Supplier<AccountDao> lazyWalletDao,
            Supplier<KeyCipher> lazyEncryptor,
            Supplier<TransactionNotifier> lazyTransactionNotifier,
            Supplier<OkHttpClient> lazyOkHttp,
            TransactionDataParser notificationDataReader
    ) {
        // Each check rejects null with the parameter's name before anything is wired.
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        Intrinsics.checkNotNullParameter(lazyWalletDao, "lazyWalletDao");
        Intrinsics.checkNotNullParameter(lazyEncryptor, "lazyEncryptor");
        Intrinsics.checkNotNullParameter(lazyTransactionNotifier, "lazyTransactionNotifier");
        Intrinsics.checkNotNullParameter(lazyOkHttp, "lazyOkHttp");
        Intrinsics.checkNotNullParameter(notificationDataReader, "notificationDataReader");
        // Creating the repository is deferred to this lambda, and each time it is invoked it
        // builds a new WalletRepository.
        return new AmgPrefs.Main(
                dispatchers,
                () -> createMainTransactionRepository(lazyOkHttp, notificationDataReader),
                lazyWalletDao,
                lazyEncryptor,
                lazyTransactionNotifier
        );
    }

    public final BlockchainRegistry testTransactionManager(
            AppDispatchers dispatchers,
            Supplier<AccountDao> lazyWalletDao,
            Supplier<KeyCipher> lazyEncryptor,
            Supplier<TransactionNotifier> lazyTransactionNotifier,
            Supplier<OkHttpClient> lazyOkHttp,
            TransactionDataParser notificationDataReader
    ) {
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        Intrinsics.checkNotNullParameter(lazyWalletDao, "lazyWalletDao");
        Intrinsics.checkNotNullParameter(lazyEncryptor, "lazyEncryptor");
        Intrinsics.checkNotNullParameter(lazyTransactionNotifier, "lazyTransactionNotifier");
        Intrinsics.checkNotNullParameter(lazyOkHttp, "lazyOkHttp");
        Intrinsics.checkNotNullParameter(notificationDataReader, "notificationDataReader");
        // Same wiring as the main registry, but the lambda builds the test-network repository.
        return new AmgPrefs.Test(
                dispatchers,
                () -> createTestTransactionRepository(lazyOkHttp, notificationDataReader),
                lazyWalletDao,
                lazyEncryptor,
                lazyTransactionNotifier
        );
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private TransactionModule() {
    }
}
