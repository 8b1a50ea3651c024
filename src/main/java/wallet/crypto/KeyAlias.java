/*
 * Names keys: WalletAlias always yields "wallet", and each StorageAlias yields "storage_" plus its
 * key, so key "pin" gives "storage_pin".
 */
package wallet.crypto;

import kotlin.jvm.internal.Intrinsics;

public interface KeyAlias {

    String get();

    final class WalletAlias implements KeyAlias {

        public static final WalletAlias INSTANCE = new WalletAlias();

        private WalletAlias() {
        }

        @Override
        public String get() {
            return "wallet";
        }

    }

    final class StorageAlias implements KeyAlias {

        private final String key;

        public StorageAlias(String key) {
            // Throws if key is null, so get can never build "storage_null".
            Intrinsics.checkNotNullParameter(key, "key");
            this.key = key;
        }

        @Override
        public String get() {
            return "storage_" + key;
        }

    }

}
