/*
 * Builds a popup menu panel that floats in a tappable frame and scales and fades in and out from
 * one corner. The shared show observable is the single visibility switch: a tap on the frame,
 * runAndHide and the download row set it to false, and observeContainer registers an observer that
 * reacts to its changes. animateVisibility suspends the caller until the 100 ms animation reports
 * its end. Subclasses supply createPanel and build their rows from the protected builders for
 * buttons, switches and dividers. The public members at the end expose those builders under the
 * names the main overflow menu uses.
 */
package com.opera.cryptobrowser.ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.MotionEvent
import android.annotation.SuppressLint
import android.widget.ScrollView
import org.jetbrains.anko._ScrollView
import android.view.ViewManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.BaseInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.DownloadsActivity
import com.opera.cryptobrowser.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.browser.NonNullMutableObservable
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.appcompat.v7.switchCompat
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageView
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sp
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent
import com.opera.cryptobrowser.ui.PopupController
import app.tabs.ui.tintBackground

/**
 * When observeVisibility is true, the frame's padding follows the activity's insets; otherwise the
 * frame keeps no padding from insets.
 */
abstract class OverflowUI(activity: BaseActivity2, val show: NonNullMutableObservable<Boolean>, private val observeVisibility: Boolean = false) : LazyUI<BaseActivity2>(activity, show) {
    /**
     * Assigned only in buildView, so buildView must run before animateVisibility, or the lateinit
     * access throws.
     */
    private lateinit var container: FrameLayout

    /**
     * Picks the anchor corner: it sets the pivot near the top-right or bottom-right and the
     * gravity to TOP or BOTTOM, always together with END.
     */
    protected open val isTopAligned: Boolean = true

    internal val listener = OverflowBackCallback(this)

    abstract fun createPanel(): View

    override fun buildView(ui: AnkoContext<BaseActivity2>): View = with(ui) {
        frameLayout {
            if (observeVisibility) {
                // Each inset change copies all four edges into the padding and asks for a new
                // layout, so the panel stays inside the inset area.
                this@OverflowUI.activity.insetsState.observe(lifecycleOwner) { insets ->
                    bottomPadding = insets.bottom
                    leftPadding = insets.left
                    rightPadding = insets.right
                    topPadding = insets.top
                    requestLayout()
                }
            }

            // Lets children, such as the elevated panel's shadow, draw into the padding instead of
            // being cut at its edge.
            clipToPadding = false
            onClick { show.set(false) }
            container = cbScrollView {
                // These start values equal the hidden end state in animateVisibility, so the first
                // show animates from the same place a later hide ends.
                alpha = 0.2f
                scaleX = 0.8f
                scaleY = 0.8f
                // The pivot is recomputed after every layout because width and height change. For
                // example, at a density of 2, padding is 40 px, so a 600 px wide panel gets pivotX
                // 560 and scales out of its corner.
                addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    val padding = dip(20).toFloat()
                    pivotX = width - padding
                    pivotY = if (isTopAligned) padding else (height - padding)
                }
                elevation = dip(15).toFloat()

                backgroundResource = R.drawable.overflow_bg
                tintBackground(themeColours.popupBackground)

                // The visibility observer is registered as soon as the container exists, while the
                // view is still being built.
                observeContainer(this)
            }.lparams(wrapContent, wrapContent) {
                margin = dip(4)
            }
        }
    }

    /**
     * Showing uses accelerate-decelerate and hiding uses accelerate only; both run for 100 ms, and
     * the coroutine resumes from the end action.
     */
    override suspend fun animateVisibility(view: View, visible: Boolean) = suspendCoroutine<Unit> { cont ->
        val interpolator: BaseInterpolator = if (visible) AccelerateDecelerateInterpolator() else AccelerateInterpolator()

        if (visible) {
            // Each show starts scrolled to the top, whatever position the panel was left at.
            container.scrollTo(0, 0)
        }

        container.animate().alpha(if (visible) 1f else 0.2f)
                .scaleX(if (visible) 1f else 0.8f)
                .scaleY(if (visible) 1f else 0.8f)
                .setDuration(100)
                .setInterpolator(interpolator)
                .withEndAction {
                    cont.resume(Unit)
                }

        (container.layoutParams as FrameLayout.LayoutParams).apply {
            // The gravity is set again on every animation and applied by the following
            // requestLayout; END matches the pivot on the right side.
            gravity = Gravity.END or if (isTopAligned) Gravity.TOP else Gravity.BOTTOM
        }
        container.requestLayout()
    }

    internal fun observeContainer(layout: FrameLayout) {
        show.observe(lifecycleOwner, OverflowViewSwapper(layout, this))
    }

    /**
     * Builds a menu row from an optional icon (0 means none), a label and an optional accent dot.
     * init runs last, so a caller's click handler and changes act on the finished row.
     */
    protected fun ViewManager.overflowButton(text: Int, padding: Int? = null, icon: Int = 0, highlighted: Boolean = false, dotVisibility: NonNullMutableObservable<Boolean>? = null, init: LinearLayout.() -> Unit): LinearLayout = linearLayout {
        backgroundResource = selectableBackground
        tintBackground(themeColours.itemBackground)

        if (icon != 0) {
            imageView {
                setColorFilter(themeColours.icon)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageResource(icon)
            }.lparams(dip(24), matchParent) {
                marginStart = dip(13)
            }
        }

        textView {
            id = R.id.overflowButtonText
            horizontalPadding = dip(16)
            // A null padding keeps the 16 dp right padding, but any number replaces it, so the
            // default 0 of history and the other rows removes it.
            if (padding != null) {
                rightPadding = padding
            }
            textSize = 14f
            textResource = text
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // Highlighted rows use the accent text colour instead of the normal one.
            textColor = if (highlighted) themeColours.textAccent else themeColours.text
            setTypeface(null, Typeface.NORMAL)
        }.lparams(wrapContent, matchParent)

        if (dotVisibility != null) {
            frameLayout {
                // The dot shows and hides with the dotVisibility observable.
                bindVisibilityFlow(dotVisibility)
                backgroundResource = R.drawable.circle_solid_5dp
                tintBackground(themeColours.accent)
            }.lparams(wrapContent, wrapContent) {
                topMargin = sp(14)
                horizontalMargin = dip(4)
            }
        }

        init()
    }

    /**
     * A history row whose click is handled by OverflowHistoryClick with this menu.
     */
    protected fun _LinearLayout.history(padding: Int = 0, displayIcon: Boolean = false): LinearLayout =
            overflowButton(R.string.tabHistory, padding, if (displayIcon) R.drawable.overflow_history else 0) {
                onClick(handler = OverflowHistoryClick(this@OverflowUI))
            }.lparams {
                applyRowParams()
            }

    /**
     * The action runs first and the menu hides after it, so an exception thrown by the action
     * leaves the menu open.
     */
    fun runAndHide(action: () -> Unit) {
        action()
        show.set(false)
    }

    protected fun _LinearLayout.settings(padding: Int = 0, displayIcon: Boolean = false): LinearLayout =
            overflowButton(R.string.overflowSettings, padding, if (displayIcon) R.drawable.overflow_settings else 0) {
                // SettingsClick receives both the menu and the row it was built for.
                onClick(handler = SettingsClick(this@OverflowUI, this))
            }.lparams {
                applyRowParams()
            }

    protected fun LinearLayout.LayoutParams.applyRowParams() {
        width = matchParent
        // Every row is 48 dp tall and matches the parent's width.
        height = activity.dip(48)
    }

    protected fun _LinearLayout.createDivider(): FrameLayout = frameLayout {
        backgroundColor = themeColours.divider
    }.lparams(matchParent, dip(1)) {
        verticalMargin = dip(2)
    }

    /**
     * A switch row styled like overflowButton, with the thumb in the text colour in both states;
     * init runs last.
     */
    protected fun ViewManager.createSwitch(text: Int, id: Int, init: SwitchCompat.() -> Unit): SwitchCompat = switchCompat {
        this.id = id
        horizontalPadding = dip(16)
        textSize = 14f
        textResource = text
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        setAllCaps(false)
        backgroundResource = selectableBackground
        tintBackground(themeColours.itemBackground)
        setTypeface(null, Typeface.NORMAL)

        // The unchecked set uses the negated attribute, and each state list pairs the checked
        // colour first and the unchecked colour second, in this order.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
        val thumbColors = intArrayOf(themeColours.text, themeColours.text)
        // The track is the accent colour when checked and the disabled colour when unchecked.
        val trackColors = intArrayOf(themeColours.accent, themeColours.disabled)

        val thumbStates = ColorStateList(states, thumbColors)
        val trackStates = ColorStateList(states, trackColors)

        thumbTintList = thumbStates
        trackTintList = trackStates

        init()
    }

    protected fun _LinearLayout.downloads(padding: Int = 0, displayIcon: Boolean = false): LinearLayout =
            overflowButton(R.string.overflowDownloads, padding, if (displayIcon) R.drawable.overflow_downloads else 0) {
                // Starts the downloads screen, then hides the menu.
                onClick {
                    runAndHide {
                        val context = activity
                        context.startActivity(context.intentFor<DownloadsActivity>())
                    }
                }
            }.lparams {
                applyRowParams()
            }

    protected fun _LinearLayout.privateMode(delegate: PopupController, padding: Int = 0, displayIcon: Boolean = false): LinearLayout {
        return overflowButton(R.string.overflowPrivateMode, padding, if (displayIcon) R.drawable.ic_private_icon else 0) {
            // The label follows every change of private mode while the lifecycle owner is active.
            delegate.modeState.privateMode.observe(lifecycleOwner, PrivateModeLabelUpdater(this, this@OverflowUI))
            onClick(handler = PrivateModeClick(this@OverflowUI, delegate))
        }.lparams {
            applyRowParams()
        }
    }

    // The names the main overflow menu uses for the parts above
    val visibleState: NonNullMutableObservable<Boolean> get() = show
    /**
     * Calls createComponentBinder on each read rather than keeping one.
     */
    val ui: AnkoContext<BaseActivity2> get() = createComponentBinder()
    val selectableBackground: Int get() = selectableBackgroundRes
    /**
     * Returns the same resource as selectableBackground.
     */
    val itemBackground: Int get() = selectableBackgroundRes
    val buttonBackground: Int get() = selectableBorderlessRes

    fun ViewManager.cbScrollView(init: _ScrollView.() -> Unit): ScrollView = scrollView(init)

    // Press feedback of the menu's toolbar buttons: dimmed while pressed
    @SuppressLint("ClickableViewAccessibility")
    fun trackView(view: View) {
        // Pressing dims the view to half opacity, and release or cancel restores it. A finger
        // moved off the view keeps it dim until then.
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.5f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            // Returning false leaves the touch unconsumed, so the view's own click handling still
            // runs.
            false
        }
    }

    fun _LinearLayout.createHistoryButton(padding: Int = 0, showIcon: Boolean = false): LinearLayout = history(padding, showIcon)

    fun _LinearLayout.createPrivateModeButton(delegate: PopupController, padding: Int = 0, showIcon: Boolean = false): LinearLayout =
        privateMode(delegate, padding, showIcon)

    fun _LinearLayout.createDownloadsButton(padding: Int = 0, showIcon: Boolean = false): LinearLayout = downloads(padding, showIcon)

    fun _LinearLayout.createSettingsButton(padding: Int = 0, showIcon: Boolean = false): LinearLayout = settings(padding, showIcon)

    fun _LinearLayout.separator(): FrameLayout = createDivider()

    /**
     * Passes the switch to setup as an argument instead of as a receiver.
     */
    fun ViewManager.switchItem(text: Int, id: Int, setup: (SwitchCompat) -> Unit): SwitchCompat = createSwitch(text, id) { setup(this) }

    fun LinearLayout.LayoutParams.defaultRowParams() = applyRowParams()
}
