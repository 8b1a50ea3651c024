/*
 * Draws one row of the notification list. Given a row index, it fetches the SimpleNotification
 * from $items. It builds a full-width layout node whose modifier carries an ItemClickAction for
 * that item, then renders notificationCard for the same item inside it. The four-argument b0 entry
 * casts its arguments and delegates to ItemContent.
 */
package app.notifications.ui;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import com.opera.cryptobrowser.notifications.models.SimpleNotification;

import g1.i2_2;
import g1.n1_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import l2.h0_2;
import l2.x_2;

import n2.f_2;

import qm.o_2;

import rm.q_2;
import rm.r_2;

import t0.u0_2;

public final class NotificationItemContent extends r_2 implements o_2 {

    final List $items;

    final Function1 $onClick;

    public final void ItemContent(u0.g_2 $this$items, int i, g1.i_2 composer, int changed) {
        q_2.h($this$items, "$this$items");
        // Bits of changed are filled in from the composer only when the caller left them zero. The
        // scope adds 4 or 2, and the index adds 32 or 16, depending on what composer.O and
        // composer.i return.
        if ((changed & 0xe) == 0) {
            changed |= composer.O($this$items) ? 4 : 2;
        }
        if ((changed & 0x70) == 0) {
            changed |= composer.i(i) ? 32 : 16;
        }
        // Only when the masked flags equal 146 and composer.s() returns true does the row go to
        // composer.A(). Otherwise the whole row is emitted.
        if ((changed & 0x2db) == 146 && composer.s()) {
            composer.A();
        } else {
            if (g1.k_2.O()) {
                g1.k_2.Z(-632812321, changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)");
            }
            // i indexes $items directly, so it must lie within the list, or get throws.
            SimpleNotification simpleNotification = (SimpleNotification) this.$items.get(i);
            // Each row gets its own ItemClickAction, so a click passes this row's notification,
            // not a shared one, to $onClick.
            s1.g_2 modifier = q0.n_2.e(u0_2.n(s1.g_2.w, 0.0f, 1, null), false, null, null, new ItemClickAction(this.$onClick, simpleNotification), 7, null);
            composer.e(733328855);
            h0_2 measurePolicy = t0.g_2.h(s1.b_2.a.m(), false, composer, 0);
            composer.e(-1323940314);
            // Density, layout direction and view configuration are read here. The i2_2.c calls
            // below write them into the new node alongside the measure policy.
            h3.d_2 density = (h3.d_2) composer.N(CompositionLocalsKt.e());
            h3.q_2 layoutDirection = (h3.q_2) composer.N(CompositionLocalsKt.j());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.N(CompositionLocalsKt.n());
            f_2.a_2 companion = f_2.s;
            Function0<f_2> constructor = companion.a();
            qm.n_2<n1_2<f_2>, g1.i_2, Integer, Unit> content = x_2.b(modifier);
            // When composer.u() is not a g1.e_2, g1.h_2.c() runs before the node is set up.
            if (!(composer.u() instanceof g1.e_2)) {
                g1.h_2.c();
            }
            composer.r();
            // composer.m() chooses between building the node from constructor through composer.x
            // and calling composer.F().
            if (composer.m()) {
                composer.x(constructor);
            } else {
                composer.F();
            }
            composer.t();
            g1.i_2 updater = i2_2.a(composer);
            i2_2.c(updater, measurePolicy, companion.d());
            i2_2.c(updater, density, companion.b());
            i2_2.c(updater, layoutDirection, companion.c());
            i2_2.c(updater, viewConfiguration, companion.f());
            composer.h();
            content.N(n1_2.a(n1_2.b(composer)), composer, 0);
            // The composer.e calls and the trailing composer.K and composer.L calls form one fixed
            // sequence. Keep it intact when editing the row body.
            composer.e(2058660585);
            composer.e(-2137368960);
            t0.i_2 this$Box = t0.i_2.a;
            // The card receives the same notification object that the click action captured above.
            NotificationsScreenKt.notificationCard(simpleNotification, null, composer, 8, 2);
            composer.K();
            composer.K();
            composer.L();
            composer.K();
            composer.K();
            if (g1.k_2.O()) {
                g1.k_2.Y();
            }
        }
    }

    public NotificationItemContent(List list, Function1 function1) {
        super(4);
        this.$items = list;
        this.$onClick = function1;
    }

    @Override
    public Object b0(Object o, Object o1, Object o2, Object o3) {
        ItemContent((u0.g_2) o, ((Number) o1).intValue(), (g1.i_2) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }
}
