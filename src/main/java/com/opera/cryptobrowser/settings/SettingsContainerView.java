/*
 * Lays out a settings screen inside an activity container: a linear layout holding a top bar of
 * the top-bar height, then a frame that hosts the given fragment. createMainContent builds this
 * tree and adds the fragment to the frame through the activity's fragment manager when the frame
 * has none. It then lets subclasses adjust the layout via configureView and attaches it to the
 * container.
 */
package com.opera.cryptobrowser.settings;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;
import kotlin.Unit;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko._LinearLayout;


import org.jetbrains.anko.internals.AnkoInternals;

import com.opera.cryptobrowser.BaseActivity;
import com.opera.cryptobrowser.R;
import com.opera.cryptobrowser.ui.ActivityContentView;
import com.opera.cryptobrowser.ui.NotMainTopBarUI;
import com.opera.cryptobrowser.ui.ViewFactory;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public class SettingsContainerView extends ActivityContentView<BaseActivity> {
   /**
    * Forwarded unchanged to NotMainTopBarUI.
    */
   private final int activityId;
   /**
    * Added only when the frame holds no fragment yet, so when a fragment is restored into the
    * frame this instance stays unattached.
    */
   private final Fragment fragment;

   public SettingsContainerView(BaseActivity activity, int activityId, Fragment fragment) {
      super(activity);
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      this.activityId = activityId;
      this.fragment = fragment;
   }

   @Override
   protected View createMainContent(FrameLayout container) {
      Intrinsics.checkNotNullParameter(container, "container");
      Function1<Context, _LinearLayout> linearLayoutFactory = _LinearLayout::new;
      AnkoInternals ankoInternals = AnkoInternals.INSTANCE;
      View view = linearLayoutFactory.invoke(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(container), 0));
      _LinearLayout linearLayout = (_LinearLayout) view;
      // The top bar is added with a no-op init block; its layout params are set afterwards.
      View topBar = addSubView(
            new NotMainTopBarUI(getActivity(), null, activityId, 14.0F, 0, getActivity().getCurrentTheme().getColors().getPrimary100(), false), linearLayout, v -> Unit.INSTANCE);
      int matchParent = CustomLayoutPropertiesKt.getMatchParent();
      Context context = linearLayout.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      // The bar's height comes from the top_bar_height dimension, read in pixels for this context.
      int topBarHeight = DimensionsKt.dimen(context, R.dimen.top_bar_height);
      topBar.setLayoutParams(new LinearLayout.LayoutParams(matchParent, topBarHeight));
      View frameView = (View) new _FrameLayout(ankoInternals.wrapContextIfNeeded(ankoInternals.getContext(linearLayout), 0));
      _FrameLayout frame = (_FrameLayout) frameView;
      // The id must be set before the lookup and the transaction, since both find the container by
      // it.
      frame.setId(R.id.settingsLayoutId);
      // Add the fragment only once; a restored fragment is already attached to this container.
      if (getActivity().getSupportFragmentManager().findFragmentById(frame.getId()) == null) {
         // commit schedules the transaction rather than running it at once, so the fragment
         // attaches after this frame is in the hierarchy.
         getActivity().getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commit();
      }
      ankoInternals.addView(linearLayout, frameView);
      View frameLayout = (FrameLayout) frameView;
      int frameWidth = CustomLayoutPropertiesKt.getMatchParent();
      // The frame's size along the layout's axis comes from weight 1 instead of a fixed value.
      frameLayout.setLayoutParams(new LinearLayout.LayoutParams(frameWidth, 0, 1.0F));
      // Runs after both children are added, so an override sees the full tree before it joins the
      // container.
      configureView(linearLayout);
      ankoInternals.addView(container, view);
      return (LinearLayout) view;
   }

   /**
    * Empty hook for subclasses; the default does nothing beyond the null check.
    */
   public void configureView(_LinearLayout $this$configureView) {
      Intrinsics.checkNotNullParameter($this$configureView, "<this>");
   }
}
