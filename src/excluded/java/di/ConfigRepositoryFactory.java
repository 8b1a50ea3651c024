/*
 * Builds the ChainNameResolver by calling RepositoryModule's singleton, then passes the result
 * through Preconditions.checkNotNullFromProvides before returning it.
 */
package di;

import app.blockchain.ChainNameResolver;

import checks.Preconditions;

import app.dispatchers.AppDispatchers;

import gson.Gson;

import inject.Provider;

import remoteconfig.RemoteConfig;

public final class ConfigRepositoryFactory implements Provider {
    public static ChainNameResolver create(
            AppDispatchers dispatchers,
            RemoteConfig remoteConfig,
            Provider<Gson> gson
    ) {
        // The module builds a new EthereumEndpointProvider on each call, so each create returns a
        // separate instance.
        return Preconditions.checkNotNullFromProvides(
                RepositoryModule.INSTANCE.createConfigRepository(dispatchers, remoteConfig, gson)
        );
    }
}
