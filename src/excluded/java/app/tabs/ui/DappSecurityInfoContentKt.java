/*
 * Renders a dapp security report as a Jetpack Compose screen, built from one DappSecurityInfo
 * value. The public entry lays out a padded column and fills it in a fixed order: a header with a
 * back button, project icon, name and two contract dates; a divider; a summary of the danger,
 * open-contract and audit flags with optional audit details; a capped list of flagged addresses
 * when the report is dangerous and has any; a powered-by footer with a disclaimer; and a details
 * button. Back presses go to onBackClick, and every link tap goes to onLinkClicked with a URL
 * string. Nothing is kept in fields; all state lives in the Composer's slot table, so each start
 * call must be matched by its end call in reverse order.
 */
package app.tabs.ui;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.ClickableTextKt;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.DividerKt;
import androidx.compose.material.IconButtonKt;
import androidx.compose.material.MaterialTheme;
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
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;

import com.opera.cryptobrowser.R;
import com.opera.cryptobrowser.dapp.securityinfo.DappSecurityInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import app.theme.Theme;

import app.tabs.ui.DappSecurityComposables;

/**
 * Holds only static composable functions and two string helpers. Nothing is stored between calls
 * except what each function writes into the Composer it is given.
 */
public final class DappSecurityInfoContentKt {
    /**
     * Entry point that draws the whole report. Bit 0 of changed forces a redraw, and each
     * parameter owns three bits from bit 1 upward: dappSecurityInfo sits in bits 1–3, onBackClick
     * in 4–6 and onLinkClicked in 7–9. Those slices are forwarded to the children below. This
     * function never tests changed for skipping, so its body runs every time it is called.
     */
    public static final void dappSecurityInfoContent(final DappSecurityInfo dappSecurityInfo, final Function0<Unit> onBackClick, final Function1<? super String, Unit> onLinkClicked, Modifier modifier, Composer composer, final int changed, final int defaults) {
        // These checks run before startRestartGroup, so a null argument throws before any group is
        // opened and leaves no half-open group behind.
        Intrinsics.checkNotNullParameter(dappSecurityInfo, "dappSecurityInfo");
        Intrinsics.checkNotNullParameter(onBackClick, "onBackClick");
        Intrinsics.checkNotNullParameter(onLinkClicked, "onLinkClicked");
        // Opens the restart group that endRestartGroup closes at the end. Every path through the
        // body must reach that call with all inner groups already closed.
        Composer startedComposer = composer.startRestartGroup(1312451656);
        // Bit 3 of defaults (value 8) marks the fourth parameter as omitted, and
        // Modifier.Companion is used in its place. For example, defaults 8 ignores whatever
        // modifier holds. The chosen value is captured so that a rerun passes the same modifier
        // together with the same defaults.
        final Modifier companion = (defaults & 8) != 0 ? Modifier.Companion : modifier;
        // Tracing starts only when a trace is running. The matching traceEventEnd below uses the
        // same test, so the two calls stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1312451656, changed, -1, "com.opera.cryptobrowser.ui.DappSecurityInfoContent (DappSecurityInfoContent.kt:48)");
        }
        // horizontalPadding is passed in the second and fourth value positions, with 0 in the
        // other two. The resulting modifier wraps the caller's one, so every section below shares
        // it.
        float horizontalPadding = 16;
        Modifier paddedModifier = PaddingKt.m(companion, Dp.m(horizontalPadding), 0.0f, Dp.m(horizontalPadding), 0.0f, 10, null);
        // The column is built inside its own replaceable group. Its measure policy stacks children
        // from the top and aligns them to the start edge.
        startedComposer.startReplaceableGroup(-483455358);
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), startedComposer, 0);
        startedComposer.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration are read from composition locals so the
        // layout node receives the current values. Reading them also ties this scope to those
        // locals, so a change in any of them reruns it.
        Density density = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(paddedModifier);
        // The layout node can only be built under a real Applier; otherwise invalidApplier throws
        // and nothing is emitted.
        if (!(startedComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startedComposer.startReusableNode();
        // On first composition the composer is inserting, and a fresh node is created from the
        // constructor. On later passes the node already in that slot is reused, which is why every
        // emit must happen in the same order each time.
        if (startedComposer.getInserting()) {
            startedComposer.createNode(constructor);
        } else {
            startedComposer.useNode();
        }
        // Reusing is turned off while the measure policy and the three locals are attached to the
        // node, and turned back on right after them.
        startedComposer.disableReusing();
        Composer updater = Updater.a(startedComposer);
        Updater.c(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.c(updater, density, nodeCompanion.getSetDensity());
        Updater.c(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.c(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
        startedComposer.enableReusing();
        // The materializer built from paddedModifier is applied to this node before any child is
        // emitted into it.
        materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
        startedComposer.startReplaceableGroup(2058660585);
        startedComposer.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
        // onBackClick's state moves from bits 4–6 here to bits 13–15, the fifth-parameter slot of
        // projectInfo. For example, a "different" code of 32 becomes 32 << 9 = 16384, exactly the
        // code projectInfo would otherwise compute itself. The mask 57344 drops every other
        // argument's bits.
        projectInfo(dappSecurityInfo.getProjectName(), dappSecurityInfo.getIconUrl(), dappSecurityInfo.getContractCreated(), dappSecurityInfo.getContractUpdated(), onBackClick, startedComposer, (changed << 9) & 57344);
        Theme theme = Theme.INSTANCE;
        // A themed divider separates the header from the summary. Only its color is supplied here.
        DividerKt.a(null, theme.getColors(startedComposer, 8).getDivider(), 0.0f, 0.0f, startedComposer, 0, 13);
        // onLinkClicked's bits 7–9 are shifted by 12 into bits 19–21, the seventh-parameter slot
        // of reportSummary. A "same" code of 128 here becomes 524288 there, which lets
        // reportSummary skip its own comparison of that argument.
        reportSummary(dappSecurityInfo.isAudited(), dappSecurityInfo.isAllContractOpen(), dappSecurityInfo.isDangerous(), dappSecurityInfo.auditFirm(), dappSecurityInfo.auditTime(), dappSecurityInfo.auditLink(), onLinkClicked, startedComposer, (changed << 12) & 3670016);
        // The optional block gets its own replaceable group, so showing or hiding it does not
        // shift the slots used by poweredBy and moreDetails below.
        startedComposer.startReplaceableGroup(1476068131);
        // The address list appears only when both tests hold. A dangerous report without addresses
        // shows the summary alone, and addresses on a report not flagged dangerous stay hidden.
        if (dappSecurityInfo.isDangerous() && dappSecurityInfo.hasMaliciousAddresses()) {
            DividerKt.a(null, theme.getColors(startedComposer, 8).getDivider(), 0.0f, 0.0f, startedComposer, 0, 13);
            // The count is passed separately from the two lists, and maliciousAddresses caps what
            // it draws at three. The 576 passed here is not used there for skipping, only for
            // tracing and reruns.
            maliciousAddresses(dappSecurityInfo.maliciousAddressCount(), dappSecurityInfo.getMaliciousContracts(), dappSecurityInfo.getMaliciousCreators(), startedComposer, 576);
        }
        startedComposer.endReplaceableGroup();
        // poweredBy takes no data. Passing 0 lets it skip whenever the composer is already
        // skipping.
        poweredBy(startedComposer, 0);
        // moreDetails also has onLinkClicked as its third parameter, so bits 7–9 line up without
        // shifting and only the mask 896 is needed.
        moreDetails(dappSecurityInfo.getStoreUrl(), dappSecurityInfo.getReportLink(), onLinkClicked, startedComposer, changed & 896);
        // The closing calls mirror the openings in reverse: the two content groups, then the
        // column node, then the setup and column groups.
        startedComposer.endReplaceableGroup();
        startedComposer.endReplaceableGroup();
        startedComposer.endNode();
        startedComposer.endReplaceableGroup();
        startedComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns a scope only when the runtime may need to rerun this function on
        // its own. The lambda registered on that scope rebuilds the call from the captured
        // arguments.
        ScopeUpdateScope scopeUpdateScope = startedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer changed2) {
                    // changed | 1 sets bit 0, the force flag, so the rerun draws again even if
                    // every argument compares equal. defaults is passed unchanged, so an omitted
                    // modifier stays omitted.
                    DappSecurityInfoContentKt.dappSecurityInfoContent(dappSecurityInfo, onBackClick, onLinkClicked, companion, composer2, changed | 1, defaults);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Draws one flagged address line: a fixed icon followed by the given text in the secondary
     * text color. Only address is tracked in changed, in bits 1–3, so the item can skip when that
     * string matches last time's.
     */
    private static final void maliciousAddressItem(final String address, Composer composer, final int changed) {
        int dirty = changed;
        Composer startedComposer = composer.startRestartGroup(634566027);
        // Bits 1–3 are zero when the caller did not say whether address changed. In that case the
        // composer compares it with the stored value and records 4 for different or 2 for same.
        // maliciousAddresses always passes 0, so this comparison runs on each of its calls.
        if ((changed & 14) == 0) {
            dirty = (startedComposer.changed(address) ? 4 : 2) | changed;
        }
        // Mask 11 keeps bit 0 and bits 1 and 3, and the result is 2 only when no redraw is forced
        // and address is unchanged. For example, dirty 2 gives 2 and skips; dirty 4 gives 0 and
        // draws; dirty 3 after a forced rerun gives 3 and draws.
        if ((dirty & 11) == 2 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(634566027, dirty, -1, "com.opera.cryptobrowser.ui.MaliciousAddressItem (DappSecurityInfoContent.kt:319)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The same 8 is also used below as the gap between the icon and the text.
            float padding = 8;
            Modifier rowModifier = PaddingKt.m(companion, 0.0f, Dp.m(padding), 0.0f, 0.0f, 13, null);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            startedComposer.startReplaceableGroup(693286680);
            // Row children are placed from the start edge and centered vertically, so the icon and
            // the text line up on their middles.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, startedComposer, 48);
            startedComposer.startReplaceableGroup(-1323940314);
            // As in every layout here, the three locals are read fresh for this row's node.
            Density density = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(rowModifier);
            if (!(startedComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            // The row node is created on first insertion and reused afterwards, as in the parent
            // column.
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor);
            } else {
                startedComposer.useNode();
            }
            startedComposer.disableReusing();
            Composer updater = Updater.a(startedComposer);
            Updater.c(updater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(updater, density, nodeCompanion.getSetDensity());
            Updater.c(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.c(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
            startedComposer.enableReusing();
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
            startedComposer.startReplaceableGroup(2058660585);
            startedComposer.startReplaceableGroup(-678309503);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // The icon has no content description, and the same drawable is used for every item,
            // whether the address belongs to a contract or a creator.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_dapp_malicious_address, startedComposer, 0), null, null, null, null, 0.0f, null, startedComposer, 56, 124);
            // (dirty & 14) hands address's state on to the text call, so an unchanged address need
            // not be compared again inside it.
            TextKt.c(address, PaddingKt.m(companion, Dp.m(padding), 0.0f, 0.0f, 0.0f, 14, null), Theme.INSTANCE.getColors(startedComposer, 8).getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(startedComposer, 8).d(), startedComposer, (dirty & 14) | 48, 0, 32760);
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endNode();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers the rerun only if the runtime returned a scope for this item.
        ScopeUpdateScope scopeUpdateScope = startedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer changed2) {
                    // Reruns with the same string and the force bit set, which defeats the skip
                    // test above.
                    DappSecurityInfoContentKt.maliciousAddressItem(address, composer2, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Draws a bold title, then up to three flagged addresses (contracts first, then creators),
     * then, when count exceeds three, a line formatted with how many were left out. There is no
     * skip check, so the body runs on every call.
     */
    private static final void maliciousAddresses(final int count, final List<String> maliciousContracts, final List<String> maliciousCreators, Composer composer, final int changed) {
        Composer startedComposer = composer.startRestartGroup(1665321522);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1665321522, changed, -1, "com.opera.cryptobrowser.ui.MaliciousAddresses (DappSecurityInfoContent.kt:266)");
        }
        Modifier.Companion companion = Modifier.Companion;
        float padding = 8;
        // The 8 goes into two of the four value positions for the column and is reused later as
        // the row gap and icon-to-text gap.
        Modifier columnModifier = PaddingKt.m(companion, 0.0f, Dp.m(padding), 0.0f, Dp.m(padding), 5, null);
        startedComposer.startReplaceableGroup(-483455358);
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), startedComposer, 0);
        startedComposer.startReplaceableGroup(-1323940314);
        Density density = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(columnModifier);
        if (!(startedComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startedComposer.startReusableNode();
        if (startedComposer.getInserting()) {
            startedComposer.createNode(constructor);
        } else {
            startedComposer.useNode();
        }
        startedComposer.disableReusing();
        Composer updater = Updater.a(startedComposer);
        Updater.c(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.c(updater, density, nodeCompanion.getSetDensity());
        Updater.c(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.c(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
        startedComposer.enableReusing();
        materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
        startedComposer.startReplaceableGroup(2058660585);
        startedComposer.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
        // The title uses the body typography, the primary text color and the bold weight read just
        // below.
        String title = StringResources_androidKt.stringResource(R.string.dappMaliciousAddresses, startedComposer, 0);
        long titleColor = Theme.INSTANCE.getColors(startedComposer, 8).getTextPrimary();
        TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(startedComposer, 8).d();
        FontWeight fontWeight = FontWeight.Companion.a();
        TextKt.c(title, null, titleColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, startedComposer, 196608, 0, 32730);
        // count, not the list sizes, decides how many lines appear. Count 2 shows two lines; count
        // 7 shows three and leaves four for the trailing line.
        int shownCount = Math.min(count, 3);
        // Both labels are resolved once per pass and reused for every item in their loop.
        String contractLabel = StringResources_androidKt.stringResource(R.string.dappContract, startedComposer, 0);
        String creatorLabel = StringResources_androidKt.stringResource(R.string.dappCreator, startedComposer, 0);
        // The contract loop has its own group, so the number of items it emits does not disturb
        // the slots that follow.
        startedComposer.startReplaceableGroup(-41794569);
        // Contracts come first. The loop stops at shownCount or when the list runs out, and
        // contractShown ends as the number actually drawn: with shownCount 3 and two contracts, it
        // ends at 2.
        Iterator<String> it = maliciousContracts.iterator();
        int contractShown = 0;
        while (contractShown < shownCount && it.hasNext()) {
            contractShown++;
            // Each line is the shortened address plus the localized label in parentheses. Passing
            // 0 makes maliciousAddressItem compare the string itself.
            maliciousAddressItem(shortenAddress(it.next()) + " (" + contractLabel + ')', startedComposer, 0);
        }
        startedComposer.endReplaceableGroup();
        // The creator items get a separate group so their slots stay stable when the contract
        // count changes.
        startedComposer.startReplaceableGroup(-41794402);
        // Creators fill whatever room the contracts left: shownCount 3 with one contract drawn
        // gives creatorCount 2. Because count is separate from the list sizes, maliciousCreators
        // must hold at least creatorCount entries, or get throws IndexOutOfBoundsException.
        int creatorCount = shownCount - contractShown;
        for (int index = 0; index < creatorCount; index++) {
            maliciousAddressItem(shortenAddress(maliciousCreators.get(index)) + " (" + creatorLabel + ')', startedComposer, 0);
        }
        startedComposer.endReplaceableGroup();
        // The overflow row appears only past three. It is laid out like an address item but with
        // its own icon and the tertiary text color.
        if (count > 3) {
            Modifier.Companion companion2 = Modifier.Companion;
            Modifier rowModifier = PaddingKt.m(companion2, 0.0f, Dp.m(padding), 0.0f, 0.0f, 13, null);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            startedComposer.startReplaceableGroup(693286680);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, startedComposer, 48);
            startedComposer.startReplaceableGroup(-1323940314);
            // The overflow row reads its own copies of the three locals for its node.
            Density density2 = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection2 = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion2 = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor2 = nodeCompanion2.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer2 = LayoutKt.materializerOf(rowModifier);
            if (!(startedComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            // Like the other nodes, this row is created only while inserting; otherwise the
            // existing one is reused.
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor2);
            } else {
                startedComposer.useNode();
            }
            startedComposer.disableReusing();
            Composer updater2 = Updater.a(startedComposer);
            Updater.c(updater2, rowMeasurePolicy, nodeCompanion2.getSetMeasurePolicy());
            Updater.c(updater2, density2, nodeCompanion2.getSetDensity());
            Updater.c(updater2, layoutDirection2, nodeCompanion2.getSetLayoutDirection());
            Updater.c(updater2, viewConfiguration2, nodeCompanion2.getSetViewConfiguration());
            startedComposer.enableReusing();
            materializer2.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
            startedComposer.startReplaceableGroup(2058660585);
            startedComposer.startReplaceableGroup(-678309503);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_dapp_more_addresses, startedComposer, 0), null, null, null, null, 0.0f, null, startedComposer, 56, 124);
            // The resource string is formatted with count - 3, the number of entries not drawn, so
            // count 5 passes 2. Arrays.copyOf only copies the one-element argument array for the
            // varargs call.
            String moreText = String.format(StringResources_androidKt.stringResource(R.string.dappMaliciousAddressesMore, startedComposer, 0), Arrays.copyOf(new Object[]{Integer.valueOf(count - 3)}, 1));
            // String.format never returns null; this check only guards the platform-typed result.
            Intrinsics.checkNotNullExpressionValue(moreText, "format(this, *args)");
            TextKt.c(moreText, PaddingKt.m(companion2, Dp.m(padding), 0.0f, 0.0f, 0.0f, 14, null), Theme.INSTANCE.getColors(startedComposer, 8).getTextTertiary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(startedComposer, 8).d(), startedComposer, 48, 0, 32760);
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endNode();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
        }
        // Closes the column's content groups, its node and its setup groups in reverse order of
        // opening.
        startedComposer.endReplaceableGroup();
        startedComposer.endReplaceableGroup();
        startedComposer.endNode();
        startedComposer.endReplaceableGroup();
        startedComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A rerun rebuilds the list from the same count and lists, with the force bit added.
        ScopeUpdateScope scopeUpdateScope = startedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer changed2) {
                    DappSecurityInfoContentKt.maliciousAddresses(count, maliciousContracts, maliciousCreators, composer2, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Draws the outlined details button that opens either the store page or the report. The three
     * arguments sit in bits 1–3, 4–6 and 7–9 of changed, and the function skips when all three are
     * known to be unchanged.
     */
    private static final void moreDetails(final String storeUrl, final String reportLink, final Function1<? super String, Unit> onLinkClicked, Composer composer, final int changed) {
        int dirty = changed;
        Composer startedComposer = composer.startRestartGroup(1840704897);
        // Each argument is compared only when the caller left its three bits at zero. The result
        // is 4, 32 or 256 for different, or 2, 16 or 128 for same, one code per slot.
        if ((changed & 14) == 0) {
            dirty = (startedComposer.changed(storeUrl) ? 4 : 2) | changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startedComposer.changed(reportLink) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startedComposer.changed(onLinkClicked) ? 256 : 128;
        }
        // 731 keeps bit 0 and the low and high bits of each slot, and 146 = 2 + 16 + 128 is the
        // all-same pattern. For example, dirty 146 skips, while 162 (reportLink marked different)
        // gives 130 and draws.
        if ((dirty & 731) == 146 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1840704897, dirty, -1, "com.opera.cryptobrowser.ui.MoreDetails (DappSecurityInfoContent.kt:370)");
            }
            Modifier buttonModifier = PaddingKt.m(SizeKt.l(Modifier.Companion, 0.0f, 1, null), 0.0f, 0.0f, 0.0f, Dp.m(16), 7, null);
            // The border is 1 dp wide and uses the theme's primary text color, so it follows theme
            // changes.
            BorderStroke borderStroke = BorderStrokeKt.a(Dp.m(1), Theme.INSTANCE.getColors(startedComposer, 8).getTextPrimary());
            z0.a_2 shape = MaterialTheme.INSTANCE.getShapes(startedComposer, 8).a();
            // The click lambda is remembered and rebuilt only when one of its three captured
            // values changes. Otherwise the same instance goes to the button, which then does not
            // see a new lambda on every pass.
            startedComposer.startReplaceableGroup(1618982084);
            boolean argsChanged = startedComposer.changed(onLinkClicked) | startedComposer.changed(storeUrl) | startedComposer.changed(reportLink);
            Object rememberedValue = startedComposer.rememberedValue();
            // getEmpty marks a slot being filled for the first time, so the lambda is always built
            // on first composition.
            if (argsChanged || rememberedValue == Composer.Companion.getEmpty()) {
                // Only an empty storeUrl triggers the switch to reportLink; a null storeUrl would
                // throw on length() at tap time.
                rememberedValue = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Fall back to the report link when no store URL is known.
                        onLinkClicked.invoke(storeUrl.length() == 0 ? reportLink : storeUrl);
                        return Unit.INSTANCE;
                    }
                };
                // Storing the new lambda keeps it for the next pass. Without this, the test above
                // would rebuild it every time.
                startedComposer.updateRememberedValue(rememberedValue);
            }
            startedComposer.endReplaceableGroup();
            // The remembered lambda is the click handler, the label comes from
            // DappSecurityComposables.getMoreDetailsButton, and the shape is the one read from the
            // theme above.
            ButtonKt.c((Function0) rememberedValue, buttonModifier, false, null, null, shape, borderStroke, null, null, DappSecurityComposables.getMoreDetailsButton(), startedComposer, 805306416, 412);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers a rerun that repeats the call with the same three values and the force bit
        // set.
        ScopeUpdateScope scopeUpdateScope = startedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer changed2) {
                    DappSecurityInfoContentKt.moreDetails(storeUrl, reportLink, onLinkClicked, composer2, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Draws the fixed footer: a column with a small powered-by caption above a logo, then a
     * disclaimer after it in the same row. There is no data, so only bit 0 of changed matters.
     */
    private static final void poweredBy(Composer composer, final int changed) {
        Composer startedComposer = composer.startRestartGroup(718185900);
        // With changed 0 and the composer skipping, the whole group is reused. A rerun passes 1
        // and always draws.
        if (changed == 0 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(718185900, changed, -1, "com.opera.cryptobrowser.ui.PoweredBy (DappSecurityInfoContent.kt:340)");
            }
            Modifier.Companion companion = Modifier.Companion;
            float padding = 8;
            // The 8 goes into two value positions of the row's modifier, the same spacing the
            // summary column uses.
            Modifier rowModifier = PaddingKt.m(companion, 0.0f, Dp.m(padding), 0.0f, Dp.m(padding), 5, null);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            startedComposer.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            // The outer row centers its two children vertically, so the caption column and the
            // disclaimer share a middle line.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, startedComposer, 48);
            startedComposer.startReplaceableGroup(-1323940314);
            Density density = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(rowModifier);
            if (!(startedComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor);
            } else {
                startedComposer.useNode();
            }
            startedComposer.disableReusing();
            Composer updater = Updater.a(startedComposer);
            Updater.c(updater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(updater, density, nodeCompanion.getSetDensity());
            Updater.c(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.c(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
            startedComposer.enableReusing();
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
            startedComposer.startReplaceableGroup(2058660585);
            startedComposer.startReplaceableGroup(-678309503);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // The inner column centers the caption and logo against each other, unlike the
            // start-aligned columns elsewhere.
            Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
            startedComposer.startReplaceableGroup(-483455358);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontally, startedComposer, 48);
            startedComposer.startReplaceableGroup(-1323940314);
            Density density2 = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection2 = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> constructor2 = nodeCompanion.getConstructor();
            // The inner column gets the bare Modifier.Companion, so it takes no spacing of its
            // own.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer2 = LayoutKt.materializerOf(companion);
            if (!(startedComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor2);
            } else {
                startedComposer.useNode();
            }
            startedComposer.disableReusing();
            Composer updater2 = Updater.a(startedComposer);
            Updater.c(updater2, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(updater2, density2, nodeCompanion.getSetDensity());
            Updater.c(updater2, layoutDirection2, nodeCompanion.getSetLayoutDirection());
            Updater.c(updater2, viewConfiguration2, nodeCompanion.getSetViewConfiguration());
            startedComposer.enableReusing();
            materializer2.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
            startedComposer.startReplaceableGroup(2058660585);
            startedComposer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            String poweredByText = StringResources_androidKt.stringResource(R.string.dappReportPoweredBy, startedComposer, 0);
            Theme theme = Theme.INSTANCE;
            long poweredByColor = theme.getColors(startedComposer, 8).getTextSecondary();
            // The caption uses a fixed 8 sp font size instead of a typography style.
            long fontSize = TextUnitKt.getSp(8);
            TextKt.c(poweredByText, null, poweredByColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, startedComposer, 3072, 0, 65522);
            // The logo drawable is given a size built from 24 and 20, with 2 placed in one value
            // position of its spacing.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.logo_go_plus, startedComposer, 0), null, PaddingKt.m(SizeKt.v(companion, Dp.m(24), Dp.m(20)), 0.0f, Dp.m(2), 0.0f, 0.0f, 13, null), null, null, 0.0f, null, startedComposer, 440, 120);
            // These five calls close the inner column, so the disclaimer that follows is its
            // sibling inside the outer row.
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endNode();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            // The disclaimer uses the accent color, with 10 sp and 13 sp text sizes passed and 12
            // given in one spacing position.
            TextKt.c(StringResources_androidKt.stringResource(R.string.dappInfoDisclaimer, startedComposer, 0), PaddingKt.m(companion, Dp.m(12), 0.0f, 0.0f, 0.0f, 14, null), theme.getColors(startedComposer, 8).getAccent(), TextUnitKt.getSp(10), null, null, null, 0L, null, null, TextUnitKt.getSp(13), 0, false, 0, null, null, startedComposer, 3120, 6, 64496);
            // These close the outer row's content groups, node and setup groups.
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endNode();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = startedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer changed2) {
                    // The rerun has no arguments to capture, only the force bit.
                    DappSecurityInfoContentKt.poweredBy(composer2, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Draws the header: a box with the back button at its start and the icon-and-name row
     * centered, followed by the creation and last deployment date lines. Five arguments occupy
     * bits 1–15 of changed, three bits each, and the function skips when all five are known to be
     * unchanged.
     */
    private static final void projectInfo(final String projectName, final String iconUrl, final String contractCreated, final String contractUpdated, final Function0<Unit> onBackClick, Composer composer, final int changed) {
        int dirty = changed;
        Composer startedComposer = composer.startRestartGroup(310512602);
        // Only arguments whose slot is zero are compared here. onBackClick's slot usually arrives
        // filled from the caller's shifted bits, in which case its comparison is skipped.
        if ((changed & 14) == 0) {
            dirty = (startedComposer.changed(projectName) ? 4 : 2) | changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startedComposer.changed(iconUrl) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startedComposer.changed(contractCreated) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= startedComposer.changed(contractUpdated) ? 2048 : 1024;
        }
        if ((57344 & changed) == 0) {
            dirty |= startedComposer.changed(onBackClick) ? 16384 : 8192;
        }
        // 46811 keeps bit 0 and the low and high bit of each of the five slots. 9362 = 2 + 16 +
        // 128 + 1024 + 8192 is the pattern where all five are the same. A forced rerun adds bit 0,
        // and 9363 & 46811 is 9363, so it never skips.
        if ((46811 & dirty) == 9362 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(310512602, dirty, -1, "com.opera.cryptobrowser.ui.ProjectInfo (DappSecurityInfoContent.kt:97)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidthModifier = SizeKt.n(companion, 0.0f, 1, null);
            float smallPadding = 8;
            Modifier columnModifier = PaddingKt.m(fillWidthModifier, 0.0f, 0.0f, 0.0f, Dp.m(smallPadding), 7, null);
            startedComposer.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // The outer header column stacks the title box above the two date lines, aligned to
            // the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), startedComposer, 0);
            startedComposer.startReplaceableGroup(-1323940314);
            Density density = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(columnModifier);
            if (!(startedComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor);
            } else {
                startedComposer.useNode();
            }
            startedComposer.disableReusing();
            Composer updater = Updater.a(startedComposer);
            Updater.c(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(updater, density, nodeCompanion.getSetDensity());
            Updater.c(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.c(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
            startedComposer.enableReusing();
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
            startedComposer.startReplaceableGroup(2058660585);
            startedComposer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            Modifier fillWidthModifier2 = SizeKt.n(companion, 0.0f, 1, null);
            float largePadding = 16;
            // The title box gets largePadding in two of its four value positions, giving it more
            // room than the dates below.
            Modifier boxModifier = PaddingKt.m(fillWidthModifier2, 0.0f, Dp.m(largePadding), 0.0f, Dp.m(largePadding), 5, null);
            startedComposer.startReplaceableGroup(733328855);
            // The box measure policy is remembered by the runtime with a top-start default. Both
            // children override that with their own align modifiers.
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, startedComposer, 0);
            startedComposer.startReplaceableGroup(-1323940314);
            Density density2 = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection2 = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> constructor2 = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer2 = LayoutKt.materializerOf(boxModifier);
            if (!(startedComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor2);
            } else {
                startedComposer.useNode();
            }
            startedComposer.disableReusing();
            Composer updater2 = Updater.a(startedComposer);
            Updater.c(updater2, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(updater2, density2, nodeCompanion.getSetDensity());
            Updater.c(updater2, layoutDirection2, nodeCompanion.getSetLayoutDirection());
            Updater.c(updater2, viewConfiguration2, nodeCompanion.getSetViewConfiguration());
            startedComposer.enableReusing();
            materializer2.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
            startedComposer.startReplaceableGroup(2058660585);
            startedComposer.startReplaceableGroup(-2137368960);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The back button is aligned to the vertical center of the start edge. Because the
            // button and the row are both box children, they overlap rather than share a line, so
            // the row stays centered on the box.
            Modifier backButtonModifier = boxScope.align(companion, alignment.getCenterStart());
            float iconSize = 24;
            // (dirty >> 12) & 14 moves onBackClick's state from bits 13–15 down to bits 1–3, the
            // first-argument slot of IconButton; for example, 16384 becomes 4. The icon itself
            // comes from DappSecurityComposables.getArrowBackIcon.
            IconButtonKt.IconButton(onBackClick, backButtonModifier.then(SizeKt.u(companion, Dp.m(iconSize))), false, null, DappSecurityComposables.getArrowBackIcon(), startedComposer, ((dirty >> 12) & 14) | 24576, 12);
            // The icon-and-name row is centered in the box, independent of the back button.
            Modifier rowModifier = boxScope.align(companion, alignment.getCenter());
            startedComposer.startReplaceableGroup(693286680);
            // The row itself aligns children to the top; the name then re-centers itself
            // vertically.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), startedComposer, 0);
            startedComposer.startReplaceableGroup(-1323940314);
            Density density3 = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection3 = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration3 = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> constructor3 = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer3 = LayoutKt.materializerOf(rowModifier);
            if (!(startedComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor3);
            } else {
                startedComposer.useNode();
            }
            startedComposer.disableReusing();
            Composer updater3 = Updater.a(startedComposer);
            Updater.c(updater3, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(updater3, density3, nodeCompanion.getSetDensity());
            Updater.c(updater3, layoutDirection3, nodeCompanion.getSetLayoutDirection());
            Updater.c(updater3, viewConfiguration3, nodeCompanion.getSetViewConfiguration());
            startedComposer.enableReusing();
            materializer3.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
            startedComposer.startReplaceableGroup(2058660585);
            startedComposer.startReplaceableGroup(-678309503);
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // The image source is built from iconUrl, whose state moves from bits 4–6 to bits 1–3
            // through (dirty >> 3) & 14. The image is clipped and sized with iconSize, with
            // smallPadding in one spacing position.
            ImageKt.Image(a6.j_2.a(iconUrl, null, null, null, 0, startedComposer, (dirty >> 3) & 14, 30), null, SizeKt.u(ClipKt.clip(PaddingKt.m(companion, 0.0f, 0.0f, Dp.m(smallPadding), 0.0f, 11, null), z0.g_2.f()), Dp.m(iconSize)), null, null, 0.0f, null, startedComposer, 48, 120);
            // Centering the name vertically in the row keeps it level with the icon beside it.
            Modifier nameModifier = rowScope.align(companion, alignment.getCenterVertically());
            Theme theme = Theme.INSTANCE;
            long nameColor = theme.getColors(startedComposer, 8).getTextSecondary();
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            TextStyle nameStyle = materialTheme.getTypography(startedComposer, 8).d();
            // The name is drawn bold with the body typography. (dirty & 14) passes projectName's
            // state so the text call can rely on it.
            TextKt.c(projectName, nameModifier, nameColor, 0L, null, FontWeight.Companion.a(), null, 0L, null, null, 0L, 0, false, 0, null, nameStyle, startedComposer, (dirty & 14) | 196608, 0, 32728);
            // Ten end calls close first the row and then the box, each as two content groups, a
            // node and two setup groups.
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endNode();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endNode();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            // contractCreated is turned into a date string by formatTimestamp and inserted into
            // the localized template. An unparsable value still produces a date rather than
            // failing.
            String createdText = String.format(StringResources_androidKt.stringResource(R.string.dappProjectCreatedDate, startedComposer, 0), Arrays.copyOf(new Object[]{formatTimestamp(contractCreated)}, 1));
            Intrinsics.checkNotNullExpressionValue(createdText, "format(this, *args)");
            TextKt.c(createdText, null, theme.getColors(startedComposer, 8).getTextTertiary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startedComposer, 8).d(), startedComposer, 0, 0, 32762);
            // contractUpdated follows the same pattern. This line gets 4 placed in one spacing
            // position, while the creation line gets no modifier at all.
            String deployedText = String.format(StringResources_androidKt.stringResource(R.string.dappLastDeploymentDate, startedComposer, 0), Arrays.copyOf(new Object[]{formatTimestamp(contractUpdated)}, 1));
            Intrinsics.checkNotNullExpressionValue(deployedText, "format(this, *args)");
            TextKt.c(deployedText, PaddingKt.m(companion, 0.0f, Dp.m(4), 0.0f, 0.0f, 13, null), theme.getColors(startedComposer, 8).getTextTertiary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startedComposer, 8).d(), startedComposer, 48, 0, 32760);
            // These close the outer header column, which holds the box and both date lines.
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endNode();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = startedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer changed2) {
                    // The rerun repeats the call with all five captured values and the force bit
                    // set.
                    DappSecurityInfoContentKt.projectInfo(projectName, iconUrl, contractCreated, contractUpdated, onBackClick, composer2, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Draws the summary section: a bold title, three icon rows for the danger, open-contract and
     * audit flags, and, only when audited is true, the audit firm, audit date and a tappable
     * report link. Seven arguments fill bits 1–21 of changed, and the function skips when all are
     * unchanged and no redraw is forced.
     */
    private static final void reportSummary(final boolean audited, final boolean allContractsOpen, final boolean dangerous, final String auditFirm, final String auditTime, final String auditLink, final Function1<? super String, Unit> onLinkClicked, Composer composer, final int changed) {
        int dirty = changed;
        Composer startedComposer = composer.startRestartGroup(-1022134625);
        // As elsewhere, an argument is compared only if its slot is empty. The booleans go through
        // the composer's boolean overload of changed.
        if ((changed & 14) == 0) {
            dirty = (startedComposer.changed(audited) ? 4 : 2) | changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startedComposer.changed(allContractsOpen) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startedComposer.changed(dangerous) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= startedComposer.changed(auditFirm) ? 2048 : 1024;
        }
        if ((57344 & changed) == 0) {
            dirty |= startedComposer.changed(auditTime) ? 16384 : 8192;
        }
        if ((458752 & changed) == 0) {
            dirty |= startedComposer.changed(auditLink) ? 131072 : 65536;
        }
        if ((3670016 & changed) == 0) {
            dirty |= startedComposer.changed(onLinkClicked) ? 1048576 : 524288;
        }
        // 2995931 keeps bit 0 and the two marker bits of each of the seven slots. 599186 = 2 + 16
        // + 128 + 1024 + 8192 + 65536 + 524288 means every argument is the same.
        if ((2995931 & dirty) == 599186 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1022134625, dirty, -1, "com.opera.cryptobrowser.ui.ReportSummary (DappSecurityInfoContent.kt:163)");
            }
            Modifier.Companion companion = Modifier.Companion;
            float padding = 8;
            // The summary column uses padding in two of its four value positions, matching the
            // address list's column.
            Modifier columnModifier = PaddingKt.m(companion, 0.0f, Dp.m(padding), 0.0f, Dp.m(padding), 5, null);
            startedComposer.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), startedComposer, 0);
            startedComposer.startReplaceableGroup(-1323940314);
            Density density = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(columnModifier);
            if (!(startedComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor);
            } else {
                startedComposer.useNode();
            }
            startedComposer.disableReusing();
            Composer updater = Updater.a(startedComposer);
            Updater.c(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(updater, density, nodeCompanion.getSetDensity());
            Updater.c(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.c(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
            startedComposer.enableReusing();
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
            startedComposer.startReplaceableGroup(2058660585);
            startedComposer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // The title uses the primary color and the bold weight, like the address list title.
            String title = StringResources_androidKt.stringResource(R.string.dappReportSummary, startedComposer, 0);
            Theme theme = Theme.INSTANCE;
            long titleColor = theme.getColors(startedComposer, 8).getTextPrimary();
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            TextStyle titleStyle = materialTheme.getTypography(startedComposer, 8).d();
            FontWeight fontWeight = FontWeight.Companion.a();
            TextKt.c(title, null, titleColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, startedComposer, 196608, 0, 32730);
            Modifier rowModifier = PaddingKt.m(companion, 0.0f, Dp.m(padding), 0.0f, 0.0f, 13, null);
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            startedComposer.startReplaceableGroup(693286680);
            // Each of the three flag rows uses the same start arrangement and vertical centering.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, startedComposer, 48);
            startedComposer.startReplaceableGroup(-1323940314);
            Density density2 = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection2 = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> constructor2 = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer2 = LayoutKt.materializerOf(rowModifier);
            if (!(startedComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor2);
            } else {
                startedComposer.useNode();
            }
            startedComposer.disableReusing();
            Composer updater2 = Updater.a(startedComposer);
            Updater.c(updater2, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.c(updater2, density2, nodeCompanion.getSetDensity());
            Updater.c(updater2, layoutDirection2, nodeCompanion.getSetLayoutDirection());
            Updater.c(updater2, viewConfiguration2, nodeCompanion.getSetViewConfiguration());
            startedComposer.enableReusing();
            materializer2.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
            startedComposer.startReplaceableGroup(2058660585);
            startedComposer.startReplaceableGroup(-678309503);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // dangerous chooses the dangerous icon and its message; otherwise the secure icon with
            // the other message is used. The Pair only carries the two resource ids to the two
            // calls below.
            Pair pair = dangerous ? new Pair(Integer.valueOf(R.drawable.ic_dapp_dangerous), Integer.valueOf(R.string.dappMaliciousAddressFound)) : new Pair(Integer.valueOf(R.drawable.ic_dapp_secure), Integer.valueOf(R.string.dappNoMaliciousAddress));
            // The casts to Number hold because both ids were boxed with Integer.valueOf.
            int iconRes = ((Number) pair.component1()).intValue();
            int textRes = ((Number) pair.component2()).intValue();
            ImageKt.Image(PainterResources_androidKt.painterResource(iconRes, startedComposer, 0), null, null, null, null, 0.0f, null, startedComposer, 56, 124);
            TextKt.c(StringResources_androidKt.stringResource(textRes, startedComposer, 0), PaddingKt.m(companion, Dp.m(padding), 0.0f, 0.0f, 0.0f, 14, null), theme.getColors(startedComposer, 8).getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startedComposer, 8).d(), startedComposer, 48, 0, 32760);
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endNode();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            Modifier rowModifier2 = PaddingKt.m(companion, 0.0f, Dp.m(padding), 0.0f, 0.0f, 13, null);
            Alignment.Vertical centerVertically2 = alignment.getCenterVertically();
            startedComposer.startReplaceableGroup(693286680);
            MeasurePolicy rowMeasurePolicy2 = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically2, startedComposer, 48);
            startedComposer.startReplaceableGroup(-1323940314);
            Density density3 = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection3 = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration3 = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> constructor3 = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer3 = LayoutKt.materializerOf(rowModifier2);
            if (!(startedComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor3);
            } else {
                startedComposer.useNode();
            }
            startedComposer.disableReusing();
            Composer updater3 = Updater.a(startedComposer);
            Updater.c(updater3, rowMeasurePolicy2, nodeCompanion.getSetMeasurePolicy());
            Updater.c(updater3, density3, nodeCompanion.getSetDensity());
            Updater.c(updater3, layoutDirection3, nodeCompanion.getSetLayoutDirection());
            Updater.c(updater3, viewConfiguration3, nodeCompanion.getSetViewConfiguration());
            startedComposer.enableReusing();
            materializer3.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
            startedComposer.startReplaceableGroup(2058660585);
            startedComposer.startReplaceableGroup(-678309503);
            // The open-contracts row uses the secure icon for true and a vulnerable icon for
            // false. The secure drawable therefore appears on rows for different checks.
            Pair pair2 = allContractsOpen ? new Pair(Integer.valueOf(R.drawable.ic_dapp_secure), Integer.valueOf(R.string.dappSmartContractsOpen)) : new Pair(Integer.valueOf(R.drawable.ic_dapp_vulnerable), Integer.valueOf(R.string.dappSmartContractsNotOpen));
            int iconRes2 = ((Number) pair2.component1()).intValue();
            int textRes2 = ((Number) pair2.component2()).intValue();
            // The painter is resolved per pass from the chosen id, so flipping the flag swaps the
            // drawable on the next pass.
            Painter painter2 = PainterResources_androidKt.painterResource(iconRes2, startedComposer, 0);
            ImageKt.Image(painter2, null, null, null, null, 0.0f, null, startedComposer, 56, 124);
            TextKt.c(StringResources_androidKt.stringResource(textRes2, startedComposer, 0), PaddingKt.m(companion, Dp.m(padding), 0.0f, 0.0f, 0.0f, 14, null), theme.getColors(startedComposer, 8).getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startedComposer, 8).d(), startedComposer, 48, 0, 32760);
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endNode();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            Modifier rowModifier3 = PaddingKt.m(companion, 0.0f, Dp.m(padding), 0.0f, 0.0f, 13, null);
            Alignment.Vertical centerVertically3 = alignment.getCenterVertically();
            startedComposer.startReplaceableGroup(693286680);
            MeasurePolicy rowMeasurePolicy3 = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically3, startedComposer, 48);
            startedComposer.startReplaceableGroup(-1323940314);
            Density density4 = startedComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection4 = startedComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration4 = startedComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> constructor4 = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer4 = LayoutKt.materializerOf(rowModifier3);
            if (!(startedComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor4);
            } else {
                startedComposer.useNode();
            }
            startedComposer.disableReusing();
            Composer updater4 = Updater.a(startedComposer);
            Updater.c(updater4, rowMeasurePolicy3, nodeCompanion.getSetMeasurePolicy());
            Updater.c(updater4, density4, nodeCompanion.getSetDensity());
            Updater.c(updater4, layoutDirection4, nodeCompanion.getSetLayoutDirection());
            Updater.c(updater4, viewConfiguration4, nodeCompanion.getSetViewConfiguration());
            startedComposer.enableReusing();
            materializer4.invoke(SkippableUpdater.a(SkippableUpdater.b(startedComposer)), startedComposer, 0);
            startedComposer.startReplaceableGroup(2058660585);
            startedComposer.startReplaceableGroup(-678309503);
            // The audit row follows the same true-secure, false-vulnerable pattern as the
            // contracts row.
            Pair pair3 = audited ? new Pair(Integer.valueOf(R.drawable.ic_dapp_secure), Integer.valueOf(R.string.dappProjectAudited)) : new Pair(Integer.valueOf(R.drawable.ic_dapp_vulnerable), Integer.valueOf(R.string.dappProjectNotAudited));
            int iconRes3 = ((Number) pair3.component1()).intValue();
            int textRes3 = ((Number) pair3.component2()).intValue();
            Painter painter3 = PainterResources_androidKt.painterResource(iconRes3, startedComposer, 0);
            ImageKt.Image(painter3, null, null, null, null, 0.0f, null, startedComposer, 56, 124);
            TextKt.c(StringResources_androidKt.stringResource(textRes3, startedComposer, 0), PaddingKt.m(companion, Dp.m(padding), 0.0f, 0.0f, 0.0f, 14, null), theme.getColors(startedComposer, 8).getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startedComposer, 8).d(), startedComposer, 48, 0, 32760);
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endNode();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            // Audit details appear only when audited is true. The firm, date and link are not
            // tested for emptiness, so an audited report with blank values still shows all three
            // lines.
            if (audited) {
                // auditFirm goes into the template exactly as given.
                String auditFirmText = String.format(StringResources_androidKt.stringResource(R.string.dappAuditFirm, startedComposer, 0), Arrays.copyOf(new Object[]{auditFirm}, 1));
                Intrinsics.checkNotNullExpressionValue(auditFirmText, "format(this, *args)");
                // indent is shared by both detail lines and the link, so all three start at the
                // same offset.
                float indent = 24;
                TextKt.c(auditFirmText, PaddingKt.m(companion, Dp.m(indent), Dp.m(padding), 0.0f, 0.0f, 12, null), theme.getColors(startedComposer, 8).getTextTertiary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startedComposer, 8).d(), startedComposer, 48, 0, 32760);
                // auditTime is inserted raw rather than through formatTimestamp, so it appears
                // exactly as the data gives it.
                String auditDateText = String.format(StringResources_androidKt.stringResource(R.string.dappAuditDate, startedComposer, 0), Arrays.copyOf(new Object[]{auditTime}, 1));
                Intrinsics.checkNotNullExpressionValue(auditDateText, "format(this, *args)");
                float indentDp = Dp.m(indent);
                float smallPadding = 4;
                TextKt.c(auditDateText, PaddingKt.m(companion, indentDp, Dp.m(smallPadding), 0.0f, 0.0f, 12, null), theme.getColors(startedComposer, 8).getTextTertiary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(startedComposer, 8).d(), startedComposer, 48, 0, 32760);
                // The link label is plain text with no annotations, so the whole string acts as
                // one link.
                AnnotatedString annotatedString = new AnnotatedString(StringResources_androidKt.stringResource(R.string.dappAuditReport, startedComposer, 0), null, null, 6, null);
                Modifier linkModifier = PaddingKt.m(companion, Dp.m(indent), Dp.m(smallPadding), 0.0f, 0.0f, 12, null);
                // The body typography is copied with only the color changed to primary text, which
                // sets the link apart from the tertiary lines above it.
                TextStyle linkStyle = TextStyle.c(materialTheme.getTypography(startedComposer, 8).d(), theme.getColors(startedComposer, 8).getTextPrimary(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262142, null);
                // The click handler is remembered and rebuilt only when onLinkClicked or auditLink
                // changes.
                startedComposer.startReplaceableGroup(511388516);
                boolean argsChanged = startedComposer.changed(onLinkClicked) | startedComposer.changed(auditLink);
                Object rememberedValue = startedComposer.rememberedValue();
                if (argsChanged || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer offset) {
                            // The tapped character offset is ignored, so a tap anywhere on the
                            // label sends auditLink.
                            onLinkClicked.invoke(auditLink);
                            return Unit.INSTANCE;
                        }
                    };
                    startedComposer.updateRememberedValue(rememberedValue);
                }
                startedComposer.endReplaceableGroup();
                // The remembered handler is passed as the click callback of the clickable text.
                ClickableTextKt.a(annotatedString, linkModifier, linkStyle, false, 0, 0, null, (Function1) rememberedValue, startedComposer, 48, 120);
            }
            // These close the summary column, which also holds the audit lines when they were
            // drawn.
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            startedComposer.endNode();
            startedComposer.endReplaceableGroup();
            startedComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = startedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer changed2) {
                    // The rerun repeats the call with all seven captured values and the force bit
                    // set.
                    DappSecurityInfoContentKt.reportSummary(audited, allContractsOpen, dangerous, auditFirm, auditTime, auditLink, onLinkClicked, composer2, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    // The timestamp is in seconds; unparsable input falls back to -1.
    private static final String formatTimestamp(String timestamp) {
        // Long.parseLong accepts only an optional sign and digits, so decimals, spaces and an
        // empty string all fail. A null string also throws NumberFormatException and takes the
        // same fallback.
        long seconds;
        try {
            seconds = Long.parseLong(timestamp);
        } catch (NumberFormatException unused) {
            // -1 seconds becomes -1000 milliseconds, one second before the epoch, so bad input
            // still yields a formatted date instead of an empty string.
            seconds = -1;
        }
        // A new SimpleDateFormat is created on each call, using the default locale and the default
        // time zone. seconds * 1000 gives the milliseconds Date expects, so "86400" becomes 86 400
        // 000 ms after the epoch. Values beyond Long.MAX_VALUE / 1000 wrap during the
        // multiplication.
        String formatted = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(seconds * 1000));
        Intrinsics.checkNotNullExpressionValue(formatted, "SimpleDateFormat(\"yyyy/M\u2026t(Date(timestamp * 1000))");
        return formatted;
    }

    // Keeps the first five and last four characters of long addresses.
    private static final String shortenAddress(String address) {
        // Nine is the five kept at the front plus the four at the back, so strings of that length
        // or shorter come back untouched. A null address throws on length().
        if (address.length() <= 9) {
            return address;
        }
        // The length test above guarantees at least ten characters, so both substring calls stay
        // in range.
        String prefix = address.substring(0, 5);
        Intrinsics.checkNotNullExpressionValue(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        // The suffix is the last four characters, taken relative to the current length.
        String suffix = address.substring(address.length() - 4, address.length());
        Intrinsics.checkNotNullExpressionValue(suffix, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        // A 42-character address becomes 5 + 3 + 4 = 12 characters. A 10-character one also
        // becomes 12, which is longer than the input.
        return prefix + "..." + suffix;
    }
}
