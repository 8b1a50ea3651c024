package com.opera.cryptobrowser.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.opera.cryptobrowser.BaseActivity2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityContentView<T extends BaseActivity2> extends ViewFactory<T> implements sq.f_2<T> {
	protected abstract View createMainContent(FrameLayout frameLayout);

	protected View buildContent(FrameLayout container) {
		Intrinsics.checkNotNullParameter(container, "container");
		Function1<Context, View> factory = sq.b_2.Y.i();
		wq.a_2 internals = wq.a_2.a;
		View view = factory.invoke(internals.h(internals.e(container), 0));
		internals.b(container, view);
		return view;
	}

	@Override
	public final View a(sq.g_2<? extends T> ui) {
		Intrinsics.checkNotNullParameter(ui, "ui");
		sq.c_2 factories = sq.c_2.t;
		Function1<Context, sq.t_2> frameFactory = factories.a();
		wq.a_2 internals = wq.a_2.a;
		View view = frameFactory.invoke(internals.h(internals.e(ui), 0));
		sq.t_2 root = (sq.t_2) view;
		if (!this.getActivity2().isNavBarHidden() && !this.getActivity2().isStatusBarVisible()) {
			View mainContent = this.createMainContent(root);
			mainContent.setLayoutParams(new FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a()));
		} else {
			// Content framed by toolbar, status bar and navigation bar placeholders
			View outerView = (View) factories.b().invoke(internals.h(internals.e(root), 0));
			sq.z_2 outer = (sq.z_2) outerView;
			ViewFactory.addToolbar$default(this, outer, null, 1, null);
			View columnView = (View) sq.a_2.d.a().invoke(internals.h(internals.e(outer), 0));
			sq.z_2 column = (sq.z_2) columnView;
			ViewFactory.statusBarPlaceholderView$default(this, column, null, 1, null);
			View frameView = (View) factories.a().invoke(internals.h(internals.e(column), 0));
			View mainContent = this.createMainContent((sq.t_2) frameView);
			mainContent.setLayoutParams(new FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a()));
			internals.b(column, frameView);
			View frame = (FrameLayout) frameView;
			frame.setLayoutParams(new LinearLayout.LayoutParams(sq.j_2.a(), 0, 1.0F));
			ViewFactory.navBarOrImePlaceholderView$default(this, column, null, 1, null);
			internals.b(outer, columnView);
			View columnLayout = (LinearLayout) columnView;
			columnLayout.setLayoutParams(new LinearLayout.LayoutParams(sq.j_2.a(), sq.j_2.a()));
			ViewFactory.navBarRightPlaceholderView$default(this, outer, null, 1, null);
			internals.b(root, outerView);
			View outerLayout = (LinearLayout) outerView;
			outerLayout.setLayoutParams(new FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a()));
		}

		this.buildContent(root);
		internals.b(ui, view);
		return (FrameLayout) view;
	}

	public ActivityContentView(T activity) {
		super(activity, null, 2, null);
		Intrinsics.checkNotNullParameter(activity, "activity");
	}
}
