/*
 * Wallet update callback that ignores the updated wallet and returns Unit at once, so a suspending
 * caller gets its result without suspending.
 */
package permission;

import kotlin.Unit;

import app.wallet2.WalletUpdater;
import app.wallet2.WalletWithAccounts;

public final class NoOpInitializer implements WalletUpdater.WalletUpdateCallback {
    public NoOpInitializer() {
    }

    @Override // app.wallet2.WalletUpdater.WalletUpdateCallback
    public Object onWalletUpdated(WalletWithAccounts walletWithAccounts, kotlin.coroutines.Continuation<? super Unit> completion) {
        return Unit.INSTANCE;
    }
}
