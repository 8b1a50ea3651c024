package permission;

import kotlin.Unit;

import app.wallet2.WalletUpdater;
import app.wallet2.WalletWithAccounts;

public final class NoOpInitializer implements WalletUpdater.WalletUpdateCallback {
    NoOpInitializer() {
    }

    @Override // app.wallet2.WalletUpdater.WalletUpdateCallback
    public Object onWalletUpdated(WalletWithAccounts walletWithAccounts, kotlin.coroutines.d_2<? super Unit> completion) {
        return Unit.a;
    }
}
