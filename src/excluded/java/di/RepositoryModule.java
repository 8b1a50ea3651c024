/*
 * Singleton module that performs the two constructions the factories rely on: an
 * EthereumEndpointProvider returned as a ChainNameResolver, and a ChainSelectionRepository
 * returned as a NetworkRepository. Each call builds a new object and nothing is cached.
 */
package di;

import app.blockchain.ChainNameResolver;

import app.converters.ChainSelectionRepository;
import app.converters.EthereumEndpointProvider;

import app.dispatchers.AppDispatchers;

import ethereum.NetworkRepository;

import gson.Gson;

import inject.Provider;

import jvm.Intrinsics;

import remoteconfig.RemoteConfig;

public final class RepositoryModule {
    public static final di.RepositoryModule INSTANCE = new di.RepositoryModule();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private RepositoryModule() {

    }

    public final
    ChainNameResolver createConfigRepository(
            AppDispatchers dispatchers,
            RemoteConfig remoteConfig,
            Provider<Gson> gson
    ) {
        // All three arguments are rejected when null, before anything is built; the Gson provider
        // is handed on as a provider and is not resolved here.
        Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        Intrinsics.checkNotNullParameter(gson, "gson");
        return new EthereumEndpointProvider(dispatchers, remoteConfig, gson);
    }

    public final
    NetworkRepository createPreferences() {
        return new ChainSelectionRepository();
    }
}
