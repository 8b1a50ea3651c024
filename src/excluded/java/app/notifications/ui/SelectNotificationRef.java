/*
 * Callable reference to NotificationsViewModel.selectNotification. invoke casts its argument to
 * SimpleNotification and forwards it, discarding the Job the descriptor declares.
 * NotificationListContent hands it to notificationList.
 */
package app.notifications.ui;

import com.opera.cryptobrowser.notifications.models.SimpleNotification;
import com.opera.cryptobrowser.notifications.uiModels.NotificationsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rm.q_2;

final class SelectNotificationRef extends rm.a_2 implements Function1 {
    SelectNotificationRef(Object obj) {
        super(1, obj, NotificationsViewModel.class, "selectNotification", "selectNotification(Lcom/opera/cryptobrowser/notifications/models/SimpleNotification;)Lkotlinx/coroutines/Job;", 8);
    }

    @Override
    public Object invoke(Object obj) {
        invokeSelect((SimpleNotification) obj);
        return Unit.INSTANCE;
    }

    public final void invokeSelect(SimpleNotification simpleNotification) {
        // The argument goes through q_2.h under the name p0 before X is cast to
        // NotificationsViewModel and the call is made.
        q_2.h(simpleNotification, "p0");
        ((NotificationsViewModel) X).selectNotification(simpleNotification);
    }
}
