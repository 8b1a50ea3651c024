/*
 * Builds an activity's root view: a FrameLayout holding content supplied by a subclass. When the
 * navigation bar is shown and the status bar is hidden, the content fills the root directly.
 * Otherwise it sits in a vertical column between a status-bar placeholder and a nav-bar-or-IME
 * placeholder, with nav-bar placeholders on its left and right. After either layout, buildContent
 * adds a final child to the root, and the finished root is attached to the Anko context.
 */
package com.opera.cryptobrowser.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.opera.cryptobrowser.BaseActivity;
import kotlin.Unit;
import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityContentView<T extends BaseActivity> extends ViewFactory<T> implements AnkoComponent<T> {
	/**
	 * Subclasses create their content inside the given frame and return it; the caller then sets
	 * FrameLayout.LayoutParams of -1 (MATCH_PARENT) on both axes on the returned view.
	 */
	protected abstract View createMainContent(FrameLayout frameLayout);

	/**
	 * Overridable hook that runs after the main layout is built. The default adds an empty plain
	 * View as the root's last child, which a FrameLayout draws above the earlier children.
	 */
	protected View buildContent(FrameLayout container) {
		Intrinsics.checkNotNullParameter(container, "container");
		Function1<Context, View> factory = View::new;
		AnkoInternals internals = AnkoInternals.INSTANCE;
		View view = factory.invoke(internals.wrapContextIfNeeded(internals.getContext(container), 0));
		internals.addView(container, view);
		return view;
	}

	@Override
	public final View createView(AnkoContext<? extends T> ui) {
		Intrinsics.checkNotNullParameter(ui, "ui");
		Function1<Context, _FrameLayout> frameFactory = _FrameLayout::new;
		AnkoInternals internals = AnkoInternals.INSTANCE;
		View view = frameFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(ui), 0));
		_FrameLayout root = (_FrameLayout) view;
		// Placeholders are used whenever the nav bar is hidden or the status bar is visible; only
		// a shown nav bar together with a hidden status bar skips them.
		if (!this.getActivity().isNavBarHidden() && !this.getActivity().isStatusBarVisible()) {
			View mainContent = this.createMainContent(root);
			mainContent.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		} else {
			// Content framed by toolbar, status bar and navigation bar placeholders
			View outerView = new _LinearLayout(internals.wrapContextIfNeeded(internals.getContext(root), 0));
			_LinearLayout outer = (_LinearLayout) outerView;
			this.navBarLeftPlaceholderView(outer, v -> Unit.INSTANCE);
			View columnView = new _LinearLayout(internals.wrapContextIfNeeded(internals.getContext(outer), 0));
			_LinearLayout column = (_LinearLayout) columnView;
			((LinearLayout) columnView).setOrientation(LinearLayout.VERTICAL); this.statusBarPlaceholderView(column, v -> Unit.INSTANCE);
			View frameView = frameFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(column), 0));
			View mainContent = this.createMainContent((_FrameLayout) frameView);
			mainContent.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
			internals.addView(column, frameView);
			View frame = (FrameLayout) frameView;
			// Zero height with weight 1 lets the content frame take whatever vertical space the
			// status-bar and bottom placeholders leave.
			frame.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0F));
			this.navBarOrImePlaceholderView(column, v -> Unit.INSTANCE);
			internals.addView(outer, columnView);
			View columnLayout = (LinearLayout) columnView;
			// Weight 1 in the horizontal outer row gives the column the width left between the two
			// side placeholders.
			columnLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1, 1.0F));
			this.navBarRightPlaceholderView(outer, v -> Unit.INSTANCE);
			internals.addView(root, outerView);
			View outerLayout = (LinearLayout) outerView;
			outerLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
		}

		this.buildContent(root);
		internals.addView(ui, view);
		return (FrameLayout) view;
	}

	public ActivityContentView(T activity) {
		super(activity, activity);
		Intrinsics.checkNotNullParameter(activity, "activity");
	}
}
