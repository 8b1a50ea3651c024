/*
 * Shows progress as a nested frame scaled horizontally, either to a fixed fraction or through a
 * looping indefinite animation. The constructor builds the indicator and a paired scale and fade
 * animator set. setProgress picks the mode, and the visibility and window callbacks feed
 * updateAnimation, so the loop runs only while the indefinite mode is on and the view is shown.
 * Stopping the loop puts the indicator back at zero width and full opacity.
 */
package app.downloads;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.CustomViewPropertiesKt;

public final class ProgressSnackView extends _FrameLayout {
    private final Animator animator;
    private final FrameLayout indicator;
    private boolean indefinite;

    public ProgressSnackView(Context ctx, int padding) {
        super(ctx);

        Function1<Context, _FrameLayout> factory = _FrameLayout::new;
        AnkoInternals ankoBuilder = AnkoInternals.INSTANCE;

        View ankoView = factory.invoke(ankoBuilder.wrapContextIfNeeded(ankoBuilder.getContext(this), 0));
        _FrameLayout frame = (_FrameLayout) ankoView;

        // The indicator grows from the left edge
        frame.setPivotX(0.0F);
        // Starts empty, so nothing shows until a progress is set or the loop runs.
        frame.setScaleX(0.0F);
        CustomViewPropertiesKt.setPadding(frame, padding);
        ankoBuilder.addView(this, ankoView);
        this.indicator = (FrameLayout) ankoView;
        // Built only after indicator is assigned, because createAnimator reads that field.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(createAnimator(this, "scaleX", 0.0F, 1.0F), createAnimator(this, "alpha", 1.0F, 0.0F));
        this.animator = animatorSet;
    }

    private static final ObjectAnimator createAnimator(ProgressSnackView progressView, String property, float startValue, float endValue) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(progressView.indicator, property, new float[]{startValue, endValue});
        animator.setDuration(1300L);
        // -1 is ValueAnimator.INFINITE, so each child repeats its 1300 ms cycle until cancel is
        // called.
        animator.setRepeatCount(-1);
        return animator;
    }

    private final void updateAnimation(boolean visible) {
        if (this.indefinite && visible) {
            if (!this.animator.isRunning()) {
                this.animator.start();
            }
        } else if (this.animator.isRunning()) {
            // The reset runs only when the loop was running, so a determinate scale set by
            // setProgress survives a hide or detach.
            this.animator.cancel();
            this.indicator.setScaleX(0.0F);
            this.indicator.setAlpha(1.0F);
        }

    }

    private final void setIndefiniteAnimation(boolean indefinite) {
        this.indefinite = indefinite;
        this.updateAnimation(this.isShown());
    }

    // A progress of -1 switches to the indefinite animation.
    public final void setProgress(float progress, boolean animate) {
        if (progress == -1.0F) {
            setIndefiniteAnimation(true);
        } else {
            setIndefiniteAnimation(false);

            if (animate) {
                // Animates linearly from the current scale over 1000 ms, e.g. 0.25 to 0.75; the
                // fraction is used directly as scaleX.
                this.indicator.animate().scaleX(progress).setInterpolator(new LinearInterpolator()).setDuration(1000L);
            } else {
                this.indicator.setScaleX(progress);
            }

        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");
        // 0 is View.VISIBLE; the change may belong to this view or to an ancestor.
        this.updateAnimation(visibility == 0);
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.updateAnimation(this.isShown());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop before detaching so it does not keep running off-screen.
        this.updateAnimation(false);
        super.onDetachedFromWindow();
    }

    public static void setProgress$default(ProgressSnackView progressView, float progress, boolean animate, int mask, Object marker) {
        // A set bit 2 in mask marks animate as omitted, which then defaults to false.
        progressView.setProgress(progress, (mask & 2) != 0 ? false : animate);
    }
}
