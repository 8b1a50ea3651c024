/*
 * Builds a title bar into a given container. A frame in the modal colour first receives the views
 * from buildExtraViews, then a centred row with a title that fills the free width and a hidden
 * bold subtitle. A touch listener on the frame sends clicks to the click helper. bindContainer
 * starts the build, and the view getters return null until it has run.
 */
package com.opera.cryptobrowser.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opera.cryptobrowser.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;
import com.opera.cryptobrowser.util.SubLifecycleOwner;

import views.ClickHelper;
import app.tabs.ui.SwipeDismissTouchListener;
import app.tabs.ui.UiExtensionsKt;

public class TitleBarView extends OwnedViewController<BaseActivity, _FrameLayout> {
   private TextView titleView;
   private TextView subtitleView;
   private _FrameLayout containerView;
   private final ClickHelper<_FrameLayout> clickHelper;

   public TitleBarView(BaseActivity activity, ClickHelper<_FrameLayout> helper) {
      super(activity, new SubLifecycleOwner(activity));
      this.clickHelper = helper;
   }

   public void buildLayout(_FrameLayout container) {
      $$Anko$Factories$Sdk27ViewGroup factories = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
      Function1<Context, _FrameLayout> frameFactory = factories.getFRAME_LAYOUT();
      AnkoInternals anko = AnkoInternals.INSTANCE;
      View frameView = frameFactory.invoke(anko.wrapContextIfNeeded(anko.getContext(container), 0));
      _FrameLayout frame = (_FrameLayout) frameView;
      // Every build creates a new frame and new views, so each call adds another bar to the
      // container and points these fields at the newest views.
      this.containerView = frame;
      CustomViewPropertiesKt.setBackgroundColor(frame, this.getThemeColours().getModal());
      // Extra views are added before the row, so the row is drawn above them.
      this.buildExtraViews(frame);
      View rowView = (View) factories.getLINEAR_LAYOUT().invoke(anko.wrapContextIfNeeded(anko.getContext(frame), 0));
      LinearLayout row = (_LinearLayout) rowView;
      // 16 is Gravity.CENTER_VERTICAL.
      row.setGravity(16);
      $$Anko$Factories$Sdk27View viewFactories = $$Anko$Factories$Sdk27View.INSTANCE;
      View titleRoot = (View) viewFactories.getTEXT_VIEW().invoke(anko.wrapContextIfNeeded(anko.getContext(row), 0));
      TextView title = (TextView) titleRoot;
      Context titleContext = title.getContext();
      // dip converts dp to pixels by the display density, e.g. 20 and 14 become 40 and 28 pixels
      // at density 2.
      CustomViewPropertiesKt.setHorizontalPadding(title, DimensionsKt.dip(titleContext, 20));
      Context titleEndContext = title.getContext();
      CustomViewPropertiesKt.setVerticalPadding(title, DimensionsKt.dip(titleEndContext, 14));
      title.setEllipsize(TextUtils.TruncateAt.END);
      title.setTextSize(12.0F);
      CustomViewPropertiesKt.setSingleLine(title, true);
      CustomViewPropertiesKt.setTextColor(title, this.getThemeColours().getHighEmphasis());
      anko.addView(row, titleRoot);
      int titleHeight = CustomLayoutPropertiesKt.getWrapContent();
      // Zero width with weight 1 gives the title all the width the subtitle leaves, and long text
      // is cut on one line with an ellipsis.
      title.setLayoutParams(new LinearLayout.LayoutParams(0, titleHeight, 1.0F));
      this.titleView = title;
      View subtitleRoot = (View) viewFactories.getTEXT_VIEW().invoke(anko.wrapContextIfNeeded(anko.getContext(row), 0));
      TextView subtitle = (TextView) subtitleRoot;
      // 8 is View.GONE, so the subtitle takes no space until a caller shows it through
      // getSubtitleView.
      subtitle.setVisibility(8);
      CustomViewPropertiesKt.setBackgroundResource(subtitle, this.getSelectableBorderlessRes());
      UiExtensionsKt.tintBackground(subtitle, this.getThemeColours().getN2());
      Context subtitleContext = subtitle.getContext();
      CustomViewPropertiesKt.setHorizontalPadding(subtitle, DimensionsKt.dip(subtitleContext, 20));
      subtitle.setTextSize(12.0F);
      CustomViewPropertiesKt.setTextColor(subtitle, this.getThemeColours().getHighEmphasis());
      subtitle.setAllCaps(true);
      // Style 1 is Typeface.BOLD, and the gravity of 17 below is Gravity.CENTER.
      subtitle.setTypeface(subtitle.getTypeface(), 1);
      subtitle.setGravity(17);
      anko.addView(row, subtitleRoot);
      int subtitleWidth = CustomLayoutPropertiesKt.getWrapContent();
      int subtitleHeight = CustomLayoutPropertiesKt.getMatchParent();
      // Full row height lets the subtitle's borderless background cover the whole height of the
      // row.
      subtitle.setLayoutParams(new LinearLayout.LayoutParams(subtitleWidth, subtitleHeight));
      this.subtitleView = subtitle;
      anko.addView(frame, rowView);
      final class ClickCallback extends Lambda implements Function0 {
         ClickCallback() {
            super(0);
         }

         public final void handleClick() {
            TitleBarView.this.getClickHelper().click();
         }

         @Override
         public Object invoke() {
            this.handleClick();
            return Unit.INSTANCE;
         }
      }

      frame.setOnTouchListener(new SwipeDismissTouchListener(frame, new ClickCallback()));
      // The finished frame joins the container only after all its children are in place.
      anko.addView(container, frameView);
   }

   // What the page UI's snack holder calls to put the bar into its container
   @Override
   public void bindContainer(_FrameLayout container) {
      this.buildLayout(container);
   }

   public void buildExtraViews(_FrameLayout containerView) {
      // The base version throws a NullPointerException, so any subclass whose layout gets built
      // must override it.
      throw null;
   }

   public final TextView getSubtitleView() {
      return this.subtitleView;
   }

   public final TextView getTitleView() {
      return this.titleView;
   }

   public final ClickHelper<_FrameLayout> getClickHelper() {
      return this.clickHelper;
   }

   public final _FrameLayout getContainerView() {
      return this.containerView;
   }
}
