/*
 * Supplies a NetworkRepository from RepositoryModule.createPreferences after a not-null check;
 * get() delegates to create(), so each call yields a new ChainSelectionRepository.
 */
package di;

import checks.Preconditions;

import ethereum.NetworkRepository;

import inject.Provider;

public final class PreferencesFactory implements Provider {
    public static NetworkRepository create() {
        return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.createPreferences());
    }

    @Override
    public NetworkRepository get() {
        return create();
    }
}
