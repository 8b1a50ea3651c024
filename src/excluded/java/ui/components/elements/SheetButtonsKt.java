/*
 * Lays out a cancel button and an accept button side by side in a CenterRow, each with a label id
 * and a callback. SheetButtons folds its five parameters into a dirty bit set and reaches the s()
 * test only when every field reads unchanged. Otherwise it hands a RowContent lambda to CenterRow.
 * That lambda captures the labels, callbacks and dirty flags, then re-slices the flags for
 * NegativeButton and PositiveButton. A Restart lambda on the scope from w() calls SheetButtons
 * again with the same arguments.
 */
package ui.components.elements;

import g1.Composer;
import g1.ComposerKt;
import g1.ScopeUpdateScope;

import h3.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import n1.ComposableLambdaKt;

import qm.Function3;

import rm.Intrinsics;
import rm.Lambda;

import s1.Modifier;

import t0.PaddingKt;
import t0.RowScope;
import t0.SizeKt;

import ui.CenterRowKt;

public final class SheetButtonsKt {
    /**
     * Fields of changed: acceptLabel uses bits 1–3, cancelLabel 4–6, onCancel 7–9, onAccept 10–12
     * and modifier 13–15. defaults has one bit per parameter in the same order.
     */
    public static final void SheetButtons(final int acceptLabel, final int cancelLabel, final Function0<Unit> onCancel, final Function0<Unit> onAccept, Modifier modifier, Composer composer, final int changed, final int defaults) {
        Modifier modifier2;
        Intrinsics.h(onCancel, "onCancel");
        Intrinsics.h(onAccept, "onAccept");
        Composer restartComposer = composer.p(-76038949);
        int acceptDefault = defaults & 1;
        int dirty = changed;
        if (acceptDefault != 0) {
            dirty |= 6;
        } else if ((changed & 14) == 0) {
            dirty |= restartComposer.i(acceptLabel) ? 4 : 2;
        }
        int cancelDefault = defaults & 2;
        if (cancelDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.i(cancelLabel) ? 32 : 16;
        }
        int onCancelDefault = defaults & 4;
        if (onCancelDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.O(onCancel) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= restartComposer.O(onAccept) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            if ((57344 & changed) == 0) {
                dirty |= restartComposer.O(modifier2) ? 16384 : 8192;
            }
        }
        // 46811 keeps bit 0 and the low two bits of each field. 9362 is 2+16+128+1024+8192,
        // meaning all five fields read 2 with bit 0 clear.
        if ((46811 & dirty) == 9362 && restartComposer.s()) {
            restartComposer.A();
        } else {
            Modifier modifier3 = (defaults & 16) != 0 ? Modifier.w : modifier2;
            if (ComposerKt.O()) {
                ComposerKt.Z(-76038949, dirty, -1, "com.opera.cryptobrowser.ui.components.elements.SheetButtons (SheetButtons.kt:15)");
            }
            final int dirtyFlags = dirty;
            final class RowContent extends Lambda implements Function3 {
                RowContent() {
                    super(3);
                }

                @Override
                public Object N(Object obj, Object obj2, Object obj3) {
                    invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.a;
                }

                public final void invoke(RowScope CenterRow, Composer composer2, int changed2) {
                    Intrinsics.h(CenterRow, "$this$CenterRow");
                    // When the caller leaves the scope's field at zero, it is filled from
                    // O(CenterRow) before the 91/18 test.
                    if ((((changed2 & 14) == 0 ? (composer2.O(CenterRow) ? 4 : 2) | changed2 : changed2) & 91) == 18 && composer2.s()) {
                        composer2.A();
                        return;
                    }
                    if (ComposerKt.O()) {
                        ComposerKt.Z(1692382442, changed2, -1, "com.opera.cryptobrowser.ui.components.elements.SheetButtons.<anonymous> (SheetButtons.kt:21)");
                    }
                    // Cancel is placed first. cancelLabel's field moves from bits 4–6 to 1–3 and
                    // onCancel's from 7–9 to 4–6, matching NegativeButton's first two arguments.
                    // Both buttons share the same modifier chain with a 1.0f factor and Dp.m(8)
                    // padding, so a layout change must be made on both lines.
                    NegativeButton.NegativeButton(cancelLabel, onCancel, PaddingKt.i(RowScope.b(CenterRow, SizeKt.n(Modifier.w, 0.0f, 1, null), 1.0f, false, 2, null), Dp.m(8)), composer2, ((dirtyFlags >> 3) & 112) | ((dirtyFlags >> 3) & 14), 0);
                    // acceptLabel's field stays in bits 1–3, while onAccept's shifts by 6, from
                    // bits 10–12 down to 4–6.
                    PositiveButton.PositiveButton(acceptLabel, onAccept, PaddingKt.i(RowScope.b(CenterRow, SizeKt.n(Modifier.w, 0.0f, 1, null), 1.0f, false, 2, null), Dp.m(8)), composer2, (dirtyFlags & 14) | ((dirtyFlags >> 6) & 112), 0);
                    if (ComposerKt.O()) {
                        ComposerKt.Y();
                    }
                }
            }
            // The modifier field at bits 13–15 shifts by 12 into bits 1–3 for CenterRow's first
            // argument.
            CenterRowKt.CenterRow(modifier3, (Function3) ComposableLambdaKt.b(restartComposer, 1692382442, true, new RowContent()), restartComposer, 48 | ((dirty >> 12) & 14), 0);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
            modifier2 = modifier3;
        }
        ScopeUpdateScope scope = restartComposer.w();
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

                public final void invoke(Composer composer2, int changed2) {
                    // changed | 1 sets bit 0, so this call cannot match 9362 and the row is
                    // rebuilt.
                    SheetButtonsKt.SheetButtons(acceptLabel, cancelLabel, onCancel, onAccept, modifier4, composer2, changed | 1, defaults);
                }
            }
            scope.a(new Restart());
        }
    }
}
