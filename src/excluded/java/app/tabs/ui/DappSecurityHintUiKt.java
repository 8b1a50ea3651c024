/*
 * Renders a hint as a row holding an indicator image and a box with clickable text loaded from a
 * string resource, where a click anywhere on the text runs onClick. hintContent is the public
 * entry and delegates to drawHintContent. drawHintContent first folds per-argument bits into flags
 * and may skip its whole body. Otherwise it builds the row and then the box through the same node
 * sequence. At the end it registers a Restart object that calls hintContent again with the same
 * arguments.
 */
package app.tabs.ui;

import androidx.compose.ui.platform.n2_2;
import androidx.compose.ui.platform.x0_2;

import app.theme.Theme;

import g1.h_2;
import g1.i_2;
import g1.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l2.h0_2;

import q0.b0_2;

import s1.g_2;

import t0.j0_2;
import t0.m_2;

import x1.i0_2;

public final class DappSecurityHintUiKt {
   /**
    * changed carries bits per argument: the 0xe group belongs to stringResourceId and the 0x70
    * group to onClick.
    */
   private static final void drawHintContent(int stringResourceId, Function0<Unit> onClick, i_2 outerComposer, int changed) {
      int dirty = changed;
      i_2 composer = outerComposer.p(-1316750624);
      // When the id group is empty, composer.i decides the bit: 4 if it returns true, 2 otherwise;
      // onClick gets 32 or 16 from composer.O in the same way.
      if ((changed & 0xe) == 0) {
         dirty = (composer.i(stringResourceId) ? 4 : 2) | changed;
      }

      int flags = (changed & 0x70) == 0 ? dirty | (composer.O(onClick) ? 32 : 16) : dirty;
      // 0x5b keeps bits 1, 2, 8, 16 and 64, and the body is skipped only when they equal exactly
      // 18 and composer.s() is true. Example: changed 0 with composer.i and composer.O both false
      // gives 2|16 = 18, which skips. Any changed with bit 1 set, as Restart passes, can never
      // match.
      if ((flags & 0x5b) == 18 && composer.s()) {
         composer.A();
      } else {
         // k_2.Z runs only when k_2.O() is true, and is paired with k_2.Y under the same check at
         // the end of the body.
         if (k_2.O()) {
            k_2.Z(-1316750624, flags, -1, "com.opera.cryptobrowser.ui.HintContent (DappSecurityHintUI.kt:75)");
         }

         // Row: hint indicator followed by the text box
         composer.e(-483455358);
         g_2.a_2 modifier = g_2.w;
         t0.e_2.l_2 arrangement = t0.e_2.a.f();
         s1.b_2.a_2 alignment = s1.b_2.a;
         h0_2 rowPolicy = m_2.a(arrangement, alignment.j(), composer, 0);
         composer.e(-1323940314);
         h3.d_2 density = composer.N(x0_2.e());
         h3.q_2 layoutDirection = composer.N(x0_2.j());
         n2_2 viewConfiguration = composer.N(x0_2.n());
         n2.f_2.a_2 node = n2.f_2.s;
         Function0<n2.f_2> rowFactory = node.a();
         qm.n_2<g1.n1_2<n2.f_2>, i_2, Integer, Unit> rowContent = l2.x_2.b(modifier);
         // h_2.c() is called whenever composer.u() is not a g1.e_2; the box below repeats this
         // check.
         if (!(composer.u() instanceof g1.e_2)) {
            h_2.c();
         }

         composer.r();
         // composer.m() chooses between composer.x with rowFactory and composer.F(); the box uses
         // the same branch with boxFactory.
         if (composer.m()) {
            composer.x(rowFactory);
         } else {
            composer.F();
         }

         composer.t();
         i_2 rowUpdater = g1.i2_2.a(composer);
         // Policy, density, layout direction and view configuration are written through rowUpdater
         // with the node setters d, b, c and f, in that order; the box repeats the same four
         // writes with its own values.
         g1.i2_2.c(rowUpdater, rowPolicy, node.d());
         g1.i2_2.c(rowUpdater, density, node.b());
         g1.i2_2.c(rowUpdater, layoutDirection, node.c());
         g1.i2_2.c(rowUpdater, viewConfiguration, node.f());
         composer.h();
         rowContent.N(g1.n1_2.a(g1.n1_2.b(composer)), composer, 0);
         composer.e(2058660585);
         composer.e(-1163856341);
         t0.o_2 rowScope = t0.o_2.a;
         a2.d_2 indicator = q2.c_2.d(com.opera.cryptobrowser.R.drawable.ic_dapp_hint_indicator, composer, 0);
         g_2 indicatorModifier = j0_2.m(modifier, h3.g_2.m(10), 0.0F, 0.0F, 0.0F, 14, null);
         i0_2.a_2 colorFilter = i0_2.b;
         Theme theme = Theme.INSTANCE;
         // The indicator tint and the box background on the next line both read theme color k(),
         // so changing that one color changes both.
         b0_2.a(indicator, null, indicatorModifier, null, null, 0.0F, i0_2.a_2.b(colorFilter, theme.getColors(composer, 8).k(), 0, 2, null), composer, 440, 56);
         g_2 boxModifier = q0.g_2.a(modifier, theme.getColors(composer, 8).k(), theme.getShapes(composer, 8).b());

         // Box holding the clickable hint text
         composer.e(733328855);
         h0_2 boxPolicy = t0.g_2.h(alignment.m(), false, composer, 0);
         composer.e(-1323940314);
         h3.d_2 boxDensity = composer.N(x0_2.e());
         h3.q_2 boxLayoutDirection = composer.N(x0_2.j());
         n2_2 boxViewConfiguration = composer.N(x0_2.n());
         Function0<n2.f_2> boxFactory = node.a();
         qm.n_2<g1.n1_2<n2.f_2>, i_2, Integer, Unit> boxContent = l2.x_2.b(boxModifier);
         if (!(composer.u() instanceof g1.e_2)) {
            h_2.c();
         }

         composer.r();
         if (composer.m()) {
            composer.x(boxFactory);
         } else {
            composer.F();
         }

         composer.t();
         i_2 boxUpdater = g1.i2_2.a(composer);
         g1.i2_2.c(boxUpdater, boxPolicy, node.d());
         g1.i2_2.c(boxUpdater, boxDensity, node.b());
         g1.i2_2.c(boxUpdater, boxLayoutDirection, node.c());
         g1.i2_2.c(boxUpdater, boxViewConfiguration, node.f());
         composer.h();
         boxContent.N(g1.n1_2.a(g1.n1_2.b(composer)), composer, 0);
         composer.e(2058660585);
         composer.e(-2137368960);
         t0.i_2 boxScope = t0.i_2.a;
         // Only the id bits, flags & 0xe, are passed to the string lookup.
         t2.d_2 text = new t2.d_2(q2.f_2.a(stringResourceId, composer, flags & 0xe), null, null, 6, null);
         float start = h3.g_2.m(16);
         float padding = 12;
         // The start edge uses 16 and the other three edges share 12, each passed through
         // h3.g_2.m.
         g_2 textModifier = j0_2.l(modifier, start, h3.g_2.m(padding), h3.g_2.m(padding), h3.g_2.m(padding));
         t2.i0_2 textStyle = t2.i0_2.c(c1.x0_2.a.c(composer, 8).d(), theme.getColors(composer, 8).g(), 0L, null, null, null, null, null, 0L,
                 null, null, null, 0L, null, null, null, null, 0L, null, 262142, null);
         composer.e(1157296644);
         boolean onClickChanged = composer.O(onClick);
         // composer.f() returns the stored handler. A new ClickHandler is built and stored with
         // composer.G only when onClick changed or the stored value equals i_2.a.a(), so later
         // passes with the same onClick reuse one handler.
         Object clickHandler = composer.f();
         if (onClickChanged || clickHandler == i_2.a.a()) {
            final class ClickHandler extends rm.r_2 implements Function1 {
               ClickHandler() {
                  super(1);
               }

               /**
                * The offset is ignored, so every click on the text runs onClick.
                */
               public final void onTextClick(int offset) {
                  onClick.invoke();
               }

               @Override
               public Object invoke(Object o1) {
                  onTextClick(((Number) o1).intValue());
                  return Unit.a;
               }
            }
            clickHandler = new ClickHandler();
            composer.G(clickHandler);
         }

         // The nine K calls and two L calls up to the end of the body match in number the nine e
         // calls and two r calls made above, taken innermost first; adding or removing a group on
         // one side needs the matching call on the other.
         composer.K();
         a1.d_2.a(text, textModifier, textStyle, false, 0, 0, null, (Function1) clickHandler, composer, 48, 120);
         composer.K();
         composer.K();
         composer.L();
         composer.K();
         composer.K();
         composer.K();
         composer.K();
         composer.L();
         composer.K();
         composer.K();
         if (k_2.O()) {
            k_2.Y();
         }
      }

      // When composer.w() returns null, no Restart is registered and nothing here calls this
      // content again.
      g1.l1_2 scope = composer.w();
      if (scope != null) {
         final class Restart extends rm.r_2 implements Function2 {
            Restart() {
               super(2);
            }

            public final void recompose(i_2 nextComposer, int changedFlags) {
               // changedFlags is ignored; changed | 1 sets bit 1, so a rerun from here always
               // executes the body.
               DappSecurityHintUiKt.hintContent(stringResourceId, onClick, nextComposer, changed | 1);
            }

            @Override
            public Object y0(Object o1, Object o2) {
               recompose((i_2) o1, ((Number) o2).intValue());
               return Unit.a;
            }
         }
         scope.a(new Restart());
      }

   }

   /**
    * Accepts a raw Function0 and passes every argument unchanged.
    */
   public static final void hintContent(int stringResourceId, Function0 onClick, i_2 composer, int changed) {
      drawHintContent(stringResourceId, onClick, composer, changed);
   }
}
