/*
 * Builds the screen scaffold inside the theme. It reads the background colour from Theme, then
 * calls l1_2.a with TitleContent in one slot and NotificationListContent in the content slot. The
 * colour goes in among the long arguments. invoke casts its two arguments and delegates to
 * Content.
 */
package app.notifications.ui;

import c1.l1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.Theme;

import rm.r_2;

final class NotificationsScaffoldContent extends r_2 implements Function2 {

    final NotificationsFragment this$0;

    public final void Content(g1.i_2 composer, int changed) {
        // When the masked flags equal 2 and composer.s() returns true, only composer.A() runs and
        // the scaffold is not emitted.
        if ((changed & 0xb) == 2 && composer.s()) {
            composer.A();
        } else {
            if (g1.k_2.O()) {
                g1.k_2.Z(1466815784, changed, -1, "com.opera.cryptobrowser.notifications.ui.NotificationsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (NotificationsFragment.kt:136)");
            }
            long backgroundColor = Theme.INSTANCE.getColors(composer, 8).getBackground();
            // Arguments are positional. The two lambdas and backgroundColor must stay at these
            // positions among the null, 0 and false values, or they shift into other parameters.
            // The values -602642067 and 1945666278 equal the ones TitleContent and
            // NotificationListContent pass to g1.k_2.Z.
            l1_2.a(null, null, (Function2) n1.c_2.b(composer, -602642067, true, new TitleContent(this$0)), null, null, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, backgroundColor, 0L, (qm.n_2) n1.c_2.b(composer,
                    1945666278, true, new NotificationListContent(this$0)), composer, 384, 12582912, 98299);
            if (g1.k_2.O()) {
                g1.k_2.Y();
            }
        }
    }

    NotificationsScaffoldContent(NotificationsFragment notificationsFragment) {
        super(2);
        this.this$0 = notificationsFragment;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Content((g1.i_2) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
