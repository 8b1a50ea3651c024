package app.notifications.ui;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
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
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.AppBarKt;
import androidx.compose.material.IconButtonKt;
import androidx.compose.material.IconKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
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
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutKt;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.constraintlayout.compose.Measurer;
import androidx.constraintlayout.compose.ToolingUtilsKt;

import app.compose.buttons.ButtonComponents;
import app.theme.Theme;
import app.theme.TypographyKt;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.compose.AnimateLottieCompositionAsStateKt;
import com.airbnb.lottie.compose.LottieAnimationKt;
import com.airbnb.lottie.compose.LottieAnimationState;
import com.airbnb.lottie.compose.LottieCompositionResult;
import com.airbnb.lottie.compose.LottieCompositionSpec;
import com.airbnb.lottie.compose.RememberLottieCompositionKt;

import com.opera.cryptobrowser.R;
import com.opera.cryptobrowser.notifications.models.NotificationType;
import com.opera.cryptobrowser.notifications.models.SimpleNotification;

import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificationsScreenKt {
   /**
    * Confirmation dialog with a warning image, a title, a message and two buttons. onCancel is the
    * first argument of the AndroidDialog_androidKt.a call and also goes to the secondary button;
    * onDelete goes only to the primary button. $default bits 1, 2 and 4 mark onCancel, onDelete
    * and modifier as defaulted, but only modifier gets a replacement value (Modifier.Companion).
    * notificationsTopAppBar calls it with a null modifier and $default 4.
    */
   public static final void deleteDialog(Function0<Unit> onCancel, Function0<Unit> onDelete, Modifier modifier, Composer $composer, int $changed, int $default) {
      Intrinsics.h(onCancel, "onCancel");
      Intrinsics.h(onDelete, "onDelete");
      Composer composer = $composer.p(1958369459);
      int dirty;
      // Each parameter owns a 3-bit slot of dirty: onCancel uses bits 1–3 (mask 0xe), onDelete
      // bits 4–6 (0x70) and modifier bits 7–9 (0x380). A defaulted parameter gets the fixed
      // pattern 6, 0x30 or 0x180. If the caller left the slot at zero, O() fills it with 4 or 2 in
      // slot 0, which is 32 or 16 in slot 1 and 256 or 128 in slot 2.
      if (($default & 1) != 0) {
         dirty = $changed | 6;
      } else if (($changed & 0xe) == 0) {
         dirty = (composer.O(onCancel) ? 4 : 2) | $changed;
      } else {
         dirty = $changed;
      }
      if (($default & 2) != 0) {
         dirty |= 0x30;
      } else if (($changed & 0x70) == 0) {
         dirty |= composer.O(onDelete) ? 32 : 16;
      }
      int modifierDefault = $default & 4;
      if (modifierDefault != 0) {
         dirty |= 0x180;
      } else if (($changed & 0x380) == 0) {
         dirty |= composer.O(modifier) ? 256 : 128;
      }
      // Mask 0x2db keeps bit 0 plus the lowest and highest bit of each of the three slots, and 146
      // (0x92) is bits 1, 4 and 7. The test can pass only when bit 0 is clear and every slot has
      // its lowest bit set and its top bit clear. A slot value of 2 or 6 passes; a value of 4
      // fails. For example, onCancel 2, onDelete 16 and modifier 0x180 pass, but onDelete 32 does
      // not.
      if ((dirty & 0x2db) == 146 && composer.s()) {
         composer.A();
      } else {
         // The substitution happens only on the emitting path. On the other path modifier keeps
         // the caller's value, possibly null, and Restart passes the unchanged $default back, so
         // the substitution is repeated there.
         if (modifierDefault != 0) {
            modifier = Modifier.Companion;
         }
         if (ComposerKt.O()) {
            ComposerKt.Z(1958369459, dirty, -1, "com.opera.cryptobrowser.notifications.ui.DeleteDialog (NotificationsFragment.kt:334)");
         }
         // Captured copies for DialogContent; the row at the end forwards the onCancel and
         // onDelete slots of dialogDirty to the two buttons.
         Modifier dialogModifier = modifier;
         int dialogDirty = dirty;
         final class DialogContent extends Lambda implements Function2 {
            public final void content(Composer composer, int changed) {
               // Single-slot form of the test above: mask 0xb keeps bits 0, 1 and 3, so only a
               // changed value whose bit 1 is set and whose bits 0 and 3 are clear equals 2.
               if ((changed & 0xb) == 2 && composer.s()) {
                  composer.A();
               } else {
                  if (ComposerKt.O()) {
                     ComposerKt.Z(-2043809974, changed, -1, "com.opera.cryptobrowser.notifications.ui.DeleteDialog.<anonymous> (NotificationsFragment.kt:337)");
                  }
                  // The caller's modifier is the base of the dialog box. It goes through SizeKt.v
                  // with 280 and 264 dp, then ClipKt.a with a 16 dp rounded-corner shape, then
                  // BackgroundKt.b with the theme surface color, in that order.
                  Modifier clipped = ClipKt.a(SizeKt.v(dialogModifier, Dp.m(280), Dp.m(264)), RoundedCornerShapeKt.c(Dp.m(16)));
                  Theme theme = Theme.INSTANCE;
                  Modifier boxModifier = BackgroundKt.b(clipped, theme.getColors(composer, 8).getSurface(), null, 2, null);
                  // Local copies so the row of buttons at the end of this block can pass the
                  // callbacks and their flag slots on.
                  Function0<Unit> cancel = onCancel;
                  int flags = dialogDirty;
                  Function0<Unit> delete = onDelete;
                  composer.e(733328855);
                  Alignment.Companion alignment = Alignment.Companion;
                  MeasurePolicy boxPolicy = BoxKt.h(alignment.m(), false, composer, 0);
                  composer.e(-1323940314);
                  // Density, layout direction and view configuration are read before the node
                  // exists; the Updater.c calls below write them into the node with the matching
                  // ComposeUiNode setters.
                  Density boxDensity = composer.N(CompositionLocalsKt.e());
                  LayoutDirection boxDirection = composer.N(CompositionLocalsKt.j());
                  ViewConfiguration boxViewConfiguration = composer.N(CompositionLocalsKt.n());
                  ComposeUiNode.Companion node = ComposeUiNode.Companion;
                  Function0<ComposeUiNode> boxFactory = node.a();
                  Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.b(boxModifier);
                  // Emit the layout node of the dialog box
                  if (!(composer.u() instanceof Applier)) {
                     ComposablesKt.c();
                  }
                  // Every layout block in this file uses the same node sequence: r(), then
                  // x(factory) when m() is true or F() otherwise, then t(), four Updater.c writes,
                  // h(), and the call of the modifier's content function.
                  composer.r();
                  if (composer.m()) {
                     composer.x(boxFactory);
                  } else {
                     composer.F();
                  }
                  composer.t();
                  Composer boxUpdater = Updater.a(composer);
                  Updater.c(boxUpdater, boxPolicy, node.d());
                  Updater.c(boxUpdater, boxDensity, node.b());
                  Updater.c(boxUpdater, boxDirection, node.c());
                  Updater.c(boxUpdater, boxViewConfiguration, node.f());
                  composer.h();
                  boxContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
                  composer.e(2058660585);
                  composer.e(-2137368960);
                  BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                  Alignment.Horizontal centered = alignment.f();
                  Modifier.Companion companion = Modifier.Companion;
                  Modifier columnModifier = SizeKt.l(companion, 0.0F, 1, null);
                  composer.e(-483455358);
                  Arrangement arrangement = Arrangement.INSTANCE;
                  MeasurePolicy columnPolicy = ColumnKt.a(arrangement.f(), centered, composer, 48);
                  composer.e(-1323940314);
                  Density columnDensity = composer.N(CompositionLocalsKt.e());
                  LayoutDirection columnDirection = composer.N(CompositionLocalsKt.j());
                  ViewConfiguration columnViewConfiguration = composer.N(CompositionLocalsKt.n());
                  Function0<ComposeUiNode> columnFactory = node.a();
                  Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.b(columnModifier);
                  if (!(composer.u() instanceof Applier)) {
                     ComposablesKt.c();
                  }
                  composer.r();
                  if (composer.m()) {
                     composer.x(columnFactory);
                  } else {
                     composer.F();
                  }
                  composer.t();
                  Composer columnUpdater = Updater.a(composer);
                  Updater.c(columnUpdater, columnPolicy, node.d());
                  Updater.c(columnUpdater, columnDensity, node.b());
                  Updater.c(columnUpdater, columnDirection, node.c());
                  Updater.c(columnUpdater, columnViewConfiguration, node.f());
                  composer.h();
                  columnContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
                  composer.e(2058660585);
                  composer.e(-1163856341);
                  ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                  // 24 dp serves as the start and end padding of the message and as the start, top
                  // and end padding of the button row; endPadding is the same value under a second
                  // name.
                  float horizontalPadding = Dp.m(24);
                  // The warning drawable is tinted with the theme accent color through a
                  // ColorFilter. PaddingKt.m gets 26 dp and 20 dp, and mask 5 (binary 101) marks
                  // its first and third arguments as defaulted, which is why 0.0F stands in those
                  // positions.
                  ImageKt.a(PainterResources_androidKt.d(R.drawable.ic_warning, composer, 0), null,
                          PaddingKt.m(companion, 0.0F, Dp.m(26), 0.0F, Dp.m(20), 5, null), null, null, 0.0F,
                          ColorFilter.Companion.b(ColorFilter.Companion, theme.getColors(composer, 8).getAccent(), 0, 2, null), composer, 440, 56);
                  String title = StringResources_androidKt.a(R.string.delete, composer, 0);
                  TextStyle titleStyle = theme.getTypography(composer, 8).getTitle();
                  long titleColor = theme.getColors(composer, 8).getTextPrimary();
                  // spacing (8) is used twice: as the padding under the title and as the Dp that
                  // SizeKt.y gets for the spacer between the two buttons.
                  float spacing = 8;
                  // Mask 7 (binary 111) defaults the first three padding arguments, so only the 8
                  // dp value is used.
                  TextKt.c(title, PaddingKt.m(companion, 0.0F, 0.0F, 0.0F, Dp.m(spacing), 7, null), titleColor, 0L, null, null, null, 0L,
                          null, null, 0L, 0, false, 0, null, titleStyle, composer, 48, 0, 32760);
                  AnnotatedString message = new AnnotatedString(StringResources_androidKt.a(R.string.deleteDialogContent, composer, 0),
                          null, null, 6, null);
                  TextStyle messageStyle = theme.getTypography(composer, 8).getBody();
                  float endPadding = horizontalPadding;
                  // $default 56 (8 + 16 + 32) defaults fontSize, fontWeight and textAlign, while
                  // the text, the modifier and the body style are supplied. Padding mask 10 (2 +
                  // 8) keeps only the first and third values, which are both 24 dp.
                  NotificationsScreenKt.access$secondaryText(message, PaddingKt.m(companion, horizontalPadding, 0.0F, endPadding, 0.0F, 10, null), messageStyle, 0L, null, null, composer, 48, 56);
                  Arrangement.HorizontalOrVertical buttonArrangement = arrangement.b();
                  // Padding mask 8 defaults only the fourth argument, so the row gets 24 dp in the
                  // first three positions before SizeKt.n is applied.
                  Modifier rowModifier = SizeKt.n(PaddingKt.m(companion, horizontalPadding, horizontalPadding, endPadding, 0.0F, 8, null), 0.0F, 1, null);
                  composer.e(693286680);
                  MeasurePolicy rowPolicy = RowKt.a(buttonArrangement, alignment.k(), composer, 6);
                  composer.e(-1323940314);
                  Density rowDensity = composer.N(CompositionLocalsKt.e());
                  LayoutDirection rowDirection = composer.N(CompositionLocalsKt.j());
                  ViewConfiguration rowViewConfiguration = composer.N(CompositionLocalsKt.n());
                  Function0<ComposeUiNode> rowFactory = node.a();
                  Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.b(rowModifier);
                  if (!(composer.u() instanceof Applier)) {
                     ComposablesKt.c();
                  }
                  composer.r();
                  if (composer.m()) {
                     composer.x(rowFactory);
                  } else {
                     composer.F();
                  }
                  composer.t();
                  Composer rowUpdater = Updater.a(composer);
                  Updater.c(rowUpdater, rowPolicy, node.d());
                  Updater.c(rowUpdater, rowDensity, node.b());
                  Updater.c(rowUpdater, rowDirection, node.c());
                  Updater.c(rowUpdater, rowViewConfiguration, node.f());
                  composer.h();
                  rowContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
                  composer.e(2058660585);
                  composer.e(-678309503);
                  RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                  Modifier cancelModifier = RowScope.b(rowScope, SizeKt.n(companion, 0.0F, 1, null), 1.0F, false, 2, null);
                  NotificationsComposables singletons = NotificationsComposables.instance;
                  // flags & 0xe copies the onCancel slot (bits 1–3) of the outer dirty mask into
                  // the button's first slot. 0x6000000 sets bits 25–26, the 011 pattern in slot 8,
                  // which is the ninth argument, getCancelButtonLambda(). Mask 252 (4 + 8 + … +
                  // 128) defaults the third through eighth arguments.
                  ButtonComponents.secondaryButton(cancel, cancelModifier, false, null, null, null, null, null, singletons.getCancelButtonLambda(), composer, flags & 0xe | 0x6000000,
                          252);
                  SpacerKt.a(SizeKt.y(companion, Dp.m(spacing)), composer, 6);
                  // flags >> 3 & 0xe moves the onDelete slot from bits 4–6 down to bits 1–3; for
                  // example 32 becomes 4. 0x30000000 sets bits 28–29, the 011 pattern in slot 9,
                  // where getDeleteButtonLambda() is the tenth argument.
                  ButtonComponents.primaryButton(delete, RowScope.b(rowScope, SizeKt.n(companion, 0.0F, 1, null), 1.0F, false, 2, null), false, null,
                          null, null, null, null, null, singletons.getDeleteButtonLambda(), composer, flags >> 3 & 0xe | 0x30000000, 508);
                  // Twelve e() calls and three r() calls were made for the box, the column and the
                  // row. They are matched here, innermost row first, by the pattern K, K, L, K, K
                  // once per node, so adding or removing a child block must keep this count.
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
                  composer.K();
                  composer.K();
                  composer.L();
                  composer.K();
                  composer.K();
                  if (ComposerKt.O()) {
                     ComposerKt.Y();
                  }
               }
            }

            DialogContent() {
               super(2);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               content((Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }
         // dirty & 0xe keeps only the onCancel slot, because onCancel is also the first argument
         // here. 0x180 sets slot 2, which holds the content lambda. The key -2043809974 is the
         // same one DialogContent passes to ComposerKt.Z.
         AndroidDialog_androidKt.a(onCancel, null, (Function2) ComposableLambdaKt.b(composer, -2043809974, true, new DialogContent()), composer,
                 dirty & 0xe | 0x180, 2);
         if (ComposerKt.O()) {
            ComposerKt.Y();
         }
      }
      // Captured after the substitution above, so a restart that follows an emitting pass receives
      // Modifier.Companion rather than null.
      Modifier finalModifier = modifier;
      // w() may return null; a Restart is registered only when it returns a scope.
      ScopeUpdateScope updateScope = composer.w();
      if (updateScope != null) {
         // Recomposes this dialog with the same arguments when its scope is invalidated
         final class Restart extends Lambda implements Function2 {
            Restart() {
               super(2);
            }

            public final void content(Composer composer, int changed) {
               // $changed | 1 sets bit 0, which lies inside the 0x2db mask, so on the call made
               // from here the skip test cannot equal 146 and the dialog body runs again.
               NotificationsScreenKt.deleteDialog(onCancel, onDelete, finalModifier, composer, $changed | 1, $default);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               content((Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }
         updateScope.updateScope(new Restart());
      }
   }

   /**
    * Shows the empty-notifications Lottie animation from a raw resource inside a column. The
    * composition result and the animation state are both created before the column node is
    * emitted, and they are read through unwrapComposition and unwrapProgress.
    * noNotificationsPlaceholder calls it with a null modifier and $default 1, so the default
    * Modifier.Companion is used.
    */
   private static final void lottieEmptyPlaceholder(Modifier modifier, Composer $composer, int $changed, int $default) {
      int dirty = $changed;
      Composer composer = $composer.p(-1677102023);
      int modifierDefault = $default & 1;
      Modifier placeholderModifier;
      if (modifierDefault != 0) {
         dirty = $changed | 6;
         placeholderModifier = modifier;
      } else if (($changed & 0xe) == 0) {
         placeholderModifier = modifier;
         dirty = (composer.O(modifier) ? 4 : 2) | $changed;
      } else {
         placeholderModifier = modifier;
      }
      // Same one-slot test as in deleteDialog's content: bits 0, 1 and 3 of dirty must read 0, 1
      // and 0.
      if ((dirty & 0xb) == 2 && composer.s()) {
         composer.A();
      } else {
         if (modifierDefault != 0) {
            placeholderModifier = Modifier.Companion;
         }
         if (ComposerKt.O()) {
            ComposerKt.Z(-1677102023, $changed, -1, "com.opera.cryptobrowser.notifications.ui.LottieEmptyPlaceholder (NotificationsFragment.kt:215)");
         }
         // The raw resource id is wrapped in LottieCompositionSpec.RawRes. Mask 62 (2 + 4 + 8 + 16
         // + 32) defaults the five arguments after the spec.
         LottieCompositionResult compositionResult = RememberLottieCompositionKt.r(LottieCompositionSpec.RawRes.a(LottieCompositionSpec.RawRes.b(R.raw.empty_notifications_placeholder)),
                 null, null, null, null, null, composer, 0, 62);
         // Mask 94 (2 + 4 + 8 + 16 + 64) defaults the second through fifth and the seventh
         // arguments, so only the unwrapped composition and Integer.MAX_VALUE are supplied values.
         LottieAnimationState progress = AnimateLottieCompositionAsStateKt.c(unwrapComposition(compositionResult), false, false, null, 0.0F, Integer.MAX_VALUE, null, composer, 196616, 94);
         Modifier columnModifier = SizeKt.l(placeholderModifier, 0.0F, 1, null);
         Arrangement.HorizontalOrVertical verticalArrangement = Arrangement.INSTANCE.b();
         Alignment.Horizontal centered = Alignment.Companion.f();
         composer.e(-483455358);
         MeasurePolicy columnPolicy = ColumnKt.a(verticalArrangement, centered, composer, 54);
         composer.e(-1323940314);
         Density density = composer.N(CompositionLocalsKt.e());
         LayoutDirection layoutDirection = composer.N(CompositionLocalsKt.j());
         ViewConfiguration viewConfiguration = composer.N(CompositionLocalsKt.n());
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0<ComposeUiNode> factory = node.a();
         Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.b(columnModifier);
         // Emit the layout node of the column
         if (!(composer.u() instanceof Applier)) {
            ComposablesKt.c();
         }
         composer.r();
         if (composer.m()) {
            composer.x(factory);
         } else {
            composer.F();
         }
         composer.t();
         Composer updater = Updater.a(composer);
         Updater.c(updater, columnPolicy, node.d());
         Updater.c(updater, density, node.b());
         Updater.c(updater, layoutDirection, node.c());
         Updater.c(updater, viewConfiguration, node.f());
         composer.h();
         columnContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
         composer.e(2058660585);
         composer.e(-1163856341);
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         // The animation reads the same compositionResult and the current progress float. Mask 508
         // (4 through 256) defaults arguments three to nine, leaving the composition and the
         // progress as the only supplied ones.
         LottieAnimationKt.a(unwrapComposition(compositionResult), unwrapProgress(progress), null, false, false, false, null, null, null, composer, 8, 508);
         // Four e() calls and one r() for the column are matched here by K, K, L, K, K.
         composer.K();
         composer.K();
         composer.L();
         composer.K();
         composer.K();
         if (ComposerKt.O()) {
            ComposerKt.Y();
         }
      }
      ScopeUpdateScope updateScope = composer.w();
      if (updateScope != null) {
         Modifier finalModifier = placeholderModifier;
         final class Restart extends Lambda implements Function2 {
            Restart() {
               super(2);
            }

            public final void content(Composer composer, int changed) {
               // Goes through access$lottieEmptyPlaceholder because this local class cannot call
               // the private method. Bit 0 added to $changed makes the 0xb test fail, so the
               // animation column is emitted again.
               NotificationsScreenKt.access$lottieEmptyPlaceholder(finalModifier, composer, $changed | 1, $default);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               content((Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }
         updateScope.updateScope(new Restart());
      }
   }

   /**
    * Empty-state screen: a column with 40 dp side padding holding a box with the Lottie animation,
    * a heading text and a message text, both drawn through secondaryText. It takes only an
    * optional modifier; $default bit 1 replaces it with Modifier.Companion on the emitting path.
    */
   public static final void noNotificationsPlaceholder(Modifier modifier, Composer $composer, int $changed, int $default) {
      int dirty = $changed;
      Composer composer = $composer.p(-1405103502);
      int modifierDefault = $default & 1;
      Modifier placeholderModifier;
      if (modifierDefault != 0) {
         dirty = $changed | 6;
         placeholderModifier = modifier;
      } else if (($changed & 0xe) == 0) {
         placeholderModifier = modifier;
         dirty = (composer.O(modifier) ? 4 : 2) | $changed;
      } else {
         placeholderModifier = modifier;
      }
      if ((dirty & 0xb) == 2 && composer.s()) {
         composer.A();
      } else {
         if (modifierDefault != 0) {
            placeholderModifier = Modifier.Companion;
         }
         if (ComposerKt.O()) {
            ComposerKt.Z(-1405103502, $changed, -1, "com.opera.cryptobrowser.notifications.ui.NoNotificationsPlaceholder (NotificationsFragment.kt:238)");
         }
         Alignment.Companion alignment = Alignment.Companion;
         Alignment.Horizontal centered = alignment.f();
         // The column takes the caller's modifier, then SizeKt.l, then 40 dp in the first and
         // third padding positions; mask 10 drops the other two.
         Modifier filled = SizeKt.l(placeholderModifier, 0.0F, 1, null);
         float sidePadding = 40;
         Modifier columnModifier = PaddingKt.m(filled, Dp.m(sidePadding), 0.0F, Dp.m(sidePadding), 0.0F, 10, null);
         composer.e(-483455358);
         MeasurePolicy columnPolicy = ColumnKt.a(Arrangement.INSTANCE.f(), centered, composer, 48);
         composer.e(-1323940314);
         Density columnDensity = composer.N(CompositionLocalsKt.e());
         LayoutDirection columnDirection = composer.N(CompositionLocalsKt.j());
         ViewConfiguration columnViewConfiguration = composer.N(CompositionLocalsKt.n());
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0<ComposeUiNode> columnFactory = node.a();
         Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.b(columnModifier);
         // Emit the layout node of the column
         if (!(composer.u() instanceof Applier)) {
            ComposablesKt.c();
         }
         composer.r();
         if (composer.m()) {
            composer.x(columnFactory);
         } else {
            composer.F();
         }
         composer.t();
         Composer columnUpdater = Updater.a(composer);
         Updater.c(columnUpdater, columnPolicy, node.d());
         Updater.c(columnUpdater, columnDensity, node.b());
         Updater.c(columnUpdater, columnDirection, node.c());
         Updater.c(columnUpdater, columnViewConfiguration, node.f());
         composer.h();
         columnContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
         composer.e(2058660585);
         composer.e(-1163856341);
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         Modifier.Companion companion = Modifier.Companion;
         // The animation box gets 160 dp and 32 dp in the second and fourth padding positions
         // (mask 5 defaults the first and third), then 96 dp through SizeKt.u.
         Modifier boxModifier = SizeKt.u(PaddingKt.m(companion, 0.0F, Dp.m(160), 0.0F, Dp.m(32), 5, null), Dp.m(96));
         composer.e(733328855);
         MeasurePolicy boxPolicy = BoxKt.h(alignment.m(), false, composer, 0);
         composer.e(-1323940314);
         Density boxDensity = composer.N(CompositionLocalsKt.e());
         LayoutDirection boxDirection = composer.N(CompositionLocalsKt.j());
         ViewConfiguration boxViewConfiguration = composer.N(CompositionLocalsKt.n());
         Function0<ComposeUiNode> boxFactory = node.a();
         Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.b(boxModifier);
         if (!(composer.u() instanceof Applier)) {
            ComposablesKt.c();
         }
         composer.r();
         if (composer.m()) {
            composer.x(boxFactory);
         } else {
            composer.F();
         }
         composer.t();
         Composer boxUpdater = Updater.a(composer);
         Updater.c(boxUpdater, boxPolicy, node.d());
         Updater.c(boxUpdater, boxDensity, node.b());
         Updater.c(boxUpdater, boxDirection, node.c());
         Updater.c(boxUpdater, boxViewConfiguration, node.f());
         composer.h();
         boxContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
         composer.e(2058660585);
         composer.e(-2137368960);
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         // A null modifier with $default 1 lets lottieEmptyPlaceholder substitute
         // Modifier.Companion itself; $changed 0 leaves its slot to be filled by its own O()
         // check.
         lottieEmptyPlaceholder(null, composer, 0, 1);
         // These close the box's four groups and its node (K, K, L, K, K) before the texts are
         // added to the column.
         composer.K();
         composer.K();
         composer.L();
         composer.K();
         composer.K();
         // $default 62 defaults every argument after the text, so the heading gets
         // Modifier.Companion, the TextKt.d() style read inside secondaryText, a default font
         // size, and null weight and alignment.
         secondaryText(new AnnotatedString(StringResources_androidKt.a(R.string.notificationsNothingHere, composer, 0), null, null, 6,
                 null), null, null, 0L, null, null, composer, 0, 62);
         AnnotatedString message = new AnnotatedString(StringResources_androidKt.a(R.string.notificationsEmptyMessage, composer, 0), null,
                 null, 6, null);
         int textAlign = TextAlign.Companion.a();
         TextStyle messageStyle = Theme.INSTANCE.getTypography(composer, 8).getBody();
         // Padding mask 13 (1 + 4 + 8) keeps only the 8 dp second value. $default 24 (8 + 16)
         // defaults fontSize and fontWeight, while the body style and the TextAlign.Companion.a()
         // value are supplied. $changed 48 gives the modifier slot the 011 pattern.
         secondaryText(message, PaddingKt.m(companion, 0.0F, Dp.m(8), 0.0F, 0.0F, 13, null), messageStyle, 0L, null, TextAlign.g(textAlign), composer, 48, 24);
         // These close the outer column's four groups and its node.
         composer.K();
         composer.K();
         composer.L();
         composer.K();
         composer.K();
         if (ComposerKt.O()) {
            ComposerKt.Y();
         }
      }
      ScopeUpdateScope updateScope = composer.w();
      if (updateScope != null) {
         Modifier finalModifier = placeholderModifier;
         final class Restart extends Lambda implements Function2 {
            Restart() {
               super(2);
            }

            public final void content(Composer composer, int changed) {
               NotificationsScreenKt.noNotificationsPlaceholder(finalModifier, composer, $changed | 1, $default);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               content((Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }
         updateScope.updateScope(new Restart());
      }
   }

   /**
    * Lays out one notification with ConstraintLayout: an icon, a title, a date, an optional unread
    * dot and a body, each tied to its own reference. Unlike the other composables here, it builds
    * no dirty mask and has no skip test at this level; $changed is used only for tracing and for
    * the restart. The read status of the notification decides both the style of the title and date
    * and whether the dot is drawn.
    */
   public static final void notificationCard(SimpleNotification notification, Modifier modifier, Composer $composer, int $changed, int $default) {
      Intrinsics.h(notification, "notification");
      Composer composer = $composer.p(-246542828);
      Modifier cardModifier;
      if (($default & 2) != 0) {
         cardModifier = Modifier.Companion;
      } else {
         cardModifier = modifier;
      }
      if (ComposerKt.O()) {
         ComposerKt.Z(-246542828, $changed, -1, "com.opera.cryptobrowser.notifications.ui.NotificationCard (NotificationsFragment.kt:265)");
      }
      // Order of wrapping: the caller's modifier, then SizeKt.n, then 16 dp through PaddingKt.i,
      // then SizeKt.C with mask 3, which defaults its first two arguments.
      Modifier layoutModifier = SizeKt.C(PaddingKt.i(SizeKt.n(cardModifier, 0.0F, 1, null), Dp.m(16)), null, false, 3, null);
      composer.e(-270267587);
      composer.e(-3687241);
      // Three objects are stored in consecutive slots: a Measurer, a ConstraintLayoutScope and a
      // MutableState<Boolean> starting at false. Each is created and passed to G() only when f()
      // returns the Composer.Companion.a() sentinel; otherwise the stored instance is read back.
      // CardSemantics and CardContent capture the first two.
      Object measurerValue = composer.f();
      Composer.Companion composerCompanion = Composer.Companion;
      if (measurerValue == composerCompanion.a()) {
         measurerValue = new Measurer();
         composer.G(measurerValue);
      }
      composer.K();
      Measurer measurer = (Measurer) measurerValue;
      composer.e(-3687241);
      Object scopeValue = composer.f();
      if (scopeValue == composerCompanion.a()) {
         scopeValue = new ConstraintLayoutScope();
         composer.G(scopeValue);
      }
      composer.K();
      ConstraintLayoutScope scope = (ConstraintLayoutScope) scopeValue;
      composer.e(-3687241);
      Object remeasureValue = composer.f();
      if (remeasureValue == composerCompanion.a()) {
         remeasureValue = SnapshotStateKt.h(Boolean.FALSE, null, 2, null);
         composer.G(remeasureValue);
      }
      composer.K();
      // ConstraintLayoutKt.f takes the scope, the state and the measurer and returns a Pair of the
      // measure policy and a callback. CardContent invokes that callback when the scope's b()
      // value changes while the children are being built.
      Pair<MeasurePolicy, Function0<Unit>> pair = ConstraintLayoutKt.f(257, scope, (MutableState) remeasureValue, measurer, composer, 4544);
      MeasurePolicy measurePolicy = pair.a();
      Function0 onHelpersChanged = pair.b();
      final class CardSemantics extends Lambda implements Function1 {
         public CardSemantics() {
            super(1);
         }

         public final void applySemantics(SemanticsPropertyReceiver $this$semantics) {
            Intrinsics.h($this$semantics, "$this$semantics");
            ToolingUtilsKt.a($this$semantics, measurer);
         }

         @Override
         public Object invoke(Object receiver) {
            applySemantics((SemanticsPropertyReceiver) receiver);
            return Unit.INSTANCE;
         }
      }
      final class CardContent extends Lambda implements Function2 {
         public final void content(Composer composer, int changed) {
            int unchangedFlag = 2;
            // ^ binds after &, so this is (changed & 0xb) == 2, the same one-slot test used in the
            // other lambdas.
            if ((changed & 0xb ^ 2) == 0 && composer.s()) {
               composer.A();
            } else {
               // scope.b() is read here and again after all children are declared; the two values
               // are compared at the end of this block.
               int helpersHashCode = scope.b();
               scope.c();
               ConstraintLayoutScope layoutScope = scope;
               // Evaluates to 8: 0 >> 3 is 0, & 0x70 is still 0, and | 8 gives 8. Because 8 & 0xe
               // is nonzero, O(layoutScope) is never consulted, and 8 & 0x5b is 8, never 18, so
               // the inner skip branch is not taken and the children are always declared.
               int scopeChanged = 0 >> 3 & 0x70 | 8;
               if ((((scopeChanged & 0xe) == 0 ? scopeChanged | (composer.O(layoutScope) ? 4 : unchangedFlag) : scopeChanged) & 0x5b) == 18 && composer.s()) {
                  composer.A();
               } else {
                  // Five references are taken in order a() to e() and named for the icon, title,
                  // date, dot and body. The constraint objects below tie the title to iconRef, the
                  // dot to dateRef and the body to titleRef.
                  ConstraintLayoutScope.ConstrainedLayoutReferences refs = layoutScope.f();
                  ConstrainedLayoutReference iconRef = refs.a();
                  ConstrainedLayoutReference titleRef = refs.b();
                  ConstrainedLayoutReference dateRef = refs.c();
                  ConstrainedLayoutReference dotRef = refs.d();
                  ConstrainedLayoutReference bodyRef = refs.e();
                  // unread is computed once and drives two choices: the style shared by the title
                  // and the date, and whether the dot is emitted. The two style branches open
                  // groups with different keys (465088009 and 465088041), and the single K() after
                  // them closes whichever one ran.
                  boolean unread = !notification.getStatus().isRead();
                  TextStyle style;
                  if (unread) {
                     composer.e(465088009);
                     style = TypographyKt.headlineStyle(Theme.INSTANCE.getTypography(composer, 8));
                  } else {
                     composer.e(465088041);
                     style = Theme.INSTANCE.getTypography(composer, 8).getBody();
                  }
                  composer.K();
                  // The icon drawable and its tint both come from the notification type. A type
                  // outside the cases listed in alertIcon makes alertIcon throw
                  // NoWhenBranchMatchedException before alertColor is reached.
                  Painter icon = PainterResources_androidKt.d(NotificationsScreenKt.access$alertIcon(notification.getType()), composer, 0);
                  long iconTint = NotificationsScreenKt.access$alertColor(notification.getType(), composer, 0);
                  // The icon's content description is the g() value of the title AnnotatedString.
                  String description = notification.getTitle().g();
                  Modifier.Companion companion = Modifier.Companion;
                  // Padding mask 11 (1 + 2 + 8) keeps only the 16 dp third value.
                  // IconConstraints.INSTANCE is one shared object because it depends on no other
                  // reference.
                  IconKt.a(icon, description, layoutScope.d(PaddingKt.m(companion, 0.0F, 0.0F, Dp.m(16), 0.0F, 11, null), iconRef, IconConstraints.INSTANCE), iconTint, composer,
                          8, 0);
                  AnnotatedString title = notification.getTitle();
                  // TitleConstraints is rebuilt when O(iconRef) is true or when the slot still
                  // holds the sentinel; otherwise the stored instance is reused. The dot and body
                  // constraints below follow the same pattern with dateRef and titleRef.
                  composer.e(1157296644);
                  boolean iconRefChanged = composer.O(iconRef);
                  Object titleConstraints = composer.f();
                  if (iconRefChanged || titleConstraints == Composer.Companion.a()) {
                     titleConstraints = new TitleConstraints(iconRef);
                     composer.G(titleConstraints);
                  }
                  composer.K();
                  NotificationsScreenKt.access$secondaryText(title, layoutScope.d(companion, titleRef, (Function1) titleConstraints), style, 0L, null, null, composer, 0, 56);
                  // The date is formatted with the Context read from the composition and drawn in
                  // the same read-dependent style as the title. DateConstraints.INSTANCE, like
                  // IconConstraints, depends on no other reference.
                  NotificationsScreenKt.access$secondaryText(NotificationsScreenKt.access$formatDate(notification.getDate(), composer.N(AndroidCompositionLocals_androidKt.g())), layoutScope.d(companion, dateRef, DateConstraints.INSTANCE), style, 0L, null, null, composer, 0, 56);
                  // This group is opened whether or not the dot is drawn and is closed after the
                  // if, so read and unread cards keep the same group around that spot.
                  composer.e(465089094);
                  if (unread) {
                     // The dot gets 6 dp through SizeKt.u, a clip to RoundedCornerShapeKt.f(), and
                     // the theme accent color behind it.
                     Modifier dotModifier = BackgroundKt.b(ClipKt.a(SizeKt.u(companion, Dp.m(6)), RoundedCornerShapeKt.f()), Theme.INSTANCE.getColors(composer, 8).getAccent(),
                             null, 2, null);
                     composer.e(1157296644);
                     boolean dateRefChanged = composer.O(dateRef);
                     Object dotConstraints = composer.f();
                     if (dateRefChanged || dotConstraints == Composer.Companion.a()) {
                        dotConstraints = new UnreadDotConstraints(dateRef);
                        composer.G(dotConstraints);
                     }
                     composer.K();
                     BoxKt.a(layoutScope.d(dotModifier, dotRef, (Function1) dotConstraints), composer, 0);
                  }
                  composer.K();
                  // The body always uses the body style and the textPrimary color, whatever the
                  // read status, and calls TextKt.b directly rather than secondaryText.
                  AnnotatedString body = notification.getBody();
                  Theme theme = Theme.INSTANCE;
                  TextStyle bodyStyle = theme.getTypography(composer, 8).getBody();
                  long bodyColor = theme.getColors(composer, 8).getTextPrimary();
                  composer.e(1157296644);
                  boolean titleRefChanged = composer.O(titleRef);
                  Object bodyConstraints = composer.f();
                  if (titleRefChanged || bodyConstraints == Composer.Companion.a()) {
                     bodyConstraints = new BodyConstraints(titleRef);
                     composer.G(bodyConstraints);
                  }
                  composer.K();
                  TextKt.b(body, layoutScope.d(companion, bodyRef, (Function1) bodyConstraints), bodyColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                          false, 0, null, null, bodyStyle, composer, 0, 0, 65528);
               }
               // When building the children changed the scope's b() value, the callback from
               // ConstraintLayoutKt.f is run so the layout can respond to the changed helpers.
               if (scope.b() != helpersHashCode) {
                  onHelpersChanged.invoke();
               }
            }
         }

         public CardContent() {
            super(2);
         }

         @Override
         public Object invoke(Object composer, Object changed) {
            content((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
         }
      }
      // The semantics modifier wraps layoutModifier with CardSemantics, which hands the measurer
      // to ToolingUtilsKt.a. The content lambda is stored under key -819894182 and measured with
      // the policy returned by ConstraintLayoutKt.f.
      LayoutKt.a(SemanticsModifierKt.b(layoutModifier, false, new CardSemantics(), 1, null), (Function2) ComposableLambdaKt.b(composer, -819894182, true, new CardContent()), measurePolicy, composer,
              48, 0);
      // Closes the group opened by e(-270267587) before the three slot reads.
      composer.K();
      if (ComposerKt.O()) {
         ComposerKt.Y();
      }
      ScopeUpdateScope updateScope = composer.w();
      if (updateScope != null) {
         Modifier finalModifier = cardModifier;
         final class Restart extends Lambda implements Function2 {
            Restart() {
               super(2);
            }

            public final void content(Composer composer, int changed) {
               // The same notification object is passed again; only bit 0 of $changed is added,
               // and $default is unchanged so a defaulted modifier is resolved the same way.
               NotificationsScreenKt.notificationCard(notification, finalModifier, composer, $changed | 1, $default);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               content((Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }
         updateScope.updateScope(new Restart());
      }
   }

   /**
    * Vertical lazy list with one item per notification. The list and onSelected are captured by
    * ListContent and then handed to NotificationListItem, so selection handling lives in that
    * class. There is no dirty mask here; modifier falls back to Modifier.Companion when $default
    * bit 4 is set.
    */
   public static final void notificationList(List<SimpleNotification> notifications, Function1<? super SimpleNotification, Unit> onSelected, Modifier modifier, Composer $composer, int $changed, int $default) {
      Intrinsics.h(notifications, "notifications");
      Intrinsics.h(onSelected, "onSelected");
      Composer composer = $composer.p(1684022772);
      Modifier listModifier;
      if (($default & 4) != 0) {
         listModifier = Modifier.Companion;
      } else {
         listModifier = modifier;
      }
      if (ComposerKt.O()) {
         ComposerKt.Z(1684022772, $changed, -1, "com.opera.cryptobrowser.notifications.ui.NotificationList (NotificationsFragment.kt:194)");
      }
      final class ListContent extends Lambda implements Function1 {
         public final void content(LazyListScope $this$LazyColumn) {
            Intrinsics.h($this$LazyColumn, "$this$LazyColumn");
            List<SimpleNotification> list = notifications;
            Function1<? super SimpleNotification, Unit> select = onSelected;
            DefaultItemContentType contentType = DefaultItemContentType.INSTANCE;
            // The item count is list.size(). ItemContentTypeAtIndex and NotificationListItem both
            // receive the same list instance, so the content type lookup and the item content read
            // the same elements by index.
            $this$LazyColumn.b(list.size(), null, new ItemContentTypeAtIndex(contentType, list),
                    (Function4) ComposableLambdaKt.c(-632812321, true, new NotificationListItem(list, select)));
         }

         ListContent() {
            super(1);
         }

         @Override
         public Object invoke(Object receiver) {
            content((LazyListScope) receiver);
            return Unit.INSTANCE;
         }
      }
      // $changed >> 6 & 0xe moves the modifier slot from bits 7–9 down to bits 1–3, matching
      // listModifier as the first argument here. Mask 254 defaults arguments two to eight, leaving
      // the modifier and ListContent as supplied values.
      LazyDslKt.a(listModifier, null, null, false, null, null, null, false, new ListContent(), composer, $changed >> 6 & 0xe, 254);
      if (ComposerKt.O()) {
         ComposerKt.Y();
      }
      ScopeUpdateScope updateScope = composer.w();
      if (updateScope != null) {
         Modifier finalModifier = listModifier;
         final class Restart extends Lambda implements Function2 {
            Restart() {
               super(2);
            }

            public final void content(Composer composer, int changed) {
               NotificationsScreenKt.notificationList(notifications, onSelected, finalModifier, composer, $changed | 1, $default);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               content((Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }
         updateScope.updateScope(new Restart());
      }
   }

   /**
    * Top bar whose title is the given string and whose action is a trash icon button; it also owns
    * the delete confirmation flow. The remembered flag decides whether deleteDialog is emitted
    * after the bar, and both dialog callbacks set the flag back to false. Only the confirm
    * callback also calls onDelete.
    */
   private static final void notificationsTopAppBar(String title, Function0<Unit> onDelete, Composer $composer, int $changed) {
      int dirty = $changed;
      Composer composer = $composer.p(-947654971);
      // There is no $default parameter, so both slots are filled only from O(): title gives 4 or 2
      // in bits 1–3, and onDelete gives 32 or 16 in bits 4–6.
      if (($changed & 0xe) == 0) {
         dirty = (composer.O(title) ? 4 : 2) | $changed;
      }
      if (($changed & 0x70) == 0) {
         dirty |= composer.O(onDelete) ? 32 : 16;
      }
      // Two-slot form of the test: mask 0x5b keeps bits 0, 1, 3, 4 and 6, and 18 is bits 1 and 4,
      // so both slots must hold the 2 pattern and bit 0 must be clear.
      if ((dirty & 0x5b) == 18 && composer.s()) {
         composer.A();
      } else {
         if (ComposerKt.O()) {
            ComposerKt.Z(-947654971, dirty, -1, "com.opera.cryptobrowser.notifications.ui.NotificationsTopAppBar (NotificationsFragment.kt:162)");
         }
         composer.e(-492369756);
         // The flag starts as false the first time and is read back from the same slot on later
         // passes; the lambdas below share this one MutableState instance.
         Object stateValue = composer.f();
         Composer.Companion composerCompanion = Composer.Companion;
         if (stateValue == composerCompanion.a()) {
            stateValue = SnapshotStateKt.h(Boolean.FALSE, null, 2, null);
            composer.G(stateValue);
         }
         composer.K();
         // Whether the delete confirmation dialog is shown
         MutableState<Boolean> flagState = (MutableState<Boolean>) stateValue;
         long background = Theme.INSTANCE.getColors(composer, 8).getBackground();
         float elevation = Dp.m(0);
         // Captured so that TopBarTitle can pass only the title slot (titleDirty & 0xe) to
         // TextKt.c.
         int titleDirty = dirty;
         final class TopBarTitle extends Lambda implements Function2 {
            TopBarTitle() {
               super(2);
            }

            public final void content(Composer composer, int changed) {
               if ((changed & 0xb) == 2 && composer.s()) {
                  composer.A();
               } else {
                  if (ComposerKt.O()) {
                     ComposerKt.Z(-1662876543, changed, -1, "com.opera.cryptobrowser.notifications.ui.NotificationsTopAppBar.<anonymous> (NotificationsFragment.kt:165)");
                  }
                  Theme theme = Theme.INSTANCE;
                  TextStyle titleStyle = theme.getTypography(composer, 8).getTitle();
                  long titleColor = theme.getColors(composer, 8).getTextPrimary();
                  TextKt.c(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, titleStyle, composer,
                          titleDirty & 0xe, 0, 32762);
                  if (ComposerKt.O()) {
                     ComposerKt.Y();
                  }
               }
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               content((Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }
         final class TopBarActions extends Lambda implements Function3 {
            public final void content(RowScope $this$TopAppBar, Composer composer, int changed) {
               Intrinsics.h($this$TopAppBar, "$this$TopAppBar");
               // Mask 0x51 keeps bits 0, 4 and 6, and 16 is bit 4. Only bit 0 and the second slot
               // are examined; the RowScope slot is not.
               if ((changed & 0x51) == 16 && composer.s()) {
                  composer.A();
               } else {
                  if (ComposerKt.O()) {
                     ComposerKt.Z(-417558538, changed, -1, "com.opera.cryptobrowser.notifications.ui.NotificationsTopAppBar.<anonymous> (NotificationsFragment.kt:168)");
                  }
                  MutableState<Boolean> state = flagState;
                  // DeleteIconClick is built around flagState and cached; it is rebuilt only when
                  // O(state) is true or the slot is empty.
                  composer.e(1157296644);
                  boolean stateChanged = composer.O(state);
                  Object onClick = composer.f();
                  if (stateChanged || onClick == Composer.Companion.a()) {
                     onClick = new DeleteIconClick(state);
                     composer.G(onClick);
                  }
                  composer.K();
                  // 24960 (0x6180) sets bits 7–8 and 13–14, the 011 pattern in slot 2 (true) and
                  // in slot 4 (the trash icon lambda). Mask 10 (2 + 8) defaults the second and
                  // fourth arguments.
                  IconButtonKt.a((Function0) onClick, null, true, null, NotificationsComposables.instance.getTrashIconLambda(), composer, 24960, 10);
                  if (ComposerKt.O()) {
                     ComposerKt.Y();
                  }
               }
            }

            TopBarActions() {
               super(3);
            }

            @Override
            public Object invoke(Object scope, Object composer, Object changed) {
               content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }
         // 1575942 (0x180C06) sets the 011 pattern in slot 0 (title lambda), slot 3 (actions
         // lambda) and slot 6 (elevation). Mask 38 (2 + 4 + 32) defaults the second, third and
         // sixth arguments, while the background color and the 0 dp elevation are supplied.
         AppBarKt.c((Function2) ComposableLambdaKt.b(composer, -1662876543, true, new TopBarTitle()), null, null,
                 (Function3) ComposableLambdaKt.b(composer, -417558538, true, new TopBarActions()), background, 0L, elevation, composer, 1575942, 38);
         // Read on every pass, so a change of the flag decides whether deleteDialog is emitted on
         // the next pass.
         if (getFlagState(flagState)) {
            composer.e(1157296644);
            boolean stateChanged = composer.O(flagState);
            Object dismissValue = composer.f();
            if (stateChanged || dismissValue == composerCompanion.a()) {
               final class DismissDialog extends Lambda implements Function0 {
                  DismissDialog() {
                     super(0);
                  }

                  public final void content() {
                     NotificationsScreenKt.access$setFlagState(flagState, false);
                  }

                  @Override
                  public Object invoke() {
                     content();
                     return Unit.INSTANCE;
                  }
               }
               dismissValue = new DismissDialog();
               composer.G(dismissValue);
            }
            composer.K();
            Function0 onDismiss = (Function0) dismissValue;
            composer.e(511388516);
            // | rather than ||, so O() runs for both flagState and onDelete on every pass.
            // ConfirmDelete is rebuilt when either one reports true, so it never holds an old
            // onDelete.
            boolean anyChanged = composer.O(flagState) | composer.O(onDelete);
            Object confirmValue = composer.f();
            if (anyChanged || confirmValue == composerCompanion.a()) {
               final class ConfirmDelete extends Lambda implements Function0 {
                  public final void content() {
                     // The flag is cleared before onDelete runs, so the dialog is no longer
                     // requested whatever onDelete then does.
                     NotificationsScreenKt.access$setFlagState(flagState, false);
                     onDelete.invoke();
                  }

                  ConfirmDelete() {
                     super(0);
                  }

                  @Override
                  public Object invoke() {
                     content();
                     return Unit.INSTANCE;
                  }
               }
               confirmValue = new ConfirmDelete();
               composer.G(confirmValue);
            }
            composer.K();
            // A null modifier with $default 4 lets deleteDialog substitute Modifier.Companion;
            // $changed 0 leaves every slot for deleteDialog to fill from its own O() checks.
            deleteDialog(onDismiss, (Function0) confirmValue, null, composer, 0, 4);
         }
         if (ComposerKt.O()) {
            ComposerKt.Y();
         }
      }
      ScopeUpdateScope updateScope = composer.w();
      if (updateScope != null) {
         final class Restart extends Lambda implements Function2 {
            Restart() {
               super(2);
            }

            public final void content(Composer composer, int changed) {
               // Passes the same title and onDelete with bit 0 set, which makes the 0x5b test fail
               // so the bar is emitted again.
               NotificationsScreenKt.access$notificationsTopAppBar(title, onDelete, composer, $changed | 1);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               content((Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }
         updateScope.updateScope(new Restart());
      }
   }

   /**
    * Reached from DismissDialog and ConfirmDelete through access$setFlagState, always with false
    * in the shown callers.
    */
   private static final void setFlagState(MutableState<Boolean> flagState, boolean flag) {
      flagState.setValue(flag);
   }

   /**
    * Draws an AnnotatedString in the theme's textSecondary color and passes the text, modifier,
    * style, font size, weight and alignment on to TextKt.b. Parameters one to six own slots 0 to 5
    * of dirty (bits 1–18), and $default bits 1, 2, 4, 8, 16 and 32 mark them as defaulted. The
    * color cannot be changed by callers, and a defaulted style is read from TextKt.d() at call
    * time.
    */
   private static final void secondaryText(AnnotatedString text, Modifier modifier, TextStyle style, long fontSize, FontWeight fontWeight, TextAlign textAlign, Composer $composer, int $changed,
           int $default) {
      int dirty = $changed;
      Composer composer = $composer.p(1247644502);
      if (($default & 1) != 0) {
         dirty = $changed | 6;
      } else if (($changed & 0xe) == 0) {
         dirty = (composer.O(text) ? 4 : 2) | $changed;
      }
      int modifierDefault = $default & 2;
      Modifier textModifier;
      if (modifierDefault != 0) {
         dirty |= 0x30;
         textModifier = modifier;
      } else if (($changed & 0x70) == 0) {
         textModifier = modifier;
         dirty |= composer.O(modifier) ? 32 : 16;
      } else {
         textModifier = modifier;
      }
      TextStyle textStyle;
      // The style slot is filled even when style is defaulted: a defaulted style gets 128, the
      // same value as the O() false case. That slot is cleared again with ~0x380 once the default
      // is actually used below.
      if (($changed & 0x380) == 0) {
         int styleDirty;
         if (($default & 4) == 0) {
            textStyle = style;
            if (composer.O(style)) {
               styleDirty = 256;
            } else {
               styleDirty = 128;
            }
         } else {
            textStyle = style;
            styleDirty = 128;
         }
         dirty |= styleDirty;
      } else {
         textStyle = style;
      }
      int fontSizeDefault = $default & 8;
      if (fontSizeDefault != 0) {
         dirty |= 0xc00;
      } else if (($changed & 0x1c00) == 0) {
         dirty |= composer.j(fontSize) ? 2048 : 1024;
      }
      int fontWeightDefault = $default & 0x10;
      FontWeight textFontWeight;
      if (fontWeightDefault != 0) {
         dirty |= 0x6000;
         textFontWeight = fontWeight;
      } else if ((0xe000 & $changed) == 0) {
         textFontWeight = fontWeight;
         dirty |= composer.O(fontWeight) ? 16384 : 8192;
      } else {
         textFontWeight = fontWeight;
      }
      int textAlignDefault = $default & 0x20;
      TextAlign align;
      if (textAlignDefault != 0) {
         dirty |= 0x30000;
         align = textAlign;
      } else if (($changed & 0x70000) == 0) {
         align = textAlign;
         dirty |= composer.O(textAlign) ? 131072 : 65536;
      } else {
         align = textAlign;
      }
      // Six-slot form of the skip test: mask 0x5b6db keeps bit 0 plus the lowest and top bit of
      // each of six slots, and 74898 (0x12492) is bits 1, 4, 7, 10, 13 and 16. Each slot must show
      // the 2 pattern and bit 0 must be clear.
      if ((dirty & 0x5b6db) == 74898 && composer.s()) {
         composer.A();
      } else {
         composer.o();
         // When bit 0 of $changed is set, as Restart does, and E() is false, the arguments are
         // used as passed, because Restart already carries the values resolved earlier. Only the
         // style slot is cleared when style was defaulted.
         if (($changed & 1) != 0 && !composer.E()) {
            composer.A();
            if (($default & 4) != 0) {
               dirty &= ~0x380;
            }
         } else {
            // Otherwise each defaulted argument is replaced: Modifier.Companion, the TextKt.d()
            // style from the composition, TextUnit.Companion.a() as font size, and null for weight
            // and alignment.
            if (modifierDefault != 0) {
               textModifier = Modifier.Companion;
            }
            if (($default & 4) != 0) {
               textStyle = composer.N(TextKt.d());
               dirty &= ~0x380;
            }
            if (fontSizeDefault != 0) {
               fontSize = TextUnit.Companion.a();
            }
            textFontWeight = fontWeightDefault != 0 ? null : textFontWeight;
            if (textAlignDefault != 0) {
               align = null;
            }
         }
         composer.M();
         if (ComposerKt.O()) {
            ComposerKt.Z(1247644502, dirty, -1, "com.opera.cryptobrowser.notifications.ui.SecondaryText (NotificationsFragment.kt:442)");
         }
         long color = Theme.INSTANCE.getColors(composer, 8).getTextSecondary();
         // Moves the slots to where TextKt.b expects them. Text and modifier stay in bits 1–6 and
         // fontSize stays in bits 10–12. dirty << 3 moves fontWeight from bits 13–15 to bits
         // 16–18. Shifting by 12 moves textAlign from bits 16–18 to bits 28–30 and style from bits
         // 7–9 to bits 19–21 of the second flags word.
         int shiftedDirty = dirty << 12;
         TextKt.b(text, textModifier, color, fontSize, null, textFontWeight, null, 0L, null, align, 0L, 0, false, 0, null, null, textStyle, composer,
                 dirty & 0xe | dirty & 0x70 | dirty & 0x1c00 | dirty << 3 & 0x70000 | 0x70000000 & shiftedDirty, shiftedDirty & 0x380000, 64976);
         if (ComposerKt.O()) {
            ComposerKt.Y();
         }
      }
      ScopeUpdateScope updateScope = composer.w();
      if (updateScope != null) {
         // The resolved values, not the raw arguments, are captured, so on a restart
         // Modifier.Companion and the looked-up style are passed back in; $default still carries
         // the original bits.
         Modifier finalModifier = textModifier;
         TextStyle finalStyle = textStyle;
         long finalFontSize = fontSize;
         FontWeight finalFontWeight = textFontWeight;
         TextAlign finalAlign = align;
         final class Restart extends Lambda implements Function2 {
            Restart() {
               super(2);
            }

            public final void content(Composer composer, int changed) {
               NotificationsScreenKt.access$secondaryText(text, finalModifier, finalStyle, finalFontSize, finalFontWeight, finalAlign, composer, $changed | 1, $default);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               content((Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }
         updateScope.updateScope(new Restart());
      }
   }

   /**
    * Returns the tint for a notification type inside its own group, with a distinct group key for
    * each branch. Price increase and decrease alerts map to accent, receive to incoming, send to
    * outgoing and swap to swap. News, top stories, hack events and airdrops map to neutral, and
    * any other constant throws NoWhenBranchMatchedException. The groupings match alertIcon case
    * for case.
    */
   private static final long alertColor(NotificationType type, Composer $composer, int $changed) {
      $composer.e(313755368);
      if (ComposerKt.O()) {
         ComposerKt.Z(313755368, $changed, -1, "com.opera.cryptobrowser.notifications.ui.color (NotificationsFragment.kt:104)");
      }
      long color;
      // Cases that share a color share one branch, so, for example, PriceIncreaseAlert and
      // PriceDecreaseAlert both use the group key 1838799363.
      switch (type) {
         case PriceIncreaseAlert:
         case PriceDecreaseAlert:
            $composer.e(1838799363);
            color = Theme.INSTANCE.getColors($composer, 8).getAccent();
            $composer.K();
            break;
         case TransactionReceive:
            $composer.e(1838799423);
            color = Theme.INSTANCE.getColors($composer, 8).getIncoming();
            $composer.K();
            break;
         case TransactionSend:
            $composer.e(1838799482);
            color = Theme.INSTANCE.getColors($composer, 8).getOutgoing();
            $composer.K();
            break;
         case TransactionSwap:
            $composer.e(1838799540);
            color = Theme.INSTANCE.getColors($composer, 8).getSwap();
            $composer.K();
            break;
         case News:
         case TopStories:
         case HackEvent:
         case Airdrop:
            $composer.e(1838799684);
            color = Theme.INSTANCE.getColors($composer, 8).getNeutral();
            $composer.K();
            break;
         default:
            $composer.e(1838794657);
            $composer.K();
            throw new NoWhenBranchMatchedException();
      }
      if (ComposerKt.O()) {
         ComposerKt.Y();
      }
      $composer.K();
      return color;
   }

   /**
    * Creates a new PrettyDateFormatter for every call with the given Context; mask 6 defaults its
    * second and third arguments. The prettyDate result is wrapped in an AnnotatedString with its
    * span arguments left at their defaults (mask 6).
    */
   private static final AnnotatedString formatDate(Date date, Context context) {
      PrettyDateFormatter formatter = new PrettyDateFormatter(context, null, null, 6, null);
      return new AnnotatedString(formatter.prettyDate(date), null, null, 6, null);
   }

   /**
    * Returns a drawable resource id for the type: the price-alert icon for both price alerts, one
    * icon each for receive, send and swap, and the generic notification icon for the four
    * news-like types. Any other constant throws NoWhenBranchMatchedException.
    */
   private static final int alertIcon(NotificationType type) {
      int icon;
      switch (type) {
         case PriceIncreaseAlert:
         case PriceDecreaseAlert:
            icon = R.drawable.ic_price_alert;
            break;
         case TransactionReceive:
            icon = R.drawable.ic_transaction_receive;
            break;
         case TransactionSend:
            icon = R.drawable.ic_transaction_send;
            break;
         case TransactionSwap:
            icon = R.drawable.ic_transaction_swap;
            break;
         case News:
         case TopStories:
         case HackEvent:
         case Airdrop:
            icon = R.drawable.ic_notification;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }
      return icon;
   }

   /**
    * Returns the current value of the composition state; lottieEmptyPlaceholder calls it each time
    * it passes the composition to the progress call and to the animation.
    */
   private static final LottieComposition unwrapComposition(LottieCompositionResult compositionState) {
      return compositionState.getValue();
   }

   /**
    * The state's value is taken as a Number and converted to the float progress that the animation
    * call needs.
    */
   private static final float unwrapProgress(LottieAnimationState progressState) {
      return ((Number) progressState.getValue()).floatValue();
   }

   /**
    * Unboxes the dialog flag; notificationsTopAppBar checks it after the app bar to decide whether
    * to emit deleteDialog.
    */
   private static final boolean getFlagState(MutableState<Boolean> flagState) {
      return flagState.getValue().booleanValue();
   }

   /**
    * Each access$ method forwards its arguments unchanged to the private method of the same name.
    * The local classes, such as the Restart, CardContent and DialogContent lambdas and the dialog
    * callbacks, reach the private methods through these.
    */
   public static final void access$lottieEmptyPlaceholder(Modifier modifier, Composer composer, int changed, int defaults) {
      lottieEmptyPlaceholder(modifier, composer, changed, defaults);
   }

   public static final void access$notificationsTopAppBar(String title, Function0 onDelete, Composer composer, int changed) {
      notificationsTopAppBar(title, onDelete, composer, changed);
   }

   public static final void access$setFlagState(MutableState flagState, boolean flag) {
      setFlagState(flagState, flag);
   }

   public static final void access$secondaryText(AnnotatedString text, Modifier modifier, TextStyle style, long fontSize, FontWeight fontWeight, TextAlign textAlign, Composer composer, int changed,
           int defaults) {
      secondaryText(text, modifier, style, fontSize, fontWeight, textAlign, composer, changed, defaults);
   }

   public static final long access$alertColor(NotificationType type, Composer composer, int changed) {
      return alertColor(type, composer, changed);
   }

   public static final AnnotatedString access$formatDate(Date date, Context context) {
      return formatDate(date, context);
   }

   public static final int access$alertIcon(NotificationType type) {
      return alertIcon(type);
   }
}
