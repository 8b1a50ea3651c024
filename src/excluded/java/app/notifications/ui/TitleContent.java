/*
 * Composes the top app bar. It loads the notificationTitle string resource from the fragment and
 * passes it to showTopAppBar. Along with it goes a RemoveNotificationsRef bound to the fragment's
 * view model, so the callback the bar receives calls removeNotifications.
 */
package app.notifications.ui;

import com.opera.cryptobrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import rm.q_2;
import rm.r_2;

final class TitleContent extends r_2 implements Function2 {

    final NotificationsFragment this$0;

    public final void Content(g1.i_2 composer, int changed) {
        // When the masked flags equal 2 and composer.s() returns true, only composer.A() runs and
        // the bar call is skipped.
        if ((changed & 0xb) == 2 && composer.s()) {
            composer.A();
        } else {
            if (g1.k_2.O()) {
                g1.k_2.Z(-602642067, changed, -1, "com.opera.cryptobrowser.notifications.ui.NotificationsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NotificationsFragment.kt:139)");
            }
            String title = this$0.getString(R.string.notificationTitle);
            q_2.g(title, "getString(R.string.notificationTitle)");
            NotificationsScreenKt.showTopAppBar(title, new RemoveNotificationsRef(NotificationsFragment.viewModelOf(this$0)), composer, 0);
            if (g1.k_2.O()) {
                g1.k_2.Y();
            }
        }
    }

    TitleContent(NotificationsFragment notificationsFragment) {
        super(2);
        this.this$0 = notificationsFragment;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Content((g1.i_2) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
