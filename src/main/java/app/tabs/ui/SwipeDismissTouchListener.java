/*
 * Tracks a horizontal drag on one view from raw touch events, latching a swiping flag once the
 * finger passes a 5dp slop. On release the fling check runs before the distance check, and either
 * path goes through animateDismiss, which slides and fades the view out and then posts
 * removeAction.
 */
package app.tabs.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.ranges.RangesKt;

import org.jetbrains.anko.DimensionsKt;

/**
 * Horizontal swipe-to-dismiss for a view. While dragged, the view follows the finger and fades out.
 * A long enough drag or a mostly horizontal fling slides it out, and then the remove action is invoked.
 */
public final class SwipeDismissTouchListener implements View.OnTouchListener {

    private final View view;
    private final Function0<Unit> removeAction;
    /**
     * Drag distance in pixels below which movement is not a swipe; at a density of 2 it is 10px.
     */
    private final int touchSlop;
    private final GestureDetector gestureDetector;

    private float startX;
    /**
     * Set by the first move past touchSlop and cleared on down, up, cancel and dismissal; the
     * fling handler acts only while it is set.
     */
    private boolean isSwiping;

    public SwipeDismissTouchListener(View view, Function0<Unit> removeAction) {
        this.view = view;
        this.removeAction = removeAction;
        Context context = view.getContext();
        touchSlop = DimensionsKt.dip(context, 5);
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!isSwiping) {
                    return false;
                }
                // Velocity must be more than three times as horizontal as vertical: 1200 against
                // 300 dismisses (1200 > 900), while 1200 against 500 does not (1200 < 1500).
                if (Math.abs(velocityX) > 3 * Math.abs(velocityY)) {
                    animateDismiss(velocityX);
                    return true;
                }
                return false;
            }
        });
    }

    private boolean animateDismiss(float direction) {
        View view2 = view;
        isSwiping = false;
        ViewPropertyAnimator animator = view2.animate();
        // Only the sign of direction counts: the view moves one full width left or right while
        // fading to 0 over 300 ms.
        animator.alpha(0.0f).translationX(Math.copySign(view.getWidth(), direction)).setDuration(300);
        // The removal is posted with the same 300 ms delay as the animation, so it fires as the
        // slide ends.
        return view2.postDelayed(() -> runRemoveAction(this), 300);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        View targetView = this.view;
        // The detector sees each event before the switch, so a qualifying fling on ACTION_UP has
        // already dismissed and cleared isSwiping, and case 1 then only breaks.
        gestureDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            case 0:
                isSwiping = false;
                startX = motionEvent.getRawX();
                break;
            case 1:
                if (!isSwiping) {
                    break;
                } else {
                    isSwiping = false;
                    float deltaX = motionEvent.getRawX() - startX;
                    // With width 1000, a release at deltaX -400 gives 0.4 > 0.35 and dismisses
                    // left; 300 gives 0.3 and animates back.
                    float distanceRatio = Math.abs(deltaX) / this.view.getWidth();
                    if (RangesKt.coerceAtMost(1.0f, distanceRatio) > 0.35f) {
                        animateDismiss(Math.copySign(1.0f, deltaX));
                    } else {
                        targetView.animate().alpha(1.0f).translationX(0.0f);
                    }
                    break;
                }
            case 2:
                float deltaX2 = motionEvent.getRawX() - startX;
                float absDeltaX = Math.abs(deltaX2);
                if (this.isSwiping || absDeltaX > touchSlop) {
                    this.isSwiping = true;
                    targetView.setTranslationX(deltaX2);
                    // Opacity falls with distance: width 1000 and deltaX 250 give 0.75.
                    float opacity = (1.0f - Math.abs(deltaX2) / targetView.getWidth());
                    targetView.setAlpha(RangesKt.coerceAtMost(1.0f, opacity));
                }
                break;
            case 3:
                if (!isSwiping) {
                    break;
                } else {
                    isSwiping = false;
                    targetView.setTranslationX(0.0f);
                    targetView.setAlpha(1.0f);
                    break;
                }
            default:
                break;
        }
        // Returns true for every event, so the view's own onTouchEvent never receives them.
        return true;
    }

    private static void runRemoveAction(SwipeDismissTouchListener self) {
        self.removeAction.invoke();
    }
}
