package app.wallet;

import analytics.Analytics;
import analytics.EventReporter;
import app.auth.AuthenticationRepository;
import app.blockchain.BlockchainRegistry;
import app.wallet.content.WalletUrls;
import app.wallet2.WalletProvider;
import app.wallet2.WalletRemover;
import com.opera.crypto.wallet.WalletDatabase;
import com.opera.cryptobrowser.models.AppDatabase;
import com.opera.cryptobrowser.storage.StorageRpcModule;
import com.opera.cryptobrowser.webapp.models.WebappRepository;
import com.opera.cryptobrowser.webapp.resolver.models.ResolverRpcModule;
import com.opera.cryptobrowser.webapp.wallet.models.TransactionFactory;
import com.opera.cryptobrowser.webapp.wallet.models.WalletRpcModule;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.web3j.ens.EnsResolver;

import storage2.RoomStorage;
import storage2.StorageDao;

import wallet.WalletGenerator;
import wallet.WalletRestorer;
import wallet.WalletSaver;
import wallet.crypto.KeyCipher;
import wallet.crypto.KeystoreKeyCipher;
import wallet2.WalletUtils;

/**
 * The wallet's core: its keys (in the Android keystore), its store and the RPC module ("wallet") through which the
 * wallet web app creates and restores the wallet, reads its accounts and backup phrase, and estimates and sends
 * transactions on the chain (the setting {@link WalletUrls#CHAIN_RPC_URL}); the "resolver" module of its QR scans
 * and its "storage".
 */
@Module
public final class WalletModule {
  private WalletModule() {
  }

  @Provides
  @Singleton
  static KeyCipher keyCipher() {
    return new KeystoreKeyCipher();
  }

  @Provides
  @Singleton
  static WalletUtils walletUtils(WalletProvider walletProvider, WalletDatabase database,
      BlockchainRegistry.BlockchainMap blockchains, KeyCipher keyCipher) {
    return new WalletUtils(walletProvider, new WalletRemover(database.walletDao(), keyCipher), blockchains, keyCipher);
  }

  @Provides
  static WalletSaver.Internal walletSaver(WalletDatabase database, KeyCipher keyCipher) {
    return new WalletSaver.Internal(database.walletDao(), keyCipher);
  }

  @Provides
  @Singleton
  static WalletRpcModule walletRpcModule(AuthenticationRepository authentication, Analytics analytics,
      Lazy<WalletSaver.Internal> walletSaver, WalletUtils walletUtils) {
    return new WalletRpcModule(authentication, new WalletGenerator(), new WalletRestorer(), new EventReporter(analytics),
        new TransactionFactory(walletUtils, () -> WalletUrls.INSTANCE.getChainRpcUrl()), walletSaver::get, walletUtils);
  }

  /** The web app's QR scans (handed back by WalletController) and ENS look-ups. */
  @Provides
  @Singleton
  static ResolverRpcModule resolverRpcModule(WebappRepository webappRepository, EnsResolver ensResolver) {
    return new ResolverRpcModule(webappRepository, ensResolver);
  }

  /** The web app's storage: items kept in the app database, encrypted ones with their own keystore keys. */
  @Provides
  @Singleton
  static StorageRpcModule storageRpcModule(AppDatabase database, KeyCipher keyCipher, AuthenticationRepository authentication) {
    return new StorageRpcModule(new RoomStorage(new StorageDao(database), keyCipher, authentication));
  }
}
