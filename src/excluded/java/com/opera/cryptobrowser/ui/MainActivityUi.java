package com.opera.cryptobrowser.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.opera.cryptobrowser.MainActivity;

import kotlin.jvm.functions.Function1;

import app.pageview.PageViewsController;
import app.ui.SearchViewModel;

import sq.t_2;

import app.tabs.ui.FadeableView;

public final class MainActivityUi extends BaseActivityUI {
   private final vl.a_2<PageUI> pageUiProvider;
   private final SearchViewModel searchFieldViewModel;
   private HomeUi homeUI;
   private final PageViewsController pageViewsController;
   private FadeableView pageViewsContainer;
   private PageUI pageUI;
   private final vl.a_2<HomeUi> homeUiProvider;

   public MainActivityUi(MainActivity activity, SearchViewModel searchFieldViewModel, PageViewsController pageViewsController, vl.a_2<PageUI> pageUiProvider, vl.a_2<HomeUi> homeUiProvider) {
      super(activity, null, 2, null);
      this.searchFieldViewModel = searchFieldViewModel;
      this.pageViewsController = pageViewsController;
      this.pageUiProvider = pageUiProvider;
      this.homeUiProvider = homeUiProvider;
   }

   @Override
   public View createView(sq.g_2 ui) {
      Function1<Context, t_2> frameFactory = sq.c_2.t.a();
      wq.a_2 anko = wq.a_2.a;
      View view = frameFactory.invoke(anko.h(anko.e(ui), 0));
      t_2 frame = (t_2) view;
      HomeUi homeUi = this.homeUiProvider.get();
      this.homeUI = homeUi;
      ViewFactory.addSubView(this, homeUi, frame, null, 4, null);
      FadeableView container = ViewFactory.blend(this, frame, this.searchFieldViewModel.getSearchMode(), this.getThemeColours().getBlendColor(), null, 4, null);
      int width = sq.j_2.a();
      int height = sq.j_2.b();
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
      params.gravity = 80;
      // Updates the container's height whenever the system insets change.
      this.getActivity2().getSystemInsets().observe(this.getLifecycleOwner(), new LayoutHeightUpdater(frame, params));
      container.setLayoutParams(params);
      this.pageViewsContainer = container;
      PageUI pageUi = this.pageUiProvider.get();
      this.pageUI = pageUi;
      this.bindVisibilityFlow(ViewFactory.addSubView(this, pageUi, frame, null, 4, null), this.pageViewsController.getStartPageVisible());
      anko.b(ui, view);
      return view;
   }
}
