/*
 * Base for lazily shown history lists that place every adapter a subclass returns into one
 * vertically scrolling RecyclerView. createRecyclerView must run before getRecycler, which throws
 * while the recycler field is unset. canScrollUp checks the field first, so it answers false
 * instead of throwing.
 */
package com.opera.cryptobrowser.ui;

import android.view.ViewManager;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import com.opera.cryptobrowser.BaseActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.history.HistoryModel;

import app.browser.NonNullMutableObservable;

public abstract class RecyclerHistoryView extends LazyUI<BaseActivity> {
	private final Analytics analytics;
	private final HistoryModel historyModel;
	public RecyclerView recycler;

	/**
	 * Direction -1 asks whether the list can still scroll toward its top, that is, whether it is
	 * scrolled down from the first item.
	 */
	public final boolean canScrollUp() {
		return this.recycler != null && this.getRecycler().canScrollVertically(-1);
	}

	public final RecyclerView createRecyclerView(ViewManager parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// ConcatAdapter shows the adapters one after another in list order, so the order returned
		// by getAdapters decides the order of the sections.
		ConcatAdapter adapter = new ConcatAdapter(this.getAdapters());
		RecyclerView recyclerView = this.createRecycler();
		recyclerView.setAdapter(adapter);
		// Orientation 1 is vertical and reverseLayout is false, so items run from top to bottom.
		recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity2(), 1, false));
		this.setRecycler(recyclerView);
		org.jetbrains.anko.internals.AnkoInternals internals = org.jetbrains.anko.internals.AnkoInternals.INSTANCE;
		internals.wrapContextIfNeeded(internals.getContext(parent), 0);
		internals.addView(parent, this.getRecycler());
		return this.getRecycler();
	}

	public abstract List<RecyclerView.Adapter<?>> getAdapters();

	protected abstract RecyclerView createRecycler();

	/**
	 * Throws an UninitializedPropertyAccessException naming recycler if neither createRecyclerView
	 * nor setRecycler has run; the null return after it is never reached.
	 */
	public final RecyclerView getRecycler() {
		RecyclerView recycler = this.recycler;
		if (recycler != null) {
			return recycler;
		}

		Intrinsics.throwUninitializedPropertyAccessException("recycler");
		return null;
	}

	public final void setRecycler(RecyclerView recycler) {
		Intrinsics.checkNotNullParameter(recycler, "<set-?>");
		this.recycler = recycler;
	}

	public RecyclerHistoryView(BaseActivity activity, NonNullMutableObservable<Boolean> visible, Analytics analytics, HistoryModel historyModel) {
		super(activity, visible);
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(visible, "visible");
		Intrinsics.checkNotNullParameter(analytics, "analytics");
		Intrinsics.checkNotNullParameter(historyModel, "historyModel");
		this.analytics = analytics;
		this.historyModel = historyModel;
	}
}
