/*
 * Builds the site-settings privacy sheet as Jetpack Compose UI. showPrivacySheet stacks several
 * parts in a column: a title row with the page URL coloured by connection security, an encryption
 * section, an optional insecure-connection warning, an optional dApp security section, a divider,
 * the ad/tracker blocking section and, when showAds is set, a site-settings button. The ad/tracker
 * section reads blocking flags and blocked counts from the two view models as Compose state. It
 * keeps its own remembered per-site switch states and writes them back to SiteSettingsViewModel.
 * Every composable opens and closes its restart, replaceable and node groups in strict mirrored
 * order, and re-registers itself for recomposition at the end.
 */
package sitesettings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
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
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

import com.opera.cryptobrowser.R;
import com.opera.cryptobrowser.settings.BrowserSettingsActivity;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.compose.buttons.SwitchKt;

import app.theme.Theme;
import app.theme.TypographyKt;

import app.pageview.ActivePageViewModel;

/**
 * Static holder for the sheet's composables and helpers; nothing here keeps instance state, so all
 * remembered state lives in the composer's slots.
 */
public final class PrivacySheet {
    /**
     * Entry point of the sheet. The callbacks are invoked from clickable sections further down:
     * showSecurityDetails from the encryption section, showDappsSecurityDetails from the dApp
     * section, showSiteSetting from the bottom button. Bit 64 of defaults marks the modifier as
     * omitted. changed carries three bits per parameter, which are shifted into the slots of child
     * calls.
     */
    public static final void showPrivacySheet(SiteSettingsViewModel viewModel, ActivePageViewModel activePageViewModel, boolean showAds,
            Function0<Unit> showSecurityDetails, Function0<Unit> showDappsSecurityDetails, Function0<Unit> showSiteSetting, Modifier modifier,
            Composer composer, int changed, int defaults) {
        // The five object parameters are checked up front, so a null view model or callback fails
        // here instead of deep inside composition.
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(activePageViewModel, "activePageViewModel");
        Intrinsics.checkNotNullParameter(showSecurityDetails, "showSecurityDetails");
        Intrinsics.checkNotNullParameter(showDappsSecurityDetails, "showDappsSecurityDetails");
        Intrinsics.checkNotNullParameter(showSiteSetting, "showSiteSetting");
        // Opens the restart group that endRestartGroup closes at the end; everything composed
        // between them can be re-run on its own when state it read changes.
        Composer startRestartGroup = composer.startRestartGroup(1928879193);
        // Bit 64 is the seventh parameter, modifier, so an omitted modifier falls back to the
        // plain Modifier.Companion.
        Modifier modifier2 = (defaults & 64) != 0 ? Modifier.Companion : modifier;
        // Tracing calls only run while a composition trace is being recorded; they do not affect
        // what is drawn.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1928879193, changed, -1, "com.opera.cryptobrowser.sitesettings.PrivacySheet (PrivacySheet.kt:63)");
        }
        // Moves the modifier's change bits (bits 19–21 of changed, the seventh parameter) down to
        // bits 1–3, so the column layout can treat the modifier as its first parameter.
        int columnChanged = changed >> 18 & 14;
        startRestartGroup.startReplaceableGroup(-483455358);
        Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
        Alignment.Horizontal start = Alignment.Companion.getStart();
        int policyChanged = columnChanged >> 3;
        // Column with top arrangement and start alignment; the measure policy is obtained through
        // the composer so it can be reused across recompositions.
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, start, startRestartGroup, (policyChanged & 112) | (policyChanged & 14));
        startRestartGroup.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration are read from composition locals and
        // pushed onto the layout node below so it measures with the current screen settings.
        Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = companion2.getConstructor();
        // Turns the modifier into a materializer that applies it to the node once the node has
        // been created or reused.
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(modifier2);
        int contentChanged = (((columnChanged << 3) & 112) << 9) & 7168 | 6;
        // Layout nodes can only be emitted when the composer has an applier; otherwise
        // invalidApplier reports the error before any node is touched.
        if (!(startRestartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        // On first composition a new node is built with the constructor; on later passes the
        // existing node in the slot table is reused, so the setters below only update it.
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor);
        } else {
            startRestartGroup.useNode();
        }
        // Reuse is switched off while measure policy and locals are set, so these setters always
        // apply to this node, then switched back on.
        startRestartGroup.disableReusing();
        Composer constructor2 = Updater.constructor(startRestartGroup);
        Updater.set(constructor2, columnMeasurePolicy, companion2.getSetMeasurePolicy());
        Updater.set(constructor2, density, companion2.getSetDensity());
        Updater.set(constructor2, layoutDirection, companion2.getSetLayoutDirection());
        Updater.set(constructor2, viewConfiguration, companion2.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        // Applies the modifier to the column node, passing its change bits shifted into the
        // materializer's own parameter slot.
        materializerOf.invoke(SkippableUpdater.box(SkippableUpdater.constructor(startRestartGroup)), startRestartGroup, Integer.valueOf((contentChanged >> 3) & 112));
        // Two nested replaceable groups wrap the column's content; their closing calls come after
        // the content, in reverse order, just before endNode.
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-1163856341);
        // Compose skips the content when none of the parameters changed
        if ((((contentChanged >> 9) & 14) & 11) == 2 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // Second skip test, for the ColumnScope content lambda; with the content bits built
            // from columnChanged it only skips when the composer is already skipping and nothing
            // relevant changed.
            if (((((columnChanged >> 6) & 112) | 6) & 81) == 16 && startRestartGroup.getSkipping()) {
                startRestartGroup.skipToGroupEnd();
            } else {
                // The title row shows the annotated URL and has no back button, because onBack is
                // left to its null default (defaults value 6 covers modifier and onBack).
                SiteSettingsTitle(buildAnnotatedUrl(viewModel.getUrl(), activePageViewModel.getSecurityState(), startRestartGroup, 8), null, null, startRestartGroup, 0, 6);
                // Picks icon, colour and string resources for the connection state;
                // getEncryptionInfo throws for a SecurityState it does not list.
                SecureStateInformation encryptionInfo = getEncryptionInfo(activePageViewModel.getSecurityState(), startRestartGroup, 0);
                long iconColor = encryptionInfo.getIconColor();
                int icon = encryptionInfo.getIcon();
                int title = encryptionInfo.getTitle();
                int description = encryptionInfo.getDescription();
                String stringResource = StringResources_androidKt.stringResource(title, startRestartGroup, 0);
                String stringResource2 = StringResources_androidKt.stringResource(description, startRestartGroup, 0);
                String stringResource3 = StringResources_androidKt.stringResource(R.string.details, startRestartGroup, 0);
                Theme theme = Theme.INSTANCE;
                TextStyle body = TypographyKt.bodyStyle(theme.getTypography(startRestartGroup, 8));
                Modifier.Companion companion3 = Modifier.Companion;
                // 16 dp is used both as the top padding of the encryption section and as the top
                // padding of the divider below.
                float largeSpacing = 16;
                // padding$default with mask 13 leaves start, end and bottom at their defaults, so
                // only the 16 dp top padding is set. Shifting changed left by 12 moves
                // showSecurityDetails's bits (10–12) into the onDetailsClick slot (bits 22–24,
                // mask 29360128); 3072 marks the modifier slot as unchanged.
                SecurityInfoSection(iconColor, icon, stringResource, PaddingKt.padding$default(companion3, 0.0f, Dp.constructor(largeSpacing), 0.0f, 0.0f, 13, null), stringResource2, stringResource3, body,
                        showSecurityDetails, startRestartGroup, ((changed << 12) & 29360128) | 3072, 0);
                // The warning is wrapped in its own replaceable group so that its presence or
                // absence does not shift the slots of the composables after it.
                startRestartGroup.startReplaceableGroup(-376617420);
                // When the site has stored permissions, a warning is shown whose action asks the
                // view model to re-enable insecure-connection warnings.
                if (viewModel.getCurrentPermissions().isSet()) {
                    InsecureConnectionWarningKt.insecureConnectionWarning(null, () -> {
                        viewModel.reEnableInsecureConnectionWarnings();
                        return Unit.INSTANCE;
                    }, startRestartGroup, 0, 1);
                }
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.startReplaceableGroup(-376617233);
                // The dApp section needs both custom permissions and a dApp level other than None,
                // so getDappInfo is never reached with None from here.
                if (viewModel.hasCustomPermissions() && activePageViewModel.getDappSecurityLevel() != ActivePageViewModel.DappSecurityLevel.None) {
                    SecureStateInformation dappInfo = getDappInfo(activePageViewModel.getDappSecurityLevel(), startRestartGroup, 0);
                    long iconColor2 = dappInfo.getIconColor();
                    int icon2 = dappInfo.getIcon();
                    int title2 = dappInfo.getTitle();
                    int description2 = dappInfo.getDescription();
                    String stringResource4 = StringResources_androidKt.stringResource(title2, startRestartGroup, 0);
                    String stringResource5 = StringResources_androidKt.stringResource(description2, startRestartGroup, 0);
                    String stringResource6 = StringResources_androidKt.stringResource(R.string.details, startRestartGroup, 0);
                    TextStyle body2 = TypographyKt.bodyStyle(theme.getTypography(startRestartGroup, 8));
                    // Same layout as the encryption section but with an 8 dp top gap; shifting
                    // changed by 9 moves showDappsSecurityDetails's bits (13–15) into the
                    // onDetailsClick slot.
                    SecurityInfoSection(iconColor2, icon2, stringResource4, PaddingKt.padding$default(companion3, 0.0f, Dp.constructor(8), 0.0f, 0.0f, 13, null), stringResource5, stringResource6, body2,
                            showDappsSecurityDetails, startRestartGroup, ((changed << 9) & 29360128) | 3072, 0);
                }
                startRestartGroup.endReplaceableGroup();
                // Full-width divider with 16 dp above and 12 dp below; mask 5 leaves start and end
                // padding at their defaults.
                Modifier dividerModifier = PaddingKt.padding$default(SizeKt.fillMaxWidth$default(companion3, 0.0f, 1, null), 0.0f, Dp.constructor(largeSpacing), 0.0f, Dp.constructor(12), 5, null);
                float dividerHeight = 1;
                // The divider is a Spacer of 1 dp height filled with the theme's divider colour,
                // not a separate divider widget.
                SpacerKt.Spacer(BackgroundKt.background$default(SizeKt.height(dividerModifier, Dp.constructor(dividerHeight)), theme.getColors(startRestartGroup, 8).divider(), null, 2, null), startRestartGroup, 0);
                // The Android Context is read from composition here because the settings callback
                // below runs outside composition and cannot read it there.
                Context context = startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                // The ad/tracker section gets a callback that starts BrowserSettingsActivity; the
                // values 72 and 8 are its change and default bits, and bit 8 of defaults leaves
                // its modifier as Modifier.Companion.
                AdsAndTrackerSection(viewModel, activePageViewModel, () -> {
                    openBrowserSettings(context);
                    return Unit.INSTANCE;
                }, null, startRestartGroup, 72, 8);
                // When showAds is false, neither the second divider nor the site-settings button
                // is emitted.
                if (showAds) {
                    Modifier fullWidth = SizeKt.fillMaxWidth$default(companion3, 0.0f, 1, null);
                    float smallSpacing = 8;
                    SpacerKt.Spacer(BackgroundKt.background$default(SizeKt.height(PaddingKt.padding$default(fullWidth, 0.0f, Dp.constructor(smallSpacing), 1, null), Dp.constructor(dividerHeight)),
                            theme.getColors(startRestartGroup, 8).divider(), null, 2, null), startRestartGroup, 0);
                    // The whole full-width row is clickable and calls showSiteSetting; the
                    // vertical padding is applied after clickable, so it sits inside the touch
                    // area.
                    SiteSettingsButton(PaddingKt.padding$default(ClickableKt.clickable$default(SizeKt.fillMaxWidth$default(companion3, 0.0f, 1, null), false, null, null, showSiteSetting, 7, null), 0.0f,
                            Dp.constructor(smallSpacing), 1, null), startRestartGroup, 0, 0);
                }
            }
        }
        // Closes the two content groups, the column node and the two layout groups in the reverse
        // of their opening order; dropping or reordering any of these calls unbalances the
        // composer's groups.
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when nothing read in this scope can trigger recomposition;
        // otherwise the lambda registered here re-invokes the composable with the same arguments.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((Composer nextComposer, Integer ignored) -> {
                // changed | 1 sets bit 0, which makes the skip tests fail, so a scope restarted
                // this way always recomposes.
                showPrivacySheet(viewModel, activePageViewModel, showAds, showSecurityDetails, showDappsSecurityDetails, showSiteSetting, modifier2, nextComposer, changed | 1, defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Row with a 24 dp tinted icon and a text column: the title in textStyle and, if description
     * is not empty, the description followed by linkText in a clickable text that calls
     * onDetailsClick. Defaults: modifier becomes Modifier.Companion, description and linkText
     * become empty strings, textStyle the theme body style, onDetailsClick a no-op.
     */
    public static final void SecurityInfoSection(long iconColor, int icon, String title, Modifier modifier, String description, String linkText, TextStyle textStyle,
            Function0<Unit> onDetailsClick, Composer composer, int changed, int defaults) {
        // dirty starts from the caller's change bits and gets, for each parameter whose bits are
        // still unknown, 4 when composer.changed reports a new value or 2 when it reports the same
        // one (shifted into that parameter's three-bit slot).
        int dirty = changed;
        Intrinsics.checkNotNullParameter(title, "title");
        Composer startRestartGroup = composer.startRestartGroup(2104388337);
        // A defaulted parameter is marked 6 in its slot, which the skip mask reads as unchanged,
        // since defaults give the same value on every pass.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(iconColor) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(icon) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(title) ? 256 : 128;
        }
        // Defaulted modifier, description and link text are remembered as flags here and only
        // replaced with their default values later, inside the startDefaults group.
        int modifierDefault = defaults & 8;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 3072;
            modifier2 = modifier;
        } else if ((changed & 7168) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        int descriptionDefault = defaults & 16;
        String description2;
        if (descriptionDefault != 0) {
            dirty |= 24576;
            description2 = description;
        } else if ((57344 & changed) == 0) {
            description2 = description;
            dirty |= startRestartGroup.changed(description) ? 16384 : 8192;
        } else {
            description2 = description;
        }
        int linkTextDefault = defaults & 32;
        if (linkTextDefault != 0) {
            dirty |= 196608;
        } else if ((changed & 458752) == 0) {
            dirty |= startRestartGroup.changed(linkText) ? 131072 : 65536;
        }
        TextStyle textStyle2;
        // The text style slot has no separate default flag; with defaults bit 64 set it is
        // recorded as unchanged (524288), otherwise composer.changed decides.
        if ((changed & 3670016) == 0) {
            textStyle2 = textStyle;
            dirty |= (defaults & 64) == 0 && startRestartGroup.changed(textStyle) ? 1048576 : 524288;
        } else {
            textStyle2 = textStyle;
        }
        int onClickDefault = defaults & 128;
        if (onClickDefault != 0) {
            dirty |= 12582912;
        } else if ((changed & 29360128) == 0) {
            dirty |= startRestartGroup.changed(onDetailsClick) ? 8388608 : 4194304;
        }
        String linkText2;
        Function0<Unit> onDetailsClick2;
        // 4793490 is 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288 + 4194304, one unchanged bit for
        // each of the eight parameter slots, and the mask also includes bit 0. Skipping therefore
        // needs every parameter unchanged and no forced restart.
        if ((dirty & 23967451) == 4793490 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            linkText2 = linkText;
            onDetailsClick2 = onDetailsClick;
        } else {
            // Default values are computed inside a defaults group so that a later restart can skip
            // recomputing them when they are still valid.
            startRestartGroup.startDefaults();
            // On a forced restart with valid defaults, the group is skipped and the values passed
            // by the restart lambda are used unchanged.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 64) != 0) {
                    // Clears all bits of the textStyle slot (-3670017 is the complement of 7
                    // shifted left by 19), so a style taken from the theme is not treated as known
                    // to be unchanged.
                    dirty &= -3670017;
                }
                linkText2 = linkText;
                onDetailsClick2 = onDetailsClick;
            } else {
                // Only on a fresh run are defaulted parameters replaced; an omitted description
                // becomes the empty string, which suppresses the description text below.
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                // linkText starts as the empty default and is overwritten with the argument when
                // the caller supplied one.
                linkText2 = "";
                if (descriptionDefault != 0) {
                    description2 = "";
                }
                if (linkTextDefault == 0) {
                    linkText2 = linkText;
                }
                if ((defaults & 64) != 0) {
                    // A defaulted text style comes from the current theme's body typography, so it
                    // follows theme changes on recomposition.
                    textStyle2 = Theme.INSTANCE.getTypography(startRestartGroup, 8).getBody();
                    dirty &= -3670017;
                }
                if (onClickDefault != 0) {
                    // A missing details callback becomes a no-op, so the clickable description can
                    // always call it.
                    onDetailsClick2 = () -> Unit.INSTANCE;
                } else {
                    onDetailsClick2 = onDetailsClick;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2104388337, dirty, -1, "com.opera.cryptobrowser.sitesettings.SecurityInfoSection (PrivacySheet.kt:252)");
            }
            // Shifting dirty by 9 puts the modifier slot (bits 10–12) into position 1–3 for the
            // row layout, which takes the modifier as its first parameter.
            int rowChanged = (dirty >> 9) & 14;
            startRestartGroup.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Horizontal start = arrangement.getStart();
            Alignment.Companion companion = Alignment.Companion;
            Alignment.Vertical top = companion.getTop();
            int policyChanged = rowChanged >> 3;
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(start, top, startRestartGroup, (policyChanged & 112) | (policyChanged & 14));
            startRestartGroup.startReplaceableGroup(-1323940314);
            Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion2.getConstructor();
            // The caller's modifier is applied to the outer row node; the inner column gets its
            // own modifier further down.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(modifier2);
            int contentChanged = (((rowChanged << 3) & 112) << 9) & 7168 | 6;
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            startRestartGroup.disableReusing();
            Composer constructor2 = Updater.constructor(startRestartGroup);
            Updater.set(constructor2, rowMeasurePolicy, companion2.getSetMeasurePolicy());
            Updater.set(constructor2, density, companion2.getSetDensity());
            Updater.set(constructor2, layoutDirection, companion2.getSetLayoutDirection());
            Updater.set(constructor2, viewConfiguration, companion2.getSetViewConfiguration());
            startRestartGroup.enableReusing();
            materializerOf.invoke(SkippableUpdater.box(SkippableUpdater.constructor(startRestartGroup)), startRestartGroup, Integer.valueOf((contentChanged >> 3) & 112));
            startRestartGroup.startReplaceableGroup(2058660585);
            startRestartGroup.startReplaceableGroup(-678309503);
            if ((((contentChanged >> 9) & 14) & 11) == 2 && startRestartGroup.getSkipping()) {
                startRestartGroup.skipToGroupEnd();
            } else {
                RowScope rowScope = RowScopeInstance.INSTANCE;
                int scopeChanged = ((rowChanged >> 6) & 112) | 6;
                // Skip test for the RowScope lambda: the scope slot is forced to 6, so only the
                // modifier bits and the composer's skipping state decide.
                if ((((scopeChanged & 14) == 0 ? scopeChanged | (startRestartGroup.changed(rowScope) ? 4 : 2) : scopeChanged) & 91) == 18 && startRestartGroup.getSkipping()) {
                    startRestartGroup.skipToGroupEnd();
                } else {
                    int shiftedDirty = dirty >> 3;
                    // The icon resource is loaded as a Painter; shiftedDirty & 14 passes the icon
                    // parameter's change bits to painterResource.
                    Painter painterResource = PainterResources_androidKt.painterResource(icon, startRestartGroup, shiftedDirty & 14);
                    Modifier.Companion companion3 = Modifier.Companion;
                    // The image is fixed at 24 dp, has no content description and is tinted with
                    // iconColor, so the drawable's own colours are replaced.
                    ImageKt.Image(painterResource, null, SizeKt.size(companion3, Dp.constructor(24)), null, null, 0.0f,
                            ColorFilter.Companion.tint$default(ColorFilter.Companion, iconColor, 0, 2, null), startRestartGroup, 440, 56);
                    // Fills the rest of the row with an 8 dp start gap and centres the text column
                    // vertically against the icon.
                    Modifier columnModifier = rowScope.align(PaddingKt.padding$default(SizeKt.fillMaxWidth$default(companion3, 0.0f, 1, null), Dp.constructor(8), 0.0f, 0.0f, 0.0f, 14, null), companion.getCenterVertically());
                    startRestartGroup.startReplaceableGroup(-483455358);
                    MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion.getStart(), startRestartGroup, 0);
                    startRestartGroup.startReplaceableGroup(-1323940314);
                    Density density2 = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
                    LayoutDirection layoutDirection2 = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration2 = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0<ComposeUiNode> constructor3 = companion2.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf2 = LayoutKt.materializerOf(columnModifier);
                    if (!(startRestartGroup.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                    }
                    startRestartGroup.startReusableNode();
                    if (startRestartGroup.getInserting()) {
                        startRestartGroup.createNode(constructor3);
                    } else {
                        startRestartGroup.useNode();
                    }
                    startRestartGroup.disableReusing();
                    Composer constructor4 = Updater.constructor(startRestartGroup);
                    Updater.set(constructor4, columnMeasurePolicy, companion2.getSetMeasurePolicy());
                    Updater.set(constructor4, density2, companion2.getSetDensity());
                    Updater.set(constructor4, layoutDirection2, companion2.getSetLayoutDirection());
                    Updater.set(constructor4, viewConfiguration2, companion2.getSetViewConfiguration());
                    startRestartGroup.enableReusing();
                    materializerOf2.invoke(SkippableUpdater.box(SkippableUpdater.constructor(startRestartGroup)), startRestartGroup, 0);
                    startRestartGroup.startReplaceableGroup(2058660585);
                    startRestartGroup.startReplaceableGroup(-1163856341);
                    ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
                    // The title uses textStyle2, whose change bits (bits 19–21) reach Text's style
                    // slot via shiftedDirty & 458752.
                    TextKt.Text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle2, startRestartGroup,
                            (dirty >> 6) & 14, shiftedDirty & 458752, 32766);
                    // An empty description (the default) leaves only the title; the link text is
                    // never shown on its own.
                    if (description2.length() > 0) {
                        int descriptionChanged = dirty >> 12;
                        // The description and link are one AnnotatedString, so the whole text, not
                        // just the link part, is the click target for onDetailsClick. It always
                        // uses the theme body style, not textStyle.
                        TextKt.Text(annotatedDescription(description2, linkText2, startRestartGroup, (descriptionChanged & 112) | (descriptionChanged & 14)),
                                ClickableKt.clickable$default(companion3, false, null, null, onDetailsClick2, 7, null), 0L, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, null, null, Theme.INSTANCE.getTypography(startRestartGroup, 8).getBody(), startRestartGroup, 0, 0, 65532);
                    }
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endNode();
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endReplaceableGroup();
                }
            }
            // Closes the outer row's groups and node in the reverse of their opening order, after
            // the inner column was closed the same way.
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda captures the resolved values, including defaults already applied, so
        // a restart reuses them through the defaults-skip path.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier restartModifier = modifier2;
            String restartDescription = description2;
            String restartLinkText = linkText2;
            TextStyle restartTextStyle = textStyle2;
            Function0<Unit> restartOnDetailsClick = onDetailsClick2;
            endRestartGroup.updateScope((Composer nextComposer, Integer ignored) -> {
                SecurityInfoSection(iconColor, icon, title, restartModifier, restartDescription, restartLinkText, restartTextStyle, restartOnDetailsClick, nextComposer, changed | 1, defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Row with the site-settings label taking all free width and a right-arrow icon at the end; it
     * has no click handling of its own, so the caller's modifier supplies the click.
     */
    public static final void SiteSettingsButton(Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(-318490771);
        int modifierDefault = defaults & 1;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 14) == 0) {
            modifier2 = modifier;
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        // 11 covers bit 0 and the modifier slot; the value 2 means the modifier is unchanged and
        // the call was not a forced restart.
        if ((dirty & 11) == 2 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-318490771, dirty, -1, "com.opera.cryptobrowser.sitesettings.SiteSettingsButton (PrivacySheet.kt:411)");
            }
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // The modifier bits stay in slot 1 and 384 marks the vertical alignment slot as
            // unchanged, since it is always CenterVertically.
            int rowChanged = (dirty & 14) | 384;
            startRestartGroup.startReplaceableGroup(693286680);
            Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
            int policyChanged = rowChanged >> 3;
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(start, centerVertically, startRestartGroup, (policyChanged & 112) | (policyChanged & 14));
            startRestartGroup.startReplaceableGroup(-1323940314);
            Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion2.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(modifier2);
            int contentChanged = (((rowChanged << 3) & 112) << 9) & 7168 | 6;
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            startRestartGroup.disableReusing();
            Composer constructor2 = Updater.constructor(startRestartGroup);
            Updater.set(constructor2, rowMeasurePolicy, companion2.getSetMeasurePolicy());
            Updater.set(constructor2, density, companion2.getSetDensity());
            Updater.set(constructor2, layoutDirection, companion2.getSetLayoutDirection());
            Updater.set(constructor2, viewConfiguration, companion2.getSetViewConfiguration());
            startRestartGroup.enableReusing();
            materializerOf.invoke(SkippableUpdater.box(SkippableUpdater.constructor(startRestartGroup)), startRestartGroup, Integer.valueOf((contentChanged >> 3) & 112));
            startRestartGroup.startReplaceableGroup(2058660585);
            startRestartGroup.startReplaceableGroup(-678309503);
            if ((((contentChanged >> 9) & 14) & 11) == 2 && startRestartGroup.getSkipping()) {
                startRestartGroup.skipToGroupEnd();
            } else {
                RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                int scopeChanged = ((rowChanged >> 6) & 112) | 6;
                if ((((scopeChanged & 14) == 0 ? scopeChanged | (startRestartGroup.changed(rowScopeInstance) ? 4 : 2) : scopeChanged) & 91) == 18 && startRestartGroup.getSkipping()) {
                    startRestartGroup.skipToGroupEnd();
                } else {
                    // The label comes from the site_settings string resource and is drawn in the
                    // theme's text style.
                    String stringResource = StringResources_androidKt.stringResource(R.string.site_settings, startRestartGroup, 0);
                    Theme theme = Theme.INSTANCE;
                    TextStyle textStyle = theme.getTypography(startRestartGroup, 8).getText();
                    Modifier.Companion companion3 = Modifier.Companion;
                    // weight 1 makes the label take the space left after the arrow, which pushes
                    // the arrow to the end of the row.
                    Modifier weight = RowScope.weight$default(rowScopeInstance, companion3, 1.0f, false, 2, null);
                    TextKt.Text(stringResource, weight, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, startRestartGroup, 0, 0,
                            32764);
                    // The arrow has 8 dp padding on all sides and is tinted with the theme's
                    // secondary text colour.
                    ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.arrow_right, startRestartGroup, 0), null,
                            PaddingKt.padding(companion3, Dp.constructor(8)), null, null, 0.0f,
                            ColorFilter.Companion.tint$default(ColorFilter.Companion, theme.getColors(startRestartGroup, 8).getSecondaryText(), 0, 2, null), startRestartGroup, 440, 56);
                }
            }
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Only the modifier is captured; there is nothing else to restore on restart.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier restartModifier = modifier2;
            endRestartGroup.updateScope((Composer nextComposer, Integer ignored) -> {
                SiteSettingsButton(restartModifier, nextComposer, changed | 1, defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Box with the text centred and an optional 24 dp back button at the centre-start edge. With
     * onBack left at its default (null) no button is drawn. The text has 46 dp of horizontal
     * padding.
     */
    public static final void SiteSettingsTitle(AnnotatedString text, Modifier modifier, Function0<Unit> onBack, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Composer startRestartGroup = composer.startRestartGroup(418016724);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(text) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 48;
            modifier2 = modifier;
        } else if ((changed & 112) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int onBackDefault = defaults & 4;
        Function0<Unit> onBack2;
        if (onBackDefault != 0) {
            dirty |= 384;
            onBack2 = onBack;
        } else if ((changed & 896) == 0) {
            onBack2 = onBack;
            dirty |= startRestartGroup.changed(onBack) ? 256 : 128;
        } else {
            onBack2 = onBack;
        }
        // 146 is 2 + 16 + 128, one unchanged bit for each of text, modifier and onBack; the mask
        // 731 also includes bit 0, so restarts never skip.
        if ((dirty & 731) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (onBackDefault != 0) {
                // A defaulted onBack is null, which is what hides the button below;
                // showPrivacySheet relies on this.
                onBack2 = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(418016724, dirty, -1, "com.opera.cryptobrowser.sitesettings.SiteSettingsTitle (PrivacySheet.kt:140)");
            }
            // CenterStart places children at the start edge, vertically centred; the text fills
            // the width and centres itself, so it stays centred even with the button present.
            Alignment centerStart = Alignment.Companion.getCenterStart();
            int boxChanged = ((dirty >> 3) & 14) | 48;
            startRestartGroup.startReplaceableGroup(733328855);
            int policyChanged = boxChanged >> 3;
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(centerStart, false, startRestartGroup, (policyChanged & 112) | (policyChanged & 14));
            startRestartGroup.startReplaceableGroup(-1323940314);
            Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(modifier2);
            int contentChanged = (((boxChanged << 3) & 112) << 9) & 7168 | 6;
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            startRestartGroup.disableReusing();
            Composer constructor2 = Updater.constructor(startRestartGroup);
            Updater.set(constructor2, boxMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.set(constructor2, density, companion.getSetDensity());
            Updater.set(constructor2, layoutDirection, companion.getSetLayoutDirection());
            Updater.set(constructor2, viewConfiguration, companion.getSetViewConfiguration());
            startRestartGroup.enableReusing();
            materializerOf.invoke(SkippableUpdater.box(SkippableUpdater.constructor(startRestartGroup)), startRestartGroup, Integer.valueOf((contentChanged >> 3) & 112));
            startRestartGroup.startReplaceableGroup(2058660585);
            startRestartGroup.startReplaceableGroup(-2137368960);
            if ((((contentChanged >> 9) & 14) & 11) == 2 && startRestartGroup.getSkipping()) {
                startRestartGroup.skipToGroupEnd();
            } else {
                BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
                if (((((boxChanged >> 6) & 112) | 6) & 81) == 16 && startRestartGroup.getSkipping()) {
                    startRestartGroup.skipToGroupEnd();
                } else {
                    startRestartGroup.startReplaceableGroup(-1593263851);
                    // The button is inside its own replaceable group so that adding or removing it
                    // does not move the Text's slot.
                    if (onBack2 != null) {
                        IconButtonKt.IconButton(onBack2, SizeKt.size(Modifier.Companion, Dp.constructor(24)), false, null, PrivacySheetSingletons.INSTANCE.getLambda1(), startRestartGroup,
                                ((dirty >> 6) & 14) | 24624, 12);
                    }
                    startRestartGroup.endReplaceableGroup();
                    // The 46 dp horizontal padding keeps the centred text clear of the 24 dp
                    // button at the start and balances the space at the end; the row height is
                    // fixed at 24 dp.
                    TextKt.Text(text, PaddingKt.padding$default(SizeKt.height(SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null), Dp.constructor(24)), Dp.constructor(46), 0.0f, 2, null),
                            0L, 0L, null, null, null, 0L, null, TextAlign.box(TextAlign.Companion.getCenter()), 0L, 0, false, 0, null, null,
                            TypographyKt.headlineStyle(Theme.INSTANCE.getTypography(startRestartGroup, 8)), startRestartGroup, (dirty & 14) | 48, 0, 65020);
                }
            }
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // onBack2 is captured after defaults were applied, so a restart with onBack omitted still
        // passes null.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier restartModifier = modifier2;
            Function0<Unit> restartOnBack = onBack2;
            endRestartGroup.updateScope((Composer nextComposer, Integer ignored) -> {
                SiteSettingsTitle(text, restartModifier, restartOnBack, nextComposer, changed | 1, defaults);
                return Unit.INSTANCE;
            });
        }
    }

    public static final AnnotatedString buildAnnotatedUrl(Uri uri, ActivePageViewModel.SecurityState securityState, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(securityState, "secureState");
        composer.startReplaceableGroup(-1135478882);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1135478882, changed, -1, "com.opera.cryptobrowser.sitesettings.buildAnnotatedUrl (PrivacySheet.kt:169)");
        }
        // The builder starts with capacity 16 (the constructor's default argument); the resulting
        // text is built anew on each composition.
        AnnotatedString.Builder builder = new AnnotatedString.Builder(0, 1, null);
        // (changed & 112) | 8 passes the securityState bits on and marks the Uri slot as
        // uncertain-but-stable for the callee.
        for (Pair<String, SpanStyle> pair : getTextAndSpanStyle(uri, securityState, composer, (changed & 112) | 8)) {
            String str = pair.component1();
            int pushStyle = builder.pushStyle(pair.component2());
            // pop runs in finally so the style stack stays balanced even if append throws.
            try {
                builder.append(str);
            } finally {
                builder.pop(pushStyle);
            }
        }
        AnnotatedString annotatedString = builder.toAnnotatedString();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return annotatedString;
    }

    /**
     * Maps a dApp security level to colour, icon, title and description resources. None gives only
     * a colour with zero resources, so a caller that turns it into strings or painters must skip
     * that case, as showPrivacySheet does. Each branch reads the theme inside its own group.
     */
    public static final SecureStateInformation getDappInfo(ActivePageViewModel.DappSecurityLevel dappSecurityLevel, Composer composer, int changed) {
        SecureStateInformation secureStateInformation;
        Intrinsics.checkNotNullParameter(dappSecurityLevel, "secureState");
        composer.startReplaceableGroup(-1136261528);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1136261528, changed, -1, "com.opera.cryptobrowser.sitesettings.getDAPPInfo (PrivacySheet.kt:281)");
        }
        // Each case opens a distinct replaceable group, so switching levels replaces the slots of
        // the previous branch instead of reusing them.
        switch (dappSecurityLevel) {
            case None:
                composer.startReplaceableGroup(-959296289);
                // None carries zero for icon, title and description; these are not valid resource
                // ids for stringResource or painterResource.
                secureStateInformation = new SecureStateInformation(Theme.INSTANCE.getColors(composer, 8).insecure(), 0, 0, 0, null);
                composer.endReplaceableGroup();
                break;
            case Secure:
                composer.startReplaceableGroup(-959296199);
                secureStateInformation = new SecureStateInformation(Theme.INSTANCE.getColors(composer, 8).secure(), R.drawable.ic_padlock, R.string.dappIsVerified, R.string.dappNoSecurityIssues, null);
                composer.endReplaceableGroup();
                break;
            case Vulnerable:
                composer.startReplaceableGroup(-959296003);
                secureStateInformation = new SecureStateInformation(Theme.INSTANCE.getColors(composer, 8).vulnerable(), R.drawable.ic_dapp_vulnerable_shield, R.string.dappSecurityReportAvailableText, R.string.dappPotentialIssuesFound, null);
                composer.endReplaceableGroup();
                break;
            case Dangerous:
                composer.startReplaceableGroup(-959295773);
                secureStateInformation = new SecureStateInformation(Theme.INSTANCE.getColors(composer, 8).danger(), R.drawable.ic_security_warning, R.string.dappInsecure, R.string.dappSecureIssuesDetected, null);
                composer.endReplaceableGroup();
                break;
            // An enum value not listed above closes its group and throws
            // NoWhenBranchMatchedException, so new levels must be added here.
            default:
                composer.startReplaceableGroup(-959305837);
                composer.endReplaceableGroup();
                throw new NoWhenBranchMatchedException();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return secureStateInformation;
    }

    /**
     * Maps the page connection state to colour, icon and strings: Secure gets the secure colour
     * and padlock, Insecure the insecure colour and no-padlock icon, SslError the danger colour
     * and warning icon. Any other state throws.
     */
    public static final SecureStateInformation getEncryptionInfo(ActivePageViewModel.SecurityState securityState, Composer composer, int changed) {
        SecureStateInformation secureStateInformation;
        Intrinsics.checkNotNullParameter(securityState, "secureState");
        composer.startReplaceableGroup(1599027941);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1599027941, changed, -1, "com.opera.cryptobrowser.sitesettings.getEncryptionInfo (PrivacySheet.kt:218)");
        }
        switch (securityState) {
            case Secure:
                composer.startReplaceableGroup(-2142698230);
                secureStateInformation = new SecureStateInformation(Theme.INSTANCE.getColors(composer, 8).secure(), R.drawable.ic_padlock, R.string.siteSettingsConnectionSecure, R.string.siteSettingsSecurityDescriptionSecure, null);
                composer.endReplaceableGroup();
                break;
            case Insecure:
                composer.startReplaceableGroup(-2142698009);
                secureStateInformation = new SecureStateInformation(Theme.INSTANCE.getColors(composer, 8).insecure(), R.drawable.icon_no_padlock, R.string.siteSettingsConnectionInsecure, R.string.siteSettingsSecurityDescriptionInsecure, null);
                composer.endReplaceableGroup();
                break;
            case SslError:
                composer.startReplaceableGroup(-2142697772);
                // SslError reuses the insecure description text; only its title, icon and colour
                // differ from Insecure.
                secureStateInformation = new SecureStateInformation(Theme.INSTANCE.getColors(composer, 8).danger(), R.drawable.ssl_warning_large, R.string.siteSettingsConnectionSecurityError, R.string.siteSettingsSecurityDescriptionInsecure, null);
                composer.endReplaceableGroup();
                break;
            default:
                composer.startReplaceableGroup(-2142705747);
                composer.endReplaceableGroup();
                throw new NoWhenBranchMatchedException();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return secureStateInformation;
    }

    /**
     * Starts the browser settings screen with an explicit Intent; the context comes from the
     * composition, so its type decides how the new activity is launched.
     */
    private static final void openBrowserSettings(Context context) {
        context.startActivity(new Intent(context, BrowserSettingsActivity.class));
    }

    /**
     * Shows ad and tracker blocked counts side by side, a hint with a settings link when either
     * kind of blocking is off, and a per-site switch for each kind whose blocking is on. The
     * switch states are remembered locally and pushed to SiteSettingsViewModel on each toggle.
     * When blocking is off, the toggles open settings instead. Bit 8 of defaults means the
     * modifier was omitted.
     */
    private static final void AdsAndTrackerSection(SiteSettingsViewModel siteSettingsViewModel, ActivePageViewModel activePageViewModel, Function0<Unit> onOpenSettings,
            Modifier modifier, Composer composer, int changed, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(200315554);
        Modifier modifier2 = (defaults & 8) != 0 ? Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(200315554, changed, -1, "com.opera.cryptobrowser.sitesettings.AdsAndTrackerSection (PrivacySheet.kt:307)");
        }
        // Blocked counts are collected as Compose state, so new counts recompose this section
        // without any action from the caller.
        State<ActivePageViewModel.BlockedUrlCounts> blockedCounts = SnapshotStateKt.collectAsState(activePageViewModel.getBlockedCounts(), null, startRestartGroup, 8, 1);
        // adsBlocked reads getPrimaryAllowed and trackersBlocked reads getSecondaryAllowed; a true
        // value here is treated as blocking being on.
        State<Boolean> adsBlocked = SnapshotStateKt.collectAsState(siteSettingsViewModel.getPrimaryAllowed(), null, startRestartGroup, 8, 1);
        startRestartGroup.startReplaceableGroup(-492369756);
        // The remembered slot holds the composer's empty marker only on first composition, so the
        // initial switch state is computed once and kept across recompositions.
        Object rememberedValue = startRestartGroup.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedValue == companion.getEmpty()) {
            // The switch starts on when ad blocking is on and the site has not been granted ads.
            // Later changes of the flag or the permission do not reset it; only a toggle does.
            rememberedValue = SnapshotStateKt.mutableStateOf$default(isAdsBlocked(adsBlocked) && !siteSettingsViewModel.getCurrentPermissions().isAdsGranted(), null, 2, null);
            startRestartGroup.updateRememberedValue(rememberedValue);
        }
        startRestartGroup.endReplaceableGroup();
        MutableState<Boolean> adsExpanded = (MutableState<Boolean>) rememberedValue;
        // Same pattern for trackers: initial state is blocking on and trackers not granted,
        // computed once per composition slot.
        State<Boolean> trackersBlocked = SnapshotStateKt.collectAsState(siteSettingsViewModel.getSecondaryAllowed(), null, startRestartGroup, 8, 1);
        startRestartGroup.startReplaceableGroup(-492369756);
        Object rememberedValue2 = startRestartGroup.rememberedValue();
        if (rememberedValue2 == companion.getEmpty()) {
            rememberedValue2 = SnapshotStateKt.mutableStateOf$default(isTrackersBlocked(trackersBlocked) && !siteSettingsViewModel.getCurrentPermissions().isTrackersGranted(), null, 2, null);
            startRestartGroup.updateRememberedValue(rememberedValue2);
        }
        startRestartGroup.endReplaceableGroup();
        MutableState<Boolean> trackersExpanded = (MutableState<Boolean>) rememberedValue2;
        // Toggles the per-site switch when blocking is on, otherwise opens the browser settings
        Function0<Unit> adsToggleClick = () -> {
            if (isAdsBlocked(adsBlocked)) {
                setAdsExpanded(adsExpanded, !isAdsExpanded(adsExpanded));
                siteSettingsViewModel.setAdsBlocked(isAdsExpanded(adsExpanded));
            } else {
                onOpenSettings.invoke();
            }
            return Unit.INSTANCE;
        };
        // Mirrors the ads toggle for trackers, writing the flipped switch value through
        // setTrackersBlocked.
        Function0<Unit> trackersToggleClick = () -> {
            if (isTrackersBlocked(trackersBlocked)) {
                setTrackersExpanded(trackersExpanded, !isTrackersExpanded(trackersExpanded));
                siteSettingsViewModel.setTrackersBlocked(isTrackersExpanded(trackersExpanded));
            } else {
                onOpenSettings.invoke();
            }
            return Unit.INSTANCE;
        };
        // The modifier is the fourth parameter (bits 10–12 of changed); shifting by 9 moves it
        // into the column's first slot.
        int columnChanged = (changed >> 9) & 14;
        startRestartGroup.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical top = arrangement.getTop();
        Alignment.Companion companion2 = Alignment.Companion;
        Alignment.Horizontal start = companion2.getStart();
        int policyChanged = columnChanged >> 3;
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, start, startRestartGroup, (policyChanged & 14) | (policyChanged & 112));
        startRestartGroup.startReplaceableGroup(-1323940314);
        Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = companion3.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(modifier2);
        int contentChanged = (((columnChanged << 3) & 112) << 9) & 7168 | 6;
        if (!(startRestartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor);
        } else {
            startRestartGroup.useNode();
        }
        startRestartGroup.disableReusing();
        Composer constructor2 = Updater.constructor(startRestartGroup);
        Updater.set(constructor2, columnMeasurePolicy, companion3.getSetMeasurePolicy());
        Updater.set(constructor2, density, companion3.getSetDensity());
        Updater.set(constructor2, layoutDirection, companion3.getSetLayoutDirection());
        Updater.set(constructor2, viewConfiguration, companion3.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        materializerOf.invoke(SkippableUpdater.box(SkippableUpdater.constructor(startRestartGroup)), startRestartGroup, Integer.valueOf((contentChanged >> 3) & 112));
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-1163856341);
        if ((((contentChanged >> 9) & 14) & 11) == 2 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            if (((((columnChanged >> 6) & 112) | 6) & 81) == 16 && startRestartGroup.getSkipping()) {
                startRestartGroup.skipToGroupEnd();
            } else {
                // Row with the two counter buttons; it uses a plain Modifier, so its change bits
                // are 0 and it is never skipped on its own.
                startRestartGroup.startReplaceableGroup(693286680);
                Modifier.Companion companion4 = Modifier.Companion;
                MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), companion2.getTop(), startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(-1323940314);
                Density density2 = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection2 = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration2 = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0<ComposeUiNode> constructor3 = companion3.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf2 = LayoutKt.materializerOf(companion4);
                if (!(startRestartGroup.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(constructor3);
                } else {
                    startRestartGroup.useNode();
                }
                startRestartGroup.disableReusing();
                Composer constructor4 = Updater.constructor(startRestartGroup);
                Updater.set(constructor4, rowMeasurePolicy, companion3.getSetMeasurePolicy());
                Updater.set(constructor4, density2, companion3.getSetDensity());
                Updater.set(constructor4, layoutDirection2, companion3.getSetLayoutDirection());
                Updater.set(constructor4, viewConfiguration2, companion3.getSetViewConfiguration());
                startRestartGroup.enableReusing();
                materializerOf2.invoke(SkippableUpdater.box(SkippableUpdater.constructor(startRestartGroup)), startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(2058660585);
                startRestartGroup.startReplaceableGroup(-678309503);
                RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                // Counts are read from the collected state on every composition, so the button
                // labels follow the latest blocked totals.
                int adsCount = getBlockedCounts(blockedCounts).getAds();
                boolean adsSwitchOn = isAdsExpanded(adsExpanded);
                Modifier adsWeight = RowScope.weight$default(rowScopeInstance, companion4, 1.0f, false, 2, null);
                // Each counter button gets the same click handler as its switch, so tapping the
                // count toggles per-site blocking or opens settings.
                BlockCountButtonKt.BlockCountButton(R.string.ads_blocked, R.drawable.ic_adblock, adsCount, adsSwitchOn, adsToggleClick, adsWeight, startRestartGroup, 0, 0);
                // 16 dp gap between the two buttons; both have weight 1, so they share the
                // remaining width equally.
                SpacerKt.Spacer(SizeKt.width(companion4, Dp.constructor(16)), startRestartGroup, 6);
                BlockCountButtonKt.BlockCountButton(R.string.trackers_blocked, R.drawable.ic_trackerblock, getBlockedCounts(blockedCounts).getTrackers(), isTrackersExpanded(trackersExpanded), trackersToggleClick,
                        RowScope.weight$default(rowScopeInstance, companion4, 1.0f, false, 2, null), startRestartGroup, 0, 0);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endNode();
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
                // The hint is inside its own replaceable group so that showing or hiding it does
                // not shift the switch slots after it.
                startRestartGroup.startReplaceableGroup(409565142);
                // Shown when at least one of the two blocking kinds is off; the whole text is
                // clickable and opens settings.
                if (!isAdsBlocked(adsBlocked) || !isTrackersBlocked(trackersBlocked)) {
                    AnnotatedString description = annotatedDescription(StringResources_androidKt.stringResource(R.string.adOrTrackerTurnedOffDescription, startRestartGroup, 0),
                            StringResources_androidKt.stringResource(R.string.go_to_settings, startRestartGroup, 0), startRestartGroup, 0);
                    Modifier descriptionModifier = PaddingKt.padding$default(companion4, 0.0f, Dp.constructor(8), 0.0f, 0.0f, 13, null);
                    TextKt.Text(description, ClickableKt.clickable$default(descriptionModifier, false, null, null, onOpenSettings, 7, null), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, null, null, Theme.INSTANCE.getTypography(startRestartGroup, 8).getBody(), startRestartGroup, 0, 0, 65532);
                }
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.startReplaceableGroup(409565606);
                // Each per-site switch exists only while its blocking kind is on, matching the
                // toggles that only flip state in that case.
                if (isAdsBlocked(adsBlocked)) {
                    SiteSettingsSwitch(StringResources_androidKt.stringResource(R.string.ads_block_title, startRestartGroup, 0), isAdsExpanded(adsExpanded), adsToggleClick,
                            PaddingKt.padding$default(SizeKt.fillMaxWidth$default(companion4, 0.0f, 1, null), 0.0f, Dp.constructor(16), 1, null), startRestartGroup, 3072, 0);
                }
                startRestartGroup.endReplaceableGroup();
                // The tracker switch has no replaceable group of its own, so it relies on being
                // the last conditional in this column.
                if (isTrackersBlocked(trackersBlocked)) {
                    SiteSettingsSwitch(StringResources_androidKt.stringResource(R.string.trackers_block_title, startRestartGroup, 0), isTrackersExpanded(trackersExpanded), trackersToggleClick,
                            PaddingKt.padding$default(SizeKt.fillMaxWidth$default(companion4, 0.0f, 1, null), 0.0f, Dp.constructor(16), 1, null), startRestartGroup, 3072, 0);
                }
            }
        }
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The restart lambda reuses the resolved modifier and the same view models; the remembered
        // switch states stay in the slot table.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((Composer nextComposer, Integer ignored) -> {
                AdsAndTrackerSection(siteSettingsViewModel, activePageViewModel, onOpenSettings, modifier2, nextComposer, changed | 1, defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Builds "text linkText" as one AnnotatedString: the text plus a trailing space in the neutral
     * colour, then the link in the secondary text colour. With an empty linkText the result is the
     * text followed by one space.
     */
    private static final AnnotatedString annotatedDescription(String text, String linkText, Composer composer, int changed) {
        composer.startReplaceableGroup(-1601207829);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1601207829, changed, -1, "com.opera.cryptobrowser.sitesettings.annotatedDescription (PrivacySheet.kt:242)");
        }
        AnnotatedString.Builder builder = new AnnotatedString.Builder(0, 1, null);
        Theme theme = Theme.INSTANCE;
        int pushStyle = builder.pushStyle(new SpanStyle(theme.getColors(composer, 8).neutral(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16382, null));
        try {
            // The space is part of the neutral span, so the link colour starts exactly at
            // linkText.
            builder.append(text + ' ');
        } finally {
            builder.pop(pushStyle);
        }
        // The second style is pushed only after the first was popped, so the spans do not nest.
        int pushStyle2 = builder.pushStyle(new SpanStyle(theme.getColors(composer, 8).getSecondaryText(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16382, null));
        try {
            builder.append(linkText);
        } finally {
            builder.pop(pushStyle2);
        }
        AnnotatedString annotatedString = builder.toAnnotatedString();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return annotatedString;
    }

    /**
     * Splits a Uri into three styled parts: scheme, separator and host. A missing scheme or host
     * becomes the empty string. Example: for about:blank, getHost returns null, so the parts are
     * "about", ":" and "".
     */
    private static final List<Pair<String, SpanStyle>> getTextAndSpanStyle(Uri uri, ActivePageViewModel.SecurityState securityState, Composer composer, int changed) {
        composer.startReplaceableGroup(-1832345467);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1832345467, changed, -1, "com.opera.cryptobrowser.sitesettings.getTextAndSpanStyle (PrivacySheet.kt:178)");
        }
        // The empty string replaces a null scheme, so the list and the builder never receive null
        // text.
        String scheme = uri.getScheme();
        String str = "";
        if (scheme == null) {
            scheme = str;
        }
        // The same empty fallback is reused for the host; str holds the host from here on.
        String host = uri.getHost();
        if (host != null) {
            str = host;
        }
        // With a host present, the separator is "://"; without one it is ":", as in mailto:name.
        String str2 = str.length() == 0 ? ":" : "://";
        // Only an SslError state strikes through the scheme; all other states leave it
        // undecorated.
        TextDecoration schemeDecoration = securityState == ActivePageViewModel.SecurityState.SslError ? TextDecoration.Companion.getLineThrough() : TextDecoration.Companion.getNone();
        Theme theme = Theme.INSTANCE;
        // The scheme colour depends on scheme and state (see getSchemeColor); the separator is
        // always neutral and the host always uses the insecure colour, whatever the state.
        List<Pair<String, SpanStyle>> listOf = CollectionsKt.listOf(new Pair[]{
                TuplesKt.to(scheme, new SpanStyle(getSchemeColor(scheme, securityState, composer, changed & 112), 0L, null, null, null, null, null, 0L, null, null, null, 0L, schemeDecoration, null, 12286, null)),
                TuplesKt.to(str2, new SpanStyle(theme.getColors(composer, 8).neutral(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16382, null)),
                TuplesKt.to(str, new SpanStyle(theme.getColors(composer, 8).insecure(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16382, null))});
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return listOf;
    }

    /**
     * Chooses the scheme colour: the secure colour only for "https" with a Secure state, the
     * danger colour for any SslError, neutral otherwise. Example: "http" with a Secure state is
     * neutral; "https" with SslError is danger.
     */
    private static final long getSchemeColor(String scheme, ActivePageViewModel.SecurityState securityState, Composer composer, int changed) {
        composer.startReplaceableGroup(-1171459168);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1171459168, changed, -1, "com.opera.cryptobrowser.sitesettings.getSchemeColor (PrivacySheet.kt:197)");
        }
        long color;
        // The string check is case sensitive, so a scheme spelled "HTTPS" falls through to neutral
        // unless the state is SslError.
        if (Intrinsics.areEqual(scheme, "https") && securityState == ActivePageViewModel.SecurityState.Secure) {
            composer.startReplaceableGroup(-801152417);
            color = Theme.INSTANCE.getColors(composer, 8).secure();
            composer.endReplaceableGroup();
        } else if (securityState == ActivePageViewModel.SecurityState.SslError) {
            composer.startReplaceableGroup(-801152355);
            color = Theme.INSTANCE.getColors(composer, 8).danger();
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(-801152326);
            color = Theme.INSTANCE.getColors(composer, 8).neutral();
            composer.endReplaceableGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return color;
    }

    /**
     * The accessors below read or write State values; reading them inside composition or a click
     * lambda subscribes to or updates the state.
     */
    private static final ActivePageViewModel.BlockedUrlCounts getBlockedCounts(State<ActivePageViewModel.BlockedUrlCounts> state) {
        return state.getValue();
    }

    /**
     * True while ad blocking is on; decides whether the ads toggle flips the switch or opens
     * settings.
     */
    private static final boolean isAdsBlocked(State<Boolean> state) {
        return state.getValue().booleanValue();
    }

    /**
     * Current value of the remembered per-site ads switch.
     */
    private static final boolean isAdsExpanded(MutableState<Boolean> state) {
        return state.getValue().booleanValue();
    }

    /**
     * Writing the value triggers recomposition of every scope that read it, so the switch and
     * counter button update.
     */
    private static final void setAdsExpanded(MutableState<Boolean> state, boolean value) {
        state.setValue(value);
    }

    private static final boolean isTrackersBlocked(State<Boolean> state) {
        return state.getValue().booleanValue();
    }

    private static final boolean isTrackersExpanded(MutableState<Boolean> state) {
        return state.getValue().booleanValue();
    }

    private static final void setTrackersExpanded(MutableState<Boolean> state, boolean value) {
        state.setValue(value);
    }

    /**
     * Row with a weighted label and a Switch. The switch ignores the new checked value it reports
     * and only calls onCheckedChange, so the caller's state decides what checked becomes next.
     */
    private static final void SiteSettingsSwitch(String text, boolean checked, Function0<Unit> onCheckedChange, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(-1205312300);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(text) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(checked) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(onCheckedChange) ? 256 : 128;
        }
        int modifierDefault = defaults & 8;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 3072;
            modifier2 = modifier;
        } else if ((changed & 7168) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        // 1170 is 2 + 16 + 128 + 1024, one unchanged bit for each of text, checked,
        // onCheckedChange and modifier; bit 0 in the mask makes restarts always recompose.
        if ((dirty & 5851) == 1170 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1205312300, dirty, -1, "com.opera.cryptobrowser.sitesettings.SiteSettingsSwitch (PrivacySheet.kt:391)");
            }
            int rowChanged = (dirty >> 9) & 14;
            startRestartGroup.startReplaceableGroup(693286680);
            Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
            Alignment.Vertical top = Alignment.Companion.getTop();
            int policyChanged = rowChanged >> 3;
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(start, top, startRestartGroup, (policyChanged & 112) | (policyChanged & 14));
            startRestartGroup.startReplaceableGroup(-1323940314);
            Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(modifier2);
            int contentChanged = (((rowChanged << 3) & 112) << 9) & 7168 | 6;
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            startRestartGroup.disableReusing();
            Composer constructor2 = Updater.constructor(startRestartGroup);
            Updater.set(constructor2, rowMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.set(constructor2, density, companion.getSetDensity());
            Updater.set(constructor2, layoutDirection, companion.getSetLayoutDirection());
            Updater.set(constructor2, viewConfiguration, companion.getSetViewConfiguration());
            startRestartGroup.enableReusing();
            materializerOf.invoke(SkippableUpdater.box(SkippableUpdater.constructor(startRestartGroup)), startRestartGroup, Integer.valueOf((contentChanged >> 3) & 112));
            startRestartGroup.startReplaceableGroup(2058660585);
            startRestartGroup.startReplaceableGroup(-678309503);
            if ((((contentChanged >> 9) & 14) & 11) == 2 && startRestartGroup.getSkipping()) {
                startRestartGroup.skipToGroupEnd();
            } else {
                RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                int scopeChanged = ((rowChanged >> 6) & 112) | 6;
                if ((((scopeChanged & 14) == 0 ? scopeChanged | (startRestartGroup.changed(rowScopeInstance) ? 4 : 2) : scopeChanged) & 91) == 18 && startRestartGroup.getSkipping()) {
                    startRestartGroup.skipToGroupEnd();
                } else {
                    // weight 1 lets the label fill the row with 16 dp of end padding before the
                    // switch; padding mask 11 leaves all but the end side at default.
                    TextKt.Text(text,
                            PaddingKt.padding$default(RowScope.weight$default(rowScopeInstance, Modifier.Companion, 1.0f, false, 2, null), 0.0f, 0.0f, Dp.constructor(16), 0.0f, 11, null),
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, Theme.INSTANCE.getTypography(startRestartGroup, 8).getText(),
                            startRestartGroup, dirty & 14, 0, 32764);
                    // The Switch callback is remembered and rebuilt only when onCheckedChange
                    // differs from the remembered one, so an unchanged callback keeps the same
                    // lambda.
                    startRestartGroup.startReplaceableGroup(1157296644);
                    boolean changedCallback = startRestartGroup.changed(onCheckedChange);
                    Object rememberedValue = startRestartGroup.rememberedValue();
                    if (changedCallback || rememberedValue == Composer.Companion.getEmpty()) {
                        // The Boolean from the Switch is dropped; the toggle callback reads and
                        // flips the caller's own state instead.
                        Function1<Boolean, Unit> onChecked = (Boolean isChecked) -> {
                            onCheckedChange.invoke();
                            return Unit.INSTANCE;
                        };
                        rememberedValue = onChecked;
                        startRestartGroup.updateRememberedValue(rememberedValue);
                    }
                    startRestartGroup.endReplaceableGroup();
                    // (dirty >> 3) & 14 passes the checked parameter's change bits into the
                    // Switch's first slot.
                    SwitchKt.Switch(checked, (Function1) rememberedValue, null, false, null, null, startRestartGroup, (dirty >> 3) & 14, 60);
                }
            }
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Restart re-runs the switch with the same text, checked value and callback plus the
        // resolved modifier.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier restartModifier = modifier2;
            endRestartGroup.updateScope((Composer nextComposer, Integer ignored) -> {
                SiteSettingsSwitch(text, checked, onCheckedChange, restartModifier, nextComposer, changed | 1, defaults);
                return Unit.INSTANCE;
            });
        }
    }
}
