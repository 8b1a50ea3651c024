/*
 * Renders a settings screen with Jetpack Compose around a fragment. onCreate hands c.e_2.b a chain
 * of nested lambdas: AppTheme.apply wraps a c1.l1_2.a call, which receives one lambda that draws
 * TabView.TitleBar and another that lays out a column holding a spacer sized from h3.g_2.m(16)
 * followed by renderSettingsContent. That content embeds a FragmentContainerView whose id is
 * containerId and puts the fragment from getSettingsFragment into it. Both lambdas read
 * getSystemInsets(): the top value offsets the title bar, and an observer turns the bottom value
 * into the container's bottom padding. Subclasses supply the title resource and container id
 * through the constructor and implement getSettingsFragment.
 */
package com.opera.cryptobrowser.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentContainerView;

import com.opera.cryptobrowser.BaseActivity;
import com.opera.cryptobrowser.R;
import com.opera.cryptobrowser.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rm.q_2;

import app.theme.Theme;

import t0.u0_2;

import app.tabs.ui.SystemInsets;

public abstract class SettingsActivityBase extends BaseActivity {
    /**
     * View id set on the FragmentContainerView and passed to the fragment transaction; both places
     * read it through getContainerId(), so they match.
     */
    private final int containerId;
    /**
     * String resource id turned into the title bar text with getString inside onCreate's title
     * lambda.
     */
    private final int titleRes;

    /**
     * Parameter order is title first and container second, the reverse of the field order, so
     * subclasses must pass them that way round.
     */
    public SettingsActivityBase(int titleRes, int containerId) {
        this.titleRes = titleRes;
        this.containerId = containerId;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The whole tree is one lambda built by n1.c_2.c under key 80721104, and the same key
        // reappears in the g1.k_2.Z call inside it. Each nested lambda below follows the same
        // pattern with its own key: -1910281403, -792005686 and 1420671619.
        c.e_2.b(this, null, n1.c_2.c(80721104, true, new Function2<g1.i_2, Integer, Unit>() {
            // Boxed overload required by Function2: it unboxes num, forwards to the int overload
            // and returns Unit.INSTANCE. The nested lambdas repeat this shape.
            @Override
            public Unit invoke(g1.i_2 composer, Integer num) {
                invoke(composer, num.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(g1.i_2 composer, int i) {
                // The body runs unless (i & 11) equals 2 and composer.s() returns true, in which
                // case composer.A() runs instead. For example, i = 2 gives 2 & 11 = 2, so s()
                // decides, while i = 3 gives 3 and the body always runs. The two nested Function2
                // lambdas use the same test.
                if ((i & 11) != 2 || !composer.s()) {
                    // Z on entry and Y before each return are both gated by g1.k_2.O(), and Z gets
                    // the same key as the enclosing n1.c_2 call, so keep them paired if the body
                    // gains new exits.
                    if (g1.k_2.O()) {
                        g1.k_2.Z(80721104, i, -1, "com.opera.cryptobrowser.settings.SettingsActivityBase.onCreate.<anonymous> (SettingsActivityBase.kt:37)");
                    }
                    AppTheme.apply((Function2) n1.c_2.b(composer, -1910281403, true, new Function2<g1.i_2, Integer, Unit>() {
                        @Override
                        public Unit invoke(g1.i_2 composer2, Integer num) {
                            invoke(composer2, num.intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(g1.i_2 composer2, int i2) {
                            if ((i2 & 11) != 2 || !composer2.s()) {
                                if (g1.k_2.O()) {
                                    g1.k_2.Z(-1910281403, i2, -1, "com.opera.cryptobrowser.settings.SettingsActivityBase.onCreate.<anonymous>.<anonymous> (SettingsActivityBase.kt:38)");
                                }
                                // Background colour read as a long from Theme.INSTANCE.getColors
                                // inside the AppTheme.apply lambda, then placed in c1.l1_2.a's
                                // argument list after the three zero longs.
                                long backgroundDark = Theme.INSTANCE.getColors(composer2, 8).getBackground();
                                // c1.l1_2.a gets two lambdas: the one under key -792005686 draws
                                // the title bar, and the qm.n_2 one under 1420671619 lays out the
                                // body.
                                c1.l1_2.a(null, null, (Function2) n1.c_2.b(composer2, -792005686, true, new Function2<g1.i_2, Integer, Unit>() {
                                    @Override
                                    public Unit invoke(g1.i_2 composer3, Integer num) {
                                        invoke(composer3, num.intValue());
                                        return Unit.INSTANCE;
                                    }

                                    public final void invoke(g1.i_2 composer3, int i3) {
                                        if ((i3 & 11) != 2 || !composer3.s()) {
                                            if (g1.k_2.O()) {
                                                g1.k_2.Z(-792005686, i3, -1, "com.opera.cryptobrowser.settings.SettingsActivityBase.onCreate.<anonymous>.<anonymous>.<anonymous> (SettingsActivityBase.kt:41)");
                                            }
                                            s1.g_2.a_2 companion = s1.g_2.w;
                                            // Density is read from composer3.N with
                                            // androidx.compose.ui.platform.x0_2.e() and cast to
                                            // h3.d_2; its j0 is applied to the inset's top value
                                            // before that value reaches t0.j0_2.m.
                                            h3.d_2 density = (h3.d_2) composer3.N(androidx.compose.ui.platform.x0_2.e());
                                            // Push the top bar below the system top inset
                                            s1.g_2 modifier = t0.j0_2.m(companion, 0.0f, density.j0(((SystemInsets) SettingsActivityBase.this.getSystemInsets().getValue()).getTop()), 0.0f, 0.0f, 13, null);
                                            // The title is resolved with the activity's getString
                                            // on titleRes each time this body runs.
                                            String string2 = SettingsActivityBase.this.getString(SettingsActivityBase.this.getTitleRes());
                                            b2.c_2 icon = e1.a_2.a(d1.a_2.a);
                                            // Label for the back control from R.string.back,
                                            // handed to TitleBar as its third argument.
                                            String string = q2.f_2.a(R.string.back, composer3, 0);
                                            // The block from e(1157296644) to K() decides whether
                                            // to build the back callback. A new one is made only
                                            // when composer3.O(this activity) returns true or
                                            // composer3.f() returns the marker from g1.i_2.a.a(),
                                            // and each new instance is passed to composer3.G.
                                            composer3.e(1157296644);
                                            boolean changed = composer3.O(SettingsActivityBase.this);
                                            Object onBack = composer3.f();
                                            if (changed || onBack == g1.i_2.a.a()) {
                                                // Passed to TitleBar as its last lambda. Invoking it
                                                // calls finish() on the enclosing
                                                // SettingsActivityBase, which the qualified this
                                                // reaches, since a plain this would be the lambda.
                                                onBack = new Function0<Unit>() {
                                                    @Override
                                                    public Unit invoke() {
                                                        finishActivity();
                                                        return Unit.INSTANCE;
                                                    }

                                                    public final void finishActivity() {
                                                        SettingsActivityBase.this.finish();
                                                    }
                                                };
                                                composer3.G(onBack);
                                            }
                                            composer3.K();
                                            q_2.g(string2, "getString(titleRes)");
                                            // TitleBar receives the title, icon, back label, the
                                            // modifier carrying the top inset, and onBack, in that
                                            // order.
                                            TabView.TitleBar(string2, icon, string, modifier, (Function0) onBack, composer3, 0, 0);
                                            if (g1.k_2.O()) {
                                                g1.k_2.Y();
                                            }
                                            return;
                                        }
                                        // Reached only when the skip test at the top of this
                                        // lambda holds.
                                        composer3.A();
                                    }
                                }), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, backgroundDark, 0L,
                                        (qm.n_2) n1.c_2.b(composer2, 1420671619, true, new qm.n_2<t0.l0_2, g1.i_2, Integer, Unit>() {
                                    // N is the qm.n_2 method overridden here; it unboxes num and
                                    // forwards to the three-argument invoke.
                                    @Override
                                    public Unit N(t0.l0_2 it, g1.i_2 composer3, Integer num) {
                                        invoke(it, composer3, num.intValue());
                                        return Unit.INSTANCE;
                                    }

                                    public final void invoke(t0.l0_2 it, g1.i_2 composer3, int i3) {
                                        q_2.h(it, "it");
                                        // Uses mask 81 against 16 rather than 11 against 2. With
                                        // i3 = 16, 16 & 81 = 16, so composer3.s() decides; with i3
                                        // = 17 the result is 17 and the body runs.
                                        if ((i3 & 81) != 16 || !composer3.s()) {
                                            if (g1.k_2.O()) {
                                                g1.k_2.Z(1420671619, i3, -1, "com.opera.cryptobrowser.settings.SettingsActivityBase.onCreate.<anonymous>.<anonymous>.<anonymous> (SettingsActivityBase.kt:52)");
                                            }
                                            // Inlined column: a 16dp spacer followed by the settings content
                                            composer3.e(-483455358);
                                            s1.g_2.a_2 companion = s1.g_2.w;
                                            // Measure policy built from t0.e_2.a.f() and
                                            // s1.b_2.a.j(), then written into the node below.
                                            l2.h0_2 measurePolicy = t0.m_2.a(t0.e_2.a.f(), s1.b_2.a.j(), composer3, 0);
                                            // The four e(...) calls in this block are followed by
                                            // four K() calls and one L() that follows r(), so keep
                                            // those counts in step when editing.
                                            composer3.e(-1323940314);
                                            // Density, layout direction and view configuration
                                            // come from the x0_2 getters e(), j() and n() and are
                                            // written into the node below.
                                            h3.d_2 density = composer3.N(androidx.compose.ui.platform.x0_2.e());
                                            h3.q_2 layoutDirection = composer3.N(androidx.compose.ui.platform.x0_2.j());
                                            androidx.compose.ui.platform.n2_2 viewConfiguration = composer3.N(androidx.compose.ui.platform.x0_2.n());
                                            n2.f_2.a_2 nodeCompanion = n2.f_2.s;
                                            Function0<n2.f_2> constructor = nodeCompanion.a();
                                            // skippableUpdate comes from l2.x_2.b(companion) and
                                            // is invoked only after the node's values are set.
                                            qm.n_2<g1.n1_2<n2.f_2>, g1.i_2, Integer, Unit> skippableUpdate = l2.x_2.b(companion);
                                            // If composer3.u() is not a g1.e_2, g1.h_2.c() runs
                                            // before any node work.
                                            if (!(composer3.u() instanceof g1.e_2)) {
                                                g1.h_2.c();
                                            }
                                            composer3.r();
                                            // composer3.m() chooses between x(constructor), which
                                            // receives the constructor from nodeCompanion.a(), and
                                            // F().
                                            if (composer3.m()) {
                                                composer3.x(constructor);
                                            } else {
                                                composer3.F();
                                            }
                                            composer3.t();
                                            // Each g1.i2_2.c call pairs one value with a
                                            // nodeCompanion getter: d() for the measure policy,
                                            // b() for density, c() for layout direction and f()
                                            // for view configuration.
                                            g1.i_2 updater = g1.i2_2.a(composer3);
                                            g1.i2_2.c(updater, measurePolicy, nodeCompanion.d());
                                            g1.i2_2.c(updater, density, nodeCompanion.b());
                                            g1.i2_2.c(updater, layoutDirection, nodeCompanion.c());
                                            g1.i2_2.c(updater, viewConfiguration, nodeCompanion.f());
                                            composer3.h();
                                            skippableUpdate.N(g1.n1_2.a(g1.n1_2.b(composer3)), composer3, 0);
                                            composer3.e(2058660585);
                                            composer3.e(-1163856341);
                                            t0.o_2 columnScope = t0.o_2.a;
                                            // The spacer comes first in the column, so the
                                            // settings content starts below it.
                                            t0.x0_2.a(u0_2.o(companion, h3.g_2.m(16)), composer3, 6);
                                            // Goes through the static renderContent with changed
                                            // 0, so renderSettingsContent runs its p.O(this) check
                                            // on this first call.
                                            SettingsActivityBase.renderContent(SettingsActivityBase.this, composer3, 0);
                                            composer3.K();
                                            composer3.K();
                                            composer3.L();
                                            composer3.K();
                                            composer3.K();
                                            if (g1.k_2.O()) {
                                                g1.k_2.Y();
                                            }
                                            return;
                                        }
                                        // Reached when the 81-against-16 skip test holds.
                                        composer3.A();
                                    }
                                }), composer2, 384, 12582912, 98299);
                                if (g1.k_2.O()) {
                                    g1.k_2.Y();
                                    return;
                                }
                                return;
                            }
                            composer2.A();
                        }
                    }), composer, 6);
                    if (g1.k_2.O()) {
                        g1.k_2.Y();
                        return;
                    }
                    return;
                }
                composer.A();
            }
        }), 1, null);
    }

    /**
     * Works on p, the value returned by composer.p(1828796965), and registers through p.w() a
     * callback that re-enters via renderContent.
     */
    private final void renderSettingsContent(g1.i_2 composer, final int changed) {
        int dirty;
        g1.i_2 p = composer.p(1828796965);
        // If mask 14 finds bits 1 to 3 of changed clear, dirty adds 4 or 2 from p.O(this).
        // Example: changed 0 with O false gives dirty 2, so 2 & 11 = 2 and p.s() decides whether
        // to skip; O true gives dirty 4, 4 & 11 = 0, and the body runs.
        if ((changed & 14) == 0) {
            dirty = (p.O(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // When the first call passes 0, as onCreate does, the re-entry below passes 1, so dirty
        // becomes 3 or 5. Since 3 & 11 = 3 and 5 & 11 = 1, neither equals 2, and that path always
        // runs the body.
        if ((dirty & 11) != 2 || !p.s()) {
            if (g1.k_2.O()) {
                g1.k_2.Z(1828796965, dirty, -1, "com.opera.cryptobrowser.settings.SettingsActivityBase.SettingsContentView (SettingsActivityBase.kt:63)");
            }
            s1.g_2 modifier = u0_2.l(s1.g_2.w, 0.0f, 1, null);
            // Same decision as for the back callback: the view factory is rebuilt only when
            // p.O(this) is true or p.f() returns the g1.i_2.a.a() marker, and the new one is
            // stored with p.G.
            p.e(1157296644);
            boolean z = p.O(this);
            Object obj = p.f();
            if (z || obj == g1.i_2.a.a()) {
                obj = new Function1<Context, FragmentContainerView>() {
                    @Override
                    public final FragmentContainerView invoke(Context context) {
                        q_2.h(context, "context");
                        // Each factory run creates a new container, a new inset observer and a new
                        // fragment transaction.
                        final FragmentContainerView containerView = new FragmentContainerView(context);
                        final SettingsActivityBase settingsActivityBase2 = SettingsActivityBase.this;
                        // Sets the id here so the view carries the same getContainerId() value
                        // that the transaction below passes to b().
                        containerView.setId(settingsActivityBase2.getContainerId());
                        // Registered through observe with the activity as its first argument; each
                        // SystemInsets value touches only the bottom padding.
                        settingsActivityBase2.getSystemInsets().observe(settingsActivityBase2, new Function1<SystemInsets, Unit>() {
                            @Override
                            public Unit invoke(SystemInsets systemInsets) {
                                applyInsets(systemInsets);
                                return Unit.INSTANCE;
                            }

                            public final void applyInsets(SystemInsets insets) {
                                q_2.h(insets, "insets");
                                // Padding changes only when the bottom differs. With a current
                                // bottom of 0 and an inset bottom of 48, setPadding keeps left,
                                // top and right and sets bottom to 48; a second 48 changes
                                // nothing.
                                if (containerView.getPaddingBottom() != insets.getBottom()) {
                                    FragmentContainerView fragmentContainerView = containerView;
                                    fragmentContainerView.setPadding(fragmentContainerView.getPaddingLeft(), containerView.getPaddingTop(), containerView.getPaddingRight(), insets.getBottom());
                                }
                            }
                        });
                        // The fragment from getSettingsFragment is handed to R().o().b with the
                        // container id, after setId, so both use the same id.
                        SettingsActivityBase.this.R().o().b(SettingsActivityBase.this.getContainerId(), SettingsActivityBase.this.getSettingsFragment()).i();
                        return containerView;
                    }
                };
                p.G(obj);
            }
            p.K();
            androidx.compose.ui.viewinterop.e_2.a((Function1) obj, modifier, null, p, 48, 4);
            if (g1.k_2.O()) {
                g1.k_2.Y();
            }
        } else {
            p.A();
        }
        // If p.w() returns null, no re-entry callback is registered.
        g1.l1_2 w = p.w();
        if (w != null) {
            w.a(new Function2<g1.i_2, Integer, Unit>() {
                @Override
                public Unit invoke(g1.i_2 composer2, Integer num) {
                    invoke(composer2, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(g1.i_2 composer2, int i11) {
                    // Re-enters with changed | 1; for example, 0 becomes 1, which sends the next
                    // pass down the non-skipping path described above.
                    SettingsActivityBase.renderContent(SettingsActivityBase.this, composer2, changed | 1);
                }
            });
        }
    }

    /**
     * Static entry used by onCreate's column and by the re-entry callback; it only forwards to the
     * private renderSettingsContent.
     */
    public static final void renderContent(SettingsActivityBase activity, g1.i_2 composer, int changed) {
        activity.renderSettingsContent(composer, changed);
    }

    public final int getContainerId() {
        return this.containerId;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    /**
     * Supplied by each subclass. It is called every time the view factory runs, and the result
     * goes into the container with id containerId.
     */
    protected abstract SettingsFragment getSettingsFragment();
}
