/*
 * Composes an authentication-request sheet. The public RequestAuthenticationSheet works out change
 * flags for onAccept and passes its slot to the private RequestAuthenticationContent. The content
 * emits a column node inline, holding an image from R.drawable.new_features and a
 * BottomSheetColumn with a title, a subtitle, two spacers and a CenterRow with
 * CenterRowButtonLambda. The dirty flags travel down into that lambda so the button sees
 * onAccept's state. Each function registers a restart lambda with the scope from current.w() that
 * calls it again with bit 0 of changed set.
 */
package app.requestauth;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import runtime.Applier;
import runtime.ComposablesKt;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ScopeUpdateScope;
import runtime.SkippableUpdater;
import runtime.Updater;

import unit.Density;
import unit.Dp;
import unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.ContentScale;
import layout.LayoutKt;
import layout.MeasurePolicy;

import composable.ComposableLambdaKt;

import node.ComposeUiNode;

import foundation.ImageKt;
import foundation.ScrollKt;

import app.resources2.PainterResources_androidKt;

import com.opera.cryptobrowser.R;

import functions.ComposableFunction3;

import internals.Intrinsics;

import composeui.Alignment;
import composeui.Modifier;

import foundationlayout.Arrangement;
import foundationlayout.ColumnKt;
import foundationlayout.ColumnScope;
import foundationlayout.ColumnScopeInstance;
import foundationlayout.SizeKt;
import foundationlayout.SpacerKt;

import ui.components.elements.SubtitleTextKt;
import ui.components.elements.TitleTextKt;

import app.theme.Theme;

import ui.CenterRowKt;
import ui.SignSheetContentKt;

public final class RequestAuthenticationSheetKt {
    /**
     * The key 462277912 passed to composer.p is the same one later given to ComposerKt.Z. dirty is
     * captured by the nested lambdas, so it is assigned exactly once on each branch to stay
     * effectively final.
     */
    private static final void RequestAuthenticationContent(final Function0<Unit> onAccept, Composer composer, final int changed) {
        int dirty;
        Composer current = composer.p(462277912);
        // Bits 1–3 (mask 14) hold onAccept's state. When the caller left them 0, dirty gets 4 or 2
        // from current.O(onAccept), ORed with changed; for example, changed 0 with O false gives
        // dirty 2.
        if ((changed & 14) == 0) {
            dirty = (current.O(onAccept) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 11 keeps bits 0, 1 and 3, and the current.A() branch is taken only when that equals
        // 2 and current.s() is true. With dirty 2 this can skip, but dirty 4 gives 0 and dirty 3
        // gives 3, so the body runs.
        if ((dirty & 11) == 2 && current.s()) {
            current.A();
        } else {
            if (ComposerKt.O()) {
                ComposerKt.Z(462277912, dirty, -1, "com.example.app.requestAuthentication.RequestAuthenticationContent (RequestAuthenticationSheet.kt:36)");
            }
            Modifier.Companion companion = Modifier.w;
            // columnModifier is used only by the materializer below; the image and
            // BottomSheetColumn modifiers start again from companion instead.
            Modifier columnModifier = ScrollKt.d(companion, ScrollKt.a(0, current, 0, 1), false, null, false, 14, null);
            // Scrollable column emitted inline: measure policy, node creation, then its children
            current.e(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.a.f(), Alignment.a.j(), current, 0);
            current.e(-1323940314);
            Density density = current.N(CompositionLocalsKt.e());
            LayoutDirection layoutDirection = current.N(CompositionLocalsKt.j());
            ViewConfiguration viewConfiguration = current.N(CompositionLocalsKt.n());
            ComposeUiNode.Companion node = ComposeUiNode.s;
            Function0<ComposeUiNode> constructor = node.a();
            ComposableFunction3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.b(columnModifier);
            if (!(current.u() instanceof Applier)) {
                ComposablesKt.c();
            }
            current.r();
            // constructor goes to current.x only when current.m() is true; otherwise current.F()
            // is called and constructor goes unused.
            if (current.m()) {
                current.x(constructor);
            } else {
                current.F();
            }
            current.t();
            // The measure policy and the three values read through current.N are each handed to
            // Updater.c with node's d, b, c and f, in that order.
            Composer updater = Updater.a(current);
            Updater.c(updater, measurePolicy, node.d());
            Updater.c(updater, density, node.b());
            Updater.c(updater, layoutDirection, node.c());
            Updater.c(updater, viewConfiguration, node.f());
            current.h();
            // materializer, built from columnModifier, runs after current.h() and before the two
            // content groups open, with 0 as its flags.
            materializer.N(SkippableUpdater.a(SkippableUpdater.b(current)), current, 0);
            current.e(2058660585);
            current.e(-1163856341);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
            ContentScale contentScale = ContentScale.a.a();
            Modifier imageModifier = SizeKt.n(companion, 0.0f, 1, null);
            ImageKt.a(PainterResources_androidKt.d(R.drawable.new_features, current, 0), null, imageModifier, null, contentScale, 0.0f, null, current, 25016, 104);
            // The key -2039898604 given to ComposableLambdaKt.b matches the one the lambda passes
            // to ComposerKt.Z.
            SignSheetContentKt.BottomSheetColumn(SizeKt.n(companion, 0.0f, 1, null), ComposableLambdaKt.b(current, -2039898604, true, new ComposableFunction3<ColumnScope, Composer, Integer, Unit>() {
                @Override
                public Unit N(ColumnScope columnScope, Composer columnComposer, Integer columnChanged) {
                    invoke(columnScope, columnComposer, columnChanged.intValue());
                    return Unit.a;
                }

                public final void invoke(ColumnScope columnScope, Composer columnComposer, int columnChanged) {
                    Intrinsics.h(columnScope, "$this$BottomSheetColumn");
                    // Mask 81 keeps bits 0, 4 and 6, and skipping needs exactly bit 4 of those
                    // plus columnComposer.s(). Unlike the other functions here, no O check fills
                    // the scope's slot first.
                    if ((columnChanged & 81) == 16 && columnComposer.s()) {
                        columnComposer.A();
                        return;
                    }
                    if (ComposerKt.O()) {
                        ComposerKt.Z(-2039898604, columnChanged, -1, "com.example.app.requestAuthentication.RequestAuthenticationContent.<anonymous>.<anonymous> (RequestAuthenticationSheet.kt:44)");
                    }
                    TitleTextKt.TitleText(R.string.NewFeaturesSheetTitle, null, columnComposer, 0, 2);
                    Modifier.Companion columnCompanion = Modifier.w;
                    SpacerKt.a(SizeKt.o(columnCompanion, Dp.m(8)), columnComposer, 6);
                    SubtitleTextKt.SubtitleText(R.string.NewFeaturesDescription, Theme.INSTANCE.getColors(columnComposer, 8).getSubtitleText(), null, columnComposer, 0, 4);
                    SpacerKt.a(SizeKt.o(columnCompanion, Dp.m(24)), columnComposer, 6);
                    // The button lambda captures the outer dirty, not columnChanged, so it can
                    // shift onAccept's bits into the button's slot. Its key -31061659 matches the
                    // key of its own ComposerKt.Z call.
                    CenterRowKt.CenterRow(null, ComposableLambdaKt.b(columnComposer, -31061659, true, new CenterRowButtonLambda(onAccept, dirty)), columnComposer, 48, 1);
                    if (ComposerKt.O()) {
                        ComposerKt.Y();
                    }
                }
            }), current, 54, 0);
            // These four K calls and one L call come in reverse order of the four current.e calls
            // and the current.r call made for the column. Adding or removing one of those openers
            // needs a matching change here.
            current.K();
            current.K();
            current.L();
            current.K();
            current.K();
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        // When current.w() returns null, no restart lambda is registered.
        ScopeUpdateScope scope = current.w();
        if (scope == null) {
            return;
        }
        // Restart with the changed flags forced on
        scope.a(new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit y0(Composer nextComposer, Integer force) {
                invoke(nextComposer, force.intValue());
                return Unit.a;
            }

            public final void invoke(Composer nextComposer, int force) {
                // The restart reuses the original changed, not dirty, with bit 0 set, and ignores
                // force. For example, changed 0 becomes 1, so dirty becomes 3 or 5 and dirty & 11
                // is 3 or 1, never 2, and the body runs.
                RequestAuthenticationSheetKt.RequestAuthenticationContent(onAccept, nextComposer, changed | 1);
            }
        });
    }

    /**
     * Uses the same flag computation and skip test as the content function, under key -1604620098.
     */
    public static final void RequestAuthenticationSheet(final Function0<Unit> onAccept, Composer composer, final int changed) {
        int dirty;
        Intrinsics.h(onAccept, "onAccept");
        Composer current = composer.p(-1604620098);
        if ((changed & 14) == 0) {
            dirty = (current.O(onAccept) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 11) == 2 && current.s()) {
            current.A();
        } else {
            if (ComposerKt.O()) {
                ComposerKt.Z(-1604620098, dirty, -1, "com.example.app.requestAuthentication.RequestAuthenticationSheet (RequestAuthenticationSheet.kt:31)");
            }
            // Only onAccept's slot is passed on: dirty & 14 drops bit 0 and any higher bits, so
            // dirty 5 becomes 4.
            RequestAuthenticationContent(onAccept, current, dirty & 14);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope scope = current.w();
        if (scope == null) {
            return;
        }
        scope.a(new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit y0(Composer nextComposer, Integer force) {
                invoke(nextComposer, force.intValue());
                return Unit.a;
            }

            public final void invoke(Composer nextComposer, int force) {
                RequestAuthenticationSheetKt.RequestAuthenticationSheet(onAccept, nextComposer, changed | 1);
            }
        });
    }
}
