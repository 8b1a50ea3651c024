package ethereum;

import app.blockchain.BlockchainRegistry;
import app.dispatchers.AppDispatchers;
import app.transaction.TransactionNotifier;
import app.wallet2.CoinType;
import com.opera.crypto.wallet.WalletDatabase;
import com.opera.cryptobrowser.notifications.models.NotificationsGraphModule;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import javax.inject.Singleton;
import okhttp3.OkHttpClient;
import wallet.crypto.KeyCipher;

/**
 * The Ethereum-family blockchain of the wallet ({@link EthereumNetwork}): its entry in the blockchain map that
 * {@code WalletUpdater} refreshes the wallet's ETH accounts through (tokens, balances and transactions from the scanner
 * backend of the setting {@code cryptobrowser.walletScanner}) and that the push subscriptions use.
 */
@Module
public final class EthereumModule {
  private EthereumModule() {
  }

  @Provides
  @Singleton
  static EthereumNetwork ethereumNetwork(AppDispatchers dispatchers, WalletDatabase database,
      Lazy<OkHttpClient> httpClient, Lazy<KeyCipher> keyCipher, Lazy<TransactionNotifier> transactionNotifier) {
    return new EthereumNetwork(dispatchers, new EthereumSettings(),
        (blockchain, continuation) -> ((EthereumChain) blockchain).getTitle(),
        database::walletDao, httpClient::get, keyCipher::get, transactionNotifier::get);
  }

  @Provides
  @IntoMap
  @NotificationsGraphModule.BlockchainKey(CoinType.ETH)
  static BlockchainRegistry ethereum(EthereumNetwork network) {
    return network;
  }
}
