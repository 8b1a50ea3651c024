package app.notifications.ui;

import android.content.Context;
import app.dispatchers.AppDispatchers;
import app.wallet.content.WalletUrls;
import app.wallet2.AccountDao;
import app.wallet2.CurrencyFormatter;
import com.opera.crypto.wallet.WalletDatabase;
import com.opera.cryptobrowser.notifications.models.NotificationFetcher;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import javax.inject.Singleton;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import org.web3j.ens.EnsResolutionException;
import org.web3j.ens.EnsResolver;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.http.HttpService;
import theme.AppTheme;

/**
 * Binds {@link NotificationFetcher} (what turns a stored notification into the title, content and icon that the
 * notifications tab shows) to {@link SimpleNotificationFactory}, with the token lookup in the wallet database and the
 * currency formatter that it needs, and the ENS reverse lookup that names the other party of a transaction (web3j's
 * resolver on the chain endpoint that the setting {@link WalletUrls#CHAIN_RPC_URL} names).
 *
 * <p>Needs from the graph: the application context, AppTheme, WalletDatabase, the main CoroutineScope, AppDispatchers
 * and OkHttpClient.
 */
@Module
public final class NotificationFetcherModule {
  private NotificationFetcherModule() {
  }

  @Provides
  @Singleton
  static NotificationFetcher notificationFetcher(@ApplicationContext Context context, EnsResolver ensResolver,
      AppTheme theme, CurrencyFormatter currencyFormatter, NotificationTokenLoader tokenLoader) {
    return new SimpleNotificationFactory(context, ensResolver, theme, currencyFormatter, tokenLoader);
  }

  /** The tokens of the wallet's accounts, to name the token of a transaction. */
  @Provides
  static NotificationTokenLoader notificationTokenLoader(WalletDatabase database) {
    AccountDao tokenDao = database.walletDao();
    return new NotificationTokenLoader(tokenDao);
  }

  /**
   * The ENS lookup on the chain endpoint of the setting; with none set, no lookups are made (every reverse lookup
   * fails, and the notification shows the shortened address).
   */
  @Provides
  @Singleton
  static EnsResolver ensResolver(OkHttpClient httpClient) {
    String rpcUrl = WalletUrls.INSTANCE.getChainRpcUrl();
    if (rpcUrl == null) {
      return new EnsResolver(Web3j.build(new HttpService(httpClient))) {
        @Override
        public String reverseResolve(String address) {
          throw new EnsResolutionException("No chain endpoint set (" + WalletUrls.CHAIN_RPC_URL + ")");
        }
      };
    }
    EnsResolver resolver = new EnsResolver(Web3j.build(new HttpService(rpcUrl, httpClient)));
    resolver.setHttpClient(httpClient);
    return resolver;
  }

  @Provides
  @Singleton
  static CurrencyFormatter currencyFormatter(CoroutineScope mainScope, AppDispatchers dispatchers) {
    return new CurrencyFormatter(mainScope, dispatchers.getDefaultDispatcher());
  }
}
