/*
 * Click handler for the sample notification list: invoke forwards the SimpleNotification to
 * onNotificationClick, which only passes it to Intrinsics.h under the name "it", then returns
 * Unit.
 */
package app.notifications.ui;

import com.opera.cryptobrowser.notifications.models.SimpleNotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SampleNotificationClickLambda extends Lambda implements Function1<SimpleNotification, Unit> {
    public static final SampleNotificationClickLambda INSTANCE = new SampleNotificationClickLambda();

    SampleNotificationClickLambda() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(SimpleNotification simpleNotification) {
        onNotificationClick(simpleNotification);
        return Unit.INSTANCE;
    }

    public final void onNotificationClick(SimpleNotification simpleNotification) {
        Intrinsics.h(simpleNotification, "it");
    }
}
