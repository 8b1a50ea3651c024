/*
 * Zero-argument function that shows the no-security error toast in the captured activity each time
 * it is invoked and then returns Unit. It can therefore be passed wherever a Function0 is
 * expected.
 */
package app.auth;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoSecurityToastAction extends Lambda implements Function0 {
    final FragmentActivity $activity;

    NoSecurityToastAction(FragmentActivity activity) {
        super(0);
        this.$activity = activity;
    }

    public final void showError() {
        AuthErrorToast.showNoSecurityToast(this.$activity);
    }

    @Override
    public Object invoke() {
        showError();
        return Unit.INSTANCE;
    }
}
