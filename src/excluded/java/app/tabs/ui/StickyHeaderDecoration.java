package app.tabs.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.cryptobrowser.BaseActivity2;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import rm.q_2;

import sq.l_2;

public final class StickyHeaderDecoration extends RecyclerView.o_2 {
    private final BaseActivity2 activity;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final int headerColor;
    private final int bottomSpacing;
    private final Function1<Integer, String> headerProvider;

    public StickyHeaderDecoration(
            BaseActivity2 activity,
            RecyclerView recyclerView,
            LinearLayoutManager layoutManager,
            int headerColor,
            int bottomSpacing,
            Function1<? super Integer, String> getHeader) {
        super();
        q_2.h(activity, "activity");
        q_2.h(recyclerView, "recyclerView");
        q_2.h(layoutManager, "layoutManager");
        q_2.h(getHeader, "getHeader");
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.headerColor = headerColor;
        this.bottomSpacing = bottomSpacing;
        this.headerProvider = (Function1) getHeader;
        final Paint paint = new Paint();
        final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        final float density = dm.scaledDensity;
        paint.setColor(this.headerColor);
        paint.setTextSize(density * (float) 12);
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
        paint.setAntiAlias(true);
        this.headerPaint = paint;
    }

    private final Paint headerPaint;

    @Override
    public void g(Rect outRect, View view, RecyclerView parent, RecyclerView.c0_2 state) {
        q_2.h(outRect, "outRect");
        q_2.h(view, "view");
        q_2.h(parent, "parent");
        q_2.h(state, "state");
        final int viewPosition = parent.g0(view);
        if (viewPosition == -1) {
            return;
        }
        // Items with a header get room above them for the header text
        if (this.headerProvider.invoke(viewPosition) != null) {
            final float textHeight = this.headerPaint.getFontMetrics().descent - this.headerPaint.getFontMetrics().ascent;
            final Context context = view.getContext();
            q_2.d(context, "context");
            final float topPadding = textHeight + l_2.b(context, 24.0f);
            final Context context1 = view.getContext();
            q_2.d(context1, "context");
            outRect.top += tm.a_2.c(topPadding + l_2.b(context1, 12.0f));
        } else if (viewPosition == 0) {
            final int top = outRect.top;
            final Context context = view.getContext();
            q_2.d(context, "context");
            outRect.top = top + l_2.b(context, 24.0f);
        }
        final RecyclerView.h_2 recyclerViewAdapter = this.recyclerView.getAdapter();
        final boolean isLastPosition = recyclerViewAdapter != null && viewPosition == recyclerViewAdapter.k() - 1;
        if (isLastPosition) {
            outRect.bottom += this.bottomSpacing;
        }
    }

    @Override
    public void i(Canvas c, RecyclerView parent, RecyclerView.c0_2 state) {
        q_2.h(c, "c");
        q_2.h(parent, "parent");
        q_2.h(state, "state");
        super.i(c, parent, state);
        if (this.layoutManager.Z() <= 0) {
            return;
        }
        final int firstVisibleItemPosition = this.layoutManager.a2();
        final int lastVisibleItemPosition = this.layoutManager.d2();
        final kotlin.ranges.a_2 checkRange = new IntRange(firstVisibleItemPosition, lastVisibleItemPosition);
        for (Iterator<View> iterator = androidx.core.view.a2_2.b(parent).iterator(); iterator.hasNext();) {
            final View child = iterator.next();
            final int position = parent.g0(child);
            final int rangeFirst = checkRange.j();
            if (position <= checkRange.k() && rangeFirst <= position) {
                final String header = this.headerProvider.invoke(position);
                if (header != null) {
                    final Rect bounds = new Rect();
                    this.headerPaint.getTextBounds(header, 0, header.length(),
                            bounds);
                    final float textX = child.getLeft() +
                            (child.getRight() - child.getLeft() -
                                    bounds.width()) / 2f;
                    final float textY = child.getTop() + child.getTranslationY();
                    final Context context = child.getContext();
                    q_2.d(context, "context");
                    c.drawText(header, textX, textY - l_2.b(context, 12.0f) -
                            bounds.bottom, this.headerPaint);
                }
            }
        }
    }

    // Finishes item animations right away instead of animating them
    public static final class HeaderItemAnimator extends BaseItemAnimator {

        @Override
        public boolean A(RecyclerView.f0_2 viewHolder) {
            this.H(viewHolder);
            return false;
        }

        @Override
        public boolean b(RecyclerView.f0_2 oldHolder, RecyclerView.f0_2 newHolder, RecyclerView.m_2.c_2 preInfo, RecyclerView.m_2.c_2 postInfo) {
            q_2.h(oldHolder, "oldHolder");
            q_2.h(newHolder, "newHolder");
            q_2.h(preInfo, "preInfo");
            q_2.h(postInfo, "postInfo");
            this.h(oldHolder);
            if (!q_2.c(oldHolder, newHolder)) {
                this.h(newHolder);
            }
            return false;
        }

        @Override
        public boolean c(RecyclerView.f0_2 viewHolder, RecyclerView.m_2.c_2 preLayoutInfo, RecyclerView.m_2.c_2 postLayoutInfo) {
            q_2.h(viewHolder, "viewHolder");
            q_2.h(preLayoutInfo, "preLayoutInfo");
            this.h(viewHolder);
            return false;
        }
    }
}
