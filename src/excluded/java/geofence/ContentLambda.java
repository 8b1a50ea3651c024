/*
 * Declares the four children of the dialog's layout scope: icon, title, info text and button, each
 * bound to one reference from scope.f() and to a rule object that places it. The title, info and
 * button rules each take the reference of the child before them, so the children form a chain that
 * starts from the icon's rule. drawGeofenceContent builds this object with the measurer's scope
 * and its remeasure callback. invoke reads constraintScope.b() before declaring the children and
 * runs remeasure if that value has changed afterwards. Each of the four click callbacks is
 * attached to one child.
 */
package geofence;

import a2.d_2;

import c1.h_2;
import c1.l2_2;

import com.opera.cryptobrowser.R;

import g1.i_2;

import j3.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import q0.b0_2;
import q0.n_2;

import rm.r_2;

import s0.m_2;

import s1.g_2;

import ui.sheetsizes.SheetDimens;

import t0.u0_2;

import t2.i0_2;

import app.theme.Theme;

import x1.h0_2;

import z0.a_2;

// Content of the constraint layout: icon, title, info text and button
public final class ContentLambda extends r_2 implements Function2 {
    /**
     * Scope shared with drawGeofenceContent's measure step. Its f() supplies the four references
     * used below, and d() is called with each child's modifier, reference and rule object.
     */
    final l_2 constraintScope;
    /**
     * Second item of the pair from j_2.f; it is invoked at the end of invoke only when
     * constraintScope.b() has changed during it.
     */
    final Function0 remeasure;
    final Function0 onIconClick;
    final Function0 onTitleClick;
    final Function0 onInfoClick;
    final Function0 onButtonClick;
    /**
     * Change mask built by drawGeofenceContent. Only its bits 0x1c00, which belong to
     * onButtonClick there, are read, and only for the button call.
     */
    final int dirtyCopy;
    /**
     * Only bits 0x380 of this value survive the shift and mask in invoke; GeofenceContentLambda
     * passes 0.
     */
    final int composeFlags;

    public ContentLambda(l_2 constraintScope, int composeFlags, Function0 remeasure,
                          Function0 onIconClick, Function0 onTitleClick, Function0 onInfoClick,
                          Function0 onButtonClick, int dirtyCopy){
        super(2);
        this.constraintScope = constraintScope;
        this.composeFlags = composeFlags;
        this.remeasure = remeasure;
        this.onIconClick = onIconClick;
        this.onTitleClick = onTitleClick;
        this.onInfoClick = onInfoClick;
        this.onButtonClick = onButtonClick;
        this.dirtyCopy = dirtyCopy;
    }

    /**
     * Skips its work and calls A() when contentChanged & 11 equals 2 and s() returns true. For
     * example, contentChanged 2 gives 2 & 11 = 2 and may skip, while 3 gives 3 and always runs.
     */
    public final void invoke(i_2 contentComposer, int contentChanged) {
        if ((contentChanged & 11) != 2 || !contentComposer.s()) {
            // Read before any child is declared, so the value at the end can be compared with it.
            int helpersHashCode = this.constraintScope.b();
            constraintScope.c();
            l_2 scope = this.constraintScope;

            // Java precedence makes this ((composeFlags >> 3) & 0x70) | 8; with composeFlags 0 it
            // is 8.
            int updateChanged = composeFlags >> 3 & 0x70 | 8;

            int $changed$iv = updateChanged;
            if ((updateChanged & 0xE) == 0) {
                $changed$iv |= (contentComposer.O(scope) ? 4 : 2);
            }

            if (($changed$iv & 0x5b) != 18 || !contentComposer.s()) {
                // Four references, taken in order for the icon, title, info text and button.
                l_2.b_2 refs = scope.f();
                j3.f_2 iconRef = refs.a();
                j3.f_2 titleRef = refs.b();
                j3.f_2 infoRef = refs.c();
                j3.f_2 buttonRef = refs.d();
                // The icon image comes from the ic_block drawable resource.
                d_2 painter = q2.c_2.d(R.drawable.ic_block, contentComposer, 0);
                g_2.a_2 modifier = g_2.w;
                // The icon uses the single shared FullParentConstraints.X, which holds no anchor,
                // so unlike the other children its rule is not cached per reference.
                g_2 iconModifier = scope.d(u0_2.E(modifier, null, false, 3, null), iconRef, FullParentConstraints.X);
                // Each e(key) here is closed by a K() before the next group opens. A new
                // interaction source is made and handed to G() only when f() returns the same
                // object as composerCompanion.a(); any other value from f() is used as is.
                contentComposer.e(-492369756);
                Object iconKey = contentComposer.f();
                i_2.a_2 composerCompanion = i_2.a;
                if (iconKey == composerCompanion.a()) {
                    iconKey = s0.l_2.a();
                    contentComposer.G(iconKey);
                }
                m_2 iconMutableInteractionSource = (m_2) iconKey;
                contentComposer.K();
                // The icon is drawn from painter, with a modifier built by n_2.c from
                // iconModifier, the interaction source and onIconClick.
                b0_2.a(painter,
                        null,
                        n_2.c(iconModifier, iconMutableInteractionSource,
                                null, false, null, null, onIconClick, 28, null),
                        null,
                        null,
                        0.0f,
                        null,
                        contentComposer,
                        0x38,
                        120);

                // A new TitleConstraints is made when O(iconRef) returns true or f() returns
                // composerCompanion.a(); otherwise the object from f() is reused, so the rule is
                // rebuilt only for a different icon reference.
                contentComposer.e(1157296644);
                boolean titleBlockChanged = contentComposer.O(iconRef);
                Object titleBlockBlock = contentComposer.f();
                if (titleBlockChanged || titleBlockBlock == composerCompanion.a()) {
                    titleBlockBlock = new TitleConstraints(iconRef);
                    contentComposer.G(titleBlockBlock);
                }
                contentComposer.K();

                g_2 titleModifier = scope.d(modifier, titleRef,
                        (Function1) titleBlockBlock);
                contentComposer.e(-492369756);
                // Track interactions for ripple/click effects
                Object titleKey = contentComposer.f();
                if (titleKey == composerCompanion.a()) {
                    titleKey = s0.l_2.a();
                    contentComposer.G(titleKey);
                }
                m_2 titleMutableInteractionSource = (m_2) titleKey;
                contentComposer.K();
                g_2 titleModifierWithClick = n_2.c(titleModifier, titleMutableInteractionSource,
                        null, false, null, null, onTitleClick, 28, null);
                
                // The title uses this companion's a() alignment and the info text uses its f();
                // both pass through e3.i_2.g before reaching l2_2.c.
                e3.i_2.a_2 textAlignCompanion = e3.i_2.b;
                int textAlignTitle = textAlignCompanion.a();

                // The title text comes from the geofenceDialogTitle string resource, and its
                // colour and style come from Theme.
                String titleText = q2.f_2.a(R.string.geofenceDialogTitle, contentComposer, 0);
                Theme theme = Theme.INSTANCE;
                long titleColor = theme.getColors(contentComposer, 8).getTitleTextColor();
                i0_2 titleTextStyle = theme.getTypography(contentComposer, 8).e();

                l2_2.c(
                        titleText,
                        titleModifierWithClick,
                        titleColor,
                        0L,
                        null,
                        null, null,
                        0L,
                        null,
                        e3.i_2.g(textAlignTitle),
                        0L,
                        0,
                        false,
                        0,
                        null,
                        titleTextStyle,
                        contentComposer,
                        0,
                        0,
                        32248
                );

                // Same caching as for the title, now keyed on titleRef, which the new
                // InfoConstraints anchors to.
                contentComposer.e(1157296644);
                boolean infoBlockChanged = contentComposer.O(titleRef);
                Object infoBlockBlock = contentComposer.f();
                if (infoBlockChanged || infoBlockBlock == composerCompanion.a()) {
                    infoBlockBlock = new InfoConstraints(titleRef);
                    contentComposer.G(infoBlockBlock);
                }
                contentComposer.K();
                g_2 infoModifier = scope.d(modifier, infoRef,
                        (Function1) infoBlockBlock);
                contentComposer.e(-492369756);
                // Track interactions for ripple/click effects
                Object infoKey = contentComposer.f();
                if (infoKey == composerCompanion.a()) {
                    infoKey = s0.l_2.a();
                    contentComposer.G(infoKey);
                }
                m_2 infoMutableInteractionSource = (m_2) infoKey;
                contentComposer.K();
                g_2 infoModifierWithClick = n_2.c(infoModifier, infoMutableInteractionSource
                        , null, false, null, null, onInfoClick, 28, null);
                int textAlignInfo = textAlignCompanion.f();
                // The info text comes from the geofenceDialogInfo resource and is coloured and
                // styled from Theme separately from the title.
                String infoText = q2.f_2.a(R.string.geofenceDialogInfo, contentComposer, 0);

                long infoColor = theme.getColors(contentComposer, 8).getInfoTextColor();
                i0_2 infoTextStyle = theme.getTypography(contentComposer, 8).g();
                l2_2.c(
                        infoText,
                        infoModifierWithClick,
                        infoColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        e3.i_2.g(textAlignInfo),
                        0L,
                        0,
                        false,
                        0,
                        null,
                        infoTextStyle,
                        contentComposer,
                        0,
                        0,
                        32248
                );

                // Button shape, content colour and disabled colour all come from Theme; h0_2.b.e()
                // is passed first to buttonDefaults.g.
                a_2 buttonShape = theme.getShapes(contentComposer, 8).a();
                c1.i_2 buttonDefaults = c1.i_2.a;
                long buttonContentColor = theme.getColors(contentComposer, 8).getButtonTextColor();
                h_2 buttonColors = buttonDefaults.g(
                        h0_2.b.e(),
                        buttonContentColor,
                        theme.getColors(contentComposer, 8).getButtonDisabledTextColor(),
                        contentComposer,
                        0x1006,
                        0
                );

                // Cached like the others, keyed on infoRef, which is the anchor of
                // ButtonConstraints.
                contentComposer.e(1157296644);
                boolean buttonBlockChanged = contentComposer.O(infoRef);
                Object buttonBlockBlock = contentComposer.f();
                if (buttonBlockChanged || buttonBlockBlock == composerCompanion.a()) {
                    buttonBlockBlock = new ButtonConstraints(infoRef);
                    contentComposer.G(buttonBlockBlock);
                }
                contentComposer.K();

                // u0_2.o is given the button's constrained modifier and the minimum height from
                // SheetDimens.
                g_2 buttonModifier = u0_2.o(
                        scope.d(modifier, buttonRef, (Function1) buttonBlockBlock),
                        SheetDimens.INSTANCE.getMinHeight()
                );

                // (dirtyCopy >> 9) & 0x0E moves onButtonClick's change bits from 0x1c00 into 0x0E.
                // drawGeofenceContent uses that position for its first parameter, matching
                // onButtonClick's place as first argument here; for example 2048 becomes 4 and
                // 1024 becomes 2.
                c1.k_2.c(
                        onButtonClick,
                        buttonModifier,
                        false,
                        null,
                        null,
                        buttonShape,
                        null,
                        buttonColors,
                        null,
                        GeofenceComposables.INSTANCE.getExitButtonContent(),
                        contentComposer,
                        0x30000000 | (dirtyCopy >> 9 & 0x0E),
                        0x15c
                );
            } else {
                contentComposer.A();
            }
            // Compared with the value read at the start; any change runs remeasure.
            if (this.constraintScope.b() != helpersHashCode) {
                this.remeasure.invoke();
            }
        } else {
            // Taken when invoke's first test chose to skip.
            contentComposer.A();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Bridge for the generic Function2 call: the second argument arrives boxed as a Number and
        // is unboxed before the typed invoke.
        invoke((i_2) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
