/*
 * Builds the history screen: a centred placeholder made of two Lottie animations and a label, a
 * paged RecyclerView of history rows with date headers, and a 1dp separator below the list.
 * HistoryAdapter observes viewModel.resultsLiveData and submits each page set. Its load-state
 * listener and the observers in init call updateState, which reads viewModel.loading and
 * activity.portraitState to pick between placeholder and list and to choose the animation and
 * label. A long press focuses a row and reveals its remove button, and the next click or touch
 * elsewhere clears that focus. The small callback classes at the end carry the deferred UI work
 * that is launched on uiScope.
 */
package com.opera.cryptobrowser.ui

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.children
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

import com.opera.cryptobrowser.HistorySearchActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.uiModels.HistoryViewModel

import app.browser.DateFormatter
import app.browser.TintedLottieView as LottieView

import com.bumptech.glide.RequestManager as GlideRequests

import app.history.HistoryEntry

import java.util.Date

import kotlinx.coroutines.launch

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

import app.time.isSameDay

import app.tabs.ui.StickyHeaderDecoration as DateHeaderDecoration
import app.tabs.ui.SiteHeaderLayout as ListItemUi
import views.setRippleColor as applyHighlightColor
import views.fadeIn
import app.tabs.ui.SystemInsets
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko.recyclerview.v7._RecyclerView
import app.downloads.cbRecyclerView
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding

class HistoryUi(
    activity: HistorySearchActivity,
    internal val viewModel: HistoryViewModel,
    internal val glideRequests: GlideRequests
) :
    BaseActivityUI<HistorySearchActivity>(activity),
    AnkoComponent<HistorySearchActivity> {

    internal lateinit var recyclerView: RecyclerView
    internal lateinit var layoutManager: ClearRemoveFocusLayoutManager
    private var placeholderView: View? = null

    /**
     * Lifecycle-bound scope taken from the activity; every coroutine in this class is launched
     * here, so pending work ends with the activity's lifecycle.
     */
    internal val uiScope: LifecycleCoroutineScope = activity.uiScope

    /**
     * Shared by every row created in onCreateViewHolder, so all rows use the same text colours.
     */
    val listItemTheme: ListItemUi.Theme =
        ListItemUi.Theme(0, colors.textColor, colors.secondaryTextColor)

    internal val historyAdapter = HistoryAdapter()
    /**
     * Despite its name this is an item animator; it is installed as recyclerView.itemAnimator
     * whenever viewModel.loading is false.
     */
    internal val stickyHeaderAdapter = DateHeaderDecoration.HeaderItemAnimator()
    private lateinit var zeroTextView: TextView
    private lateinit var noResultAnimation: LottieView
    private lateinit var emptyHistoryAnimation: LottieView

    init {
        // Re-evaluates the placeholder whenever loading flips, using the adapter's current row
        // count as the emptiness test.
        viewModel.loading.observe(lifecycleOwner) {
            updateState(historyAdapter.itemCount == 0)
            // With loading true, rows change without item animations; otherwise the header
            // animator is restored.
            recyclerView.itemAnimator =
                if (it)
                    null
                else
                    stickyHeaderAdapter
        }

        // Rotation changes which animation may be shown, so the placeholder is recomputed with the
        // same emptiness test.
        activity.portraitState.observe(lifecycleOwner) { updateState(historyAdapter.itemCount == 0) }
    }

    /**
     * Does nothing until createView has assigned placeholderView. noHistory true shows the
     * placeholder and false hides it; the animations and label beneath it are adjusted to match.
     */
    internal fun updateState(noHistory: Boolean) {
        placeholderView?.let { placeholder ->
            if (noHistory && placeholder.visibility != View.VISIBLE) {
                // The fade runs only on the transition from hidden to shown, so repeated calls
                // while it is already visible do not restart it.
                placeholder.alpha = 0F
                placeholder.animate().alpha(1.0F)
            }
            placeholder.setVisibleOrGone(noHistory)

            // In landscape both animations are hidden and only the label remains.
            val isPortrait = activity.portraitState.value
            if (!isPortrait) {
                noResultAnimation.visibility = View.GONE
                emptyHistoryAnimation.visibility = View.GONE
            } else {
                // Pick the applicable animation and pause the hidden one.
                val animation = if (viewModel.loading.value) {
                    emptyHistoryAnimation.visibility = View.GONE
                    emptyHistoryAnimation.pauseAnimation()
                    noResultAnimation
                } else {
                    noResultAnimation.visibility = View.GONE
                    noResultAnimation.pauseAnimation()
                    emptyHistoryAnimation
                }.apply { visibility = View.VISIBLE }

                // Only start the animation when necessary.
                if (noHistory && !animation.isAnimating) {
                    // The isAnimating check keeps repeated calls from calling playAnimation again
                    // on a running animation.
                    animation.playAnimation()
                } else if (!noHistory) {
                    // When the list has rows, the chosen animation is left visible but paused
                    // inside the hidden placeholder.
                    animation.pauseAnimation()
                }
            }

            // Update the zero label text.
            if (noHistory) {
                // The label is only rewritten while the placeholder is shown; otherwise it keeps
                // its last text.
                zeroTextView.textResource =
                    if (viewModel.loading.value) {
                        R.string.historySearchZeroScreenLabel
                    } else {
                        R.string.historyZeroScreenLabel
                    }
            }
        }
    }

    /**
     * The root FrameLayout stacks the placeholder over a vertical layout that holds the list and
     * the separator.
     */
    override fun createView(ui: AnkoContext<HistorySearchActivity>): FrameLayout {
        return ui.frameLayout {
            verticalLayout {
                gravity = Gravity.CENTER
                // Stays hidden until the first updateState call decides otherwise.
                visibility = View.GONE

                // Empty history animation, looping.
                ankoView({ LottieView(it) }, 0) {
                    setAnimation(R.raw.onboarding_history)
                    applyLottieColour(colors.textColor)
                    repeatCount = -1
                }.lparams(dip(100), dip(100)).also { emptyHistoryAnimation = it }

                // No result animation.
                ankoView({ LottieView(it) }, 0) {
                    // No repeat count is set here, unlike the empty-history animation above.
                    setAnimation(R.raw.zero_spider)
                    applyLottieColour(colors.textColor)
                }.lparams(dip(150), dip(150)).also { noResultAnimation = it }

                // Text label for no content.
                textView {
                    setTextSize(15F)
                    textColor = colors.textColor
                }.lparams {
                    topMargin = dip(8)
                }.also { zeroTextView = it }
            }.lparams(wrapContent, wrapContent, Gravity.CENTER).also { placeholderView = it }

            verticalLayout {
                // Given zero height and weight 1, so it takes all the space left above the 1dp
                // separator.
                cbRecyclerView {
                    setHasFixedSize(true)
                    adapter = historyAdapter
                    // Stored on HistoryUi because the decoration and the adapter's results
                    // observer (findFirstVisibleItemPosition) both need this same instance.
                    this@HistoryUi.layoutManager = ClearRemoveFocusLayoutManager(this@HistoryUi.activity, this)
                    layoutManager = this@HistoryUi.layoutManager
                    // While loading is true no animator is installed; otherwise the RecyclerView
                    // keeps the animator it already has.
                    itemAnimator =
                        if (viewModel.loading.value) {
                            null
                        } else {
                            itemAnimator
                        }

                    // Intercepts touches so that touching outside a focused row clears its focus
                    // first.
                    addOnItemTouchListener(FocusTouchListener())
                    // The decoration asks DateHeaderFunction for each position's header text; only
                    // rows that start a day get a non-null string.
                    addItemDecoration(
                        DateHeaderDecoration(
                            this@HistoryUi.activity,
                            this,
                            this@HistoryUi.layoutManager,
                            colors.textColor,
                            dip(24f),
                            DateHeaderFunction(this@HistoryUi, this)
                        )
                    )
                }.lparams(matchParent, 0, 1f).also { r -> recyclerView = r }

                // Separator line under the list: fully opaque while the list can still scroll
                // down, transparent otherwise.
                view {
                    // The same view is both the target and the requester, so bottom-inset changes
                    // show or hide it and then relayout it.
                    activity.layoutChange.observe(this@HistoryUi.lifecycleOwner, LayoutChangeCallback(this, this@HistoryUi, this))
                    backgroundColor = colors.separatorColor

                    // Check if the recyclerview can scroll.
                    var shouldShow: Boolean = recyclerView.canScrollVertically(1).also { result ->
                        alpha = if (result) 1F else 0F
                    }

                    // shouldShow holds the last applied state, so the 150 ms fade only starts when
                    // scrollability actually changes, not on every scroll event. Its starting
                    // value is read during construction, before any layout pass.
                    recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
                        val canScroll = recyclerView.canScrollVertically(1)
                        if (shouldShow != canScroll) {
                            shouldShow = canScroll
                            animate().alpha(if (shouldShow) 1F else 0F).setDuration(150)
                        }
                    }
                }.lparams(matchParent, dip(1)) {
                    horizontalMargin = dip(10)
                    gravity = Gravity.BOTTOM
                }
            }.lparams(matchParent, matchParent)
        }
    }

    // Header text for the row at the given position, shown only on the first row of a day.
    internal fun dateHeaderText(recyclerView: RecyclerView, position: Int): String? {
        // Position 0 whose lastVisit is null gets no header, because the date check fails first.
        val date = dateAt(recyclerView, position)
        if (date != null && isFirstOfDay(recyclerView, position)) {
            return DateFormatter.INSTANCE.formatRelativeDate(activity, date)
        }
        return null
    }

    /**
     * Worked example: lastVisit values Mon 10:00, Mon 09:00 and Sun 20:00 give true, false, true.
     * Position 0 is always true, and a null date on either side yields false.
     */
    private fun isFirstOfDay(recyclerView: RecyclerView, position: Int): Boolean {
        val date = dateAt(recyclerView, position)
        val previousDate = if (position == 0) null else dateAt(recyclerView, position - 1)
        // Parsed as position == 0 || (both dates non-null && different days).
        return position == 0 || date != null && previousDate != null && !isSameDay(date, previousDate)
    }

    /**
     * peek reads the already loaded item without triggering a page load. It returns null for an
     * unloaded placeholder or when the adapter is not a HistoryAdapter.
     */
    private fun dateAt(recyclerView: RecyclerView, position: Int): Date? =
        (recyclerView.adapter as? HistoryAdapter)?.peek(position)?.lastVisit

    /**
     * Paging adapter keyed by URL. Its load-state listener drives the placeholder and the jump
     * back to the first row.
     */
    inner class HistoryAdapter : PagingDataAdapter<HistoryEntry, HistoryViewHolder>(
        HistoryDiffCallback()
    ) {
        /**
         * Captured just before each submitData so that HideLoadingCoroutine scrolls back to row 0
         * only if the user was already at the top.
         */
        internal var isAtTop = true

        init {
            viewModel.resultsLiveData.observe(activity) { newData ->
                // Is it at the top?
                isAtTop = layoutManager.findFirstVisibleItemPosition() == 0

                // Submitting with the activity lifecycle ties the paging collection to the
                // activity.
                submitData(activity.lifecycle, newData)
                // After submission, item decorations are invalidated so date headers are
                // recomputed for the new rows.
                uiScope.launch(block = ScrollToTopCoroutine(this@HistoryUi))
            }
            addLoadStateListener {
                // A refresh that is loading shows the placeholder even if rows are present; an
                // empty finished refresh shows it too. An error state matches neither branch and
                // changes nothing.
                if (it.refresh is LoadState.Loading || it.refresh is LoadState.NotLoading && itemCount == 0) {
                    uiScope.launch(block = ShowLoadingCoroutine(this@HistoryUi))
                }
                // A finished refresh with rows hides the placeholder.
                if (it.refresh is LoadState.NotLoading && itemCount != 0) {
                    uiScope.launch(block = HideLoadingCoroutine(this@HistoryUi, this@HistoryAdapter))
                }
            }
        }

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            // A null item (an unloaded paging placeholder) leaves the holder cleared instead of
            // bound.
            getItem(position)?.apply { holder.bind(this) } ?: kotlin.run { holder.clear() }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            // Padding is 12dp on all sides, then horizontalPadding overrides left and right to
            // 16dp.
            val removeView = ankoContext.imageView {
                padding = dip(12)
                horizontalPadding = dip(16)
                applyImageEnabledColour()
                setImageResource(R.drawable.top_bar_close)
            }

            // The close icon is passed into the row layout as its trailing view; the holder keeps
            // references to the views the layout exposes.
            val listItem = ListItemUi(listItemTheme, removeView)
            val layout = listItem.createView(ankoContext)

            return HistoryViewHolder(
                layout, listItem.titleView, listItem.faviconView, listItem.domainView, removeView
            )
        }

        /**
         * Clearing on recycle cancels the favicon load and drops focus, so a reused holder does
         * not show a stale icon or remove button.
         */
        override fun onViewRecycled(holder: HistoryViewHolder) {
            holder.clear()
        }
    }

    class HistoryDiffCallback : DiffUtil.ItemCallback<HistoryEntry>() {
        /**
         * Rows with the same URL count as the same item; any other field difference only triggers
         * a rebind.
         */
        override fun areItemsTheSame(oldItem: HistoryEntry, newItem: HistoryEntry): Boolean = oldItem.url == newItem.url

        override fun areContentsTheSame(oldItem: HistoryEntry, newItem: HistoryEntry): Boolean =
            oldItem == newItem
    }

    /**
     * Row holder. Focus is the row's edit mode: a focused row shows removeView, and an unfocused
     * row is made non-focusable again.
     */
    inner class HistoryViewHolder(
        internal val view: View,
        private val titleView: TextView,
        private val faviconView: ImageView,
        private val domainView: TextView,
        internal val removeView: View
    ) : RecyclerView.ViewHolder(view) {

        init {
            view.backgroundResource = itemBackground
            view.applyHighlightColor(colors.highlightColor)

            // Focus changes are applied through a coroutine launched on uiScope rather than
            // inline.
            view.setOnFocusChangeListener { _, hasFocus -> focusAnimation(hasFocus) }
            view.setOnClickListener { openEntry() }
            view.setOnLongClickListener { requestFocusOnLongPress(); true }
            // Hidden until the row gains focus via a long press.
            removeView.visibility = View.GONE
            removeView.setOnClickListener { removeEntry() }
        }

        private var entry: HistoryEntry? = null

        /**
         * Built once per holder; with cross-fade enabled, the fallback drawable fades out instead
         * of staying under the loaded favicon.
         */
        private val backgroundOptions = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

        /**
         * A click on a focused row only leaves edit mode; the entry opens only when the row is not
         * focused.
         */
        private fun openEntry() {
            if (view.isFocused) {
                view.clearFocus()
            } else {
                entry?.let { viewModel.openItem(activity, it) }
            }
        }

        /**
         * Rows are non-focusable by default, so focusability is enabled first for requestFocus to
         * succeed.
         */
        private fun requestFocusOnLongPress() {
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.requestFocus()
        }

        fun clearFocusState() {
            view.isFocusable = false
            view.isFocusableInTouchMode = false
            view.clearFocus()
        }

        /**
         * Resets the row without touching entry, so the previous entry stays referenced until the
         * next bind.
         */
        fun clear() {
            removeView.visibility = View.GONE
            glideRequests.clear(faviconView)

            clearFocusState()
        }

        fun bind(item: HistoryEntry) {
            // Ensure we're in a good state.
            clear()

            // Set values.
            entry = item
            titleView.text = item.title
            domainView.text = item.hostname

            // The same fallback drawable is shown while loading and on failure.
            glideRequests
                .load(item.faviconUrl)
                .placeholder(R.drawable.fav_fallback_small_history)
                .error(R.drawable.fav_fallback_small_history)
                .transition(DrawableTransitionOptions.withCrossFade(backgroundOptions))
                .into(faviconView)

            // Animate.
            titleView.fadeIn(200L)
            domainView.fadeIn(200L)
            faviconView.fadeIn(200L)
        }

        /**
         * hasFocus is captured in the coroutine object so that its value at the moment of the
         * event is applied.
         */
        private fun focusAnimation(hasFocus: Boolean) =
            uiScope.launch(block = FocusChangeCoroutine(hasFocus, this))

        private fun removeEntry() {
            // Removal goes through the view model; the list updates when new paging data arrives.
            entry?.also { viewModel.removeItem(it) }
        }
    }

    /**
     * Returning true consumes the touch, so the first tap outside a focused row only clears focus
     * and does not reach the row underneath.
     */
    private inner class FocusTouchListener : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
            // With no focused row, touches pass through untouched.
            val child = recyclerView.children.firstOrNull { it.isFocused } ?: return false

            // If we are touching outside of the focused row, remove focus.
            if (recyclerView.findChildViewUnder(event.x, event.y) != child) {
                (recyclerView.getChildViewHolder(child) as HistoryViewHolder).clearFocusState()
                // A touch on empty space also counts as outside, since findChildViewUnder then
                // returns null.
                return true
            }
            return false
        }
    }

    companion object

    /**
     * Despite its name it does not scroll; it only invalidates item decorations so headers are
     * redrawn for newly submitted data.
     */
    private class ScrollToTopCoroutine(
        private val historyUi: HistoryUi
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            historyUi.recyclerView.invalidateItemDecorations()
        }
    }

    private class ShowLoadingCoroutine(
        private val historyUi: HistoryUi
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Shows the placeholder whatever the current row count.
            historyUi.updateState(true)
        }
    }

    private class HideLoadingCoroutine(
        private val historyUi: HistoryUi,
        private val adapter: HistoryAdapter
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Hides the placeholder; the scroll back to row 0 depends on isAtTop from the last
            // submission.
            historyUi.updateState(false)
            // Jump back to the first entry once the list has content
            if (adapter.isAtTop) {
                historyUi.recyclerView.scrollToPosition(0)
            }
        }
    }

    private class FocusChangeCoroutine(
        private val hasFocus: Boolean,
        private val viewHolder: HistoryViewHolder
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            if (hasFocus) {
                // 0 and 8 are View.VISIBLE and View.GONE. Losing focus also turns focusability off
                // again, undoing requestFocusOnLongPress.
                viewHolder.removeView.visibility = 0
            } else {
                viewHolder.removeView.visibility = 8
                viewHolder.view.isFocusable = false
                viewHolder.view.isFocusableInTouchMode = false
            }
        }
    }

    /**
     * Binds dateHeaderText to one RecyclerView so the decoration can ask for header text by
     * position alone.
     */
    private class DateHeaderFunction(
        private val historyUi: HistoryUi,
        private val recyclerView: _RecyclerView
    ) : (Int) -> String? {
        override fun invoke(position: Int): String? = getDateHeader(position)

        private fun getDateHeader(position: Int): String? {
            return historyUi.dateHeaderText(recyclerView, position)
        }
    }

    /**
     * Passes whether the bottom system inset is positive to setVisibleOrGone for target, then
     * requests a new layout of requester.
     */
    class LayoutChangeCallback(
        private val requester: View,
        private val historyUi: HistoryUi,
        private val target: View
    ) : (SystemInsets) -> Unit {
        override fun invoke(insets: SystemInsets) = updateVisibility(insets)

        private fun updateVisibility(insets: SystemInsets) {
            historyUi.setVisibleOrGone(target, insets.bottom > 0)
            requester.requestLayout()
        }
    }
}
