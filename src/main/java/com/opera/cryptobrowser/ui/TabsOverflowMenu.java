/*
 * Overflow menu for the tabs screen, whose panel view is built once, on the first createPanel
 * call, through a Kotlin lazy. The panel is a vertical list of a private-mode button, a divider, a
 * downloads button and a settings button, padded top and bottom by the overflow radius dimension.
 * A separate visibility flag starts true and is recomputed from the tab model's count on every
 * count change, turning false when no tabs are left. The close-all-tabs label logic reads the same
 * count, together with the private-mode state, to pick and suffix its text.
 */
package com.opera.cryptobrowser.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.opera.cryptobrowser.BaseActivity;
import com.opera.cryptobrowser.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.history.TabModel;

import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

import app.browser.FunctionObserver;
import app.browser.LiveDataWrapper;
import app.browser.MediatorObservable;
import app.browser.NonNullMutableObservable;

import com.opera.cryptobrowser.ui.PopupController;

public final class TabsOverflowMenu extends OverflowUI {
	private final TabsUI.Delegate tabsUIDelegate;
	private final TabModel tabModel;
	private final PopupController privateModeUiDelegate;

	private final Lazy<View> lazyView2;
	/**
	 * Stays null until something assigns it; updateCloseAllTabsLabel does nothing while it is
	 * null.
	 */
	private LinearLayout closeAllTabsButton;
	/**
	 * Starts true and is afterwards driven only by the tab-count source registered in the
	 * constructor.
	 */
	private final MediatorObservable<Boolean> visibleState2;

	private final View buildView() {
		AnkoContext<BaseActivity> viewHolder = this.getUi();
		Function1<Context, _LinearLayout> factory = $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY();
		AnkoInternals internals = AnkoInternals.INSTANCE;
		View view = factory.invoke(internals.wrapContextIfNeeded(internals.getContext(viewHolder), 0));
		_LinearLayout container = (_LinearLayout) view;
		Context context = container.getContext();
		Intrinsics.checkExpressionValueIsNotNull(context, "context");
		CustomViewPropertiesKt.setVerticalPadding(container, DimensionsKt.dimen(context, R.dimen.overflowRadius));
		// Buttons are appended in display order; each helper receives the container it adds its
		// view to.
		createPrivateModeButton(container, this.privateModeUiDelegate, 0, true);
		createDivider(container);
		createDownloadsButton(container, 0, true);
		createSettingsButton(container, 0, true);
		// Runs after the buttons exist, so a close-all-tabs button, if one is set, gets its label
		// in the same pass.
		this.updateCloseAllTabsLabel();
		internals.addView(viewHolder, view);
		return (LinearLayout) view;
	}

	private final void updateCloseAllTabsLabel() {
		View button = this.closeAllTabsButton;
		if (button != null) {
			if (button == null) {
				Intrinsics.throwUninitializedPropertyAccessException("closeAllTabsButton");

				button = null;
			}

			TextView label = (TextView) button.findViewById(R.id.overflowButtonText);
			// The tab count state is non-null, so its value is unboxed directly.
			int tabCount = ((Number) this.tabModel.getTabCountState().getValue2()).intValue();
			// The private-tabs string is chosen only when the private-mode value is exactly TRUE;
			// false or null picks the close-all-tabs string.
			String closeAllTabsLabel = label.getResources().getString(Intrinsics.areEqual(this.privateModeUiDelegate.getModel().getPrivateMode().getValue2(), Boolean.TRUE) ? R.string.overflowClosePrivateTabs : R.string.overflowCloseAllTabs);
			Intrinsics.checkNotNullExpressionValue(closeAllTabsLabel, "resources.getString(\n   …AllTabs\n                )");
			// The count is appended only when positive. With 3 tabs the label becomes the base
			// string followed by " (3)"; with 0 tabs the bare string stays.
			if (tabCount > 0) {
				closeAllTabsLabel = closeAllTabsLabel + " (" + tabCount + ')';
			}

			label.setText(closeAllTabsLabel);
		}

	}

	/**
	 * The first call runs buildView and caches the result; later calls return the same view.
	 */
	private final View getLazyView() {
		return (View) this.lazyView2.getValue();
	}

	@Override
	public View createPanel() {
		return this.getLazyView();
	}

	public static final View buildViewFor(TabsOverflowMenu this$0) {
		return this$0.buildView();
	}

	public TabsOverflowMenu(BaseActivity activity, NonNullMutableObservable<Boolean> show, TabsUI.Delegate tabsUIDelegate, TabModel tabModel, PopupController privateModeUiDelegate) {
		super(activity, show, true);
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(show, "show");
		Intrinsics.checkNotNullParameter(tabsUIDelegate, "tabsUIDelegate");
		Intrinsics.checkNotNullParameter(tabModel, "tabModel");
		Intrinsics.checkNotNullParameter(privateModeUiDelegate, "privateModeUiDelegate");
		this.tabsUIDelegate = tabsUIDelegate;
		this.tabModel = tabModel;
		this.privateModeUiDelegate = privateModeUiDelegate;

		// The panel view is built on first access
		final class BuildViewFunction extends Lambda<View> implements Function0<View> {
			BuildViewFunction() {
				super(0);
			}

			@Override
			public final View invoke() {
				return TabsOverflowMenu.buildViewFor(TabsOverflowMenu.this);
			}
		}
		// Kotlin's default lazy is synchronized, so buildView runs at most once, even if two
		// threads access it first at the same time.
		this.lazyView2 = LazyKt.lazy(new BuildViewFunction());
		this.visibleState2 = new MediatorObservable<>(Boolean.TRUE);

		// Visible only while there is at least one tab
		LiveDataWrapper[] sources = new LiveDataWrapper[1];
		NonNullMutableObservable<Integer> tabCountState = tabModel.getTabCountState();
		int i = 0;
		sources[0] = tabCountState;
		// Each source gets a FunctionObserver wrapping a TabCountVisibilityUpdater.
		// MediatorLiveData listens to its sources only while it has an active observer, so the
		// flag updates only during that time.
		for (; i < 1; i++) {
			LiveDataWrapper source = sources[i];
			MediatorLiveData<Boolean> mediator = this.visibleState2.getMediator();
			LiveData data = source.getLiveData();
			TabCountVisibilityUpdater updater = new TabCountVisibilityUpdater(source, this.visibleState2);
			mediator.addSource(data, new FunctionObserver(updater));
		}

	}
}
