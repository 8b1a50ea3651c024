/*
 * Fills the scaffold body. It collects the view model's notifications as state. It shows
 * notificationList when the list is non-null and non-empty, and noNotificationsPlaceholder
 * otherwise. Row clicks go through a SelectNotificationRef bound to the same view model. The
 * three-argument N entry unpacks its arguments for Content.
 */
package app.notifications.ui;

import com.opera.cryptobrowser.notifications.models.SimpleNotification;

import g1.d2_2;

import java.util.List;

import kotlin.Unit;

import qm.n_2;

import rm.q_2;
import rm.r_2;

import t0.l0_2;

final class NotificationListContent extends r_2 implements n_2 {

    final NotificationsFragment this$0;

    public final void Content(l0_2 it, g1.i_2 composer, int changed) {
        q_2.h(it, "it");
        // When the masked flags equal 16 and composer.s() returns true, only composer.A() runs and
        // neither branch is emitted.
        if ((changed & 0x51) == 16 && composer.s()) {
            composer.A();
        } else {
            if (g1.k_2.O()) {
                g1.k_2.Z(1945666278, changed, -1, "com.opera.cryptobrowser.notifications.ui.NotificationsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NotificationsFragment.kt:145)");
            }
            // The state holder is kept, and its value is read through currentNotifications each
            // time it is needed.
            d2_2 $this$collectAsState$iv = o1.b_2.a(NotificationsFragment.viewModelOf(this$0).getNotifications(), composer, 8);
            List currentNotifications = currentNotifications($this$collectAsState$iv);
            // Show the list when there are notifications, otherwise the placeholder.
            if (currentNotifications != null && !currentNotifications.isEmpty()) {
                // Each branch passes its own value to composer.e and ends with composer.K, which
                // keeps the list branch and the placeholder branch apart.
                composer.e(-727856999);
                List notifications = currentNotifications($this$collectAsState$iv);
                // The second read is the list handed on. It goes through q_2.e before use.
                q_2.e(notifications);
                NotificationsScreenKt.notificationList(notifications, new SelectNotificationRef(NotificationsFragment.viewModelOf(this$0)), null, composer, 8, 4);
                composer.K();
            } else {
                composer.e(-727856770);
                NotificationsScreenKt.noNotificationsPlaceholder(null, composer, 0, 1);
                composer.K();
            }
            if (g1.k_2.O()) {
                g1.k_2.Y();
            }
        }
    }

    NotificationListContent(NotificationsFragment notificationsFragment) {
        super(3);
        this.this$0 = notificationsFragment;
    }

    /**
     * Reads the current value of the state holder and casts it to a list. The result may be null,
     * and Content treats null the same as an empty list.
     */
    private static final List<SimpleNotification> currentNotifications(d2_2<? extends List<SimpleNotification>> state) {
        return (List) state.getValue();
    }

    @Override
    public Object N(Object o, Object o1, Object o2) {
        Content((l0_2) o, (g1.i_2) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
