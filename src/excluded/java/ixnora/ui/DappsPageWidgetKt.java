/*
 * Provides two UI helpers for the dapps page. bindDappsViewHolder fills one list row's views from
 * an EldeVia item and a theme. It chooses between showing the URL and the first category, and it
 * shows the 24-hour counts only when both are present. DappsAppBar composes a row with a back
 * IconButton and a title. It adds a nested row with an add IconButton whenever the add handler is
 * not the shared DefaultAddClick instance; the icons come from DappsPageComposables. When the
 * composer returns a scope from w(), DappsAppBar registers a lambda through updateScope that calls
 * DappsAppBar again with the same arguments.
 */
package ixnora.ui;

import android.view.View;
import android.widget.TextView;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.IconButtonKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;

import com.opera.cryptobrowser.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.tabs.ui.FaviconBubbleView;
import app.tabs.ui.PageBubbleView;
import app.tabs.ui.UiExtensionsKt;

import widget.TextViewUtils;

import app.browser.CountFormatter;

import util.ListUtils;

import style.Theme;
import eldevia.EldeVia;
import theme.AppTheme;

public final class DappsPageWidgetKt {
    /**
     * The flag z replaces both formatted counts with "-". Every visibility this method touches is
     * set on each call, so a row bound to an earlier item keeps none of that item's visibility.
     * The category, currency and contacts texts are only overwritten when the new item has values
     * for them.
     */
    public static final void bindDappsViewHolder(MyDappsItemViewHolder myDappsItemViewHolder, EldeVia eldeVia, AppTheme.Theme theme, boolean z) {
        Intrinsics.h(myDappsItemViewHolder, "holder");
        Intrinsics.h(eldeVia, "item");
        Intrinsics.h(theme, "theme");
        // z2 is the negation of ListUtils.isNullOrEmpty on the categories, and it picks what the
        // second line shows. When z2 is true, the URL view gets 8 (View.GONE) and the category
        // view gets 0 (View.VISIBLE), with the first category as text. When z2 is false, it is the
        // other way round.
        boolean z2 = !ListUtils.isNullOrEmpty(eldeVia.getCategories());
        View view = myDappsItemViewHolder.a;
        Intrinsics.g(view, "bindDappsViewHolder$lambda$2");
        UiExtensionsKt.setBackgroundColor(view, theme.getColors().getBackground());
        PageBubbleView pageBubbleView = (PageBubbleView) myDappsItemViewHolder.a.findViewById(com.appsflyer.R.id.icon);
        Intrinsics.g(pageBubbleView, "bindDappsViewHolder$lambda$3");
        // The icon is loaded from the item's URL text together with the favicon URL text.
        FaviconBubbleView.loadIcon(pageBubbleView, eldeVia.getUrl().toString(), String.valueOf(eldeVia.getFaviconUrl()), null, 4, null);
        TextView textView = (TextView) myDappsItemViewHolder.a.findViewById(com.appsflyer.R.id.title);
        textView.setText(eldeVia.getTitle());
        Intrinsics.g(textView, "bindDappsViewHolder$lambda$4");
        TextViewUtils.setTextColor(textView, theme.getColors().getTextPrimary());
        TextView textView2 = (TextView) myDappsItemViewHolder.a.findViewById(R.id.url);
        textView2.setText(eldeVia.getUrl().toString());
        Intrinsics.g(textView2, "bindDappsViewHolder$lambda$5");
        TextViewUtils.setTextColor(textView2, theme.getColors().getTextSecondary());
        textView2.setVisibility(z2 ? 8 : 0);
        TextView textView3 = (TextView) myDappsItemViewHolder.a.findViewById(R.id.category);
        textView3.setVisibility(z2 ? 0 : 8);
        if (z2) {
            List<String> categories = eldeVia.getCategories();
            Intrinsics.checkNotNull(categories);
            // Only the first entry is shown; any further categories are not displayed.
            textView3.setText(categories.get(0));
        }
        // The container is hidden up front and becomes visible again only when both transaction24h
        // and userCount24h are non-null. If only transaction24h is present, the currency text is
        // still set but stays hidden.
        myDappsItemViewHolder.a.findViewById(R.id.infoContainer).setVisibility(8);
        Number transaction24h = eldeVia.getTransaction24h();
        if (transaction24h != null) {
            // When z is false, CountFormatter formats the int value of the count; when z is true,
            // the text is "-".
            int iIntValue = transaction24h.intValue();
            ((TextView) myDappsItemViewHolder.a.findViewById(R.id.currency)).setText(!z ? CountFormatter.INSTANCE.formatCount(iIntValue) : "-");
            Number userCount24h = eldeVia.getUserCount24h();
            if (userCount24h != null) {
                int iIntValue2 = userCount24h.intValue();
                // This is the only place the container is made visible, and it is reached only
                // after both counts were found non-null.
                myDappsItemViewHolder.a.findViewById(R.id.infoContainer).setVisibility(0);
                ((TextView) myDappsItemViewHolder.a.findViewById(R.id.contacts)).setText(!z ? CountFormatter.INSTANCE.formatCount(iIntValue2) : "-");
            }
        }
    }

    /**
     * The bits of i2 mark arguments that take defaults. Bits 4 and 8 substitute Modifier.Companion
     * and DefaultAddClick.INSTANCE; bits 1 and 2 only set their slots to 6 and 48. The int i
     * carries the caller's flags in one 3-bit slot per parameter, masked by 14, 112, 896 and 7168.
     * i3 is built from i, and any empty slot is filled from composerP.O on that argument.
     */
    public static final void DappsAppBar(final String str, final Function0<Unit> function0, Modifier modifier, Function0<Unit> function02, Composer composer, final int i, final int i2) {
        int i3;
        Function0<Unit> function03;
        Intrinsics.h(str, "title");
        Intrinsics.h(function0, "backClickListener");
        Composer composerP = composer.p(-169669819);
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            // Example: with i = 0, the title slot becomes 4 when composerP.O(str) is true and 2
            // otherwise. The later slots follow the same rule scaled by 8 each time: 32/16,
            // 256/128 and 2048/1024.
            i3 = (composerP.O(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= composerP.O(function0) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 896) == 0) {
            i3 |= composerP.O(modifier) ? 256 : 128;
        }
        if ((i2 & 8) != 0) {
            i3 |= 3072;
            function03 = function02;
        } else if ((i & 7168) == 0) {
            function03 = function02;
            i3 |= composerP.O(function03) ? 2048 : 1024;
        } else {
            function03 = function02;
        }
        // The mask 5851 keeps bits 1, 2, 8, 16, 64, 128, 512, 1024 and 4096. The body is skipped
        // only when these equal 1170 = 2 + 16 + 128 + 1024 and composerP.s() is true. Example: i =
        // 0, i2 = 12 and O false for the title and back listener give i3 = 2 + 16 + 384 + 3072 =
        // 3474, and 3474 & 5851 = 1170.
        if ((i3 & 5851) == 1170 && composerP.s()) {
            composerP.A();
        } else {
            // The defaults are substituted only on the path that composes, after the skip test has
            // used the flags.
            if ((i2 & 4) != 0) {
                modifier = Modifier.Companion;
            }
            if ((i2 & 8) != 0) {
                function03 = DefaultAddClick.INSTANCE;
            }
            if (ComposerKt.O()) {
                ComposerKt.traceEventStart(-169669819, i3, -1, "com.opera.cryptobrowser.ixnora.ui.DappsAppBar (DappsPageWidget.kt:55)");
            }
            Modifier modifierO2 = SizeKt.o(modifier, Dp.m(56));
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            Alignment.Vertical verticalAlignmentH = alignmentCompanion.h();
            // For the outer row, the calls e, e, r, then e, e after setup are matched in reverse
            // by K, K, L, K, K after the add-button branch. The nested row repeats that pairing
            // inside the branch, so an opening and its closing must be moved together.
            composerP.e(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy measurePolicyA = RowKt.rowMeasurePolicy(arrangement.e(), verticalAlignmentH, composerP, 48);
            composerP.e(-1323940314);
            // Density, layout direction and view configuration are read through composerP.N and
            // passed, together with the measure policy, to the new node by the Updater.c calls
            // below.
            Density density = composerP.N(CompositionLocalsKt.e());
            LayoutDirection layoutDirection = composerP.N(CompositionLocalsKt.j());
            ViewConfiguration viewConfiguration = composerP.N(CompositionLocalsKt.n());
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> functionA = composeUiNodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> composableFunction3B = LayoutKt.materializerOf(modifierO2);
            if (composerP.u() instanceof Applier) {
            } else {
                ComposablesKt.c();
            }
            composerP.r();
            if (composerP.m()) {
                composerP.x(functionA);
            } else {
                composerP.F();
            }
            composerP.t();
            Composer composerA = Updater.a(composerP);
            Updater.c(composerA, measurePolicyA, composeUiNodeCompanion.d());
            Updater.c(composerA, density, composeUiNodeCompanion.b());
            Updater.c(composerA, layoutDirection, composeUiNodeCompanion.c());
            Updater.c(composerA, viewConfiguration, composeUiNodeCompanion.f());
            composerP.h();
            // The materializer built from the row modifier runs only after the node's four
            // properties have been set.
            composableFunction3B.invoke(SkippableUpdater.a(SkippableUpdater.b(composerP)), composerP, 0);
            composerP.e(2058660585);
            composerP.e(-678309503);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // The back click goes to function0. ((i3 >> 3) & 14) moves the back listener's slot
            // down to the first slot; for example, 32 becomes 4 and 16 becomes 2.
            IconButtonKt.IconButton(function0, null, false, null, DappsPageComposables.INSTANCE.getBackIconComposable(), composerP, ((i3 >> 3) & 14) | 24576, 14);
            long textUnitD = TextUnitKt.d(20);
            FontWeight fontWeightA = FontWeight.Companion.a();
            // The title text uses the theme's foreground color. (i3 & 14) passes the title's own
            // slot on unchanged.
            TextKt.Text(str, null, Theme.INSTANCE.getColors(composerP, 8).getForeground(), textUnitD, null, fontWeightA, null, 0L, null, null, 0L, 0, false, 0, null, null, composerP, (i3 & 14) | 199680, 0, 65490);
            // The add button is shown for any handler other than the default no-op instance.
            if (!Intrinsics.areEqual(function03, DefaultAddClick.INSTANCE)) {
                // The nested row holds only the add button and is composed only for a handler that
                // is not the default one, so the outer row then has three children instead of two.
                Modifier modifierN = SizeKt.n(Modifier.Companion, 0.0f, 1, null);
                Arrangement.d_2 horizontalArrangementC = arrangement.c();
                Alignment.Vertical verticalAlignmentK = alignmentCompanion.k();
                composerP.e(693286680);
                MeasurePolicy measurePolicyA2 = RowKt.rowMeasurePolicy(horizontalArrangementC, verticalAlignmentK, composerP, 6);
                composerP.e(-1323940314);
                Density density2 = composerP.N(CompositionLocalsKt.e());
                LayoutDirection layoutDirection2 = composerP.N(CompositionLocalsKt.j());
                ViewConfiguration viewConfiguration2 = composerP.N(CompositionLocalsKt.n());
                Function0<ComposeUiNode> functionA2 = composeUiNodeCompanion.a();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> composableFunction3B2 = LayoutKt.materializerOf(modifierN);
                if (composerP.u() instanceof Applier) {
                } else {
                    ComposablesKt.c();
                }
                composerP.r();
                if (composerP.m()) {
                    composerP.x(functionA2);
                } else {
                    composerP.F();
                }
                composerP.t();
                Composer composerA2 = Updater.a(composerP);
                Updater.c(composerA2, measurePolicyA2, composeUiNodeCompanion.d());
                Updater.c(composerA2, density2, composeUiNodeCompanion.b());
                Updater.c(composerA2, layoutDirection2, composeUiNodeCompanion.c());
                Updater.c(composerA2, viewConfiguration2, composeUiNodeCompanion.f());
                composerP.h();
                composableFunction3B2.invoke(SkippableUpdater.a(SkippableUpdater.b(composerP)), composerP, 0);
                composerP.e(2058660585);
                composerP.e(-678309503);
                // ((i3 >> 9) & 14) moves the add handler's slot down. For example, 2048 becomes 4,
                // 1024 becomes 2, and the default 3072 becomes 6.
                IconButtonKt.IconButton(function03, null, false, null, DappsPageComposables.INSTANCE.getAddIconComposable(), composerP, ((i3 >> 9) & 14) | 24576, 14);
                // These five calls close the nested row and must stay inside the if block, because
                // that row's opening calls run only there.
                composerP.K();
                composerP.K();
                composerP.L();
                composerP.K();
                composerP.K();
            }
            // These calls close the outer row whether or not the nested row was built.
            composerP.K();
            composerP.K();
            composerP.L();
            composerP.K();
            composerP.K();
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        // Only a non-null result from composerP.w() gets the lambda below.
        ScopeUpdateScope scopeUpdateScopeW = composerP.w();
        if (scopeUpdateScopeW != null) {
            // modifier and function03 are captured as they stand; they hold the defaults only if
            // the body ran on this pass. Passing the unchanged i2 makes the repeated call
            // substitute the defaults again in any case.
            final Function0<Unit> function07 = function03;
            final Modifier modifier2 = modifier;
            scopeUpdateScopeW.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer num) {
                    content(composer2, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void content(Composer composer2, int i4) {
                    // The int the scope passes in is ignored; the call reuses the captured
                    // arguments, i | 1 and the original i2.
                    DappsPageWidgetKt.DappsAppBar(str, function0, modifier2, function07, composer2, i | 1, i2);
                }
            });
        }
    }
}
