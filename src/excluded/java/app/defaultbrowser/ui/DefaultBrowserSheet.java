/*
 * Shows a bottom sheet with an image, a title, a subtitle and two buttons, one of which opens the
 * system default-apps settings screen. DefaultBrowserSheet resolves a DefaultBrowserViewModel from
 * LocalViewModelStoreOwner when the caller passes none, builds two actions and hands them to
 * DefaultBrowserSheetContent. DefaultBrowserSheetContent lays out a column with the image and a
 * BottomSheetColumn whose body adds the texts and SheetButtons. The settings action launches the
 * intent, calls the view model's onDismiss and then onDone; the dismiss action stores TRUE in the
 * DefaultBrowser prompt flag of Preferences and then calls onDone. Both composables register a
 * restart lambda that calls them again with the same arguments and $changed | 1.
 */
package app.defaultbrowser.ui;

import android.content.Context;
import android.content.Intent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.opera.cryptobrowser.bottomSheets.defaultBrowser.models.DefaultBrowserViewModel;

import ui.components.elements.SheetButtonsKt;
import ui.components.elements.SubtitleTextKt;
import ui.components.elements.TitleTextKt;

import g1.Applier;
import g1.ComposablesKt;
import g1.Composer;
import g1.ComposerKt;
import g1.ScopeUpdateScope;
import g1.SkippableUpdater;
import g1.Updater;

import h3.Density;
import h3.Dp;
import h3.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l2.ContentScale;
import l2.LayoutKt;
import l2.MeasurePolicy;

import n1.ComposableLambdaKt;

import n2.ComposeUiNode;

import app.history.Preferences;

import q0.ImageKt;

import app.resources2.PainterResources_androidKt;
import app.resources2.StringResources_androidKt;

import qm.n_2;

import rm.Intrinsics;
import rm.Lambda;

import s1.Alignment;
import s1.Modifier;

import t0.Arrangement;
import t0.ColumnKt;
import t0.ColumnScope;
import t0.ColumnScopeInstance;
import t0.SizeKt;
import t0.SpacerKt;

import app.theme.Theme;

import u4.CreationExtras;

import ui.BottomSheetColumnKt;

import v4.LocalViewModelStoreOwner;
import v4.ViewModelKt;

public final class DefaultBrowserSheet {
    /**
     * Bit 0 of $default means the caller passed no model and one must be resolved here; bit 1
     * means onDone is defaulted. $changed carries per-parameter bits: the model in 0xe and onDone
     * in 0x70.
     */
    public static final void DefaultBrowserSheet(DefaultBrowserViewModel model, Function0<Unit> onDone, Composer composer, int $changed, int $default) {
        Intrinsics.h(onDone, "onDone");
        Composer $composer = composer.p(43848650);
        // A defaulted model sets 2 in the model bits, so $dirty never treats an absent model as
        // unchanged.
        int defaultModel = $default & 1;
        int $dirty;
        if (defaultModel != 0) {
            $dirty = $changed | 2;
        } else {
            $dirty = $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            $dirty |= $composer.O(onDone) ? 32 : 16;
        }
        // Example: with $changed 0, a defaulted model and $composer.O(onDone) false, $dirty is 2 |
        // 16 = 18 and 18 & 0x5b = 18, so only $composer.A() runs here; if O(onDone) is true,
        // $dirty is 34 and 34 & 0x5b = 2, so the body runs.
        if (defaultModel == 1 && ($dirty & 0x5b) == 18 && $composer.s()) {
            $composer.A();
        } else {
            $composer.o();
            // On the restart path $changed has bit 0 set; if $composer.E() is also false, the
            // passed model is kept and its bits are cleared instead of resolving a new one.
            if (($changed & 1) != 0 && !$composer.E()) {
                $composer.A();
                if (defaultModel != 0) {
                    $dirty &= ~0xe;
                }
            } else if (defaultModel != 0) {
                $composer.e(1729797275);
                // A missing owner throws IllegalStateException, so this sheet needs a
                // LocalViewModelStoreOwner somewhere above it when no model is passed.
                ViewModelStoreOwner current$iv = LocalViewModelStoreOwner.a_6.a($composer, 6);
                if (current$iv == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                            .toString());
                }
                CreationExtras extras;
                // Extras come from the owner's j() when it implements
                // HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.b is used.
                if (current$iv instanceof HasDefaultViewModelProviderFactory) {
                    extras = ((HasDefaultViewModelProviderFactory) current$iv).j();
                    Intrinsics.g(extras, "{\n        viewModelStore\u2026ModelCreationExtras\n    }");
                } else {
                    extras = CreationExtras.Empty.b;
                }
                ViewModel viewModel = ViewModelKt.b(DefaultBrowserViewModel.class, current$iv, null, null, extras, $composer, 36936, 0);
                $composer.K();
                model = (DefaultBrowserViewModel) viewModel;
                // After resolution the model bits are cleared so the value fetched here is not
                // compared as caller-supplied.
                $dirty &= ~0xe;
            }
            $composer.M();
            if (ComposerKt.O()) {
                // The key 43848650 matches the one given to composer.p above.
                ComposerKt.Z(43848650, $dirty, -1,
                        "com.opera.cryptobrowser.bottomSheets.defaultBrowser.ui.DefaultBrowserSheet (DefaultBrowserSheet.kt:35)");
            }
            Context context = $composer.N(AndroidCompositionLocals_androidKt.g());
            // model is reassigned above, so the local class needs this separate, never-reassigned
            // copy to capture it.
            DefaultBrowserViewModel viewModel = model;
            // Opens the system default apps settings and closes the sheet.
            final class OpenSettings extends Lambda implements Function0 {
                public final void openSettings() {
                    // The settings screen is started before the view model and onDone are
                    // notified, so onDone runs after the launch has been requested.
                    Intent intent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                    viewModel.onDismiss();
                    onDone.invoke();
                }

                OpenSettings() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    openSettings();
                    return Unit.a;
                }
            }
            // OpenSettings is built anew on every pass through this branch; only the dismiss
            // action is held in the composer.
            OpenSettings onOpenSettings = new OpenSettings();
            $composer.e(1157296644);
            boolean invalid = $composer.O(onDone);
            Object value = $composer.f();
            // A new Dismiss is created only when $composer.O(onDone) is true or $composer.f()
            // returns the Composer.a.a() marker; otherwise the value already returned by f() is
            // reused.
            if (invalid || value == Composer.a.a()) {
                // Remembers that the sheet was dismissed and closes it.
                final class Dismiss extends Lambda implements Function0 {
                    public final void dismiss() {
                        // The dismiss path sets the preference flag and does not call the view
                        // model, unlike OpenSettings.
                        Preferences.App.Prompts.Flags.DefaultBrowser.instance2.setValue(Boolean.TRUE);
                        onDone.invoke();
                    }

                    Dismiss() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        dismiss();
                        return Unit.a;
                    }
                }
                value = new Dismiss();
                $composer.G(value);
            }
            $composer.K();
            // Passing null with $default 4 marks the modifier as defaulted, so the content
            // replaces it with Modifier.w.
            DefaultBrowserSheetContent(onOpenSettings, (Function0) value, null, $composer, 0, 4);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.w();
        if (endRestartGroup != null) {
            // Captures model after resolution, so a restart passes the resolved view model instead
            // of null.
            DefaultBrowserViewModel restartModel = model;
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void invoke(Composer $composer2, int force) {
                    // The original $default is kept, so bit 0 still marks the model as defaulted
                    // and the check at the top decides whether to keep or re-resolve it.
                    DefaultBrowserSheet.DefaultBrowserSheet(restartModel, onDone, $composer2, $changed | 1, $default);
                }

                @Override
                public Object y0(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.a;
                }
            }
            endRestartGroup.a(new Restart());
        }
    }

    /**
     * Bits for onOpenSettings sit in 0xe, onDismiss in 0x70 and modifier in 0x380 of $changed;
     * $default bits 0, 1 and 2 mark each as defaulted.
     */
    private static final void DefaultBrowserSheetContent(Function0<Unit> onOpenSettings, Function0<Unit> onDismiss, Modifier modifier, Composer composer, int $changed, int $default) {
        int changedFlags = $changed;
        Composer $composer = composer.p(-104405641);
        if (($default & 1) != 0) {
            changedFlags = $changed | 6;
        } else if (($changed & 0xe) == 0) {
            // Same pattern as the outer function: 4 or 2 for the first parameter, depending on
            // $composer.O.
            changedFlags = ($composer.O(onOpenSettings) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            changedFlags |= 0x30;
        } else if (($changed & 0x70) == 0) {
            changedFlags |= $composer.O(onDismiss) ? 32 : 16;
        }
        int defaultModifier = $default & 4;
        Modifier modifier2;
        if (defaultModifier != 0) {
            // A defaulted modifier sets 0x180 in its slot.
            changedFlags |= 0x180;
            modifier2 = modifier;
        } else if (($changed & 0x380) == 0) {
            modifier2 = modifier;
            changedFlags |= $composer.O(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        int $dirty = changedFlags;
        // Example: with $changed 0 and O returning false for all three parameters, changedFlags is
        // 2 | 16 | 128 = 146, and 146 & 0x2db = 146, so only $composer.A() runs.
        if (($dirty & 0x2db) == 146 && $composer.s()) {
            $composer.A();
        } else {
            if (defaultModifier != 0) {
                modifier2 = Modifier.w;
            }
            if (ComposerKt.O()) {
                ComposerKt.Z(-104405641, $dirty, -1,
                        "com.opera.cryptobrowser.bottomSheets.defaultBrowser.ui.DefaultBrowserSheetContent (DefaultBrowserSheet.kt:53)");
            }
            // Moves the modifier slot down to bits 1 to 3; for a defaulted modifier 0x180 >> 6 = 6
            // and 6 & 0xe = 6.
            int $changed$iv = $dirty >> 6 & 0xe;
            $composer.e(-483455358);
            Arrangement.Vertical verticalArrangement = Arrangement.a.f();
            Alignment.Horizontal horizontalAlignment = Alignment.a.j();
            int columnFlags = $changed$iv >> 3;
            // With $changed$iv = 6, columnFlags is 0 and the flags passed to ColumnKt.a are 0.
            MeasurePolicy measurePolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, $composer, columnFlags & 0x70 | columnFlags & 0xe);
            $composer.e(-1323940314);
            Density density = $composer.N(CompositionLocalsKt.e());
            LayoutDirection layoutDirection = $composer.N(CompositionLocalsKt.j());
            ViewConfiguration viewConfiguration = $composer.N(CompositionLocalsKt.n());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.s;
            Function0<ComposeUiNode> nodeConstructor = nodeCompanion.a();
            n_2<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized = LayoutKt.b(modifier2);
            // Example: with $changed$iv = 6, 6 << 3 = 48, 48 & 0x70 = 48, 48 << 9 = 0x6000, 0x6000
            // & 0x1c00 = 0, so layoutFlags is 6.
            int layoutFlags = ($changed$iv << 3 & 0x70) << 9 & 0x1c00 | 6;
            if (!($composer.u() instanceof Applier)) {
                ComposablesKt.c();
            }
            $composer.r();
            // The node is built through nodeConstructor only when $composer.m() is true; otherwise
            // $composer.F() is called instead.
            if ($composer.m()) {
                $composer.x(nodeConstructor);
            } else {
                $composer.F();
            }
            $composer.t();
            Composer updater = Updater.a($composer);
            // Each value read from the composition locals is paired with its own ComposeUiNode
            // companion entry, so swapping two entries would set the wrong property.
            Updater.c(updater, measurePolicy, nodeCompanion.d());
            Updater.c(updater, density, nodeCompanion.b());
            Updater.c(updater, layoutDirection, nodeCompanion.c());
            Updater.c(updater, viewConfiguration, nodeCompanion.f());
            $composer.h();
            // The modifier lambda from LayoutKt.b runs after the node and its properties are set
            // up.
            materialized.N(SkippableUpdater.a(SkippableUpdater.b($composer)), $composer, layoutFlags >> 3 & 0x70);
            $composer.e(2058660585);
            $composer.e(-1163856341);
            if ((layoutFlags >> 9 & 0xe & 0xb) == 2 && $composer.s()) {
                $composer.A();
            } else {
                ColumnScopeInstance columnScope = ColumnScopeInstance.a;
                if ((($changed$iv >> 6 & 0x70 | 6) & 0x51) == 16 && $composer.s()) {
                    $composer.A();
                } else {
                    ContentScale contentScale = ContentScale.a.a();
                    Modifier.Companion modifierCompanion = Modifier.w;
                    Modifier imageModifier = SizeKt.n(modifierCompanion, 0.0F, 1, null);
                    // The painter and the description come from resources, so both follow the
                    // active configuration.
                    ImageKt.a(PainterResources_androidKt.d(com.opera.cryptobrowser.R.drawable.default_browser_image, $composer, 0),
                            StringResources_androidKt.a(com.opera.cryptobrowser.R.string.set_default_browser_image_desc, $composer, 0), imageModifier,
                            null, contentScale, 0.0F, null, $composer, 24968, 104);
                    // Title, subtitle and buttons shown below the image.
                    final class SheetBody extends Lambda implements n_2 {
                        public final void invoke(ColumnScope $this$BottomSheetColumn, Composer $composer2, int changed) {
                            Intrinsics.h($this$BottomSheetColumn, "$this$BottomSheetColumn");
                            // Same test as the other composables: bits 0x51 equal to 16 together
                            // with $composer2.s() lead to $composer2.A() alone.
                            if ((changed & 0x51) == 16 && $composer2.s()) {
                                $composer2.A();
                            } else {
                                if (ComposerKt.O()) {
                                    // The key 881335035 is the one this lambda is registered under
                                    // in ComposableLambdaKt.b below.
                                    ComposerKt.Z(881335035, changed, -1,
                                            "com.opera.cryptobrowser.bottomSheets.defaultBrowser.ui.DefaultBrowserSheetContent.<anonymous>.<anonymous> (DefaultBrowserSheet.kt:62)");
                                }
                                Modifier.Companion companion = Modifier.w;
                                // Gaps of 16, 8 and 24 via Dp.m separate the image, title,
                                // subtitle and buttons.
                                SpacerKt.a(SizeKt.y(companion, Dp.m(16)), $composer2, 6);
                                $composer2.e(-483455358);
                                MeasurePolicy innerPolicy = ColumnKt.a(Arrangement.a.f(), Alignment.a.j(), $composer2, 0);
                                $composer2.e(-1323940314);
                                Density innerDensity = $composer2.N(CompositionLocalsKt.e());
                                LayoutDirection innerLayoutDirection = $composer2.N(CompositionLocalsKt.j());
                                ViewConfiguration innerViewConfiguration = $composer2.N(CompositionLocalsKt.n());
                                ComposeUiNode.Companion innerNodeCompanion = ComposeUiNode.s;
                                Function0<ComposeUiNode> innerConstructor = innerNodeCompanion.a();
                                n_2<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> innerMaterialized = LayoutKt.b(companion);
                                if (!($composer2.u() instanceof Applier)) {
                                    ComposablesKt.c();
                                }
                                $composer2.r();
                                if ($composer2.m()) {
                                    $composer2.x(innerConstructor);
                                } else {
                                    $composer2.F();
                                }
                                $composer2.t();
                                Composer innerUpdater = Updater.a($composer2);
                                Updater.c(innerUpdater, innerPolicy, innerNodeCompanion.d());
                                Updater.c(innerUpdater, innerDensity, innerNodeCompanion.b());
                                Updater.c(innerUpdater, innerLayoutDirection, innerNodeCompanion.c());
                                Updater.c(innerUpdater, innerViewConfiguration, innerNodeCompanion.f());
                                $composer2.h();
                                innerMaterialized.N(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
                                $composer2.e(2058660585);
                                $composer2.e(-1163856341);
                                ColumnScopeInstance innerScope = ColumnScopeInstance.a;
                                TitleTextKt.TitleText(com.opera.cryptobrowser.R.string.set_default_browser_title, null, $composer2, 0, 2);
                                SpacerKt.a(SizeKt.o(companion, Dp.m(8)), $composer2, 6);
                                // The subtitle color comes from the theme, passed with flag 8 to
                                // Theme.INSTANCE.getColors.
                                SubtitleTextKt.SubtitleText(com.opera.cryptobrowser.R.string.set_default_browser_subtitle,
                                        Theme.INSTANCE.getColors($composer2, 8).getSubtitleText(), null, $composer2, 0, 4);
                                // K, K, L, K, K mirror in reverse the e, e, r, e, e calls made
                                // while building the inner column; adding or removing one on
                                // either side breaks the pairing.
                                $composer2.K();
                                $composer2.K();
                                $composer2.L();
                                $composer2.K();
                                $composer2.K();
                                SpacerKt.a(SizeKt.o(companion, Dp.m(24)), $composer2, 6);
                                Modifier buttonsModifier = SizeKt.n(companion, 0.0F, 1, null);
                                Function0<Unit> dismissAction = onDismiss;
                                Function0<Unit> settingsAction = onOpenSettings;
                                int dirty = $dirty;
                                // The onDismiss bits (0x70) move by 3 into the slot for the third
                                // argument (0x380) and the onOpenSettings bits (0xe) move by 9
                                // into the slot for the fourth (0x1c00), matching the argument
                                // order dismissAction, settingsAction.
                                SheetButtonsKt.SheetButtons(com.opera.cryptobrowser.R.string.set_default_browser_button_positive,
                                        com.opera.cryptobrowser.R.string.set_default_browser_button_negative, dismissAction,
                                        settingsAction, buttonsModifier, $composer2, dirty << 3 & 0x380 | 0x6000 | dirty << 9 & 0x1c00, 0);
                                if (ComposerKt.O()) {
                                    ComposerKt.Y();
                                }
                            }
                        }

                        SheetBody() {
                            super(3);
                        }

                        @Override
                        public Object N(Object obj, Object obj2, Object obj3) {
                            invoke((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                            return Unit.a;
                        }
                    }
                    // Flags 54 and key 881335035 go with the body; the third argument to
                    // ComposableLambdaKt.b is true.
                    BottomSheetColumnKt.BottomSheetColumn(SizeKt.n(modifierCompanion, 0.0F, 1, null), (n_2) ComposableLambdaKt.b($composer, 881335035, true, new SheetBody()), $composer, 54, 0);
                }
            }
            // Closes the outer column in the same reverse order as the inner one.
            $composer.K();
            $composer.K();
            $composer.L();
            $composer.K();
            $composer.K();
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.w();
        if (endRestartGroup != null) {
            // modifier2 may already be Modifier.w here; since $default is passed unchanged, a
            // defaulted modifier is replaced again on restart.
            Modifier restartModifier = modifier2;
            final class ContentRestart extends Lambda implements Function2 {
                ContentRestart() {
                    super(2);
                }

                public final void invoke(Composer $composer2, int force) {
                    // Goes through the public entry point with $changed | 1, keeping the original
                    // $default.
                    DefaultBrowserSheet.DefaultBrowserSheetContentEntry(onOpenSettings, onDismiss, restartModifier, $composer2, $changed | 1, $default);
                }

                @Override
                public Object y0(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.a;
                }
            }
            endRestartGroup.a(new ContentRestart());
        }
    }

    /**
     * Forwards every argument unchanged to the private DefaultBrowserSheetContent.
     */
    public static final void DefaultBrowserSheetContentEntry(Function0 function0, Function0 function02, Modifier modifier, Composer composer, int $changed, int $default) {
        DefaultBrowserSheetContent(function0, function02, modifier, composer, $changed, $default);
    }
}
