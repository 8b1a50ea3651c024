/*
 * Composes the geofence dialog body. drawGeofenceContent builds a change mask for its four click
 * callbacks and either skips or wraps GeofenceContentLambda through g1.r_2.a with a one-element
 * provider array. GeofenceContentLambda creates a measurer, a layout scope and a
 * v1_2.h(Boolean.FALSE) value, gets a measure policy and a remeasure callback from j_2.f, and
 * hands the scope and callbacks to ContentLambda as the layout's children. After either path it
 * registers a restart that calls showGeofenceContent again with the same callbacks.
 */
package geofence;

import c1.s;

import g1.d1_2;
import g1.i_2;
import g1.k_2;
import g1.l1_2;
import g1.s0_2;
import g1.v1_2;

import j3.j_2;
import j3.l_2;
import j3.y_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l2.h0_2;
import l2.x_2;

import r2.o_2;

import rm.r_2;

import s1.g_2;

import ui.sheetsizes.SheetDimens;

public final class GeofenceDialogContent {

    /**
     * Public entry point, and also the target of the restart lambda registered below.
     */
    public static void showGeofenceContent(Function0 onIconClick, Function0 onTitleClick, Function0 onInfoClick, Function0 onButtonClick, i_2 doneComposer, int done) {
        drawGeofenceContent(onIconClick, onTitleClick, onInfoClick, onButtonClick, doneComposer, done);
    }

    private static void drawGeofenceContent(Function0<Unit> onIconClick,
                                                  Function0<Unit> onTitleClick,
                                                  Function0<Unit> onInfoClick,
                                                  Function0<Unit> onButtonClick,
                                                  i_2 composer, final int $changed) {
        int dirty = $changed;
        i_2 vmComposer = composer.p(688575023);
        l1_2 updateScope;
        // Each callback owns three bits of the mask: 0x000e, 0x0070, 0x0380 and 0x1c00, in
        // parameter order. When the caller left a group at zero, O() fills it with the upper value
        // (4, 32, 256, 2048) if it returns true, and the lower one (2, 16, 128, 1024) if not.
        if (($changed & 0x000e) == 0) {
            dirty |= vmComposer.O(onIconClick) ? 4 : 2;
        }
        if (($changed & 0x0070) == 0) {
            dirty |= vmComposer.O(onTitleClick) ? 32 : 16;
        }
        if (($changed & 0x0380) == 0) {
            dirty |= vmComposer.O(onInfoClick) ? 256 : 128;
        }
        if (($changed & 0x1c00) == 0) {
            dirty |= vmComposer.O(onButtonClick) ? 2048 : 1024;
        }
        // 0x16db keeps bit 0 and two bits of each group, and 1170 is 2 | 16 | 128 | 1024. So the
        // skip happens only when every callback has its lower value, bit 0 is clear and s() is
        // true; one changed callback, say 2048 for onButtonClick, breaks the match.
        if (((dirty & 0x16db) == 1170) && ((vmComposer.s()))) {
            vmComposer.A();
        } else {
            // k_2.Z here and k_2.Y at the end run only when k_2.O() returns true.
            if (k_2.O()) {
                k_2.Z(688575023, dirty, -1, "com.opera.cryptobrowser.dialogs.geofence.ui.GeofenceContent (GeofenceDialogFragment.kt:85)");
            }
            vmComposer.e(-743394343);
            g_2 sheetModifier = SheetDimens.INSTANCE.getSheetShape();
            d1_2[] soundProvider = new d1_2[] { s.a().c(Float.valueOf(1.0F)) };
            // dirty is reassigned above, so the local class below can only capture this
            // effectively final copy.
            int dirtyCopy = dirty;
            // Builds the constraint layout holding the dialog content
            final class GeofenceContentLambda extends r_2 implements Function2 {
                public GeofenceContentLambda() {
                    super(2);
                }

                /**
                 * Same skip test as ContentLambda's: low bits of 2 in layoutChanged, together with
                 * s() returning true, lead straight to A().
                 */
                public final void invoke(i_2 layoutComposer, int layoutChanged) {
                    if ((layoutChanged & 0xb) == 2 && layoutComposer.s()) {
                        layoutComposer.A();
                    } else {
                        if (k_2.O()) {
                            k_2.Z(1091933977, layoutChanged, -1, "com.opera.cryptobrowser.dialogs.DialogConstraintLayout.<anonymous> (DialogConstants.kt:34)");
                        }
                        g_2 layoutModifier = sheetModifier;
                        int optimizationLevel = 257;
                        int defaultFlags = 0;
                        // defaultFlags is 0, so layoutFlags is 0; ContentLambda therefore receives
                        // 0, and j_2.f's last argument is 0x11c0.
                        int layoutFlags = defaultFlags & 0xe | defaultFlags & 0x70 | defaultFlags & 0x380;
                        layoutComposer.e(-270267587);
                        layoutComposer.e(-3687241);
                        Object measurerKey = layoutComposer.f();
                        i_2.a_2 composerCompanion = i_2.a;
                        // The measurer, the scope and the v1_2.h value are each created only when
                        // the slot read returns composerCompanion.a(). The measurer and scope then
                        // reach both j_2.f and the children.
                        if (measurerKey == composerCompanion.a()) {
                            measurerKey = new y_2();
                            layoutComposer.G(measurerKey);
                        }
                        layoutComposer.K();
                        y_2 measurer = (y_2) measurerKey;
                        layoutComposer.e(-3687241);
                        Object scopeKey = layoutComposer.f();
                        if (scopeKey == composerCompanion.a()) {
                            scopeKey = new l_2();
                            layoutComposer.G(scopeKey);
                        }
                        layoutComposer.K();
                        l_2 scope = (l_2) scopeKey;
                        layoutComposer.e(-3687241);
                        Object remeasureKey = layoutComposer.f();
                        if (remeasureKey == composerCompanion.a()) {
                            remeasureKey = v1_2.h(Boolean.FALSE, null, 2, null);
                            layoutComposer.G(remeasureKey);
                        }
                        layoutComposer.K();
                        // The first item is the measure policy given to x_2.a; the second is the
                        // remeasure callback that ContentLambda runs when its scope's b() changes.
                        Pair<h0_2, Function0<Unit>> measureResult = j_2.f(optimizationLevel, scope, (s0_2) remeasureKey, measurer, layoutComposer, layoutFlags >> 3 & 0xe | 0x11c0);
                        h0_2 measurePolicy = measureResult.a();
                        Function0<Unit> remeasure = measureResult.b();
                        // The layout modifier carries a SemanticsLambda holding the same measurer
                        // that is used for measuring.
                        x_2.a(o_2.b(layoutModifier, false, new SemanticsLambda(measurer), 1, null),
                                (Function2) n1.c_2.b(layoutComposer, -819894182, true,
                                        new ContentLambda(scope, layoutFlags, remeasure, onIconClick, onTitleClick, onInfoClick, onButtonClick, dirtyCopy)),
                                measurePolicy, layoutComposer, 48, 0);
                        layoutComposer.K();
                        if (k_2.O()) {
                            k_2.Y();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((i_2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            Function2 soundContent = (Function2) n1.c_2.b(vmComposer, 1091933977, true, new GeofenceContentLambda());
            g1.r_2.a(soundProvider, soundContent, vmComposer, 56);
            vmComposer.K();
            if (k_2.O()) {
                k_2.Y();
            }
        }

        // Read after both branches; when w() returns null, no restart is registered.
        updateScope = vmComposer.w();

        if (updateScope != null) {
            // Restarts this composable when its scope is invalidated
            final class UpdateScopeLambda extends r_2 implements Function2 {
                UpdateScopeLambda() {
                    super(2);
                }

                public final void invoke(i_2 restartComposer, int restartChanged) {
                    // $changed | 1 sets bit 0, which 0x16db keeps, so the restarted call never
                    // matches 1170 and does not take the skip path.
                    showGeofenceContent(onIconClick, onTitleClick, onInfoClick, onButtonClick, restartComposer, $changed | 1);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((i_2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            updateScope.a(new UpdateScopeLambda());
        }
    }
}
