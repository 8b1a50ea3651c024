package com.opera.cryptobrowser.settings;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import anko.DimenUtils;
import anko.FrameContainer;
import anko.FrameLayoutFactories;
import anko.LayoutSizes;
import anko.LinearContainer;
import anko.LinearLayoutFactories;

import ankointernals.AnkoInternals;

import com.opera.cryptobrowser.BaseActivity2;
import com.opera.cryptobrowser.R;
import com.opera.cryptobrowser.ui.ActivityContentView;
import com.opera.cryptobrowser.ui.NotMainTopBarUI;
import com.opera.cryptobrowser.ui.ViewFactory;

import kotlin.jvm.functions.Function1;

import kotlininternal.Intrinsics;

public class SettingsContainerView extends ActivityContentView<BaseActivity2> {
   private final int activityId;
   private final Fragment fragment;

   public SettingsContainerView(BaseActivity2 activity, int activityId, Fragment fragment) {
      super(activity);
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      this.activityId = activityId;
      this.fragment = fragment;
   }

   @Override
   protected View createContentView(FrameLayout container) {
      Intrinsics.checkNotNullParameter(container, "container");
      Function1<Context, LinearContainer> linearLayoutFactory = LinearLayoutFactories.INSTANCE.getLinearLayout();
      AnkoInternals ankoInternals = AnkoInternals.INSTANCE;
      View view = linearLayoutFactory.invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(container), 0));
      LinearContainer linearLayout = (LinearContainer) view;
      View topBar = ViewFactory.create$default(this,
            new NotMainTopBarUI(getActivity(), null, activityId, 0.0F, 0, 0, false, 120, null), linearLayout, null, 4, null);
      int matchParent = LayoutSizes.matchParent();
      Context context = linearLayout.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      int topBarHeight = DimenUtils.dimen(context, R.dimen.top_bar_height);
      topBar.setLayoutParams(new LinearLayout.LayoutParams(matchParent, topBarHeight));
      View frameView = (View) FrameLayoutFactories.INSTANCE.getFrameLayout().invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(linearLayout), 0));
      FrameContainer frame = (FrameContainer) frameView;
      frame.setId(R.id.settingsLayoutId);
      // Add the fragment only once; a restored fragment is already attached to this container.
      if (getActivity().getSupportFragmentManager().findFragmentById(frame.getId()) == null) {
         getActivity().getSupportFragmentManager().beginTransaction().b(frame.getId(), fragment).i();
      }
      ankoInternals.addView(linearLayout, frameView);
      View frameLayout = (FrameLayout) frameView;
      int frameWidth = LayoutSizes.matchParent();
      frameLayout.setLayoutParams(new LinearLayout.LayoutParams(frameWidth, 0, 1.0F));
      configureView(linearLayout);
      ankoInternals.addView(container, view);
      return (LinearLayout) view;
   }

   public void configureView(LinearContainer $this$configureView) {
      Intrinsics.checkNotNullParameter($this$configureView, "<this>");
   }
}
