/*
 * Holds the Store that StoreFactory returns for the key "common", next to a Host the caller
 * supplies.
 */
package storage;

import host.Host;

import store.Store;
import store.StoreFactory;

public final class CommonStore {
    private final Store commonStore;
    private final Host host;

    public CommonStore(Host host) {
        commonStore = StoreFactory.getStore("common");
        this.host = host;
    }
}
