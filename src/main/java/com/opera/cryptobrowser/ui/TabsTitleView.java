/*
 * Controller that fills a FrameLayout with a single title line taken from a string resource.
 * bindContainer creates the TextView with the theme's high-emphasis colour, a 14 sp text size and
 * start gravity. It then pads the container by 16 dp on the left and right and 14 dp on the top
 * and bottom. The controller runs on its own SubLifecycleOwner built from the activity.
 */
package com.opera.cryptobrowser.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opera.cryptobrowser.BaseActivity;
import com.opera.cryptobrowser.util.SubLifecycleOwner;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TabsTitleView extends OwnedViewController<BaseActivity, _FrameLayout> {
	/**
	 * String resource id for the title; it goes straight to setText, so it has to name a string
	 * resource.
	 */
	private final int titleResId;

	@Override
	public void bindContainer(_FrameLayout container) {
		Intrinsics.checkNotNullParameter(container, "container");
		int titleResId = this.titleResId;
		Function1<Context, TextView> factory = TextView::new;
		View view = factory.invoke(container.getContext());
		TextView title = (TextView) view;
		title.setTextColor(this.getThemeColours().getHighEmphasis());
		title.setTextSize(14.0F);
		// 8388611 is Gravity.START, so the text aligns to the leading edge in both left-to-right
		// and right-to-left layouts.
		title.setGravity(8388611);
		title.setText(titleResId);
		container.addView(view);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		Context context = container.getContext();
		Intrinsics.checkExpressionValueIsNotNull(context, "context");
		// dip converts dp to pixels for the device density; for example, 16 dp at a density of 2.0
		// gives 32 px.
		int left = DimensionsKt.dip(context, 16);
		Context topContext = container.getContext();
		Intrinsics.checkExpressionValueIsNotNull(topContext, "context");
		int top = DimensionsKt.dip(topContext, 14);
		Context rightContext = container.getContext();
		Intrinsics.checkExpressionValueIsNotNull(rightContext, "context");
		int right = DimensionsKt.dip(rightContext, 16);
		Context bottomContext = container.getContext();
		Intrinsics.checkExpressionValueIsNotNull(bottomContext, "context");
		container.setPadding(left, top, right, DimensionsKt.dip(bottomContext, 14));
		title.setLayoutParams(params);
	}

	public TabsTitleView(BaseActivity activity, int titleResId) {
		super(activity, new SubLifecycleOwner(activity));
		Intrinsics.checkNotNullParameter(activity, "activity");
		this.titleResId = titleResId;
	}
}
