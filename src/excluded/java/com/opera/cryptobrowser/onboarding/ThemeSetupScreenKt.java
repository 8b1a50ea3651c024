/*
 * Builds the Compose onboarding page where the user picks an app theme and turns dark rendering of
 * web pages on or off. ThemeSetupScreen gets a ThemeSettingsViewModel from the current
 * ViewModelStoreOwner when none is passed in. It reads the view model's theme and dark-web-pages
 * values and passes them, with two callbacks bound to that view model, to
 * ThemeSetupScreenInternal. That function stacks a header, one ThemeButton per
 * PreferenceModel.Theme.Entry, a divider and DarkWebPagesSetting in a column. Each composable here
 * packs per-argument change flags into its changed int, three bits per argument above a low force
 * bit, and registers a restart object that calls it again with the force bit set.
 */
package com.opera.cryptobrowser.onboarding;

import androidx.compose.ui.platform.n2_2;
import androidx.compose.ui.platform.x0_2;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.w0_2;

import c1.l2_2;
import c1.z_2;

import app.compose.buttons.ButtonComponents;
import components.ButtonContentPadding;
import components.ToggleSwitchKt;

import g1.d2_2;
import g1.i2_2;
import g1.l1_2;
import g1.n1_2;
import g1.v1_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l2.h0_2;
import l2.x_2;

import models.PreferenceModel;

import q0.b0_2;

import t0.j0_2;
import t0.q0_2;
import t0.r0_2;
import t0.s0_2;
import t0.u0_2;

import app.theme.Theme;

import x1.i0_2;

/**
 * The class declares no fields, so the only state these functions share is held in the composer
 * they receive and in the view model.
 */
public final class ThemeSetupScreenKt {

    /**
     * Draws a full-width row with a title and a description on the left and a ToggleSwitch on the
     * right. checked and onCheckedChange go to the switch as its first two arguments, and enabled
     * goes in as its fourth. Bits 1, 2, 4 and 8 of defaults mark, in parameter order, the
     * arguments the caller left at their default. Only bit 8, for modifier, changes what is drawn:
     * it swaps in s1.g_2.w.
     */
    private static final void DarkWebPagesSetting(final boolean enabled, final boolean checked,
            final Function1<? super Boolean, Unit> onCheckedChange, s1.g_2 modifier, g1.i_2 parentComposer,
            final int changed, final int defaults) {
        final s1.g_2 currentModifier;
        int dirty;
        g1.i_2 composer = parentComposer.p(-1862956022);
        // Record which arguments differ from the previous composition.
        if ((defaults & 1) != 0) {
            // A defaulted argument gets the fixed value 6 in its slot instead of a comparison
            // result; 48, 384 and 3072 do the same for the next three slots.
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // When the caller left this slot empty, the composer compares the value: 4 is written
            // for a difference and 2 for a match. Example: changed 0 with enabled the same as last
            // time gives dirty 2.
            dirty = (composer.c(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer.c(checked) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer.O(onCheckedChange) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composer.O(modifier) ? 2048 : 1024;
        }
        // 5851 keeps the force bit and the two lower bits of each slot. 1170 is 2|16|128|1024,
        // which means all four slots read as matching and the force bit is clear. The body is
        // skipped, and the old modifier kept for the restart, only in that case and when
        // composer.s() also holds.
        if ((dirty & 5851) == 1170 && composer.s()) {
            composer.A();
            currentModifier = modifier;
        } else {
            // This resolved modifier, not the raw argument, is what the restart object receives
            // later.
            s1.g_2 contentModifier = (defaults & 8) != 0 ? s1.g_2.w : modifier;
            if (g1.k_2.O()) {
                g1.k_2.Z(-1862956022, dirty, -1,
                        "com.opera.cryptobrowser.onboarding.DarkWebPagesSetting (ThemeSetupScreen.kt:139)");
            }
            s1.g_2 rowModifier = u0_2.n(contentModifier, 0.0f, 1, null);
            composer.e(693286680);
            t0.e_2 arrangement = t0.e_2.a;
            t0.e_2.d_2 rowArrangement = arrangement.e();
            s1.b_2.a_2 alignment = s1.b_2.a;
            h0_2 rowPolicy = q0_2.a(rowArrangement, alignment.k(), composer, 0);
            composer.e(-1323940314);
            h3.d_2 density = composer.N(x0_2.e());
            h3.q_2 layoutDirection = composer.N(x0_2.j());
            n2_2 viewConfiguration = composer.N(x0_2.n());
            n2.f_2.a_2 node = n2.f_2.s;
            Function0<n2.f_2> rowFactory = node.a();
            qm.n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> rowMaterializer = x_2.b(rowModifier);
            if (!(composer.u() instanceof g1.e_2)) {
                g1.h_2.c();
            }
            composer.r();
            // Each layout node in this file is built the same way: through its factory when
            // composer.m() is true, otherwise through F(). Then the policy, density, layout
            // direction and view configuration are written with node.d(), b(), c() and f(), in
            // that order.
            if (composer.m()) {
                composer.x(rowFactory);
            } else {
                composer.F();
            }
            composer.t();
            g1.i_2 rowUpdater = i2_2.a(composer);
            i2_2.c(rowUpdater, rowPolicy, node.d());
            i2_2.c(rowUpdater, density, node.b());
            i2_2.c(rowUpdater, layoutDirection, node.c());
            i2_2.c(rowUpdater, viewConfiguration, node.f());
            composer.h();
            rowMaterializer.N(n1_2.a(n1_2.b(composer)), composer, 0);
            composer.e(2058660585);
            composer.e(-678309503);
            s0_2 rowScope = s0_2.a;
            s1.b_2.c_2 verticalAlignment = alignment.h();
            composer.e(693286680);
            s1.g_2.a_2 modifierCompanion = s1.g_2.w;
            // Only the inner row uses the vertical alignment from alignment.h(), so the text
            // column and the toggle are both placed by that alignment.
            h0_2 innerRowPolicy = q0_2.a(arrangement.e(), verticalAlignment, composer, 48);
            composer.e(-1323940314);
            h3.d_2 innerRowDensity = composer.N(x0_2.e());
            h3.q_2 innerRowLayoutDirection = composer.N(x0_2.j());
            n2_2 innerRowViewConfiguration = composer.N(x0_2.n());
            Function0<n2.f_2> innerRowFactory = node.a();
            qm.n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> innerRowMaterializer = x_2.b(modifierCompanion);
            if (!(composer.u() instanceof g1.e_2)) {
                g1.h_2.c();
            }
            composer.r();
            if (composer.m()) {
                composer.x(innerRowFactory);
            } else {
                composer.F();
            }
            composer.t();
            g1.i_2 innerRowUpdater = i2_2.a(composer);
            i2_2.c(innerRowUpdater, innerRowPolicy, node.d());
            i2_2.c(innerRowUpdater, innerRowDensity, node.b());
            i2_2.c(innerRowUpdater, innerRowLayoutDirection, node.c());
            i2_2.c(innerRowUpdater, innerRowViewConfiguration, node.f());
            composer.h();
            innerRowMaterializer.N(n1_2.a(n1_2.b(composer)), composer, 0);
            composer.e(2058660585);
            composer.e(-678309503);
            composer.e(-483455358);
            h0_2 columnPolicy = t0.m_2.a(arrangement.f(), alignment.j(), composer, 0);
            composer.e(-1323940314);
            h3.d_2 columnDensity = composer.N(x0_2.e());
            h3.q_2 columnLayoutDirection = composer.N(x0_2.j());
            n2_2 columnViewConfiguration = composer.N(x0_2.n());
            Function0<n2.f_2> columnFactory = node.a();
            qm.n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> columnMaterializer = x_2.b(modifierCompanion);
            if (!(composer.u() instanceof g1.e_2)) {
                g1.h_2.c();
            }
            composer.r();
            if (composer.m()) {
                composer.x(columnFactory);
            } else {
                composer.F();
            }
            composer.t();
            g1.i_2 columnUpdater = i2_2.a(composer);
            i2_2.c(columnUpdater, columnPolicy, node.d());
            i2_2.c(columnUpdater, columnDensity, node.b());
            i2_2.c(columnUpdater, columnLayoutDirection, node.c());
            i2_2.c(columnUpdater, columnViewConfiguration, node.f());
            composer.h();
            columnMaterializer.N(n1_2.a(n1_2.b(composer)), composer, 0);
            composer.e(2058660585);
            composer.e(-1163856341);
            t0.o_2 columnScope = t0.o_2.a;
            // Both strings come from Strings ids through q2.f_2.a. Only the description overrides
            // the color, with textSecondary, and the trailing masks 32766 and 32762 differ by
            // exactly 4, the bit for that third, color argument.
            String title = q2.f_2.a(Strings.darkWebPagesTitle, composer, 0);
            Theme appTheme = Theme.INSTANCE;
            l2_2.c(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    appTheme.getTypography(composer, 8).getTitle(), composer, 0, 0, 32766);
            l2_2.c(q2.f_2.a(Strings.darkWebPagesDescription, composer, 0), null,
                    appTheme.getColors(composer, 8).getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, appTheme.getTypography(composer, 8).getBody(), composer, 0, 0, 32762);
            // This run, and the two identical K, K, L, K, K runs after the toggle, close innermost
            // first the groups opened for the column, the inner row and the outer row. Each run
            // mirrors in reverse the four e(...) calls and the one r() of its layout.
            composer.K();
            composer.K();
            composer.L();
            composer.K();
            composer.K();
            // The spacer between the text column and the toggle is built from rowScope with factor
            // 1.0f, the same call ThemeSetupScreenInternal makes for each theme button.
            t0.x0_2.a(r0_2.b(rowScope, modifierCompanion, 1.0f, false, 2, null), composer, 0);
            // dirty >> 3 moves checked's slot (112) down to the switch's first slot (14) and
            // onCheckedChange's slot (896) down to its second (112). dirty << 9 lifts enabled's
            // slot (14) to the fourth slot (7168). Example: checked different gives 32 in dirty,
            // which becomes 4.
            int shifted = dirty >> 3;
            // defaults 52 is 4|16|32, which marks the third, fifth and sixth arguments, the three
            // nulls, as defaulted.
            ToggleSwitchKt.ToggleSwitch(checked, onCheckedChange, null, enabled, null, null, composer,
                    (shifted & 112) | (shifted & 14) | ((dirty << 9) & 7168), 52);
            composer.K();
            composer.K();
            composer.L();
            composer.K();
            composer.K();
            composer.K();
            composer.K();
            composer.L();
            composer.K();
            composer.K();
            if (g1.k_2.O()) {
                g1.k_2.Y();
            }
            currentModifier = contentModifier;
        }
        // A restart object is registered only when the scope is non-null; it re-enters through
        // accessDarkWebPagesSetting with the modifier resolved above.
        l1_2 scope = composer.w();
        if (scope != null) {
            // Lets the runtime re-run this function when its scope is invalidated.
            final class DarkWebPagesSettingRestart extends rm.r_2 implements Function2 {
                DarkWebPagesSettingRestart() {
                    super(2);
                }

                public final void restart(g1.i_2 nextComposer, int force) {
                    // changed | 1 sets the force bit, which makes the 1170 skip test fail, so a
                    // restarted call always draws its body.
                    ThemeSetupScreenKt.accessDarkWebPagesSetting(enabled, checked, onCheckedChange, currentModifier,
                            nextComposer, changed | 1, defaults);
                }

                @Override
                public Object y0(Object composerArg, Object forceArg) {
                    restart((g1.i_2) composerArg, ((Number) forceArg).intValue());
                    return Unit.a;
                }
            }
            scope.a(new DarkWebPagesSettingRestart());
        }
    }

    /**
     * Draws one theme option as a CBButton. Its colors, shape, 16-unit padding and text style come
     * from Theme. Inside it shows the entry's icon, tinted with the accent color, above the
     * entry's text. When selected is true a 2-unit accent border is added. onClick and modifier
     * pass straight through to CBButton. The flags use the same four-slot layout and the same 1170
     * skip test as DarkWebPagesSetting.
     */
    private static final void ThemeButton(final PreferenceModel.Theme.Entry entry, final boolean selected,
            final Function0<Unit> onClick, s1.g_2 modifier, g1.i_2 parentComposer, final int changed,
            final int defaults) {
        final s1.g_2 currentModifier;
        int dirty;
        g1.i_2 composer = parentComposer.p(-348609116);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // entry, onClick and modifier are compared with O(...) and the boolean with c(...); in
            // both cases 4 means different and 2 means same.
            dirty = (composer.O(entry) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer.c(selected) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer.O(onClick) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composer.O(modifier) ? 2048 : 1024;
        }
        if ((dirty & 5851) == 1170 && composer.s()) {
            composer.A();
            currentModifier = modifier;
        } else {
            s1.g_2 contentModifier = (defaults & 8) != 0 ? s1.g_2.w : modifier;
            if (g1.k_2.O()) {
                g1.k_2.Z(-348609116, dirty, -1,
                        "com.opera.cryptobrowser.onboarding.ThemeButton (ThemeSetupScreen.kt:172)");
            }
            // The border is worked out inside its own group, keyed -579912006, which the K() after
            // it closes.
            composer.e(-579912006);
            // Only the selected option gets a border.
            q0.j_2 border = selected
                    ? q0.k_2.a(h3.g_2.m(2), Theme.INSTANCE.getColors(composer, 8).getAccent())
                    : null;
            composer.K();
            c1.i_2 buttonDefaults = c1.i_2.a;
            Theme appTheme = Theme.INSTANCE;
            // Only the background and content colors are given; the trailing 12 is 4|8 and marks
            // the two 0L color arguments as defaulted.
            c1.h_2 buttonColors = buttonDefaults.a(appTheme.getColors(composer, 8).getButtonBackground(),
                    appTheme.getColors(composer, 8).getButtonContent(), 0L, 0L, composer, 32768, 12);
            z0.a_2 shape = appTheme.getShapes(composer, 8).getButtonShape();
            ButtonContentPadding contentPadding = new ButtonContentPadding(j0_2.a(h3.g_2.m(16)),
                    appTheme.getTypography(composer, 8).getButtonText());
            // The button's content is a column, arranged with t0.e_2.a.b() and s1.b_2.a.f(), that
            // holds the icon, an 8-unit spacer and the label.
            final class ThemeButtonContent extends rm.r_2 implements qm.n_2 {
                ThemeButtonContent() {
                    super(3);
                }

                public final void content(r0_2 $this$CBButton, g1.i_2 contentComposer, int contentChanged) {
                    // The content is skipped only when contentChanged & 81 equals 16 and
                    // contentComposer.s() holds; a set force bit always makes it draw again.
                    if ((contentChanged & 81) == 16 && contentComposer.s()) {
                        contentComposer.A();
                    } else {
                        if (g1.k_2.O()) {
                            g1.k_2.Z(-928711117, contentChanged, -1,
                                    "com.opera.cryptobrowser.onboarding.ThemeButton.<anonymous> (ThemeSetupScreen.kt:188)");
                        }
                        t0.e_2.e_3 columnArrangement = t0.e_2.a.b();
                        s1.b_2.b_3 columnAlignment = s1.b_2.a.f();
                        PreferenceModel.Theme.Entry shownEntry = entry;
                        contentComposer.e(-483455358);
                        s1.g_2.a_2 modifierCompanion = s1.g_2.w;
                        h0_2 columnPolicy = t0.m_2.a(columnArrangement, columnAlignment, contentComposer, 54);
                        contentComposer.e(-1323940314);
                        h3.d_2 density = contentComposer.N(x0_2.e());
                        h3.q_2 layoutDirection = contentComposer.N(x0_2.j());
                        n2_2 viewConfiguration = contentComposer.N(x0_2.n());
                        n2.f_2.a_2 node = n2.f_2.s;
                        Function0<n2.f_2> columnFactory = node.a();
                        qm.n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> columnMaterializer = x_2.b(modifierCompanion);
                        if (!(contentComposer.u() instanceof g1.e_2)) {
                            g1.h_2.c();
                        }
                        contentComposer.r();
                        if (contentComposer.m()) {
                            contentComposer.x(columnFactory);
                        } else {
                            contentComposer.F();
                        }
                        contentComposer.t();
                        g1.i_2 columnUpdater = i2_2.a(contentComposer);
                        i2_2.c(columnUpdater, columnPolicy, node.d());
                        i2_2.c(columnUpdater, density, node.b());
                        i2_2.c(columnUpdater, layoutDirection, node.c());
                        i2_2.c(columnUpdater, viewConfiguration, node.f());
                        contentComposer.h();
                        columnMaterializer.N(n1_2.a(n1_2.b(contentComposer)), contentComposer, 0);
                        contentComposer.e(2058660585);
                        contentComposer.e(-1163856341);
                        t0.o_2 columnScope = t0.o_2.a;
                        // The icon id comes from accessLabelResOf, so it follows labelResOf's
                        // mapping: Dark, Light and Auto to their Drawables ids. The color filter
                        // then tints the icon with the accent color.
                        a2.d_2 icon = q2.c_2.d(ThemeSetupScreenKt.accessLabelResOf(shownEntry), contentComposer, 0);
                        i0_2.a_2 colorFilters = i0_2.b;
                        Theme contentTheme = Theme.INSTANCE;
                        b0_2.a(icon, null, null, null, null, 0.0f,
                                i0_2.a_2.b(colorFilters, contentTheme.getColors(contentComposer, 8).getAccent(), 0, 2,
                                        null),
                                contentComposer, 56, 60);
                        t0.x0_2.a(u0_2.o(modifierCompanion, h3.g_2.m(8)), contentComposer, 6);
                        // The text uses the entry's own getLabelRes() id, which is separate from
                        // the drawable id used for the icon above.
                        l2_2.c(q2.f_2.a(shownEntry.getLabelRes(), contentComposer, 0), null, 0L, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 1, null,
                                contentTheme.getTypography(contentComposer, 8).getBody(), contentComposer, 0, 3072,
                                24574);
                        contentComposer.K();
                        contentComposer.K();
                        contentComposer.L();
                        contentComposer.K();
                        contentComposer.K();
                        if (g1.k_2.O()) {
                            g1.k_2.Y();
                        }
                    }
                }

                @Override
                public Object N(Object scopeArg, Object composerArg, Object changedArg) {
                    content((r0_2) scopeArg, (g1.i_2) composerArg, ((Number) changedArg).intValue());
                    return Unit.a;
                }
            }
            // The content is wrapped with key -928711117, the same key traced inside content, and
            // then passed as CBButton's tenth argument.
            n1.a_2 content = n1.c_2.b(composer, -928711117, true, new ThemeButtonContent());
            // dirty >> 6 moves onClick's slot (896) down to the first slot (14) and modifier's
            // slot (7168) to the second (112), which matches CBButton's argument order. 805306368
            // is 3 << 28 and fills the slot of the tenth argument, the content. defaults 28 marks
            // the third to fifth arguments as defaulted. Example: onClick different gives 256,
            // which becomes 4.
            int shifted = dirty >> 6;
            ButtonComponents.CBButton(onClick, contentModifier, false, null, null, shape, border, buttonColors,
                    contentPadding, (qm.n_2) content, composer, 805306368 | (shifted & 14) | (shifted & 112), 28);
            if (g1.k_2.O()) {
                g1.k_2.Y();
            }
            currentModifier = contentModifier;
        }
        l1_2 scope = composer.w();
        if (scope != null) {
            final class ThemeButtonRestart extends rm.r_2 implements Function2 {
                ThemeButtonRestart() {
                    super(2);
                }

                public final void restart(g1.i_2 nextComposer, int force) {
                    // Re-enters with the resolved modifier and with the force bit set, so a
                    // restart never takes the skip path.
                    ThemeSetupScreenKt.accessThemeButton(entry, selected, onClick, currentModifier, nextComposer,
                            changed | 1, defaults);
                }

                @Override
                public Object y0(Object composerArg, Object forceArg) {
                    restart((g1.i_2) composerArg, ((Number) forceArg).intValue());
                    return Unit.a;
                }
            }
            scope.a(new ThemeButtonRestart());
        }
    }

    /**
     * Public entry point. When defaults bit 2 is set, it first fetches a ThemeSettingsViewModel.
     * It then reads the theme and dark-web-pages values and calls ThemeSetupScreenInternal with
     * callbacks bound to that view model. The viewModel slot is never compared; it is only marked
     * with 16 when the argument was defaulted.
     */
    public static final void ThemeSetupScreen(s1.g_2 modifier, ThemeSettingsViewModel viewModel,
            g1.i_2 parentComposer, final int changed, final int defaults) {
        int dirty;
        g1.i_2 composer = parentComposer.p(1800274677);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer.O(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 16;
        }
        // Skipping requires the view model to have been defaulted, because a view model passed in
        // is never compared. 91 covers the force bit and both slots, and 18 is 2|16: modifier
        // matching and viewModel marked as defaulted.
        if ((defaults & 2) == 2 && (dirty & 91) == 18 && composer.s()) {
            composer.A();
        } else {
            composer.o();
            // Defaults are applied when the force bit is clear or when composer.E() is true. A
            // restarted call has the force bit set, so it keeps the modifier and view model it
            // captured.
            if ((changed & 1) == 0 || composer.E()) {
                if ((defaults & 1) != 0) {
                    modifier = s1.g_2.w;
                }
                if ((defaults & 2) != 0) {
                    // Obtain the view model from the current ViewModelStoreOwner.
                    composer.e(1729797275);
                    c1_2 owner = v4.a_2.a_6.a(composer, 6);
                    // A missing owner ends the call with IllegalStateException before any view
                    // model is created.
                    if (owner == null) {
                        throw new IllegalStateException(
                                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    u4.a_2 extras;
                    // When the owner is also an androidx.lifecycle.o_2, its own j() extras are
                    // used; any other owner gets u4.a_2.a_3.b.
                    if (owner instanceof androidx.lifecycle.o_2) {
                        extras = ((androidx.lifecycle.o_2) owner).j();
                    } else {
                        extras = u4.a_2.a_3.b;
                    }
                    w0_2 created = v4.b_2.b(ThemeSettingsViewModel.class, owner, null, null, extras, composer, 36936,
                            0);
                    composer.K();
                    viewModel = (ThemeSettingsViewModel) created;
                    // -113 is ~112 and clears the viewModel slot, because the value has just been
                    // replaced and no earlier comparison applies to it.
                    dirty &= -113;
                }
            } else {
                composer.A();
                if ((defaults & 2) != 0) {
                    // Clears the slot on this path too, so the flags passed on are the same
                    // whichever branch handled the defaults.
                    dirty &= -113;
                }
            }
            composer.M();
            if (g1.k_2.O()) {
                g1.k_2.Z(1800274677, dirty, -1,
                        "com.opera.cryptobrowser.onboarding.ThemeSetupScreen (ThemeSetupScreen.kt:79)");
            }
            d2_2 themeState = v1_2.b(viewModel.getTheme(), null, composer, 8, 1);
            d2_2 darkWebPagesState = v1_2.b(viewModel.getDarkWebPages(), null, composer, 8, 1);
            // Bound reference to viewModel.onThemeSelected. invoke casts its argument to
            // PreferenceModel.Theme.Entry, so an argument of any other type throws
            // ClassCastException.
            final class OnThemeSelectedReference extends rm.n_2 implements Function1 {
                OnThemeSelectedReference(Object receiver) {
                    super(1, receiver, ThemeSettingsViewModel.class, "onThemeSelected",
                            "onThemeSelected(Lcom/opera/cryptobrowser/models/PreferenceModel$Theme$Entry;)V", 0);
                }

                public final void selectTheme(PreferenceModel.Theme.Entry entry) {
                    ((ThemeSettingsViewModel) this.Y).onThemeSelected(entry);
                }

                @Override
                public Object invoke(Object value) {
                    selectTheme((PreferenceModel.Theme.Entry) value);
                    return Unit.a;
                }
            }
            // Bound reference to viewModel.onDarkWebPagesChanged. invoke casts to Boolean and then
            // unboxes it, so a null argument throws NullPointerException.
            final class OnDarkWebPagesChangedReference extends rm.n_2 implements Function1 {
                OnDarkWebPagesChangedReference(Object receiver) {
                    super(1, receiver, ThemeSettingsViewModel.class, "onDarkWebPagesChanged",
                            "onDarkWebPagesChanged(Z)V", 0);
                }

                public final void changeDarkWebPages(boolean enabled) {
                    ((ThemeSettingsViewModel) this.Y).onDarkWebPagesChanged(enabled);
                }

                @Override
                public Object invoke(Object value) {
                    changeDarkWebPages((Boolean) value);
                    return Unit.a;
                }
            }
            // (dirty << 12) & 57344 lifts the modifier slot from 14 into the fifth slot, where
            // ThemeSetupScreenInternal reads it. Example: 4 becomes 16384. The other four slots
            // stay 0, so ThemeSetupScreenInternal compares those arguments itself.
            ThemeSetupScreenInternal(selectedTheme(themeState), new OnThemeSelectedReference(viewModel),
                    isDarkWebPagesEnabled(darkWebPagesState), new OnDarkWebPagesChangedReference(viewModel), modifier,
                    composer, (dirty << 12) & 57344, 0);
            if (g1.k_2.O()) {
                g1.k_2.Y();
            }
        }
        l1_2 scope = composer.w();
        if (scope != null) {
            final s1.g_2 restartModifier = modifier;
            final ThemeSettingsViewModel restartViewModel = viewModel;
            final class ThemeSetupScreenRestart extends rm.r_2 implements Function2 {
                ThemeSetupScreenRestart() {
                    super(2);
                }

                public final void restart(g1.i_2 nextComposer, int force) {
                    // Restarts with the modifier and view model captured after defaults were
                    // applied. Because the force bit is set, the defaults are not run again unless
                    // composer.E() is true.
                    ThemeSetupScreenKt.ThemeSetupScreen(restartModifier, restartViewModel, nextComposer, changed | 1,
                            defaults);
                }

                @Override
                public Object y0(Object composerArg, Object forceArg) {
                    restart((g1.i_2) composerArg, ((Number) forceArg).intValue());
                    return Unit.a;
                }
            }
            scope.a(new ThemeSetupScreenRestart());
        }
    }

    /**
     * Lays out the page in one column: the setup header, a spacer, a row of theme buttons 8 units
     * apart, a 16-unit spacer, a divider, a 20-unit spacer, then DarkWebPagesSetting. It has five
     * argument slots; defaults bit 16 replaces the modifier with s1.g_2.w.
     */
    private static final void ThemeSetupScreenInternal(final PreferenceModel.Theme.Entry currentTheme,
            final Function1<? super PreferenceModel.Theme.Entry, Unit> onThemeSelected, final boolean darkWebPages,
            final Function1<? super Boolean, Unit> onDarkWebPagesChanged, s1.g_2 modifier, g1.i_2 parentComposer,
            final int changed, final int defaults) {
        final s1.g_2 currentModifier;
        int dirty;
        g1.i_2 composer = parentComposer.p(-635963376);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer.O(currentTheme) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer.O(onThemeSelected) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer.c(darkWebPages) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composer.O(onDarkWebPagesChanged) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= composer.O(modifier) ? 16384 : 8192;
        }
        // 46811 masks the force bit and the two lower bits of five slots; 9362 is
        // 2|16|128|1024|8192, which means every slot matches.
        if ((46811 & dirty) == 9362 && composer.s()) {
            composer.A();
            currentModifier = modifier;
        } else {
            s1.g_2 contentModifier = (defaults & 16) != 0 ? s1.g_2.w : modifier;
            if (g1.k_2.O()) {
                g1.k_2.Z(-635963376, dirty, -1,
                        "com.opera.cryptobrowser.onboarding.ThemeSetupScreenInternal (ThemeSetupScreen.kt:95)");
            }
            // Moves the modifier's slot from the 57344 bits down to the lowest slot. Example:
            // 16384 becomes 4.
            int modifierChanged = (dirty >> 12) & 14;
            composer.e(-483455358);
            t0.e_2 arrangement = t0.e_2.a;
            t0.e_2.l_2 columnArrangement = arrangement.f();
            s1.b_2.a_2 alignment = s1.b_2.a;
            s1.b_2.b_3 columnAlignment = alignment.j();
            int policyChanged = modifierChanged >> 3;
            h0_2 columnPolicy = t0.m_2.a(columnArrangement, columnAlignment, composer,
                    (policyChanged & 112) | (policyChanged & 14));
            composer.e(-1323940314);
            h3.d_2 density = composer.N(x0_2.e());
            h3.q_2 layoutDirection = composer.N(x0_2.j());
            n2_2 viewConfiguration = composer.N(x0_2.n());
            n2.f_2.a_2 node = n2.f_2.s;
            Function0<n2.f_2> columnFactory = node.a();
            // Only the outer column takes the caller's modifier; the inner row, the spacers and
            // the divider all start from s1.g_2.w.
            qm.n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> columnMaterializer = x_2.b(contentModifier);
            int columnChanged = ((((modifierChanged << 3) & 112) << 9) & 7168) | 6;
            if (!(composer.u() instanceof g1.e_2)) {
                g1.h_2.c();
            }
            composer.r();
            if (composer.m()) {
                composer.x(columnFactory);
            } else {
                composer.F();
            }
            composer.t();
            g1.i_2 columnUpdater = i2_2.a(composer);
            i2_2.c(columnUpdater, columnPolicy, node.d());
            i2_2.c(columnUpdater, density, node.b());
            i2_2.c(columnUpdater, layoutDirection, node.c());
            i2_2.c(columnUpdater, viewConfiguration, node.f());
            composer.h();
            columnMaterializer.N(n1_2.a(n1_2.b(composer)), composer, (columnChanged >> 3) & 112);
            composer.e(2058660585);
            composer.e(-1163856341);
            if ((((columnChanged >> 9) & 14) & 11) == 2 && composer.s()) {
                composer.A();
            } else {
                t0.o_2 columnScope = t0.o_2.a;
                int scopeChanged = ((modifierChanged >> 6) & 112) | 6;
                if ((((scopeChanged & 14) == 0 ? scopeChanged | (composer.O(columnScope) ? 4 : 2) : scopeChanged)
                        & 91) != 18 || !composer.s()) {
                    // The header uses the themeSetup drawable and the themeSetupTitle and
                    // themeSetupDescription strings; flag 3072 fills the fourth slot, the one that
                    // holds the header's modifier.
                    int headerIcon = Drawables.themeSetup;
                    int headerTitle = Strings.themeSetupTitle;
                    int headerDescription = Strings.themeSetupDescription;
                    s1.g_2.a_2 modifierCompanion = s1.g_2.w;
                    SetupScreen.setupTitleView(headerIcon, headerTitle, headerDescription,
                            u0_2.n(modifierCompanion, 0.0f, 1, null), composer, 3072, 0);
                    // This spacer is built from columnScope with factor 1.0f and sits between the
                    // header and the row of buttons.
                    t0.x0_2.a(t0.n_2.c(columnScope, modifierCompanion, 1.0f, false, 2, null), composer, 0);
                    // The buttons in the row are spaced 8 units apart, using arrangement.m.
                    t0.e_2.e_3 rowArrangement = arrangement.m(h3.g_2.m(8));
                    s1.g_2 rowModifier = u0_2.n(modifierCompanion, 0.0f, 1, null);
                    composer.e(693286680);
                    h0_2 rowPolicy = q0_2.a(rowArrangement, alignment.k(), composer, 6);
                    composer.e(-1323940314);
                    h3.d_2 rowDensity = composer.N(x0_2.e());
                    h3.q_2 rowLayoutDirection = composer.N(x0_2.j());
                    n2_2 rowViewConfiguration = composer.N(x0_2.n());
                    Function0<n2.f_2> rowFactory = node.a();
                    qm.n_2<n1_2<n2.f_2>, g1.i_2, Integer, Unit> rowMaterializer = x_2.b(rowModifier);
                    if (!(composer.u() instanceof g1.e_2)) {
                        g1.h_2.c();
                    }
                    composer.r();
                    if (composer.m()) {
                        composer.x(rowFactory);
                    } else {
                        composer.F();
                    }
                    composer.t();
                    g1.i_2 rowUpdater = i2_2.a(composer);
                    i2_2.c(rowUpdater, rowPolicy, node.d());
                    i2_2.c(rowUpdater, rowDensity, node.b());
                    i2_2.c(rowUpdater, rowLayoutDirection, node.c());
                    i2_2.c(rowUpdater, rowViewConfiguration, node.f());
                    composer.h();
                    rowMaterializer.N(n1_2.a(n1_2.b(composer)), composer, 0);
                    composer.e(2058660585);
                    composer.e(-678309503);
                    s0_2 rowScope = s0_2.a;
                    composer.e(323151748);
                    // One button is made per entry, in values() order. A new enum constant
                    // therefore adds a button here, and it also needs a case in labelResOf, which
                    // throws for any constant it does not list.
                    PreferenceModel.Theme.Entry[] options = PreferenceModel.Theme.Entry.values();
                    for (final PreferenceModel.Theme.Entry option : options) {
                        s1.g_2 buttonModifier = r0_2.b(rowScope, s1.g_2.w, 1.0f, false, 2, null);
                        // This is an identity comparison of enum constants, so at most one button
                        // is selected, and none is selected when currentTheme is null.
                        boolean selected = option == currentTheme;
                        composer.e(511388516);
                        // Reuse the remembered click handler unless its inputs changed.
                        boolean inputsChanged = composer.O(onThemeSelected) | composer.O(option);
                        Object onClick = composer.f();
                        // A new ThemeClick is also built when f() returns the g1.i_2.a.a()
                        // sentinel. Otherwise the handler obtained from f() is passed to
                        // ThemeButton as it is.
                        if (inputsChanged || onClick == g1.i_2.a.a()) {
                            final class ThemeClick extends rm.r_2 implements Function0 {
                                ThemeClick() {
                                    super(0);
                                }

                                public final void onClick() {
                                    // option is captured per loop pass, so each button reports its
                                    // own entry to onThemeSelected.
                                    onThemeSelected.invoke(option);
                                }

                                @Override
                                public Object invoke() {
                                    onClick();
                                    return Unit.a;
                                }
                            }
                            onClick = new ThemeClick();
                            composer.G(onClick);
                        }
                        composer.K();
                        // Passing flags 0 and defaults 0 leaves ThemeButton to compare all four of
                        // its arguments itself.
                        ThemeButton(option, selected, (Function0) onClick, buttonModifier, composer, 0, 0);
                    }
                    // Closes first the 323151748 group around the loop, then the four groups and
                    // the r() opened for the row, innermost first.
                    composer.K();
                    composer.K();
                    composer.K();
                    composer.L();
                    composer.K();
                    composer.K();
                    s1.g_2.a_2 spacerCompanion = s1.g_2.w;
                    t0.x0_2.a(u0_2.o(spacerCompanion, h3.g_2.m(16)), composer, 6);
                    s1.g_2 dividerModifier = u0_2.n(spacerCompanion, 0.0f, 1, null);
                    Theme appTheme = Theme.INSTANCE;
                    // The divider color comes from Theme's divider; the trailing 12 marks its
                    // third and fourth float arguments as defaulted.
                    z_2.a(dividerModifier, appTheme.getColors(composer, 8).getDivider(), 0.0f, 0.0f, composer, 6, 12);
                    t0.x0_2.a(u0_2.o(spacerCompanion, h3.g_2.m(20)), composer, 6);
                    // The setting is enabled only while Theme's colors report isLight() as false;
                    // under a light palette the toggle is still drawn, but it receives enabled
                    // false.
                    boolean settingEnabled = !appTheme.getColors(composer, 8).isLight();
                    // dirty >> 3 moves darkWebPages's slot (896) to the checked slot (112) and
                    // onDarkWebPagesChanged's slot (7168) to the onCheckedChange slot (896). The
                    // enabled slot stays 0, so DarkWebPagesSetting compares that value itself.
                    // Example: darkWebPages different gives 256, which becomes 32. defaults 8
                    // leaves the modifier at s1.g_2.w.
                    int shifted = dirty >> 3;
                    DarkWebPagesSetting(settingEnabled, darkWebPages, onDarkWebPagesChanged, null, composer,
                            (shifted & 112) | (shifted & 896), 8);
                } else {
                    composer.A();
                }
            }
            // Closes, innermost first, the groups and the r() opened for the outer column.
            composer.K();
            composer.K();
            composer.L();
            composer.K();
            composer.K();
            if (g1.k_2.O()) {
                g1.k_2.Y();
            }
            currentModifier = contentModifier;
        }
        l1_2 scope = composer.w();
        if (scope != null) {
            final class ThemeSetupScreenInternalRestart extends rm.r_2 implements Function2 {
                ThemeSetupScreenInternalRestart() {
                    super(2);
                }

                public final void restart(g1.i_2 nextComposer, int force) {
                    // Re-enters with the resolved modifier and the force bit set, which makes the
                    // 9362 skip test fail.
                    ThemeSetupScreenKt.accessThemeSetupScreenInternal(currentTheme, onThemeSelected, darkWebPages,
                            onDarkWebPagesChanged, currentModifier, nextComposer, changed | 1, defaults);
                }

                @Override
                public Object y0(Object composerArg, Object forceArg) {
                    restart((g1.i_2) composerArg, ((Number) forceArg).intValue());
                    return Unit.a;
                }
            }
            scope.a(new ThemeSetupScreenInternalRestart());
        }
    }

    /**
     * Maps each theme entry to a Drawables id: Dark to themeDark, Light to themeLight and Auto to
     * themeAuto. Any other constant throws NoWhenBranchMatchedException, and a null entry throws
     * NullPointerException at the switch itself.
     */
    private static final int labelResOf(PreferenceModel.Theme.Entry entry) {
        int resId;
        switch (entry) {
            case Dark:
                resId = Drawables.themeDark;
                break;
            case Light:
                resId = Drawables.themeLight;
                break;
            case Auto:
                resId = Drawables.themeAuto;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return resId;
    }

    /**
     * Returns the state's current value unchanged; ThemeSetupScreen passes it on as the entry to
     * mark as selected.
     */
    private static final PreferenceModel.Theme.Entry selectedTheme(d2_2<? extends PreferenceModel.Theme.Entry> state) {
        return state.getValue();
    }

    /**
     * Unboxes the state's Boolean, so a null value throws NullPointerException here.
     */
    private static final boolean isDarkWebPagesEnabled(d2_2<Boolean> state) {
        return state.getValue().booleanValue();
    }

    /**
     * These public forwarders let the nested restart and content classes reach the private
     * functions; each one passes its arguments through unchanged.
     */
    public static final void accessDarkWebPagesSetting(boolean enabled, boolean checked, Function1 onCheckedChange,
            s1.g_2 modifier, g1.i_2 composer, int changed, int defaults) {
        DarkWebPagesSetting(enabled, checked, onCheckedChange, modifier, composer, changed, defaults);
    }

    public static final void accessThemeButton(PreferenceModel.Theme.Entry entry, boolean selected, Function0 onClick,
            s1.g_2 modifier, g1.i_2 composer, int changed, int defaults) {
        ThemeButton(entry, selected, onClick, modifier, composer, changed, defaults);
    }

    public static final void accessThemeSetupScreenInternal(PreferenceModel.Theme.Entry currentTheme,
            Function1 onThemeSelected, boolean darkWebPages, Function1 onDarkWebPagesChanged, s1.g_2 modifier,
            g1.i_2 composer, int changed, int defaults) {
        ThemeSetupScreenInternal(currentTheme, onThemeSelected, darkWebPages, onDarkWebPagesChanged, modifier,
                composer, changed, defaults);
    }

    public static final int accessLabelResOf(PreferenceModel.Theme.Entry entry) {
        return labelResOf(entry);
    }
}
