/*
 * ViewGroup that sizes each child to a fixed width-to-height ratio, large enough to cover the
 * layout's own bounds, and centres it so the excess spills past both edges. A ratio of zero makes
 * children fill the layout. Setting the ratio requests a new layout.
 */
package app.browser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.ranges.RangesKt;

public final class AspectRatioLayout extends ViewGroup {
  private float aspectRatio;

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int w = right - left;
    int h = bottom - top;
    float optimalRatio = (float) w / h;

    for (int i : RangesKt.until(0, getChildCount())) {
      View child = getChildAt(i);
      if (aspectRatio == 0) {
        child.layout(0, 0, w, h);
        continue;
      }

      // The layout is wider than the ratio, so the width is kept and the height grows. With
      // w=1000, h=500 and ratio 1.5, the child is 1000x667, extraH is 83, and it spans -83 to 583
      // vertically.
      if (optimalRatio > aspectRatio) {
        int newH = kotlin.math.MathKt.roundToInt(1.0F * w / aspectRatio);
        child.measure(makeExactMeasureSpec(w), makeExactMeasureSpec(newH));
      } else {
        int newW = kotlin.math.MathKt.roundToInt(aspectRatio * h);
        child.measure(makeExactMeasureSpec(newW), makeExactMeasureSpec(h));
      }

      // The child is centered and overflows the layout equally on both sides
      int extraW = (child.getMeasuredWidth() - w) / 2;
      int extraH = (child.getMeasuredHeight() - h) / 2;

      child.layout(-extraW, -extraH, w + extraW, h + extraH);
    }
  }

  public final void setAspectRatio(float aspectRatio) {
    this.aspectRatio = aspectRatio;
    requestLayout();
  }

  public AspectRatioLayout(Context context) {
    super(context);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
  }

  private static final int makeExactMeasureSpec(int size) {
    return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
  }

  public final float getAspectRatio() {
    return aspectRatio;
  }
}
