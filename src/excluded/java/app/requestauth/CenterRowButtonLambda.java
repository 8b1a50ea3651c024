/*
 * Draws the sheet's accept button inside a CenterRow. invoke takes the row scope and works out the
 * row's change bits. It then either takes the skip branch through composer.A() or emits one
 * PositiveButton labelled with R.string.RequestAuthenticateButton and handed onAccept. N adapts
 * the generic three-argument call to invoke.
 */
package app.requestauth;

import com.opera.cryptobrowser.R;

import runtime.Composer;
import runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import functions.ComposableFunction3;

import internals.Intrinsics;
import internals.Lambda;

import composeui.Modifier;

import foundationlayout.PaddingKt;
import foundationlayout.RowScope;
import foundationlayout.SizeKt;

import unit.Dp;

import ui.components.elements.PositiveButton;

final class CenterRowButtonLambda extends Lambda implements ComposableFunction3 {
    final Function0<Unit> onAccept;
    /**
     * Holds the enclosing function's dirty flags, with onAccept's state in bits 1–3.
     */
    final int flags;

    public final void invoke(RowScope row, Composer composer, int changed) {
        Intrinsics.h(row, "$this$CenterRow");
        // When bits 1–3 of changed are 0, they are filled with 4 or 2 from composer.O(row). Mask
        // 0x5b keeps bits 0, 1, 3, 4 and 6, and skipping needs exactly bits 1 and 4 of those (18)
        // plus composer.s(). For example, changed 16 with O false gives 16 | 2 = 18, so the skip
        // branch is possible.
        if ((((changed & 0xe) == 0 ? (composer.O(row) ? 4 : 2) | changed : changed) & 0x5b) == 18 && composer.s()) {
            composer.A();
        } else {
            if (ComposerKt.O()) {
                ComposerKt.Z(-31061659, changed, -1, "com.example.app.requestAuthentication.RequestAuthenticationContent.<anonymous>.<anonymous>.<anonymous> (RequestAuthenticationSheet.kt:52)");
            }
            // (flags << 3) & 0x70 moves onAccept's bits 1–3 into bits 4–6, the button's second
            // parameter slot, so flags 4 becomes 32.
            PositiveButton.PositiveButton(R.string.RequestAuthenticateButton, onAccept, PaddingKt.i(RowScope.b(row, SizeKt.n(Modifier.w, 0.0f, 1, null), 1.0f, false, 2, null), Dp.m(8)), composer, (flags << 3) & 0x70, 0);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
    }
    /**
     * super(3) sets the arity to match the three arguments N takes.
     */
    CenterRowButtonLambda(Function0<Unit> onAccept, int flags) {
        super(3);
        this.onAccept = onAccept;
        this.flags = flags;
    }
    /**
     * Casts the untyped arguments and unboxes changed through Number.intValue before delegating to
     * invoke.
     */
    @Override
    public Object N(Object row, Object composer, Object changed) {
        invoke((RowScope) row, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
