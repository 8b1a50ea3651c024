/*
 * RecyclerView decoration that draws text headers above list items, with headerProvider mapping an
 * adapter position to a header string or null. getItemOffsets reserves room above items that have
 * a header and above position 0 otherwise, and adds bottomSpacing under the last item. onDraw
 * paints the header of each visible item, centered horizontally, just above the item's top. Both
 * methods use the same headerPaint, so changing its size changes the reserved space and the drawn
 * text together. The nested HeaderItemAnimator is independent of the drawing and only handles item
 * animations.
 */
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

import com.opera.cryptobrowser.BaseActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.core.view.ViewGroupKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import org.jetbrains.anko.DimensionsKt;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;



public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final BaseActivity activity;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    /**
     * Used only to color headerPaint in the constructor.
     */
    private final int headerColor;
    /**
     * Pixels added below the last adapter item only.
     */
    private final int bottomSpacing;
    private final Function1<Integer, String> headerProvider;

    public StickyHeaderDecoration(
            BaseActivity activity,
            RecyclerView recyclerView,
            LinearLayoutManager layoutManager,
            int headerColor,
            int bottomSpacing,
            Function1<? super Integer, String> getHeader) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(getHeader, "getHeader");
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.headerColor = headerColor;
        this.bottomSpacing = bottomSpacing;
        // The cast narrows Function1<? super Integer, String> to the field's type; invoke is
        // called with boxed positions.
        this.headerProvider = (Function1) getHeader;
        final Paint paint = new Paint();
        final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        final float density = dm.scaledDensity;
        paint.setColor(this.headerColor);
        // Text size is 12 times scaledDensity, so it follows the user's font scale; scaledDensity
        // 2.0 gives 24 px.
        paint.setTextSize(density * (float) 12);
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
        paint.setAntiAlias(true);
        this.headerPaint = paint;
    }

    /**
     * Declared after the constructor but assigned inside it, before any offset or draw call can
     * use it.
     */
    private final Paint headerPaint;

    /**
     * Offsets are added to outRect with += or built on its current top, so values already present
     * are kept.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        final int viewPosition = parent.getChildAdapterPosition(view);
        // -1 is RecyclerView.NO_POSITION, for example a view being removed; such a view gets no
        // extra offsets.
        if (viewPosition == -1) {
            return;
        }
        // Items with a header get room above them for the header text
        if (this.headerProvider.invoke(viewPosition) != null) {
            // Example: ascent -28 and descent 7 give a text height of 35; at density 2 each dip of
            // 24 is 48 px and dip 12 is 24 px, so 35 + 48 + 24 = 107 px is added on top.
            final float textHeight = this.headerPaint.getFontMetrics().descent - this.headerPaint.getFontMetrics().ascent;
            final Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            final float topPadding = textHeight + DimensionsKt.dip(context, 24.0f);
            final Context context1 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "context");
            outRect.top += MathKt.roundToInt(topPadding + DimensionsKt.dip(context1, 12.0f));
        } else if (viewPosition == 0) {
            final int top = outRect.top;
            final Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            outRect.top = top + DimensionsKt.dip(context, 24.0f);
        }
        final RecyclerView.Adapter<?> recyclerViewAdapter = this.recyclerView.getAdapter();
        // With 10 items only position 9 gets bottomSpacing; a null adapter means no item counts as
        // last.
        final boolean isLastPosition = recyclerViewAdapter != null && viewPosition == recyclerViewAdapter.getItemCount() - 1;
        if (isLastPosition) {
            outRect.bottom += this.bottomSpacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDraw(c, parent, state);
        // With no laid-out children there is nothing to draw.
        if (this.layoutManager.getChildCount() <= 0) {
            return;
        }
        final int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
        final IntRange checkRange = new IntRange(firstVisibleItemPosition, lastVisibleItemPosition);
        for (Iterator<View> iterator = ViewGroupKt.getChildren(parent).iterator(); iterator.hasNext();) {
            final View child = iterator.next();
            final int position = parent.getChildAdapterPosition(child);
            final int rangeFirst = checkRange.getFirst();
            // Only children whose adapter position lies in the first-to-last visible range are
            // drawn; a child at -1 falls outside whenever the first visible position is 0 or more.
            if (position <= checkRange.getLast() && rangeFirst <= position) {
                final String header = this.headerProvider.invoke(position);
                if (header != null) {
                    final Rect bounds = new Rect();
                    this.headerPaint.getTextBounds(header, 0, header.length(),
                            bounds);
                    // Example: a child spanning 0 to 1080 with a text 200 wide gives x = 0 + (1080
                    // - 200) / 2 = 440.
                    final float textX = child.getLeft() +
                            (child.getRight() - child.getLeft() -
                                    bounds.width()) / 2f;
                    // Adding translationY makes the header move with an item that is being shifted
                    // or animated.
                    final float textY = child.getTop() + child.getTranslationY();
                    final Context context = child.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // The baseline sits dip 12 plus bounds.bottom above the item top, so the
                    // lowest glyph ends 12 dip above the item, matching the dip 12 part of the
                    // offset. Example: top 500, density 2, bounds.bottom 6 gives 500 - 24 - 6 =
                    // 470.
                    c.drawText(header, textX, textY - DimensionsKt.dip(context, 12.0f) -
                            bounds.bottom, this.headerPaint);
                }
            }
        }
    }

    // Finishes item animations right away instead of animating them
    public static final class HeaderItemAnimator extends DefaultItemAnimator {

        @Override
        public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
            // Returning false tells RecyclerView that no runPendingAnimations call is needed.
            this.dispatchRemoveFinished(viewHolder);
            return false;
        }

        @Override
        public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
            Intrinsics.checkNotNullParameter(oldHolder, "oldHolder");
            Intrinsics.checkNotNullParameter(newHolder, "newHolder");
            Intrinsics.checkNotNullParameter(preInfo, "preInfo");
            Intrinsics.checkNotNullParameter(postInfo, "postInfo");
            // The new holder is dispatched only when it is a different instance, so one holder
            // reused for a change is not reported twice.
            this.dispatchAnimationFinished(oldHolder);
            if (!Intrinsics.areEqual(oldHolder, newHolder)) {
                this.dispatchAnimationFinished(newHolder);
            }
            return false;
        }

        @Override
        public boolean animateAppearance(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            // Appearance is reported finished without any pending animation.
            this.dispatchAnimationFinished(viewHolder);
            return false;
        }
    }
}
