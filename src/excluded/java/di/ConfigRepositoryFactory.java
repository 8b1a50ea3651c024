/*
 * Builds a ChainNameResolver by handing dispatchers, remote config and a Gson provider to
 * RepositoryModule.INSTANCE.createConfigRepository, resolving the first two providers on every get
 * call.
 */
package di;

import app.blockchain.ChainNameResolver;

import checks.Preconditions;

import app.dispatchers.AppDispatchers;

import gson.Gson;

import inject.Provider;

import remoteconfig.RemoteConfig;

public final class ConfigRepositoryFactory implements Provider {
    private final Provider<AppDispatchers> dispatchersProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<Gson> gsonProvider;

    public ConfigRepositoryFactory(
            Provider<AppDispatchers> dispatchersProvider,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<Gson> gsonProvider
    ) {
        this.dispatchersProvider = dispatchersProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Static path for callers that already hold the dependencies; the module's result passes
     * through the null check before it is returned.
     */
    public static ChainNameResolver create(
            AppDispatchers dispatchers,
            RemoteConfig remoteConfig,
            Provider<Gson> gson
    ) {
        return Preconditions.checkNotNullFromProvides(
                RepositoryModule.INSTANCE.createConfigRepository(dispatchers, remoteConfig, gson)
        );
    }

    @Override
    public ChainNameResolver get() {
        // Gson stays wrapped in its provider, while dispatchers and remote config are resolved
        // again on each call.
        return create(dispatchersProvider.get(), remoteConfigProvider.get(), gsonProvider);
    }
}
