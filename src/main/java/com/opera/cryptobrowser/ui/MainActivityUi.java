/*
 * Builds the main screen as one FrameLayout that holds, in order, the home UI, a blended container
 * tied to the search mode and pinned to the bottom, and the page UI, whose visibility follows the
 * page views controller. The container's height tracks the bottom system inset through a
 * LayoutHeightUpdater that shares the container's layout params.
 */
package com.opera.cryptobrowser.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.opera.cryptobrowser.MainActivity;

import kotlin.jvm.functions.Function1;

import app.pageview.PageViewsController;
import app.ui.SearchViewModel;

import org.jetbrains.anko._FrameLayout;
import kotlin.Unit;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.internals.AnkoInternals;

import app.tabs.ui.FadeableView;

public final class MainActivityUi extends BaseActivityUI<MainActivity> {
   private final javax.inject.Provider<PageUI> pageUiProvider;
   private final SearchViewModel searchFieldViewModel;
   private HomeUi homeUI;
   private final PageViewsController pageViewsController;
   private FadeableView pageViewsContainer;
   private PageUI pageUI;
   private final javax.inject.Provider<HomeUi> homeUiProvider;

   public MainActivityUi(MainActivity activity, SearchViewModel searchFieldViewModel, PageViewsController pageViewsController, javax.inject.Provider<PageUI> pageUiProvider, javax.inject.Provider<HomeUi> homeUiProvider) {
      super(activity, activity);
      this.searchFieldViewModel = searchFieldViewModel;
      this.pageViewsController = pageViewsController;
      this.pageUiProvider = pageUiProvider;
      this.homeUiProvider = homeUiProvider;
   }

   @Override
   public View createView(AnkoContext<? extends MainActivity> ui) {
      Function1<Context, _FrameLayout> frameFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT();
      AnkoInternals anko = AnkoInternals.INSTANCE;
      View view = frameFactory.invoke(anko.wrapContextIfNeeded(anko.getContext(ui), 0));
      _FrameLayout frame = (_FrameLayout) view;
      // The home and page UIs are taken from their providers during createView and kept in fields;
      // the home UI is added first, so later children are drawn above it.
      HomeUi homeUi = this.homeUiProvider.get();
      this.homeUI = homeUi;
      this.addSubView(homeUi, frame, v -> Unit.INSTANCE);
      FadeableView container = this.blend(frame, this.searchFieldViewModel.getSearchMode(), this.getThemeColours().getBackgroundBlendColor(), f -> Unit.INSTANCE);
      int width = CustomLayoutPropertiesKt.getMatchParent();
      int height = CustomLayoutPropertiesKt.getWrapContent();
      // One params object goes to both the updater and the container, so when the updater changes
      // its height and requests layout on the frame, the container is resized.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
      // 80 is Gravity.BOTTOM, which keeps the container on the frame's bottom edge.
      params.gravity = 80;
      // Updates the container's height whenever the system insets change.
      this.getSystemInsets(this.getActivity2()).observe(this.getLifecycleOwner(), new LayoutHeightUpdater(frame, params));
      container.setLayoutParams(params);
      this.pageViewsContainer = container;
      PageUI pageUi = this.pageUiProvider.get();
      this.pageUI = pageUi;
      // Added last, the page UI sits above both the home UI and the blended container.
      this.bindVisibilityFlow(this.addSubView(pageUi, frame, v -> Unit.INSTANCE), this.pageViewsController.getPageVisible());
      anko.addView(ui, view);
      return view;
   }
}
