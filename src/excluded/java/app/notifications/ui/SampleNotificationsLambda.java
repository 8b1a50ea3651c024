/*
 * Composes NotificationsScreenKt.notificationList over a fixed list of two received-transaction
 * notifications, with SampleNotificationClickLambda as the click handler. It is wrapped by
 * NotificationsComposables under key 1086960729 and shown as the content of DividerLambda's
 * surface.
 */
package app.notifications.ui;

import com.opera.cryptobrowser.notifications.models.NotificationMetaData;
import com.opera.cryptobrowser.notifications.models.NotificationType;
import com.opera.cryptobrowser.notifications.models.SimpleNotification;

import java.time.Instant;
import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.AnnotatedString;

final class SampleNotificationsLambda extends Lambda implements Function2 {
    public static final SampleNotificationsLambda INSTANCE = new SampleNotificationsLambda();

    SampleNotificationsLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i10) {
        // Runs the body unless i10 & 11 equals 2 and composer.s() returns true; otherwise only
        // composer.A() is called.
        if ((i10 & 11) != 2 || !composer.s()) {
            if (ComposerKt.O()) {
                ComposerKt.traceEventStart(1086960729, i10, -1, "com.opera.cryptobrowser.notifications.ui.ComposableSingletons$NotificationsFragmentKt.lambda-4.<anonymous> (NotificationsFragment.kt:406)");
            }
            // Item 0 takes the current time from Calendar on every run and an explicit
            // NotificationMetaData, while item 1 is dated at epoch second 0 and passes null with
            // mask 64 (1 << 6), so its seventh argument takes its default. Each AnnotatedString's
            // mask 6 defaults its second and third arguments, and the final 4 marks
            // notificationList's null third argument as defaulted.
            NotificationsScreenKt.notificationList(CollectionsKt.n(new SimpleNotification(0L, NotificationType.TransactionReceive, new AnnotatedString("Transaction", null, null, 6, null), new AnnotatedString("You have received a big transaction!", null, null, 6, null), "", Calendar.getInstance().getTime(), new NotificationMetaData(true, false, 2, null)), new SimpleNotification(1L, NotificationType.TransactionReceive, new AnnotatedString("Transaction", null, null, 6, null), new AnnotatedString("You have received 0.00001 ETH from an external account", null, null, 6, null), "", Date.from(Instant.ofEpochSecond(0L)), null, 64, null)), SampleNotificationClickLambda.INSTANCE, null, composer, 56, 4);
            if (ComposerKt.O()) {
                ComposerKt.Y();
                return;
            }
            return;
        }
        composer.A();
    }
}
