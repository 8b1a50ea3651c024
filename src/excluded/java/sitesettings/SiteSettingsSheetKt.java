/*
 * Draws a site settings sheet with Jetpack Compose: a column holding a site header, an optional
 * storage section and an optional permissions section. SiteSettingsSheet builds that column,
 * calling SectionContent for each section title, CookiesText for the storage usage row and its
 * clear button, SiteSettingsToggle once per permission entry and ResetPermissionsContent for the
 * reset button. Each composable packs its `changed` and `defaults` masks into a `dirty` mask with
 * three flag bits per parameter. It then registers a restart lambda that calls it again with the
 * captured arguments and bit 0 of `changed` set. Section and ResetPermissions only forward to the
 * private content functions, and those two restart through them.
 */
package sitesettings;

import android.net.Uri;
import android.text.format.Formatter;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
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
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import app.compose.buttons.ButtonComponents;
import app.compose.buttons.SwitchKt;
import app.pageview.ActivePageViewModel;
import app.theme.Theme;
import app.theme.TypographyKt;

import com.opera.cryptobrowser.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Holds only static composables and no fields, so everything they draw arrives through parameters,
 * the Theme singleton and the Composer.
 */
public final class SiteSettingsSheetKt {
    /**
     * Parameter i owns flag bits 3i+1 to 3i+3 of `changed` and bit i of `defaults`. For example,
     * `modifier` is parameter 8, so it uses bits 25-27 and defaults bit 256. Only `modifier` has a
     * default; every other argument must be supplied.
     */
    public static final void SiteSettingsSheet(Uri uri, ActivePageViewModel.SecurityState secureState, long storageSize,
            Function0<Unit> onClearStorageClick, boolean showPermissions,
            List<SiteSettingsViewModel.SitePermissionToggleInfo> siteSettings, Function0<Unit> onResetPermissions,
            Function0<Unit> onBackClick, Modifier modifier, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.p(1123563864);
        Modifier modifier2;
        // Bit 256 is 1 << 8, the ninth parameter. When it is set, the `modifier` argument is
        // ignored and Modifier.w is used instead.
        if ((defaults & 256) != 0) {
            modifier2 = Modifier.w;
        } else {
            modifier2 = modifier;
        }
        // Trace calls run only when ComposerKt.O() returns true. Each Z(...) here is paired with
        // the Y() in the matching `if` further down the same function.
        if (ComposerKt.O()) {
            ComposerKt.Z(1123563864, changed, -1,
                    "com.opera.cryptobrowser.sitesettings.SiteSettingsSheet (SiteSettingsSheet.kt:37)");
        }
        // Moves modifier's flags from bits 25-27 down to bits 1-3 (mask 14). For example, a value
        // of 4 in that slot (changed bit 26 set) becomes 4 here.
        int columnChanged = changed >> 24 & 14;
        // Column holding the header and all sections
        restartComposer.e(-483455358);
        Arrangement.Vertical verticalArrangement = Arrangement.a.f();
        Alignment.Horizontal horizontalAlignment = Alignment.a.j();
        int policyChanged = columnChanged >> 3;
        // Only the low slots of columnChanged, shifted right by three, reach ColumnKt.a together
        // with the arrangement and alignment read from Arrangement.a and Alignment.a.
        MeasurePolicy measurePolicy = ColumnKt.a(verticalArrangement, horizontalAlignment, restartComposer,
                policyChanged & 112 | policyChanged & 14);
        restartComposer.e(-1323940314);
        Density density = restartComposer.N(CompositionLocalsKt.e());
        LayoutDirection layoutDirection = restartComposer.N(CompositionLocalsKt.j());
        ViewConfiguration viewConfiguration = restartComposer.N(CompositionLocalsKt.n());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.s;
        Function0<ComposeUiNode> factory = nodeCompanion.a();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.b(modifier2);
        int layoutChanged = (columnChanged << 3 & 112) << 9 & 7168 | 6;
        if (!(restartComposer.u() instanceof Applier)) {
            ComposablesKt.c();
        }
        restartComposer.r();
        // m() chooses between x(factory), which receives the node factory, and F(). Both paths
        // then write the measure policy, density, layout direction and view configuration through
        // Updater.c, each keyed by a value from the ComposeUiNode companion.
        if (restartComposer.m()) {
            restartComposer.x(factory);
        } else {
            restartComposer.F();
        }
        restartComposer.t();
        Composer updater = Updater.a(restartComposer);
        Updater.c(updater, measurePolicy, nodeCompanion.d());
        Updater.c(updater, density, nodeCompanion.b());
        Updater.c(updater, layoutDirection, nodeCompanion.c());
        Updater.c(updater, viewConfiguration, nodeCompanion.f());
        restartComposer.h();
        content.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer,
                layoutChanged >> 3 & 112);
        restartComposer.e(2058660585);
        restartComposer.e(-1163856341);
        if ((layoutChanged >> 9 & 14 & 11) == 2 && restartComposer.s()) {
            restartComposer.A();
        } else {
            if (((columnChanged >> 6 & 112 | 6) & 81) == 16 && restartComposer.s()) {
                restartComposer.A();
            } else {
                // siteHeaderState receives secureState's slot as it stands (changed & 112).
                // SiteHeader receives onBackClick's flags, shifted 15 places from bits 22-24 down
                // to its third slot (mask 896), and defaults 2 for the null second argument.
                SiteHeaderKt.SiteHeader(SiteHeaderKt.siteHeaderState(uri, secureState, restartComposer, changed & 112 | 8),
                        null, onBackClick, restartComposer, changed >> 15 & 896, 2);
                // This e(...) and the K() after the storage block wrap it whether or not
                // storageSize is positive.
                restartComposer.e(457167927);
                // Storage section is only shown when the site stores data
                if (storageSize > 0L) {
                    // A storageSize of zero or below skips the title, the usage row and the
                    // divider together. For example, 0 bytes shows nothing, and the permissions
                    // block follows straight after the header.
                    String storageTitle = StringResources_androidKt.a(R.string.siteSettingsSectionStorage,
                            restartComposer, 0);
                    Modifier.Companion companion = Modifier.w;
                    // changed 48 fills the modifier slot. defaults 12 (bits 4 and 8) marks style
                    // and colour as omitted, so SectionContent takes the body style and the
                    // section-title colour from Theme.
                    SectionContent(storageTitle, PaddingKt.m(companion, 0.0F, Dp.m(18), 0.0F, 0.0F, 13, null), null, 0L,
                            restartComposer, 48, 12);
                    Modifier cookiesModifier = SizeKt.o(SizeKt.n(companion, 0.0F, 1, null), Dp.m(48));
                    // storageSize is parameter 2 (bits 7-9) and onClearStorageClick is parameter 3
                    // (bits 10-12). Shifting right by six lands them in CookiesText's slots 14 and
                    // 112, and 384 fills its modifier slot. Defaults 8 leaves the vertical
                    // alignment to CookiesText.
                    int cookiesChanged = changed >> 6;
                    CookiesText(storageSize, onClearStorageClick, cookiesModifier, null, restartComposer,
                            cookiesChanged & 14 | 384 | cookiesChanged & 112, 8);
                    // Closes the storage block with a Spacer whose background is Theme's divider
                    // colour. Its modifier chain is built from Dp.m(8) and Dp.m(1).
                    SpacerKt.a(BackgroundKt.b(SizeKt.o(PaddingKt.k(SizeKt.n(companion, 0.0F, 1, null), 0.0F,
                            Dp.m(8), 1, null), Dp.m(1)), Theme.INSTANCE.getColors(restartComposer, 8).getDivider(),
                            null, 2, null), restartComposer, 0);
                }
                restartComposer.K();
                // When showPermissions is false, no title, toggle or reset button appears, even
                // for a non-empty siteSettings. When it is true and the list is empty, only the
                // title and the reset button show.
                if (showPermissions) {
                    SectionContent(StringResources_androidKt.a(R.string.siteSettingsSectionPermissions, restartComposer, 0),
                            PaddingKt.m(Modifier.w, 0.0F, Dp.m(8), 0.0F, 0.0F, 13, null), null, 0L, restartComposer, 48,
                            12);
                    restartComposer.e(457168682);
                    // Emits one SiteSettingsToggle per entry, in list order. Each gets changed 48
                    // (modifier slot filled) and defaults 4, so the null alignment falls back to
                    // Alignment.a.h().
                    Iterator<SiteSettingsViewModel.SitePermissionToggleInfo> iterator = siteSettings.iterator();
                    while (iterator.hasNext()) {
                        SiteSettingsToggle(iterator.next(), SizeKt.o(SizeKt.n(Modifier.w, 0.0F, 1, null), Dp.m(48)),
                                null, restartComposer, 48, 4);
                    }
                    restartComposer.K();
                    // onResetPermissions is parameter 6 (bits 19-21). Shifting right by 18 with
                    // mask 14 puts its flags in the button's first slot, and 48 fills the modifier
                    // slot.
                    ResetPermissionsContent(onResetPermissions,
                            PaddingKt.m(SizeKt.n(Modifier.w, 0.0F, 1, null), 0.0F, Dp.m(16), 0.0F, 0.0F, 13, null),
                            restartComposer, changed >> 18 & 14 | 48, 0);
                }
            }
        }
        // These five closing calls appear in reverse order of the openings made before the column
        // content: e(-1163856341), e(2058660585), the node begun with r(), e(-1323940314) and
        // e(-483455358).
        restartComposer.K();
        restartComposer.K();
        restartComposer.L();
        restartComposer.K();
        restartComposer.K();
        if (ComposerKt.O()) {
            ComposerKt.Y();
        }
        // When w() returns null, no restart lambda is registered. Otherwise the lambda captures
        // modifier2 after default resolution and passes `defaults` through unchanged.
        ScopeUpdateScope scope = restartComposer.w();
        if (scope != null) {
            Modifier modifier3 = modifier2;
            // Recomposes this sheet with the same arguments
            final class SiteSettingsSheetRestart extends Lambda implements Function2 {
                /**
                 * super(2) gives the lambda an arity of two, matching the Composer and int
                 * arguments of Function2.
                 */
                SiteSettingsSheetRestart() {
                    super(2);
                }

                /**
                 * `changed | 1` sets bit 0. Because every skip test in this class masks bit 0 and
                 * expects it clear, the re-run never passes the first skip test.
                 */
                public final void invoke(Composer composer2, int i) {
                    SiteSettingsSheetKt.SiteSettingsSheet(uri, secureState, storageSize, onClearStorageClick,
                            showPermissions, siteSettings, onResetPermissions, onBackClick, modifier3, composer2,
                            changed | 1, defaults);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.a;
                }
            }
            scope.a(new SiteSettingsSheetRestart());
        }
    }

    /**
     * Draws one section title with a single TextKt.c call. title, modifier, textStyle and color
     * use slots 14, 112, 896 and 7168 of `changed` and defaults bits 1, 2, 4 and 8.
     */
    private static final void SectionContent(String title, Modifier modifier, TextStyle textStyle, long color,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.p(-238875248);
        // A defaulted title forces 6 into its slot. Otherwise, if the caller left the slot at
        // zero, O(title) picks 4 when it returns true and 2 when it returns false.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.O(title) ? 4 : 2) | changed;
        }
        // A defaulted modifier sets 48 here, but Modifier.w only replaces it on the drawing branch
        // further down.
        int modifierDefault = defaults & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 48;
            modifier2 = modifier;
        } else if ((changed & 112) == 0) {
            modifier2 = modifier;
            dirty |= restartComposer.O(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        TextStyle textStyle2;
        // A defaulted style always contributes 128 and never 256, because the argument is not
        // passed to O in that case.
        if ((changed & 896) == 0) {
            int styleChanged;
            if ((defaults & 4) == 0) {
                textStyle2 = textStyle;
                if (restartComposer.O(textStyle)) {
                    styleChanged = 256;
                } else {
                    styleChanged = 128;
                }
            } else {
                textStyle2 = textStyle;
                styleChanged = 128;
            }
            dirty |= styleChanged;
        } else {
            textStyle2 = textStyle;
        }
        if ((changed & 7168) == 0) {
            int colorChanged;
            // The colour is passed to j as a long. A defaulted colour contributes 1024 without
            // being compared.
            if ((defaults & 8) == 0 && restartComposer.j(color)) {
                colorChanged = 2048;
            } else {
                colorChanged = 1024;
            }
            dirty |= colorChanged;
        }
        // 5851 keeps bit 0 plus the two low bits of each slot, and 1170 = 2 + 16 + 128 + 1024.
        // From the sheet, with changed 48, defaults 12 and O(title) false, dirty is 1202, and 1202
        // & 5851 = 1170, so s() is consulted. If O(title) is true, slot 0 holds 4, the masked
        // value is 1168 and the title is drawn.
        if ((dirty & 5851) == 1170 && restartComposer.s()) {
            restartComposer.A();
        } else {
            restartComposer.o();
            // On a restart (bit 0 set) where E() returns false, defaults are not recomputed. The
            // style and colour passed in are the values the restart lambda captured after their
            // earlier resolution, and only their flag slots are cleared.
            if ((changed & 1) != 0 && !restartComposer.E()) {
                restartComposer.A();
                if ((defaults & 4) != 0) {
                    dirty &= ~896;
                }
                if ((defaults & 8) != 0) {
                    dirty &= ~7168;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.w;
                }
                if ((defaults & 4) != 0) {
                    // These defaults are read from Theme on every drawing pass without the restart
                    // flag, so a theme change is picked up. Clearing the slot stops stale caller
                    // flags from reaching TextKt.c.
                    textStyle2 = TypographyKt.bodyStyle(Theme.INSTANCE.getTypography(restartComposer, 8));
                    dirty &= ~896;
                }
                if ((defaults & 8) != 0) {
                    color = Theme.INSTANCE.getColors(restartComposer, 8).getSectionTitle();
                    dirty &= ~7168;
                }
            }
            restartComposer.M();
            if (ComposerKt.O()) {
                ComposerKt.Z(-238875248, dirty, -1, "com.opera.cryptobrowser.sitesettings.Section (SiteSettingsSheet.kt:89)");
            }
            // The title and modifier slots pass through in place. dirty >> 3 & 896 moves color
            // from bits 10-12 to 7-9. dirty << 9 & 458752 moves textStyle from bits 7-9 to bits
            // 16-18 of the second flag mask.
            TextKt.c(title, modifier2, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle2,
                    restartComposer, dirty & 14 | dirty & 112 | dirty >> 3 & 896, dirty << 9 & 458752, 32760);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope scope = restartComposer.w();
        if (scope != null) {
            Modifier modifier3 = modifier2;
            TextStyle textStyle3 = textStyle2;
            long color2 = color;
            // The restart lambda captures the resolved style and colour, so a re-run that takes
            // the A() path above still has real values rather than the caller's null or 0L.
            final class SectionRestart extends Lambda implements Function2 {
                SectionRestart() {
                    super(2);
                }

                public final void invoke(Composer composer2, int i) {
                    // Section forwards its arguments unchanged to SectionContent, so this
                    // re-enters the same function.
                    SiteSettingsSheetKt.Section(title, modifier3, textStyle3, color2, composer2, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.a;
                }
            }
            scope.a(new SectionRestart());
        }
    }

    /**
     * Draws the outlined reset button, whose inner content comes from
     * SiteSettingsSingletons.getResetPermissionsContent(). onClick and modifier use slots 14 and
     * 112 and defaults bits 1 and 2.
     */
    private static final void ResetPermissionsContent(Function0<Unit> onClick, Modifier modifier, Composer composer,
            int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.p(144175870);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.O(onClick) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 48;
            modifier2 = modifier;
        } else if ((changed & 112) == 0) {
            modifier2 = modifier;
            dirty |= restartComposer.O(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // 91 keeps bit 0 and the low bits of two slots, and 18 = 2 + 16. With changed 48 and
        // O(onClick) false, dirty is 50 and 50 & 91 = 18. If onClick reports a change, slot 0
        // holds 4 and the button is drawn again.
        if ((dirty & 91) == 18 && restartComposer.s()) {
            restartComposer.A();
        } else {
            // The default modifier is applied only on the drawing branch. The restart lambda
            // therefore captures either the caller's modifier or Modifier.w, and it re-applies the
            // default anyway because `defaults` is unchanged.
            if (modifierDefault != 0) {
                modifier2 = Modifier.w;
            }
            if (ComposerKt.O()) {
                ComposerKt.Z(144175870, dirty, -1,
                        "com.opera.cryptobrowser.sitesettings.ResetBermissions (SiteSettingsSheet.kt:171)");
            }
            // onClick and modifier are the first two arguments of CBOutlinedButton as well, so
            // their slots are passed through without shifting.
            ButtonComponents.CBOutlinedButton(onClick, modifier2, false, null, null, null, null, null,
                    SiteSettingsSingletons.INSTANCE.getResetPermissionsContent(), restartComposer,
                    100663296 | dirty & 14 | dirty & 112, 252);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope scope = restartComposer.w();
        if (scope != null) {
            Modifier modifier3 = modifier2;
            final class ResetPermissionsRestart extends Lambda implements Function2 {
                ResetPermissionsRestart() {
                    super(2);
                }

                public final void invoke(Composer composer2, int i) {
                    // ResetPermissions forwards straight to ResetPermissionsContent, so the
                    // restart redraws the same button.
                    SiteSettingsSheetKt.ResetPermissions(onClick, modifier3, composer2, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.a;
                }
            }
            scope.a(new ResetPermissionsRestart());
        }
    }

    /**
     * Draws one permission row: a column with the label (plus a caption when the permission is off
     * at system level) on the left, then either a warning icon or a switch on the right. The three
     * parameters use slots 14, 112 and 896.
     */
    public static final void SiteSettingsToggle(SiteSettingsViewModel.SitePermissionToggleInfo sitePermissionToggleInfo,
            Modifier modifier, Alignment.Vertical verticalAlignment, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.p(-1347971277);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // The info object is passed to O only when its slot is zero and it is not defaulted.
            // The row is then redrawn when O returns true and 4 lands in slot 0.
            dirty = (restartComposer.O(sitePermissionToggleInfo) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 48;
            modifier2 = modifier;
        } else if ((changed & 112) == 0) {
            modifier2 = modifier;
            dirty |= restartComposer.O(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int alignmentDefault = defaults & 4;
        Alignment.Vertical verticalAlignment2;
        if (alignmentDefault != 0) {
            dirty |= 384;
            verticalAlignment2 = verticalAlignment;
        } else if ((changed & 896) == 0) {
            verticalAlignment2 = verticalAlignment;
            dirty |= restartComposer.O(verticalAlignment) ? 256 : 128;
        } else {
            verticalAlignment2 = verticalAlignment;
        }
        // 731 keeps bit 0 and the low bits of three slots, and 146 = 2 + 16 + 128. From the sheet
        // (changed 48, defaults 4, O(info) false), dirty is 434 and 434 & 731 = 146, so s() is
        // consulted.
        if ((dirty & 731) == 146 && restartComposer.s()) {
            restartComposer.A();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.w;
            }
            if (alignmentDefault != 0) {
                // An omitted alignment becomes Alignment.a.h(), which is also the alignment used
                // for the label column inside the row.
                verticalAlignment2 = Alignment.a.h();
            }
            if (ComposerKt.O()) {
                ComposerKt.Z(-1347971277, dirty, -1,
                        "com.opera.cryptobrowser.sitesettings.SiteSettingsToggle (SiteSettingsSheet.kt:133)");
            }
            // Moves the modifier slot from 112 down to 14 and keeps the alignment slot at 896,
            // building the flags the row layout sees for its own modifier and alignment.
            int rowChanged = dirty >> 3 & 14 | dirty & 896;
            // Row: texts on the left, warning icon or switch on the right
            restartComposer.e(693286680);
            Arrangement arrangement = Arrangement.a;
            Arrangement.Horizontal horizontalArrangement = arrangement.e();
            // After the shift, only the alignment flags (now at 112) reach RowKt.a, because the
            // arrangement comes from Arrangement.a and has no caller flags.
            int policyChanged = rowChanged >> 3;
            MeasurePolicy measurePolicy = RowKt.a(horizontalArrangement, verticalAlignment2, restartComposer,
                    policyChanged & 112 | policyChanged & 14);
            restartComposer.e(-1323940314);
            Density density = restartComposer.N(CompositionLocalsKt.e());
            LayoutDirection layoutDirection = restartComposer.N(CompositionLocalsKt.j());
            ViewConfiguration viewConfiguration = restartComposer.N(CompositionLocalsKt.n());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.s;
            Function0<ComposeUiNode> factory = nodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.b(modifier2);
            int layoutChanged = (rowChanged << 3 & 112) << 9 & 7168 | 6;
            if (!(restartComposer.u() instanceof Applier)) {
                ComposablesKt.c();
            }
            restartComposer.r();
            if (restartComposer.m()) {
                restartComposer.x(factory);
            } else {
                restartComposer.F();
            }
            restartComposer.t();
            Composer updater = Updater.a(restartComposer);
            Updater.c(updater, measurePolicy, nodeCompanion.d());
            Updater.c(updater, density, nodeCompanion.b());
            Updater.c(updater, layoutDirection, nodeCompanion.c());
            Updater.c(updater, viewConfiguration, nodeCompanion.f());
            restartComposer.h();
            content.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer,
                    layoutChanged >> 3 & 112);
            restartComposer.e(2058660585);
            restartComposer.e(-678309503);
            if ((layoutChanged >> 9 & 14 & 11) == 2 && restartComposer.s()) {
                restartComposer.A();
            } else {
                RowScope rowScope = RowScopeInstance.a;
                int scopeChanged = rowChanged >> 6 & 112 | 6;
                if ((((scopeChanged & 14) == 0 ? scopeChanged | (restartComposer.O(rowScope) ? 4 : 2) : scopeChanged)
                        & 91) == 18 && restartComposer.s()) {
                    restartComposer.A();
                } else {
                    Modifier.Companion companion = Modifier.w;
                    // The label column is built from RowScope.b with 1.0F and rowScope.d with
                    // Alignment.a.h(), so its modifier differs from the trailing icon or switch,
                    // which gets no scope modifier.
                    Modifier weighted = RowScope.b(rowScope, companion, 1.0F, false, 2, null);
                    Alignment.Companion alignment = Alignment.a;
                    Modifier columnModifier = rowScope.d(weighted, alignment.h());
                    restartComposer.e(-483455358);
                    MeasurePolicy columnPolicy = ColumnKt.a(arrangement.f(), alignment.j(), restartComposer, 0);
                    restartComposer.e(-1323940314);
                    Density columnDensity = restartComposer.N(CompositionLocalsKt.e());
                    LayoutDirection columnLayoutDirection = restartComposer.N(CompositionLocalsKt.j());
                    ViewConfiguration columnViewConfiguration = restartComposer.N(CompositionLocalsKt.n());
                    Function0<ComposeUiNode> columnFactory = nodeCompanion.a();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent =
                            LayoutKt.b(columnModifier);
                    if (!(restartComposer.u() instanceof Applier)) {
                        ComposablesKt.c();
                    }
                    restartComposer.r();
                    if (restartComposer.m()) {
                        restartComposer.x(columnFactory);
                    } else {
                        restartComposer.F();
                    }
                    restartComposer.t();
                    Composer columnUpdater = Updater.a(restartComposer);
                    Updater.c(columnUpdater, columnPolicy, nodeCompanion.d());
                    Updater.c(columnUpdater, columnDensity, nodeCompanion.b());
                    Updater.c(columnUpdater, columnLayoutDirection, nodeCompanion.c());
                    Updater.c(columnUpdater, columnViewConfiguration, nodeCompanion.f());
                    restartComposer.h();
                    columnContent.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0);
                    restartComposer.e(2058660585);
                    restartComposer.e(-1163856341);
                    // The label text comes from the entry's getTextRes(), styled with Theme's body
                    // typography and primary text colour.
                    String label = StringResources_androidKt.a(sitePermissionToggleInfo.getTextRes(), restartComposer, 0);
                    Theme theme = Theme.INSTANCE;
                    TextStyle labelStyle = theme.getTypography(restartComposer, 8).getBody();
                    TextKt.c(label, null, theme.getColors(restartComposer, 8).getTextPrimary(), 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, null, labelStyle, restartComposer, 0, 0, 32762);
                    restartComposer.e(2139871250);
                    // The caption is drawn in the secondary text colour and caption typography
                    // only for entries reported as disabled in the OS. Its e/K pair is emitted
                    // either way.
                    if (sitePermissionToggleInfo.isDisabledInOS()) {
                        String disabledText = StringResources_androidKt.a(
                                R.string.siteSettingsPermissionDisabledInSystem, restartComposer, 0);
                        TextStyle disabledStyle = theme.getTypography(restartComposer, 8).getCaption();
                        TextKt.c(disabledText, null, theme.getColors(restartComposer, 8).getTextSecondary(), 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, null, disabledStyle, restartComposer, 0, 0,
                                32762);
                    }
                    restartComposer.K();
                    restartComposer.K();
                    restartComposer.K();
                    restartComposer.L();
                    restartComposer.K();
                    restartComposer.K();
                    // isDisabledInOS is read a second time to pick the trailing element. A
                    // disabled entry shows the warning icon instead of a switch, so this row
                    // offers no way to change it.
                    if (sitePermissionToggleInfo.isDisabledInOS()) {
                        restartComposer.e(2139871541);
                        // The 24 dp icon has a null content description and is tinted through
                        // ColorFilter.Companion.b with Theme's warning colour.
                        ImageKt.a(PainterResources_androidKt.d(R.drawable.ic_warning, restartComposer, 0), null,
                                SizeKt.u(companion, Dp.m(24)), null, null, 0.0F,
                                ColorFilter.Companion.b(ColorFilter.b, theme.getColors(restartComposer, 8).getWarning(),
                                        0, 2, null), restartComposer, 440, 56);
                        restartComposer.K();
                    } else {
                        restartComposer.e(2139871786);
                        // The switch shows isEnabled() and hands getChangeAction() to ToggleSwitch
                        // as its callback. Its flags are 0, so none of this row's change tracking
                        // is forwarded.
                        SwitchKt.ToggleSwitch(sitePermissionToggleInfo.isEnabled(),
                                sitePermissionToggleInfo.getChangeAction(), null, false, null, null, restartComposer, 0,
                                60);
                        restartComposer.K();
                    }
                }
            }
            restartComposer.K();
            restartComposer.K();
            restartComposer.L();
            restartComposer.K();
            restartComposer.K();
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope scope = restartComposer.w();
        if (scope != null) {
            Modifier modifier3 = modifier2;
            Alignment.Vertical verticalAlignment3 = verticalAlignment2;
            final class SiteSettingsToggleRestart extends Lambda implements Function2 {
                SiteSettingsToggleRestart() {
                    super(2);
                }

                public final void invoke(Composer composer2, int i) {
                    // The restart lambda passes the resolved modifier and alignment, together with
                    // the original `changed | 1` and `defaults`.
                    SiteSettingsSheetKt.SiteSettingsToggle(sitePermissionToggleInfo, modifier3, verticalAlignment3,
                            composer2, changed | 1, defaults);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.a;
                }
            }
            scope.a(new SiteSettingsToggleRestart());
        }
    }

    /**
     * Draws the storage row: text showing the formatted size, then a 24 dp icon button that runs
     * onClick. The four parameters use slots 14, 112, 896 and 7168.
     */
    public static final void CookiesText(long cookiesSize, Function0<Unit> onClick, Modifier modifier,
            Alignment.Vertical verticalAlignment, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.p(1057486849);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // The size is passed to j as a long. A defaulted size forces 6 without a comparison.
            dirty = (restartComposer.j(cookiesSize) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.O(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 384;
            modifier2 = modifier;
        } else if ((changed & 896) == 0) {
            modifier2 = modifier;
            dirty |= restartComposer.O(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        int alignmentDefault = defaults & 8;
        Alignment.Vertical verticalAlignment2;
        if (alignmentDefault != 0) {
            dirty |= 3072;
            verticalAlignment2 = verticalAlignment;
        } else if ((changed & 7168) == 0) {
            verticalAlignment2 = verticalAlignment;
            dirty |= restartComposer.O(verticalAlignment) ? 2048 : 1024;
        } else {
            verticalAlignment2 = verticalAlignment;
        }
        // Same masks as SectionContent: all four slots must read 2, 16, 128 and 1024, and bit 0
        // must be clear, before s() is consulted.
        if ((dirty & 5851) == 1170 && restartComposer.s()) {
            restartComposer.A();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.w;
            }
            if (alignmentDefault != 0) {
                verticalAlignment2 = Alignment.a.h();
            }
            if (ComposerKt.O()) {
                ComposerKt.Z(1057486849, dirty, -1,
                        "com.opera.cryptobrowser.sitesettings.CookiesText (SiteSettingsSheet.kt:102)");
            }
            // modifier (bits 7-9) moves to slot 14 and alignment (bits 10-12) moves to slot 896 of
            // rowChanged. `shifted` is kept for the button below, where onClick's bits 4-6 become
            // bits 1-3.
            int shifted = dirty >> 3;
            int rowChanged = dirty >> 6 & 14 | shifted & 896;
            // Row: storage usage text and the clear button
            restartComposer.e(693286680);
            Arrangement.Horizontal horizontalArrangement = Arrangement.a.e();
            int policyChanged = rowChanged >> 3;
            MeasurePolicy measurePolicy = RowKt.a(horizontalArrangement, verticalAlignment2, restartComposer,
                    policyChanged & 112 | policyChanged & 14);
            restartComposer.e(-1323940314);
            Density density = restartComposer.N(CompositionLocalsKt.e());
            LayoutDirection layoutDirection = restartComposer.N(CompositionLocalsKt.j());
            ViewConfiguration viewConfiguration = restartComposer.N(CompositionLocalsKt.n());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.s;
            Function0<ComposeUiNode> factory = nodeCompanion.a();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> content = LayoutKt.b(modifier2);
            int layoutChanged = (rowChanged << 3 & 112) << 9 & 7168 | 6;
            if (!(restartComposer.u() instanceof Applier)) {
                ComposablesKt.c();
            }
            restartComposer.r();
            if (restartComposer.m()) {
                restartComposer.x(factory);
            } else {
                restartComposer.F();
            }
            restartComposer.t();
            Composer updater = Updater.a(restartComposer);
            Updater.c(updater, measurePolicy, nodeCompanion.d());
            Updater.c(updater, density, nodeCompanion.b());
            Updater.c(updater, layoutDirection, nodeCompanion.c());
            Updater.c(updater, viewConfiguration, nodeCompanion.f());
            restartComposer.h();
            content.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer,
                    layoutChanged >> 3 & 112);
            restartComposer.e(2058660585);
            restartComposer.e(-678309503);
            if ((layoutChanged >> 9 & 14 & 11) == 2 && restartComposer.s()) {
                restartComposer.A();
            } else {
                RowScopeInstance rowScope = RowScopeInstance.a;
                int scopeChanged = rowChanged >> 6 & 112 | 6;
                if ((((scopeChanged & 14) == 0 ? scopeChanged | (restartComposer.O(rowScope) ? 4 : 2) : scopeChanged)
                        & 91) == 18 && restartComposer.s()) {
                    restartComposer.A();
                } else {
                    // Formatter.formatFileSize needs a Context, which is the value N reads here.
                    // It turns the raw byte count into a size string with units that follows the
                    // device locale.
                    Object[] formatArgs = {Formatter.formatFileSize(
                            restartComposer.N(AndroidCompositionLocals_androidKt.g()), cookiesSize)};
                    // The formatted size is the only format argument of siteSettingsUsage. The
                    // text is recomputed on every drawing pass, so a new cookiesSize is reflected
                    // immediately.
                    String usage = StringResources_androidKt.b(R.string.siteSettingsUsage, formatArgs, restartComposer,
                            64);
                    Theme theme = Theme.INSTANCE;
                    TextStyle usageStyle = theme.getTypography(restartComposer, 8).getBody();
                    long usageColor = theme.getColors(restartComposer, 8).getTextPrimary();
                    Modifier.Companion companion = Modifier.w;
                    TextKt.c(usage, RowScope.b(rowScope, companion, 1.0F, false, 2, null), usageColor, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, null, usageStyle, restartComposer, 0, 0, 32760);
                    // shifted & 14 gives the button onClick's flags. For example, 32 in
                    // CookiesText's slot 112 becomes 4 in the button's first slot.
                    IconButtonKt.a(onClick, SizeKt.u(companion, Dp.m(24)), false, null,
                            SiteSettingsSingletons.INSTANCE.getCookiesButtonContent(), restartComposer,
                            shifted & 14 | 24624, 12);
                }
            }
            restartComposer.K();
            restartComposer.K();
            restartComposer.L();
            restartComposer.K();
            restartComposer.K();
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope scope = restartComposer.w();
        if (scope != null) {
            Modifier modifier3 = modifier2;
            Alignment.Vertical verticalAlignment3 = verticalAlignment2;
            // The restart lambda captures cookiesSize and onClick as received, and the modifier
            // and alignment after default resolution.
            final class CookiesTextRestart extends Lambda implements Function2 {
                CookiesTextRestart() {
                    super(2);
                }

                public final void invoke(Composer composer2, int i) {
                    SiteSettingsSheetKt.CookiesText(cookiesSize, onClick, modifier3, verticalAlignment3, composer2,
                            changed | 1, defaults);
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    invoke((Composer) o1, ((Number) o2).intValue());
                    return Unit.a;
                }
            }
            scope.a(new CookiesTextRestart());
        }
    }

    /**
     * Public entry point that adds nothing: every argument, mask and Composer goes unchanged to
     * ResetPermissionsContent. ResetPermissionsContent's restart lambda calls back through here.
     */
    public static final void ResetPermissions(Function0 onClick, Modifier modifier, Composer composer, int changed,
            int defaults) {
        ResetPermissionsContent(onClick, modifier, composer, changed, defaults);
    }

    /**
     * Public entry point that forwards every argument unchanged to SectionContent.
     * SectionContent's restart lambda re-enters through this method.
     */
    public static final void Section(String title, Modifier modifier, TextStyle textStyle, long color,
            Composer composer, int changed, int defaults) {
        SectionContent(title, modifier, textStyle, color, composer, changed, defaults);
    }
}
