package com.opera.cryptobrowser.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opera.cryptobrowser.BaseActivity2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import rm.Lambda;

import sq.t_2;

import views.ClickHelper;
import app.tabs.ui.SwipeDismissTouchListener;
import views.ViewUtilsKt;

public class TitleBarView extends OwnedViewController<BaseActivity2, t_2> {
   private TextView titleView;
   private TextView subtitleView;
   private t_2 containerView;
   private final ClickHelper<t_2> clickHelper;

   public TitleBarView(BaseActivity2 activity, ClickHelper<t_2> helper) {
      super(activity, null, 2, null);
      this.clickHelper = helper;
   }

   public void buildLayout(t_2 container) {
      sq.c_2 factories = sq.c_2.t;
      Function1<Context, t_2> frameFactory = factories.a();
      wq.a_2 anko = wq.a_2.a;
      View frameView = frameFactory.invoke(anko.h(anko.e(container), 0));
      t_2 frame = (t_2) frameView;
      this.containerView = frame;
      sq.o_2.a(frame, this.getThemeColours().getBackgroundColor());
      this.buildExtraViews(frame);
      View rowView = (View) factories.b().invoke(anko.h(anko.e(frame), 0));
      LinearLayout row = (sq.z_2) rowView;
      row.setGravity(16);
      sq.b_2 viewFactories = sq.b_2.Y;
      View titleRoot = (View) viewFactories.h().invoke(anko.h(anko.e(row), 0));
      TextView title = (TextView) titleRoot;
      Context titleContext = title.getContext();
      sq.k_2.c(title, sq.l_2.c(titleContext, 20));
      Context titleEndContext = title.getContext();
      sq.k_2.g(title, sq.l_2.c(titleEndContext, 14));
      title.setEllipsize(TextUtils.TruncateAt.END);
      title.setTextSize(12.0F);
      sq.o_2.g(title, true);
      sq.o_2.h(title, this.getThemeColours().getTextColor());
      anko.b(row, titleRoot);
      int titleHeight = sq.j_2.b();
      title.setLayoutParams(new LinearLayout.LayoutParams(0, titleHeight, 1.0F));
      this.titleView = title;
      View subtitleRoot = (View) viewFactories.h().invoke(anko.h(anko.e(row), 0));
      TextView subtitle = (TextView) subtitleRoot;
      subtitle.setVisibility(8);
      sq.o_2.b(subtitle, this.getSelectableBorderlessRes());
      ViewUtilsKt.applyBackground(subtitle, this.getThemeColours().getButtonBackground());
      Context subtitleContext = subtitle.getContext();
      sq.k_2.c(subtitle, sq.l_2.c(subtitleContext, 20));
      subtitle.setTextSize(12.0F);
      sq.o_2.h(subtitle, this.getThemeColours().getTextColor());
      subtitle.setAllCaps(true);
      subtitle.setTypeface(subtitle.getTypeface(), 1);
      subtitle.setGravity(17);
      anko.b(row, subtitleRoot);
      int subtitleWidth = sq.j_2.b();
      int subtitleHeight = sq.j_2.a();
      subtitle.setLayoutParams(new LinearLayout.LayoutParams(subtitleWidth, subtitleHeight));
      this.subtitleView = subtitle;
      anko.b(frame, rowView);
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
      anko.b(container, frameView);
   }

   public void buildExtraViews(t_2 containerView) {
      throw null;
   }

   public final TextView getSubtitleView() {
      return this.subtitleView;
   }

   public final TextView getTitleView() {
      return this.titleView;
   }

   public final ClickHelper<t_2> getClickHelper() {
      return this.clickHelper;
   }

   public final t_2 getContainerView() {
      return this.containerView;
   }
}
