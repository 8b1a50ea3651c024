/*
 * Binds one SimpleNotification to a click callback. Invoking this no-argument action calls
 * $onClick with the captured notification. NotificationItemContent creates one of these for each
 * row, so each row reports its own item.
 */
package app.notifications.ui;

import com.opera.cryptobrowser.notifications.models.SimpleNotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import rm.r_2;

final class ItemClickAction extends r_2 implements Function0 {

    final Function1<SimpleNotification, Unit> $onClick;

    final SimpleNotification $this_with;

    public final void invokeClick() {
        this.$onClick.invoke(this.$this_with);
    }

    ItemClickAction(Function1<? super SimpleNotification, Unit> function1, SimpleNotification simpleNotification) {
        super(0);
        // The cast narrows the wildcard-typed callback so that invokeClick can pass the stored
        // notification directly.
        this.$onClick = (Function1<SimpleNotification, Unit>) function1;
        this.$this_with = simpleNotification;
    }

    @Override
    public Object invoke() {
        invokeClick();
        return Unit.INSTANCE;
    }
}
