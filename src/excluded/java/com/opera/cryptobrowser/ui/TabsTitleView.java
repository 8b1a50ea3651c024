package com.opera.cryptobrowser.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opera.cryptobrowser.BaseActivity2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TabsTitleView extends OwnedViewController<BaseActivity2, sq.t_2> {
	private final int titleResId;

	@Override
	public void bindContainer(sq.t_2 container) {
		Intrinsics.checkNotNullParameter(container, "container");
		int titleResId = this.titleResId;
		Function1<Context, TextView> factory = sq.b_2.Y.h();
		wq.a_2 internals = wq.a_2.a;
		View view = factory.invoke(internals.h(internals.e(container), 0));
		TextView title = (TextView) view;
		sq.o_2.h(title, this.getTheme().getValue2());
		title.setTextSize(14.0F);
		title.setGravity(8388611);
		title.setText(titleResId);
		internals.b(container, view);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.b());
		Context context = container.getContext();
		Intrinsics.checkExpressionValueIsNotNull(context, "context");
		int left = sq.l_2.c(context, 16);
		Context topContext = container.getContext();
		Intrinsics.checkExpressionValueIsNotNull(topContext, "context");
		int top = sq.l_2.c(topContext, 14);
		Context rightContext = container.getContext();
		Intrinsics.checkExpressionValueIsNotNull(rightContext, "context");
		int right = sq.l_2.c(rightContext, 16);
		Context bottomContext = container.getContext();
		Intrinsics.checkExpressionValueIsNotNull(bottomContext, "context");
		container.setPadding(left, top, right, sq.l_2.c(bottomContext, 14));
		title.setLayoutParams(params);
	}

	public TabsTitleView(BaseActivity2 activity, int titleResId) {
		super(activity, null, 2, null);
		Intrinsics.checkNotNullParameter(activity, "activity");
		this.titleResId = titleResId;
	}
}
