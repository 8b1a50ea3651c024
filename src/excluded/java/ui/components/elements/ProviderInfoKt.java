/*
 * Renders a provider's site icon above a row holding a padlock image and the host text, all inside
 * a CenterColumn. ProviderInfo folds per-parameter bits into a dirty int. It then either takes the
 * composer2.A() branch or builds the column, and afterwards registers a Restart lambda on the
 * scope from composer2.w(). The column and row bodies are local lambda classes that capture
 * providerHost and the outer dirty flags, so both reach the icon request and the Text call without
 * being passed as parameters.
 */
package ui.components.elements;

import a6.AsyncImagePainter;
import a6.SingletonAsyncImagePainterKt;

import app.browser.SiteIconUtil;
import app.theme.Theme;

import c1.MaterialTheme;
import c1.TextKt;

import com.opera.cryptobrowser.R;

import g1.Composer;
import g1.ComposerKt;
import g1.ScopeUpdateScope;

import h3.Dp;

import k6.ImageRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l2.ContentScale;

import n1.ComposableLambdaKt;

import q0.BackgroundKt;
import q0.ImageKt;

import app.resources2.PainterResources_androidKt;
import app.resources2.StringResources_androidKt;

import qm.Function3;

import rm.Intrinsics;
import rm.Lambda;

import s1.Modifier;

import t0.ColumnScope;
import t0.RowScope;
import t0.SizeKt;
import t0.SpacerKt;

import u1.ClipKt;

import ui.CenterColumnKt;
import ui.CenterRowKt;

import z0.RoundedCornerShapeKt;

public final class ProviderInfoKt {
    /**
     * defaults has bit 0 for providerHost and bit 1 for modifier. changed holds a 3-bit field per
     * parameter: bits 1–3 for providerHost and bits 4–6 for modifier. A zero field is filled in
     * below.
     */
    public static final void ProviderInfo(final String providerHost, Modifier modifier, Composer composer, final int changed, final int defaults) {
        int dirty;
        Composer composer2;
        Modifier modifier2;
        Intrinsics.h(providerHost, "providerHost");
        Composer restartComposer = composer.p(1601106360);
        int hostDefault = defaults & 1;
        if (hostDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = changed;
            if ((changed & 14) == 0) {
                // The field gets 4 when composer.O reports true for the host and 2 otherwise; a
                // non-zero field from the caller is kept.
                dirty |= restartComposer.O(providerHost) ? 4 : 2;
            }
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 48;
            composer2 = restartComposer;
            modifier2 = modifier;
        } else if ((changed & 112) == 0) {
            modifier2 = modifier;
            dirty |= restartComposer.O(modifier2) ? 32 : 16;
            composer2 = restartComposer;
        } else {
            composer2 = restartComposer;
            modifier2 = modifier;
        }
        // Mask 91 keeps bits 0, 1, 3, 4 and 6, so it equals 18 only when both fields read 2 and
        // bit 0 is clear. Example: an unchanged host gives 2 and an unchanged modifier gives 16,
        // so dirty is 18 and s() decides. A changed host gives 4 instead, 20 & 91 is 16, and the
        // column is rebuilt.
        if ((dirty & 91) == 18 && composer2.s()) {
            composer2.A();
        } else {
            // With bit 1 of defaults set, the passed modifier is ignored in favour of Modifier.w.
            Modifier modifier3 = modifierDefault != 0 ? Modifier.w : modifier2;
            if (ComposerKt.O()) {
                ComposerKt.Z(1601106360, dirty, -1, "com.opera.cryptobrowser.ui.components.elements.ProviderInfo (ProviderInfo.kt:29)");
            }
            final int dirtyFlags = dirty;
            final class ColumnContent extends Lambda implements Function3 {
                ColumnContent() {
                    super(3);
                }

                @Override
                public Object N(Object obj, Object obj2, Object obj3) {
                    invoke((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.a;
                }

                public final void invoke(ColumnScope CenterColumn, Composer composer3, int changed3) {
                    Intrinsics.h(CenterColumn, "$this$CenterColumn");
                    // Mask 81 checks bits 0, 4 and 6 of this body's flags; only 16 alone reaches
                    // the s() test.
                    if ((changed3 & 81) == 16 && composer3.s()) {
                        composer3.A();
                        return;
                    }
                    if (ComposerKt.O()) {
                        ComposerKt.Z(2102885601, changed3, -1, "com.opera.cryptobrowser.ui.components.elements.ProviderInfo.<anonymous> (ProviderInfo.kt:32)");
                    }
                    // Forwards providerHost's field from the outer flags in bits 1–3 and sets a
                    // fixed 48.
                    ImageRequest iconRequest = SiteIconUtil.Companion.rememberIconRequest(providerHost, composer3, (dirtyFlags & 14) | 48);
                    composer3.e(604401986);
                    AsyncImagePainter painter = SingletonAsyncImagePainterKt.a(iconRequest, null, null, null, 0, composer3, 8, 30);
                    composer3.K();
                    // The icon modifier clips Modifier.w to RoundedCornerShapeKt.f(), applies two
                    // size calls of Dp.m(40), then paints the theme's icon background behind the
                    // painter. The content description comes from the provider-icon string.
                    ImageKt.a(painter, StringResources_androidKt.a(R.string.web3_switch_chain_provider_icon, composer3, 0), BackgroundKt.b(SizeKt.y(SizeKt.o(ClipKt.a(Modifier.w, RoundedCornerShapeKt.f()), Dp.m(40)), Dp.m(40)), Theme.INSTANCE.getColors(composer3, 8).getIconBackground(), null, 2, null), null, ContentScale.a.a(), 0.0f, null, composer3, 24576, 104);
                    SpacerKt.a(SizeKt.o(Modifier.w, Dp.m(12)), composer3, 6);
                    final class RowContent extends Lambda implements Function3 {
                        RowContent() {
                            super(3);
                        }

                        @Override
                        public Object N(Object obj, Object obj2, Object obj3) {
                            invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                            return Unit.a;
                        }

                        public final void invoke(RowScope CenterRow, Composer composer4, int changed4) {
                            Intrinsics.h(CenterRow, "$this$CenterRow");
                            if ((changed4 & 81) == 16 && composer4.s()) {
                                composer4.A();
                                return;
                            }
                            if (ComposerKt.O()) {
                                ComposerKt.Z(1944171058, changed4, -1, "com.opera.cryptobrowser.ui.components.elements.ProviderInfo.<anonymous>.<anonymous> (ProviderInfo.kt:44)");
                            }
                            ImageKt.a(PainterResources_androidKt.d(R.drawable.icon_padlock_v2, composer4, 0), StringResources_androidKt.a(R.string.web3_switch_chain_padlock_icon, composer4, 0), null, null, null, 0.0f, null, composer4, 8, 124);
                            SpacerKt.a(SizeKt.y(Modifier.w, Dp.m(6)), composer4, 6);
                            // Passes the outer host field unshifted, because the host is Text's
                            // first argument, just as it is ProviderInfo's.
                            TextKt.c(providerHost, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.a.c(composer4, 8).a(), composer4, dirtyFlags & 14, 0, 32766);
                            if (ComposerKt.O()) {
                                ComposerKt.Y();
                            }
                        }
                    }
                    CenterRowKt.CenterRow(null, (Function3) ComposableLambdaKt.b(composer3, 1944171058, true, new RowContent()), composer3, 48, 1);
                    if (ComposerKt.O()) {
                        ComposerKt.Y();
                    }
                }
            }
            // Shifts modifier's field from bits 4–6 down to 1–3, since the modifier is
            // CenterColumn's first argument. 48 covers the content lambda's field.
            CenterColumnKt.CenterColumn(modifier3, (Function3) ComposableLambdaKt.b(composer2, 2102885601, true, new ColumnContent()), composer2, ((dirty >> 3) & 14) | 48, 0);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
            modifier2 = modifier3;
        }
        // Reached on both the skip and render paths; when w() returns null, nothing is registered.
        ScopeUpdateScope scope = composer2.w();
        if (scope != null) {
            final Modifier modifier4 = modifier2;
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                @Override
                public Object y0(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.a;
                }

                public final void invoke(Composer composer3, int changed3) {
                    // changed | 1 sets bit 0, so the restarted call can never match 18 and always
                    // rebuilds. defaults is passed unchanged, so a defaulted modifier resolves to
                    // Modifier.w again.
                    ProviderInfoKt.ProviderInfo(providerHost, modifier4, composer3, changed | 1, defaults);
                }
            }
            scope.a(new Restart());
        }
    }
}
