/*
 * Extends the themed web view so that touch drags take part in nested scrolling with a parent, and
 * so that a fling toward the top of the page can be passed on. onTouchEvent follows one active
 * pointer and picks a vertical or horizontal drag once the touch slop is passed. Around each call
 * to the web view's own touch handling, it reports the delta to the parent through nestedHelper,
 * both before and after. Event copies are shifted by how far the parent has moved this view, so
 * the web view sees steady coordinates. A GestureDetector starts the OverScroller only to track
 * fling speed, and onScrollChanged hands that speed to parentFlingListener when the page reaches
 * its top.
 */
package app.tabs.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild as c0_2
import androidx.core.view.NestedScrollingChildHelper as d0_2
import com.opera.cryptobrowser.BaseActivity2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * When disallowInterceptAllowed is false, the parent is never asked to stop intercepting once a
 * drag starts, so it can still take over the gesture.
 */
open class FlingNestedScrollView(activity: BaseActivity2, private val disallowInterceptAllowed: Boolean = true) :
    ThemedWebView(activity), c0_2 {

    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    /**
     * Quintic ease-out: with v = t - 1 the curve is v^5 + 1, so t = 0 gives 0, t = 1 gives 1 and t
     * = 0.5 gives 0.96875, meaning most of the distance is covered early.
     */
    private val scroller = OverScroller(context, Interpolator { t ->
        val v = t - 1
        v * v * v * v * v + 1
    })
    private val gestureDetector: GestureDetector

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Only positive vertical velocity above the platform minimum starts a fling, that
                // is a finger moving down toward the page top. The scroller runs from 0 with
                // unbounded limits because onScrollChanged only reads its current velocity; it
                // never moves the view.
                if (velocityY > minFlingVelocity) {
                    // Clamped to the platform's maximum fling speed in either direction before it
                    // seeds the scroller.
                    val v = max(-maxFlingVelocity, min(velocityY.toInt(), maxFlingVelocity))
                    scroller.abortAnimation()
                    scroller.fling(0, 0, 0, v, Int.MIN_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MAX_VALUE)
                }
                // onTouchEvent ignores the detector's result and calls it only for this side
                // effect.
                return false
            }
        })
    }

    /**
     * Set on every ACTION_DOWN and cleared when the web view reports a vertically clamped
     * over-scroll; read only by isOverScrolling.
     */
    private var overScrolled: Boolean = false

    private var lastTouchX = 0
    private var lastTouchY = 0
    /**
     * -1 means no active pointer; it is reset when a gesture ends.
     */
    private var activePointerId = -1
    /**
     * Number of extra fingers beyond the first; while it is above zero, moves go to the web view
     * without nested-scroll dispatch.
     */
    private var pointerCount = 0

    /**
     * At most one of these becomes true per gesture, chosen when the slop is first passed, and
     * both are cleared when the gesture ends.
     */
    private var horizontalDragging: Boolean = false
    private var verticalDragging: Boolean = false

    private val nestedHelper = d0_2(this)
    /**
     * Out-arrays reused on every move: index 0 is x, index 1 is y.
     */
    private val scrollConsumed = IntArray(2)
    private val scrollOffset = IntArray(2)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Sum of how far the nested parent has shifted this view on screen since the last ACTION_DOWN;
     * each event copy is moved by this amount.
     */
    private var totalOffsetX: Int = 0
    private var totalOffsetY: Int = 0

    private var parentFlingListenerValue: ((velocity: Int) -> Unit)? = null

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        if (clampedY) {
            overScrolled = false
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // While the tracking fling runs and the page reaches scroll position 0, the remaining
        // speed goes to parentFlingListener and the fling is aborted, so the hand-off happens
        // once.
        if (!scroller.isFinished) {
            val currentY = t
            if (currentY == 0) {
                scroller.computeScrollOffset()
                val velocity = scroller.currVelocity
                parentFlingListener?.invoke(velocity.toInt())
                scroller.abortAnimation()
            }
        }
    }

    override fun onTouchEvent(originalMotionEvent: MotionEvent): Boolean {
        val action = originalMotionEvent.actionMasked

        if (action == MotionEvent.ACTION_DOWN) {
            totalOffsetX = 0
            totalOffsetY = 0
        }

        // A copy is shifted so the caller's event stays unchanged; the copy is recycled before
        // returning.
        val event = MotionEvent.obtain(originalMotionEvent)
        event.offsetLocation(totalOffsetX.toFloat(), totalOffsetY.toFloat())

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                super.onTouchEvent(event)
                gestureDetector.onTouchEvent(event)
                lastTouchX = originalMotionEvent.x.toInt()
                lastTouchY = originalMotionEvent.y.toInt()
                activePointerId = originalMotionEvent.getPointerId(0)
                // nested scroll of touch type (0)
                startNestedScrollType(View.SCROLL_AXIS_VERTICAL, 0)
                // Marks the view as possibly over-scrolled until onOverScrolled reports a clamp,
                // and stops any fling tracked from an earlier gesture.
                overScrolled = true
                scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = originalMotionEvent.findPointerIndex(activePointerId)
                if (activePointerIndex != -1) {
                    val touchX = originalMotionEvent.getX(activePointerIndex).toInt()
                    val touchY = originalMotionEvent.getY(activePointerIndex).toInt()
                    // With more than one finger down, for example during a pinch, the web view
                    // handles the move alone and only the last position is kept current.
                    if (pointerCount > 0) {
                        super.onTouchEvent(event)
                        gestureDetector.onTouchEvent(event)
                        lastTouchX = touchX
                        lastTouchY = touchY
                    } else {
                        // Deltas are last minus current, so a finger moving up by 30 px gives
                        // deltaY = 30, a request to scroll the content down.
                        var deltaX = lastTouchX - touchX
                        var deltaY = lastTouchY - touchY

                        // Direction is locked once per gesture, and horizontal wins when both axes
                        // pass the slop. With slop 16, deltaX 5 and deltaY 30 give a vertical
                        // drag, while deltaX 20 and deltaY 30 give a horizontal one.
                        if (!horizontalDragging && !verticalDragging &&
                            (abs(deltaY) > touchSlop || abs(deltaX) > touchSlop)
                        ) {
                            if (disallowInterceptAllowed) {
                                parent?.requestDisallowInterceptTouchEvent(true)
                            }

                            if (abs(deltaX) > touchSlop) {
                                horizontalDragging = true
                            } else if (abs(deltaY) > touchSlop) {
                                verticalDragging = true
                            }
                        }

                        if (verticalDragging) {
                            // The parent may take part of the delta first; its share leaves
                            // deltaY, and its on-screen move of this view is added to
                            // totalOffsetY.
                            if (dispatchPreScrollWithType(0, deltaY, scrollConsumed, scrollOffset, 0)) {
                                deltaY -= scrollConsumed[1]
                                totalOffsetY += scrollOffset[1]
                            }
                            val oldY = scrollY
                            super.onTouchEvent(event)
                            gestureDetector.onTouchEvent(event)
                            lastTouchY = touchY - scrollOffset[1]

                            // The web view's share is the change in scrollY across its touch
                            // handling. Example: deltaY 30, the parent pre-consumes 10 and the web
                            // view scrolls 12, so 8 is reported to the parent as unconsumed.
                            val myConsumed = scrollY - oldY
                            // Cleared so the array holds only what the parent reports for this
                            // call, not the pre-scroll's figure.
                            scrollConsumed[1] = 0
                            dispatchScrollWithType(
                                0, myConsumed, 0,
                                deltaY - myConsumed,
                                scrollOffset, 0, scrollConsumed
                            )
                            // Removing the parent's movement of this view keeps the next delta
                            // measured against the finger's position relative to the moved view.
                            lastTouchY -= scrollOffset[1]
                            totalOffsetY += scrollOffset[1]
                        } else if (horizontalDragging) {
                            if (dispatchPreScrollWithType(deltaX, 0, scrollConsumed, scrollOffset, 0)) {
                                deltaX -= scrollConsumed[0]
                                totalOffsetX += scrollOffset[0]
                            }
                            super.onTouchEvent(event)
                            gestureDetector.onTouchEvent(event)
                            lastTouchX = touchX - scrollOffset[0]
                            scrollConsumed[0] = 0
                            // All of deltaX left after the pre-scroll is reported as consumed with
                            // nothing unconsumed; the web view's own horizontal scroll is not
                            // measured.
                            dispatchScrollWithType(
                                deltaX, 0, 0, 0,
                                scrollOffset, 0, scrollConsumed
                            )
                            lastTouchX -= scrollOffset[0]
                            totalOffsetX += scrollOffset[0]
                        }
                    }
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                super.onTouchEvent(event)
                gestureDetector.onTouchEvent(event)
                // The newly placed finger becomes the active pointer, so moves follow the latest
                // finger.
                val pointerIndex = originalMotionEvent.actionIndex
                lastTouchX = originalMotionEvent.getX(pointerIndex).toInt()
                lastTouchY = originalMotionEvent.getY(pointerIndex).toInt()
                activePointerId = originalMotionEvent.getPointerId(pointerIndex)
                pointerCount++
            }
            MotionEvent.ACTION_POINTER_UP -> {
                super.onTouchEvent(event)
                gestureDetector.onTouchEvent(event)
                val pointerIndex = originalMotionEvent.actionIndex
                val pointerId = originalMotionEvent.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    // When the active finger lifts, tracking moves to pointer index 1 if index 0
                    // lifted, otherwise to index 0.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    lastTouchX = originalMotionEvent.getX(newPointerIndex).toInt()
                    lastTouchY = originalMotionEvent.getY(newPointerIndex).toInt()
                    activePointerId = originalMotionEvent.getPointerId(newPointerIndex)
                }
                pointerCount--
            }
            else -> {
                super.onTouchEvent(event)
                gestureDetector.onTouchEvent(event)
                activePointerId = -1
                pointerCount = 0
                verticalDragging = false
                horizontalDragging = false
                stopNestedScrollType(0)
            }
        }
        event.recycle()
        // Every event is reported as handled, so this view keeps receiving the rest of each
        // gesture it gets a down for.
        return true
    }

    /**
     * These nested-scrolling overrides all forward to nestedHelper, which holds the parent link
     * and the enabled state.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedHelper.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedHelper.isNestedScrollingEnabled()
    }

    /**
     * True while the page is scrolled away from its top, or while overScrolled is still set since
     * the last touch down.
     */
    fun isOverScrolling() = scrollY != 0 || overScrolled

    /**
     * Open type-aware variant that onTouchEvent calls with type 0 (touch); a subclass can override
     * it to change how deltas reach the parent.
     */
    open fun dispatchPreScrollWithType(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    open fun dispatchScrollWithType(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
        dyUnconsumed: Int, offsetInWindow: IntArray?, type: Int,
        consumed: IntArray
    ) {
        nestedHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed,
            dyUnconsumed, offsetInWindow, type, consumed
        )
    }

    fun isHorizontalDragging(): Boolean {
        return horizontalDragging
    }

    open fun startNestedScrollType(axes: Int, type: Int): Boolean {
        return nestedHelper.startNestedScroll(axes, type)
    }

    open fun stopNestedScrollType(type: Int) {
        nestedHelper.stopNestedScroll(type)
    }

    /**
     * Receives the remaining fling speed when a fling toward the top reaches scroll position 0;
     * with null, that speed is dropped.
     */
    var parentFlingListener: ((velocity: Int) -> Unit)?
        get() = parentFlingListenerValue

        set(value) {
            parentFlingListenerValue = value
        }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedHelper.setNestedScrollingEnabled(enabled)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return nestedHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        nestedHelper.stopNestedScroll()
    }
}
