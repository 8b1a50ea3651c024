/*
 * Callable reference to NotificationsViewModel.removeNotifications. invokeRemove casts X to
 * NotificationsViewModel and calls that method. It discards the Job the descriptor declares and
 * returns Unit. TitleContent hands it to showTopAppBar.
 */
package app.notifications.ui;

import com.opera.cryptobrowser.notifications.uiModels.NotificationsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class RemoveNotificationsRef extends rm.a_2 implements Function0 {
    RemoveNotificationsRef(Object obj) {
        super(0, obj, NotificationsViewModel.class, "removeNotifications", "removeNotifications()Lkotlinx/coroutines/Job;", 8);
    }

    @Override
    public Object invoke() {
        invokeRemove();
        return Unit.INSTANCE;
    }

    public final void invokeRemove() {
        ((NotificationsViewModel) X).removeNotifications();
    }
}
