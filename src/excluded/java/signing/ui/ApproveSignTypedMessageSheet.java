/*
 * Builds the Compose screens for approving a request to sign a typed message. approveSheet hands a
 * content lambda to ApproveSignDataSheets.approveSignDataSheetContainer, and that lambda calls
 * typedMessageSummary. The summary shows two string resources, the request's domain name and then
 * the message map. typedMessage walks that map, and for each entry labelWithPostfix, valueText,
 * pairedText, listText and labelAndMapValues call one another recursively to match the shape of
 * the value. Every method opens a restart group on the Composer it is given and closes it before
 * returning. It then registers a lambda that calls the same method again with the captured
 * arguments. No state is shared beyond that Composer and the arguments.
 */
package signing.ui;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import com.opera.cryptobrowser.R;

import ui.components.elements.CryptoDivider;

import font.FontWeight;

import foundation.Arrangement;
import foundation.BoxKt;
import foundation.BoxScopeInstance;
import foundation.ColumnKt;
import foundation.ColumnScope;
import foundation.ColumnScopeInstance;
import foundation.PaddingKt;
import foundation.RowKt;
import foundation.RowScope;
import foundation.RowScopeInstance;
import foundation.SizeKt;

import functions.Function3;

import internal.ComposableLambdaKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jvm.Intrinsics;
import jvm.Lambda;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.LayoutKt;
import layout.MeasurePolicy;

import material.TextKt;

import node.ComposeUiNode;

import permission.PermissionRequest2;

import res.StringResources_androidKt;

import runtime.Applier;
import runtime.ComposablesKt;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.ScopeUpdateScope;
import runtime.SkippableUpdater;
import runtime.Updater;

import app.theme.Theme;

import ui.Alignment;
import ui.Modifier;

import unit.Density;
import unit.Dp;
import unit.LayoutDirection;

/**
 * Holds only static composable functions with no fields. All state lives in the Composer passed to
 * each call and in the captured arguments of the restart lambdas.
 */
public final class ApproveSignTypedMessageSheet {
    /**
     * The last two ints follow the Compose changed and default convention. In changed, bit 0
     * forces recomposition, and each parameter i has a three-bit slot starting at bit 3i+1. In
     * that slot, 2 means same, 4 means different and 6 means static. Bit i of defaultFlags means
     * parameter i was omitted.
     */
    public static final void approveSheet(final PermissionRequest2.SignTypedMessageRequest request, final PermissionRequest2.RequestHandler callback, Modifier modifier, Composer composer, final int changed, final int defaultFlags) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // This key identifies the group in the slot table. The matching endRestartGroup must run
        // on every path, or the Composer's group stack is left unbalanced.
        Composer restartComposer = composer.startRestartGroup(-225595840);
        // Bit 4 of defaultFlags is the third parameter, so an omitted modifier becomes the empty
        // Modifier.Companion before it is used or captured.
        if ((defaultFlags & 4) != 0) {
            modifier = Modifier.Companion;
        }
        // Tracing runs only while a trace is being recorded. The string is just the event label,
        // and the pair of start and end calls must match.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-225595840, changed, -1, "com.opera.cryptobrowser.signing.ui.ApproveSignTypedMessageSheet (ApproveSignTypedMessageSheet.kt:30)");
        }
        // The modifier parameter may be reassigned above, so a final copy is needed for the
        // restart lambda to capture. Without it, the lambda would not compile.
        final Modifier modifierCopy = modifier;
        // Sheet content: the summary of the typed message to sign.
        final class SignDataSheetContent extends Lambda implements Function3 {
            SignDataSheetContent() {
                super(3);
            }

            @Override
            public Object invoke(Object obj, Object o2, Object o3) {
                render((ColumnScope) obj, (Composer) o2, ((Number) o3).intValue());
                return Unit.INSTANCE;
            }

            /**
             * Runs inside the container's column, so the scope argument is only checked for null
             * and is not otherwise used.
             */
            public final void render(ColumnScope scope, Composer composer, int changed2) {
                Intrinsics.checkNotNullParameter(scope, "$this$ApproveSignDataSheetContainer");
                // The mask 0x51 is 81, which selects bits 0, 4 and 6. A result of 16 means the
                // force bit is clear and the second slot reports same. Only then, and only while
                // the composer is skipping, is the previous output kept unchanged.
                if ((changed2 & 0x51) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1087601559, changed2, -1, "com.opera.cryptobrowser.signing.ui.ApproveSignTypedMessageSheet.<anonymous> (ApproveSignTypedMessageSheet.kt:34)");
                    }
                    // defaultFlags of 2 marks the modifier as omitted, so the null passed here is
                    // replaced by Modifier.Companion inside typedMessageSummary.
                    ApproveSignTypedMessageSheet.typedMessageSummary(request, null, composer, 8, 2);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }
        }
        // The container's parameters are the title resource, the callback, the modifier, an
        // omitted fourth argument and the content. The callback and modifier sit in slots 1 and 2,
        // as they do here, so masks 112 and 896 forward their bits unchanged. 24576 equals 3
        // shifted into slot 4 and marks the content lambda as static. defaultFlags of 8 marks the
        // fourth argument as omitted. The lambda key matches the trace key used inside render.
        ApproveSignDataSheets.approveSignDataSheetContainer(R.string.sign_message_title, callback, modifier, null, (Function3) ComposableLambdaKt.composableLambda(restartComposer, -1087601559, true, new SignDataSheetContent()), restartComposer, (changed & 112) | 24576 | (changed & 896), 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Restarts this composable with the same arguments on recomposition.
        final class ApproveSheetRecompose extends Lambda implements Function2 {
            ApproveSheetRecompose() {
                super(2);
            }

            public final void render(Composer composer, int changed2) {
                // OR-ing in 1 sets the force bit, so the restarted call runs its body instead of
                // skipping.
                ApproveSignTypedMessageSheet.approveSheet(request, callback, modifierCopy, composer, changed | 1, defaultFlags);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                render((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
        // endRestartGroup returns null when nothing in this group can invalidate it. In that case
        // no restart lambda is needed.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ApproveSheetRecompose());
        }
    }

    /**
     * Shows the label with a ":" postfix, then renders the nested map through typedMessage inside
     * a box. Because typedMessage calls back here for nested maps, the depth of recursion follows
     * the depth of map nesting in the message.
     */
    public static final void labelAndMapValues(final String label, final LinkedHashMap<?, ?> value, Modifier modifier, Composer composer, final int changed, final int defaultFlags) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        Composer restartComposer = composer.startRestartGroup(-2140360224);
        // Bit 4 of defaultFlags is the modifier slot. The resolved value is final so the restart
        // lambda can capture it.
        final Modifier resolvedModifier = (defaultFlags & 4) != 0 ? Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2140360224, changed, -1, "com.opera.cryptobrowser.signing.ui.LabelAndMapValues (ApproveSignTypedMessageSheet.kt:106)");
        }
        // Shifting by 6 moves the modifier's slot, bits 7 to 9, down to bits 1 to 3. typedMessage
        // calls this method with changed 64, which gives 64 >> 6 = 1 and 1 & 14 = 0, so i is 0 on
        // that path.
        int i = (changed >> 6) & 14;
        restartComposer.startReplaceableGroup(-483455358);
        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
        Alignment.Companion alignmentCompanion = Alignment.Companion;
        Alignment.Horizontal horizontalAlignment = alignmentCompanion.getStart();
        // The column stacks children from the top and aligns them to the start edge. The flag word
        // derived from i tells the remembered policy whether its inputs changed.
        MeasurePolicy measurePolicyColumnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, restartComposer, ((i >> 3) & 112) | ((i >> 3) & 14));
        restartComposer.startReplaceableGroup(-1323940314);
        // Reading these three composition locals makes this scope recompose when density, layout
        // direction or view configuration change. The values are then pushed onto the layout node
        // below.
        Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration2 = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = composeUiNodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(resolvedModifier);
        int i2 = ((((i << 3) & 112) << 9) & 7168) | 6;
        // The Composer must be driving a UI node tree before nodes can be created. Otherwise
        // invalidApplier fails here instead of corrupting the tree.
        if (!(restartComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        // On first composition the Composer inserts a new node through the constructor. On
        // recomposition it reuses the node already in the slot table, so the same node keeps its
        // identity.
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(constructor);
        } else {
            restartComposer.useNode();
        }
        // Reuse is turned off while the measure policy, density, layout direction and view
        // configuration are paired with their ComposeUiNode setters, then turned back on.
        restartComposer.disableReusing();
        Composer updater = Updater.a(restartComposer);
        Updater.c(updater, measurePolicyColumnPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
        Updater.c(updater, density, composeUiNodeCompanion.getSetDensity());
        Updater.c(updater, layoutDirection, composeUiNodeCompanion.getSetLayoutDirection());
        Updater.c(updater, viewConfiguration2, composeUiNodeCompanion.getSetViewConfiguration());
        restartComposer.enableReusing();
        // The materializer applies the resolved modifier to the node just created or reused.
        materializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, Integer.valueOf((i2 >> 3) & 112));
        restartComposer.startReplaceableGroup(2058660585);
        restartComposer.startReplaceableGroup(-1163856341);
        // i2 comes out as 6 for every i. (i << 3) & 112 keeps bits 4 to 6, shifting by 9 moves
        // them to bits 13 to 15, and & 7168 keeps only bits 10 to 12, which leaves 0. So (6 >> 9)
        // & 14 & 11 is 0, this test never skips, and the materializer above gets 0.
        if (((i2 >> 9) & 14 & 11) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // i is at most 14, so i >> 6 is 0 and (0 | 6) & 81 is 0, never 16. The body below
            // therefore runs whenever this point is reached.
            if (((((i >> 6) & 112) | 6) & 81) == 16 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd();
            } else {
                // changed & 14 forwards the label's slot. defaultFlags of 6 marks both the
                // modifier and the postfix as omitted, so the label is shown with the default ":"
                // appended.
                labelWithPostfix(label, null, null, restartComposer, changed & 14, 6);
                // Nested map values sit in a box indented by 8dp.
                Modifier paddingModifier = PaddingKt.m(Modifier.Companion, Dp.m(8), 0.0f, 0.0f, 0.0f, 14, null);
                restartComposer.startReplaceableGroup(733328855);
                // The box places its single child at the top-start corner and does not pass its
                // minimum constraints on to that child.
                MeasurePolicy measurePolicyBoxPolicy = BoxKt.rememberBoxMeasurePolicy(alignmentCompanion.getTopStart(), false, restartComposer, 0);
                restartComposer.startReplaceableGroup(-1323940314);
                Density density2 = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection2 = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration22 = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0<ComposeUiNode> constructor2 = composeUiNodeCompanion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf2 = LayoutKt.materializerOf(paddingModifier);
                if (!(restartComposer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(constructor2);
                } else {
                    restartComposer.useNode();
                }
                restartComposer.disableReusing();
                Composer updater2 = Updater.a(restartComposer);
                Updater.c(updater2, measurePolicyBoxPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                Updater.c(updater2, density2, composeUiNodeCompanion.getSetDensity());
                Updater.c(updater2, layoutDirection2, composeUiNodeCompanion.getSetLayoutDirection());
                Updater.c(updater2, viewConfiguration22, composeUiNodeCompanion.getSetViewConfiguration());
                restartComposer.enableReusing();
                materializerOf2.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0);
                restartComposer.startReplaceableGroup(2058660585);
                restartComposer.startReplaceableGroup(-2137368960);
                BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
                // The map is rendered by the same walker as the top-level message. Nested maps
                // therefore recurse through typedMessage and back into this method, one level per
                // nesting level.
                typedMessage(value, null, restartComposer, 8, 2);
                // Groups close in the reverse order they were opened: the two content groups, then
                // the box node, then the two groups opened before the box's measure policy.
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                restartComposer.endNode();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
            }
        }
        // These close the outer column's content groups, its node and its setup groups, balancing
        // the groups opened before the label.
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The restart lambda re-invokes this method with the same label, map and resolved
        // modifier, setting the force bit.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    render((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void render(Composer composer2, int i3) {
                    ApproveSignTypedMessageSheet.labelAndMapValues(label, value, resolvedModifier, composer2, changed | 1, defaultFlags);
                }
            });
        }
    }

    /**
     * Shows the label followed by an optional postfix, using the primary text colour from Theme.
     * The changed word is completed here for each of the three parameters before deciding whether
     * to skip.
     */
    public static final void labelWithPostfix(final String label, Modifier modifier, String str, Composer composer, final int changed, final int defaultFlags) {
        int iChanged;
        Intrinsics.checkNotNullParameter(label, "label");
        Composer restartComposer = composer.startRestartGroup(-1067034314);
        // An omitted label counts as static (6). If the caller left the slot uncertain (0),
        // composer.changed compares the label with the remembered value and records different (4)
        // or same (2).
        if ((defaultFlags & 1) != 0) {
            iChanged = changed | 6;
        } else if ((changed & 14) == 0) {
            iChanged = changed | (restartComposer.changed(label) ? 4 : 2);
        } else {
            iChanged = changed;
        }
        // i holds the modifier's default bit and is reused below, when the default is applied
        // after the skip check.
        int i = defaultFlags & 2;
        Modifier modifier2 = modifier;
        if (i != 0) {
            // An omitted modifier counts as static (48, which is 6 in slot 1). Otherwise a
            // comparison records 32 for different or 16 for same.
            iChanged |= 48;
        } else if ((changed & 112) == 0) {
            modifier2 = modifier;
            iChanged |= restartComposer.changed(modifier2) ? 32 : 16;
        }
        String str2 = str;
        int i2 = defaultFlags & 4;
        // An omitted postfix counts as static (384, which is 6 in slot 2). Otherwise a comparison
        // records 256 or 128.
        if (i2 != 0) {
            iChanged |= 384;
        } else if ((changed & 896) == 0) {
            str2 = str;
            iChanged |= restartComposer.changed(str2) ? 256 : 128;
        }
        // 731 masks the force bit and the low two bits of each slot. 146 is 2 + 16 + 128, meaning
        // all three parameters are the same and the force bit is clear. Only then, and while the
        // composer is skipping, is the output reused.
        if ((iChanged & 731) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Defaults are applied only on the path that actually renders. The restart lambda then
            // captures the resolved values.
            if (i != 0) {
                modifier2 = Modifier.Companion;
            }
            if (i2 != 0) {
                // An omitted postfix becomes ":". An explicitly passed null is different: the
                // label is then shown with no postfix.
                str2 = ":";
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1067034314, changed, -1, "com.opera.cryptobrowser.signing.ui.LabelWithPostfixTextView (ApproveSignTypedMessageSheet.kt:134)");
            }
            // Builds the text from the label and postfix. The label "chainId" with the default
            // postfix gives "chainId:", and with an explicit null postfix gives "chainId".
            TextKt.c(str2 == null ? label : label + str2, PaddingKt.k(modifier2, Dp.m(8), 0.0f, 2, null), Theme.INSTANCE.getColors(restartComposer, 8).getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, restartComposer, 0, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Final copies so the anonymous restart lambda can capture the values the body resolved.
        final Modifier modifier3 = modifier2;
        final String str3 = str2;
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    render((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void render(Composer composer2, int i3) {
                    ApproveSignTypedMessageSheet.labelWithPostfix(label, modifier3, str3, composer2, changed | 1, defaultFlags);
                }
            });
        }
    }

    /**
     * Shows the label, then a column of elements. Each element is labelled by its index and
     * rendered according to its runtime type. Nested lists recurse into this method, and maps go
     * to typedMessage.
     */
    public static final void listText(final String label, final List<?> value, Modifier modifier, Composer composer, final int changed, final int defaultFlags) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        Composer restartComposer = composer.startRestartGroup(1451501717);
        // Bit 4 of defaultFlags is the modifier slot. The resolved modifier is what the outer
        // column is built from.
        final Modifier resolvedModifier = (defaultFlags & 4) != 0 ? Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1451501717, changed, -1, "com.opera.cryptobrowser.signing.ui.ListText (ApproveSignTypedMessageSheet.kt:116)");
        }
        Modifier paddingModifier = PaddingKt.m(resolvedModifier, Dp.m(0), 0.0f, 0.0f, 0.0f, 14, null);
        restartComposer.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical verticalArrangement = arrangement.getTop();
        Alignment.Companion companion = Alignment.Companion;
        // The flag word 0 leaves the remembered column policy's change state uncertain, so its
        // inputs are compared rather than assumed.
        MeasurePolicy measurePolicyColumnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, companion.getStart(), restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration2 = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = composeUiNodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(paddingModifier);
        if (!(restartComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(constructor);
        } else {
            restartComposer.useNode();
        }
        restartComposer.disableReusing();
        Composer updater = Updater.a(restartComposer);
        Updater.c(updater, measurePolicyColumnPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
        Updater.c(updater, density, composeUiNodeCompanion.getSetDensity());
        Updater.c(updater, layoutDirection, composeUiNodeCompanion.getSetLayoutDirection());
        Updater.c(updater, viewConfiguration2, composeUiNodeCompanion.getSetViewConfiguration());
        restartComposer.enableReusing();
        materializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0);
        restartComposer.startReplaceableGroup(2058660585);
        restartComposer.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
        // The label slot is forwarded from changed & 14. defaultFlags of 6 gives the label a ":"
        // postfix.
        labelWithPostfix(label, null, null, restartComposer, changed & 14, 6);
        Modifier paddingModifier2 = PaddingKt.m(Modifier.Companion, Dp.m(8), 0.0f, 0.0f, 0.0f, 14, null);
        restartComposer.startReplaceableGroup(-483455358);
        // A second column for the elements, placed under the label inside the outer column and
        // built on a separate modifier.
        MeasurePolicy measurePolicyColumnPolicy2 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion.getStart(), restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        Density density2 = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection2 = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration22 = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> constructor2 = composeUiNodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf2 = LayoutKt.materializerOf(paddingModifier2);
        if (!(restartComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(constructor2);
        } else {
            restartComposer.useNode();
        }
        restartComposer.disableReusing();
        Composer updater2 = Updater.a(restartComposer);
        Updater.c(updater2, measurePolicyColumnPolicy2, composeUiNodeCompanion.getSetMeasurePolicy());
        Updater.c(updater2, density2, composeUiNodeCompanion.getSetDensity());
        Updater.c(updater2, layoutDirection2, composeUiNodeCompanion.getSetLayoutDirection());
        Updater.c(updater2, viewConfiguration22, composeUiNodeCompanion.getSetViewConfiguration());
        restartComposer.enableReusing();
        materializerOf2.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0);
        restartComposer.startReplaceableGroup(2058660585);
        restartComposer.startReplaceableGroup(-1163856341);
        // Each element is labelled with its index; unsupported element types render nothing.
        int i = 0;
        for (Object next : value) {
            int i2 = i + 1;
            // The index is a signed int, so after Integer.MAX_VALUE elements it would wrap
            // negative. throwIndexOverflow turns that into an exception instead of a wrong label.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Each branch opens its own replaceable group with a distinct key. If an element's
            // type changes between recompositions, the Composer replaces that element's content
            // instead of matching it against the wrong shape.
            if (next instanceof String) {
                restartComposer.startReplaceableGroup(-1125456651);
                // For ["a", 5, 2.5] the rows read "0:" then "a", "1:" then "5", and "2:" then
                // "2.5", because pairedText adds the ":" through labelWithPostfix.
                pairedText(String.valueOf(i), (String) next, null, restartComposer, 0, 4);
                restartComposer.endReplaceableGroup();
            } else if (next instanceof Integer) {
                restartComposer.startReplaceableGroup(-1125456574);
                // Integers are shown in decimal through intValue. Long values are not Integer, so
                // they fall through to the empty branch.
                pairedText(String.valueOf(i), String.valueOf(((Number) next).intValue()), null, restartComposer, 0, 4);
                restartComposer.endReplaceableGroup();
            } else if (next instanceof Double) {
                restartComposer.startReplaceableGroup(-1125456483);
                // String.valueOf on a double always keeps a fractional part, so a value of 1
                // stored as a Double is shown as "1.0".
                pairedText(String.valueOf(i), String.valueOf(((Number) next).doubleValue()), null, restartComposer, 0, 4);
                restartComposer.endReplaceableGroup();
            } else if (next instanceof List) {
                restartComposer.startReplaceableGroup(-1125456391);
                // A nested list recurses with its index as its label, so [[1, 2]] shows "0:"
                // followed by an indented "0:" "1" and "1:" "2".
                listText(String.valueOf(i), (List) next, null, restartComposer, 64, 4);
                restartComposer.endReplaceableGroup();
            } else if (next instanceof LinkedHashMap) {
                restartComposer.startReplaceableGroup(-1125456300);
                // A map element is rendered without its index. Only the map's own entries appear,
                // each with its key as the label.
                typedMessage((LinkedHashMap) next, null, restartComposer, 8, 2);
                restartComposer.endReplaceableGroup();
            } else {
                // Unhandled types, including Boolean and null, still open and close an empty
                // group. This keeps the group structure stable across recompositions.
                restartComposer.startReplaceableGroup(-1125456254);
                restartComposer.endReplaceableGroup();
            }
            i = i2;
        }
        // Ten ends close, in reverse order of opening, the inner column's content groups, its node
        // and its setup groups, then the outer column's.
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The restart lambda re-invokes this method with the same label, list and resolved
        // modifier, setting the force bit.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    render((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void render(Composer composer2, int i3) {
                    ApproveSignTypedMessageSheet.listText(label, value, resolvedModifier, composer2, changed | 1, defaultFlags);
                }
            });
        }
    }

    /**
     * Lays out one row with the label followed by ":", then the value text. typedMessage and
     * listText both use it for scalar entries.
     */
    public static final void pairedText(final String label, final String value, Modifier modifier, Composer composer, int changed, final int defaultFlags) {
        int iChanged;
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        Composer restartComposer = composer.startRestartGroup(13489059);
        // The label's slot is set to static when omitted, or compared against the remembered
        // value. Each of the three parameters is resolved the same way.
        if ((defaultFlags & 1) != 0) {
            iChanged = changed | 6;
        } else if ((changed & 14) == 0) {
            iChanged = changed | (restartComposer.changed(label) ? 4 : 2);
        } else {
            iChanged = changed;
        }
        if ((defaultFlags & 2) != 0) {
            iChanged |= 48;
        } else if ((changed & 112) == 0) {
            iChanged |= restartComposer.changed(value) ? 32 : 16;
        }
        if ((defaultFlags & 4) != 0) {
            iChanged |= 384;
        } else if ((changed & 896) == 0) {
            iChanged |= restartComposer.changed(modifier) ? 256 : 128;
        }
        // Skips only when the label, value and modifier are all reported the same and the force
        // bit is clear, as with the 731 and 146 check in labelWithPostfix.
        if ((iChanged & 731) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Here the modifier parameter itself is reassigned to the default. A final copy is
            // taken after the body for the restart lambda.
            if ((defaultFlags & 4) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(13489059, iChanged, -1, "com.opera.cryptobrowser.signing.ui.PairedText (ApproveSignTypedMessageSheet.kt:98)");
            }
            // Moves the modifier's slot, bits 7 to 9, down to bits 1 to 3. As in the other
            // layouts, the derived i2 still comes out as 6.
            int i = (iChanged >> 6) & 14;
            restartComposer.startReplaceableGroup(693286680);
            Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getStart();
            Alignment.Vertical verticalAlignment = Alignment.Companion.getTop();
            // The row starts children at the start edge and aligns them to the top, so the label
            // and value sit side by side.
            MeasurePolicy measurePolicyRowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, restartComposer, ((i >> 3) & 112) | ((i >> 3) & 14));
            restartComposer.startReplaceableGroup(-1323940314);
            Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = composeUiNodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(modifier);
            int i2 = ((((i << 3) & 112) << 9) & 7168) | 6;
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            restartComposer.disableReusing();
            Composer updater = Updater.a(restartComposer);
            Updater.c(updater, measurePolicyRowPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
            Updater.c(updater, density, composeUiNodeCompanion.getSetDensity());
            Updater.c(updater, layoutDirection, composeUiNodeCompanion.getSetLayoutDirection());
            Updater.c(updater, viewConfiguration2, composeUiNodeCompanion.getSetViewConfiguration());
            restartComposer.enableReusing();
            materializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, Integer.valueOf((i2 >> 3) & 112));
            restartComposer.startReplaceableGroup(2058660585);
            restartComposer.startReplaceableGroup(-678309503);
            // As in labelAndMapValues, i2 is 6, so neither this test nor the next one can skip,
            // and the label and value are always emitted here.
            if (((i2 >> 9) & 14 & 11) == 2 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd();
            } else {
                RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                if (((((i >> 6) & 112) | 6) & 81) == 16 && restartComposer.getSkipping()) {
                    restartComposer.skipToGroupEnd();
                } else {
                    // The value's slot, bits 4 to 6, is shifted down by 3 into valueText's first
                    // slot. If the value is reported same (16), 16 >> 3 = 2, which is same in slot
                    // 0.
                    labelWithPostfix(label, null, null, restartComposer, iChanged & 14, 6);
                    valueText(value, null, restartComposer, (iChanged >> 3) & 14, 2);
                }
            }
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Captures the modifier after any default was applied, so a restart renders with the same
        // modifier.
        final Modifier modifier2 = modifier;
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    render((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void render(Composer composer2, int i3) {
                    ApproveSignTypedMessageSheet.pairedText(label, value, modifier2, composer2, changed | 1, defaultFlags);
                }
            });
        }
    }

    /**
     * Renders a message map as a column with one row or block per entry, in the map's iteration
     * order. For a LinkedHashMap that is insertion order.
     */
    public static final void typedMessage(final LinkedHashMap<?, ?> message, Modifier modifier, Composer composer, final int changed, final int defaultFlags) {
        Intrinsics.checkNotNullParameter(message, "message");
        Composer restartComposer = composer.startRestartGroup(1400062275);
        // Here the modifier is the second parameter, so its default bit is 2, not 4.
        final Modifier resolvedModifier = (defaultFlags & 2) != 0 ? Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1400062275, changed, -1, "com.opera.cryptobrowser.signing.ui.TypedMessage (ApproveSignTypedMessageSheet.kt:82)");
        }
        // Shifting by 3 moves the modifier's slot, bits 4 to 6, to bits 1 to 3, feeding the column
        // policy flags as in the other layouts.
        int i = (changed >> 3) & 14;
        restartComposer.startReplaceableGroup(-483455358);
        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
        MeasurePolicy measurePolicyColumnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, restartComposer, ((i >> 3) & 112) | ((i >> 3) & 14));
        restartComposer.startReplaceableGroup(-1323940314);
        Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration2 = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = composeUiNodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(resolvedModifier);
        int i2 = ((((i << 3) & 112) << 9) & 7168) | 6;
        if (!(restartComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(constructor);
        } else {
            restartComposer.useNode();
        }
        restartComposer.disableReusing();
        Composer updater = Updater.a(restartComposer);
        Updater.c(updater, measurePolicyColumnPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
        Updater.c(updater, density, composeUiNodeCompanion.getSetDensity());
        Updater.c(updater, layoutDirection, composeUiNodeCompanion.getSetLayoutDirection());
        Updater.c(updater, viewConfiguration2, composeUiNodeCompanion.getSetViewConfiguration());
        restartComposer.enableReusing();
        materializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, Integer.valueOf((i2 >> 3) & 112));
        restartComposer.startReplaceableGroup(2058660585);
        restartComposer.startReplaceableGroup(-1163856341);
        if (((i2 >> 9) & 14 & 11) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            if (((((i >> 6) & 112) | 6) & 81) == 16 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd();
            } else {
                // Each entry is rendered by the type of its value; other types render nothing.
                for (Map.Entry<?, ?> next : message.entrySet()) {
                    Object key = next.getKey();
                    Object value = next.getValue();
                    // The key is converted with toString and used as the row label.
                    String string = key.toString();
                    // Scalars become text through toString. An Integer 7 gives "7" and a Double
                    // 1.5 gives "1.5". The row then shows the key with ":" and that text.
                    if ((value instanceof String) || (value instanceof Double) || (value instanceof Integer)) {
                        restartComposer.startReplaceableGroup(-879915497);
                        pairedText(string, value.toString(), null, restartComposer, 0, 4);
                        restartComposer.endReplaceableGroup();
                    } else if (value instanceof LinkedHashMap) {
                        restartComposer.startReplaceableGroup(-879915419);
                        Intrinsics.checkNotNullExpressionValue(value, "value");
                        LinkedHashMap<?, ?> linkedHashMap = (LinkedHashMap) value;
                        // The entry's key becomes the label of the nested block, and the map's own
                        // entries are rendered one level deeper.
                        labelAndMapValues(string, linkedHashMap, null, restartComposer, 64, 4);
                        restartComposer.endReplaceableGroup();
                    } else if (value instanceof List) {
                        restartComposer.startReplaceableGroup(-879915357);
                        Intrinsics.checkNotNullExpressionValue(value, "value");
                        List<?> list = (List) value;
                        // The entry's key labels the list, and each element is then labelled by
                        // its index inside listText.
                        listText(string, list, null, restartComposer, 64, 4);
                        restartComposer.endReplaceableGroup();
                    } else {
                        // Other value types, including Boolean, Long and null, open an empty group
                        // and render nothing.
                        restartComposer.startReplaceableGroup(-879915321);
                        restartComposer.endReplaceableGroup();
                    }
                }
            }
        }
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The restart lambda re-invokes this method with the same map and resolved modifier,
        // setting the force bit.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    render((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void render(Composer composer2, int i3) {
                    ApproveSignTypedMessageSheet.typedMessage(message, resolvedModifier, composer2, changed | 1, defaultFlags);
                }
            });
        }
    }

    /**
     * Builds the summary column. It shows a title string, a divider and a subtitle string, then a
     * row with a domain label and the request's domain name, then the full message map through
     * typedMessage, and finally a second divider.
     */
    public static final void typedMessageSummary(final PermissionRequest2.SignTypedMessageRequest message, Modifier modifier, Composer composer, final int changed, final int defaultFlags) {
        Intrinsics.checkNotNullParameter(message, "message");
        Composer restartComposer = composer.startRestartGroup(1625252114);
        // The modifier is the second parameter, so its default bit is 2. typedMessage is called
        // this way with defaultFlags 2 from approveSheet's content.
        final Modifier resolvedModifier = (defaultFlags & 2) != 0 ? Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1625252114, changed, -1, "com.opera.cryptobrowser.signing.ui.TypedMessageSummary (ApproveSignTypedMessageSheet.kt:39)");
        }
        int i = (changed >> 3) & 14;
        restartComposer.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical verticalArrangement = arrangement.getTop();
        Alignment.Companion alignmentCompanion = Alignment.Companion;
        Alignment.Horizontal horizontalAlignment = alignmentCompanion.getStart();
        MeasurePolicy measurePolicyColumnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, restartComposer, ((i >> 3) & 112) | ((i >> 3) & 14));
        restartComposer.startReplaceableGroup(-1323940314);
        Density density = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration2 = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = composeUiNodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(resolvedModifier);
        int i2 = ((((i << 3) & 112) << 9) & 7168) | 6;
        if (!(restartComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(constructor);
        } else {
            restartComposer.useNode();
        }
        restartComposer.disableReusing();
        Composer updater = Updater.a(restartComposer);
        Updater.c(updater, measurePolicyColumnPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
        Updater.c(updater, density, composeUiNodeCompanion.getSetDensity());
        Updater.c(updater, layoutDirection, composeUiNodeCompanion.getSetLayoutDirection());
        Updater.c(updater, viewConfiguration2, composeUiNodeCompanion.getSetViewConfiguration());
        restartComposer.enableReusing();
        materializerOf.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, Integer.valueOf((i2 >> 3) & 112));
        restartComposer.startReplaceableGroup(2058660585);
        restartComposer.startReplaceableGroup(-1163856341);
        if (((i2 >> 9) & 14 & 11) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            if (((((i >> 6) & 112) | 6) & 81) == 16 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd();
            } else {
                // String resources are read through the Composer, so the text follows the current
                // locale configuration.
                String strStringResource = StringResources_androidKt.stringResource(R.string.message_summary_title, restartComposer, 0);
                Modifier.Companion modifierCompanion = Modifier.Companion;
                // The value 10 is shared by the Dp values for the title, the subtitle and the
                // final divider.
                float f = 10;
                TextKt.c(strStringResource, PaddingKt.k(modifierCompanion, 0.0f, Dp.m(f), 1, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, restartComposer, 48, 0, 65532);
                // defaultFlags of 15 sets bits 0 to 3, so all four leading arguments of the
                // divider take their defaults.
                CryptoDivider.Divider(null, 0L, 0.0f, 0.0f, restartComposer, 0, 15);
                TextKt.c(StringResources_androidKt.stringResource(R.string.message_summary_subtitle, restartComposer, 0), PaddingKt.m(modifierCompanion, 0.0f, Dp.m(f), 0.0f, 0.0f, 13, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, restartComposer, 48, 0, 65532);
                Modifier sizeModifier = SizeKt.n(modifierCompanion, 0.0f, 1, null);
                Arrangement.HorizontalOrVertical columnArrangement = arrangement.b();
                Alignment.Horizontal columnAlignment = alignmentCompanion.f();
                restartComposer.startReplaceableGroup(-483455358);
                // 54 fills slots 0 and 1 with 6, marking the arrangement and alignment as static
                // for the remembered policy.
                MeasurePolicy measurePolicyColumnPolicy2 = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, restartComposer, 54);
                restartComposer.startReplaceableGroup(-1323940314);
                Density density2 = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection2 = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration22 = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0<ComposeUiNode> constructor2 = composeUiNodeCompanion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf2 = LayoutKt.materializerOf(sizeModifier);
                if (!(restartComposer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(constructor2);
                } else {
                    restartComposer.useNode();
                }
                restartComposer.disableReusing();
                Composer updater2 = Updater.a(restartComposer);
                Updater.c(updater2, measurePolicyColumnPolicy2, composeUiNodeCompanion.getSetMeasurePolicy());
                Updater.c(updater2, density2, composeUiNodeCompanion.getSetDensity());
                Updater.c(updater2, layoutDirection2, composeUiNodeCompanion.getSetLayoutDirection());
                Updater.c(updater2, viewConfiguration22, composeUiNodeCompanion.getSetViewConfiguration());
                restartComposer.enableReusing();
                materializerOf2.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0);
                restartComposer.startReplaceableGroup(2058660585);
                restartComposer.startReplaceableGroup(-1163856341);
                // Row with the domain label and the requesting domain name.
                Modifier rowModifier = SizeKt.G(modifierCompanion, null, false, 3, null);
                Arrangement.HorizontalOrVertical rowArrangement = arrangement.b();
                restartComposer.startReplaceableGroup(693286680);
                // The row policy uses the top vertical alignment. The flag 6 marks the arrangement
                // as static.
                MeasurePolicy measurePolicyRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, alignmentCompanion.getTop(), restartComposer, 6);
                restartComposer.startReplaceableGroup(-1323940314);
                Density density3 = restartComposer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection3 = restartComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration23 = restartComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0<ComposeUiNode> constructor3 = composeUiNodeCompanion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf3 = LayoutKt.materializerOf(rowModifier);
                if (!(restartComposer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(constructor3);
                } else {
                    restartComposer.useNode();
                }
                restartComposer.disableReusing();
                Composer updater3 = Updater.a(restartComposer);
                Updater.c(updater3, measurePolicyRowPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                Updater.c(updater3, density3, composeUiNodeCompanion.getSetDensity());
                Updater.c(updater3, layoutDirection3, composeUiNodeCompanion.getSetLayoutDirection());
                Updater.c(updater3, viewConfiguration23, composeUiNodeCompanion.getSetViewConfiguration());
                restartComposer.enableReusing();
                materializerOf3.invoke(SkippableUpdater.a(SkippableUpdater.b(restartComposer)), restartComposer, 0);
                restartComposer.startReplaceableGroup(2058660585);
                restartComposer.startReplaceableGroup(-678309503);
                RowScope rowScope = RowScopeInstance.INSTANCE;
                TextKt.c(StringResources_androidKt.stringResource(R.string.message_domain_name, restartComposer, 0), rowScope.c(PaddingKt.k(modifierCompanion, Dp.m(4), 0.0f, 2, null)), Theme.INSTANCE.getColors(restartComposer, 8).getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, restartComposer, 0, 0, 65528);
                // This text shows the request's domain name. 196608 puts 3 into the slot at bits
                // 16 to 18, marking the sixth argument, the font weight, as static.
                TextKt.c(message.getDomainName(), rowScope.c(SizeKt.G(modifierCompanion, null, false, 3, null)), 0L, 0L, null, FontWeight.Companion.f(), null, 0L, null, null, 0L, 0, false, 0, null, null, restartComposer, 196608, 0, 65500);
                // These ten ends close the row and then the inner column, each with its content
                // groups, node and setup groups, in reverse order of opening.
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                restartComposer.endNode();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                restartComposer.endNode();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                // getMessage supplies the map to render, and defaultFlags of 2 gives typedMessage
                // its default modifier.
                typedMessage(message.getMessage(), null, restartComposer, 8, 2);
                // changed 6 marks the supplied modifier as static. defaultFlags of 14 sets bits 1
                // to 3, so the three arguments after the modifier take their defaults.
                CryptoDivider.Divider(PaddingKt.m(modifierCompanion, 0.0f, Dp.m(f), 0.0f, 0.0f, 13, null), 0L, 0.0f, 0.0f, restartComposer, 6, 14);
            }
        }
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The restart lambda re-invokes this method with the same request and resolved modifier,
        // setting the force bit.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    render((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void render(Composer composer2, int i3) {
                    ApproveSignTypedMessageSheet.typedMessageSummary(message, resolvedModifier, composer2, changed | 1, defaultFlags);
                }
            });
        }
    }

    /**
     * Shows one value string with a fixed font weight. pairedText uses it for the right-hand part
     * of each row.
     */
    public static final void valueText(final String value, Modifier modifier, Composer composer, int changed, final int defaultFlags) {
        int iChanged;
        Intrinsics.checkNotNullParameter(value, "value");
        Composer restartComposer = composer.startRestartGroup(674165871);
        // An omitted value counts as static. Otherwise composer.changed records 4 for different or
        // 2 for same, in slot 0.
        if ((defaultFlags & 1) != 0) {
            iChanged = changed | 6;
        } else if ((changed & 14) == 0) {
            iChanged = changed | (restartComposer.changed(value) ? 4 : 2);
        } else {
            iChanged = changed;
        }
        int i = defaultFlags & 2;
        Modifier modifier2 = modifier;
        if (i != 0) {
            iChanged |= 48;
        } else if ((changed & 112) == 0) {
            modifier2 = modifier;
            iChanged |= restartComposer.changed(modifier2) ? 32 : 16;
        }
        // With two parameters, mask 91 checks the force bit and the low two bits of both slots. 18
        // is 2 + 16, meaning both are the same.
        if ((iChanged & 91) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (i != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(674165871, iChanged, -1, "com.opera.cryptobrowser.signing.ui.ValueTextView (ApproveSignTypedMessageSheet.kt:145)");
            }
            // The value's and modifier's slots are already in the positions the text call expects,
            // so masks 14 and 112 forward them unchanged. 196608 marks the font weight as static.
            TextKt.c(value, modifier2, 0L, 0L, null, FontWeight.Companion.f(), null, 0L, null, null, 0L, 0, false, 0, null, null, restartComposer, (iChanged & 14) | 196608 | (iChanged & 112), 0, 65500);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Captures the modifier after any default was applied, so the restarted call renders with
        // the same modifier.
        final Modifier modifier3 = modifier2;
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = restartComposer.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    render((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void render(Composer composer2, int i2) {
                    ApproveSignTypedMessageSheet.valueText(value, modifier3, composer2, changed | 1, defaultFlags);
                }
            });
        }
    }
}
