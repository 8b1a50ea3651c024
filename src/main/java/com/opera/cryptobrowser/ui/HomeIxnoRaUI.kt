/*
 * Builds the home screen as a pull-to-refresh list that shows a speed dial grid and, below it, a
 * frame that hosts the crypto-corner web page. NestedWebRecyclerView splits touches, nested
 * scrolls and flings between the list and that page. Once the list can no longer scroll down,
 * drags go to the page, and the velocity left in the list's fling is passed on to it.
 * Configuration changes and the mode observable save the list's layout state into one shared
 * reference, and the next layout after an orientation or mode change restores it. The list's
 * bottom padding follows the bottom bar, and the frame height subtracts that padding.
 */
package com.opera.cryptobrowser.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.OverScroller
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import bottombar.BottomBarViewModel
import com.opera.cryptobrowser.BaseActivity
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.theme.AppTheme
import com.opera.cryptobrowser.uiModels.MainViewModel
import explore.ExploreDappsShowModel
import favorites.EditFavoriteViewModel as EditFavoriteBottomSheetViewModel
import app.history.HistoryModel
import app.history.Preferences.Settings.Home.Flags.FavoritesFlag
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import app.browser.MediatorObservable
import app.browser.NonNullMutableObservable
import app.browser.NullableMutableObservable
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dimen
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.swipeRefreshLayout
import app.pageview.PageViewsController
import app.remoteconfig.RemoteConfig
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.sheet.BottomSheetCoordinator
import app.speeddial.PlusSpeedDialItem
import app.speeddial.SpeedDialItem
import app.speeddial.SpeedDialGrid
import app.history.Originator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import favorites.EditFavoriteBottomSheet
import app.ui.MainTab
import app.ui.SearchViewModel
import app.tabs.ui.FlingNestedScrollView
import app.tabs.ui.RefreshActionListener

/**
 * Puts the RecyclerHistoryView list into a SwipeRefreshLayout and wires it to
 * CryptoCornerWebViewController; the refresh callback, FrameAdapter and NestedWebRecyclerView all
 * reach the page through that one controller.
 */
class HomeIxnoRaUI(
    private val mainActivity: MainActivity,
    private val mainViewModel: MainViewModel,
    private val bottomBarViewModel: BottomBarViewModel,
    private val exploreViewModel: ExploreDappsShowModel,
    internal val searchFieldViewModel: SearchViewModel,
    private val pageViewsController: PageViewsController,
    analytics: Analytics,
    historyModel: HistoryModel,
    remoteConfig: RemoteConfig,
    visible: NonNullMutableObservable<Boolean>,
) : RecyclerHistoryView(
    mainActivity, visible,
    analytics, historyModel
) {
    /**
     * The view model's modeState is read only on the first use of visibleFlow, which observes it
     * and compares its value with MainTab.Browser.
     */
    private val modeFlowLazy = lazy {
        mainViewModel.modeState
    }
    /**
     * The view model's mode is read only on the first use of visibleState, which is observed with
     * ScrollStateSaver.
     */
    private val modeStateLazy = lazy {
        mainViewModel.mode
    }
    /**
     * Its recyclerView is assigned twice: by registerWebRecycler from the NestedWebRecyclerView
     * constructor, and again in buildView once the recycler exists.
     */
    internal val cryptoCornerController = CryptoCornerWebViewController(
        mainActivity, mainViewModel.modeState, remoteConfig,
        pageViewsController
    )

    private val lifecycle = activity.activityLifecycle

    /**
     * FrameAdapter passes this position to notifyItemInserted and notifyItemRemoved; that adapter
     * holds at most one item, so the position is 0.
     */
    private val ownerId = 0

    /**
     * SpeedDialAdapter is first in the list and FrameAdapter second. Each call creates a new
     * FrameAdapter, and its init registers another observer on the activity.
     */
    override fun getAdapters(): List<RecyclerView.Adapter<*>> {
        val frameAdapter = FrameAdapter()
        return listOf(SpeedDialAdapter(
            mainActivity.coordinatedBottomSheetUI,
            mainActivity.editFavoriteBottomSheetViewModelFactory,
            exploreViewModel,
            pageViewsController
        ), frameAdapter)
    }

    override fun buildView(ui: AnkoContext<BaseActivity>): View =
        ui.swipeRefreshLayout {
            val refreshLayout = this
            createRecyclerView(this)

            // The spinner and its background take the theme's primary and background colours.
            setColorSchemeColors(themeColours.primary)
            setProgressBackgroundColorSchemeColor(themeColours.background)
            setRefreshBehaviour(this)

            cryptoCornerController.recyclerView = recycler

            // A refresh reloads the page but does not wait for it; StopRefreshAfterDelay, launched
            // on the activity lifecycle, is handed the layout to end the spinner.
            setOnRefreshListener(RefreshActionListener {
                cryptoCornerController.reloadWebView()
                lifecycle.launch(block = StopRefreshAfterDelay(refreshLayout))
            })

            // Shared by the configuration listener, ScrollStateSaver and both restore listeners;
            // it holds the layout manager's saved state between a save and the next restore.
            val scrollState = AtomicReference<Parcelable?>()
            mainActivity.addConfigurationListener(object :
                BaseActivity.ConfigurationListener {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    // State is saved only while the Browser tab is not the one shown, so a
                    // rotation during browsing leaves the stored home position as it was.
                    if (visibleFlow.value !== MainTab.Browser) {
                        scrollState.set(recycler.layoutManager!!.onSaveInstanceState())
                    }

                }
            })
            // Each orientation change away from the Browser tab adds a listener that restores the
            // saved state on the recycler's next layout.
            mainActivity.portraitState.observe(lifecycleOwner) { _ ->
                if (visibleFlow.value !== MainTab.Browser) {
                    recycler.addOnLayoutChangeListener(
                        RestoreScrollOnLayoutListener(this@HomeIxnoRaUI, scrollState)
                    )
                }
            }

            visibleState.observe(lifecycleOwner, ScrollStateSaver(scrollState, this@HomeIxnoRaUI))
            // Switching to any mode other than Browser schedules a restore of the saved layout
            // state on the next layout, so the list reopens where it was left.
            visibleFlow.observe(lifecycleOwner) {
                if (it != MainTab.Browser) {
                    recycler.addOnLayoutChangeListener(
                        RestoreLayoutStateListener(this@HomeIxnoRaUI, scrollState)
                    )
                }
            }
            // The padding keeps the last rows above the bottom bar; the frame's height subtracts
            // this same padding.
            bottomBarViewModel.visible.observe(lifecycleOwner) { visible ->
                recycler.bottomPadding = if (visible) activity.dimen(R.dimen.bottomBarHeight) else 0
            }

        }

    // Pull-to-refresh only starts when neither the list nor the crypto-corner page can scroll further up
    private fun setRefreshBehaviour(layout: SwipeRefreshLayout) {
        // A page with no state counts as scrollY 0, so only the list's own position decides.
        layout.setOnChildScrollUpCallback { _, _ ->
            canScrollUp() || (cryptoCornerController.webViewState.value?.scrollY ?: 0) > 0
        }
    }

    // The list passes its flings on to the crypto-corner page and gets the page's flings back
    private fun registerWebRecycler(recyclerView: NestedWebRecyclerView) {
        cryptoCornerController.recyclerView = recyclerView
    }

    /**
     * Every read creates a new component binder, so each frame in onCreateViewHolder is built with
     * a fresh one.
     */
    private val ankoContext get() = createComponentBinder()

    private val visibleFlow
        get() = modeFlowLazy.value

    private val visibleState
        get() = modeStateLazy.value

    /**
     * The recycler must be a NestedWebRecyclerView, because FrameAdapter casts to it in
     * onAttachedToRecyclerView.
     */
    override fun createRecycler(): NestedWebRecyclerView =
        NestedWebRecyclerView(activity)

    /**
     * Has a single item, a ComposeView that draws the whole speed dial grid; taps load pages
     * through pageViewsController.
     */
    class SpeedDialAdapter(
        private val bottomSheetUi: BottomSheetCoordinator,
        private val editFavoriteBottomSheetViewModelFactory: EditFavoriteBottomSheetViewModel.Factory,
        private val exploreViewModel: ExploreDappsShowModel,
        private val pageViewsController: PageViewsController
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The one extra item has id -1 and draws the plus button; tapping it sets the explore
            // panel's visibility to true.
            val items = listOf(
                SpeedDialItem.ExtraItem(-1L) { modifier ->
                    PlusSpeedDialItem(
                        { exploreViewModel.panelVisibility.set(true) },
                        modifier
                    )
                }
            )

            return SpeedDialViewHolder(
                ComposeView(
                    parent.context
                ).apply {
                    // The composition is disposed only when the view tree's lifecycle is
                    // destroyed, not when RecyclerView detaches the view, so scrolling the grid
                    // off screen keeps its state.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        AppTheme { SpeedDialList(items) }
                    }
                }
            )
        }

        private class SpeedDialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        // The speed dial grid: a tap opens the dial's page, editing opens the edit sheet; the extra items (the plus
        // button) follow the favorites. The grid takes the height of all its rows (it sits in this list).
        @Composable
        private fun SpeedDialList(items: List<SpeedDialItem.ExtraItem>) {
            /**
             * SpeedDialGrid takes the extra items as state, so the fixed list is wrapped once and
             * kept across recompositions.
             */
            val extraItems = remember { mutableStateOf(items) }
            SpeedDialGrid(
                onOpen = { url -> pageViewsController.load(url, Originator.one) },
                onEdit = ::showEditSheet,
                extraItems = extraItems,
                editing = true,
                showPlus = false,
            )
        }

        // Shows the sheet that edits the favorite of a speed dial.
        private fun showEditSheet(item: SpeedDialItem.FavoriteItem) {
            // The view model is keyed by the favorite's id, so each favorite gets its own model,
            // and reopening the sheet for the same favorite reuses it.
            bottomSheetUi.show({ handle ->
                val model = viewModel(key = "edit_favorite_${item.id}") {
                    editFavoriteBottomSheetViewModelFactory.create(item.favorite)
                }
                // The sheet's completion callback runs the handle's action.
                EditFavoriteBottomSheet(model) { handle.perform() }
            })
        }

        // The content is set once in onCreateViewHolder, so there is one item and binding has
        // nothing to do.
        override fun getItemCount(): Int = 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }

    }

    /**
     * Holds zero or one item, a frame showing the page, depending on the favorites flag and the
     * controller's visibility.
     */
    inner class FrameAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var recyclerView: NestedWebRecyclerView? = null

        /**
         * A View can have only one parent, so the page is detached from any earlier frame before
         * it is added; a null page empties the frame.
         */
        private fun observeFrame(
            group: ViewGroup,
            frame: NullableMutableObservable<out FlingNestedScrollView?>
        ) {
            frame.observe(lifecycleOwner) {
                if (it == null) {
                    group.removeAllViews()
                } else {
                    (it.parent as? ViewGroup)?.removeView(it)
                    group.addView(it)
                }
            }
        }

        init {
            // Recomputes the condition whenever the flag or the controller's visibility changes.
            // getItemCount checks the same condition, so the count seen by RecyclerView matches
            // each insert or remove.
            MediatorObservable<Boolean>(false).apply {
                addSources(FavoritesFlag.flow, cryptoCornerController.visibilityState) {
                    FavoritesFlag.readValue() && cryptoCornerController.visibilityState.value
                }
                observe(activity) {
                    if (it) {
                        this@FrameAdapter.notifyItemInserted(ownerId)
                    } else {
                        this@FrameAdapter.notifyItemRemoved(ownerId)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val frame = ankoContext.frameLayout {
                observeFrame(this, cryptoCornerController.webViewState())
                // Keeps the frame as tall as the visible part of the list
                recycler.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
                    val newHeight = bottom - top - recycler.paddingBottom
                    // For example, a list laid out from 0 to 1800 with 150 bottom padding gives
                    // 1650. Comparing first avoids a layout request when the height is unchanged.
                    if (newHeight != layoutParams.height) {
                        layoutParams.height = newHeight
                        requestLayout()
                    }
                }
                // The starting height uses the recycler's current size; the layout listener keeps
                // it current from then on.
                layoutParams =
                    FrameLayoutParams(
                        matchParent,
                        (recycler.height - recycler.paddingBottom)
                    )
            }
            return FrameViewHolder(frame)
        }

        override fun getItemCount(): Int =
            if (FavoritesFlag.readValue() && cryptoCornerController.visibilityState.value) 1 else 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }

        /**
         * The item has no stable id.
         */
        override fun getItemId(position: Int): Long = RecyclerView.NO_ID

        override fun onAttachedToRecyclerView(rView: RecyclerView) {
            super.onAttachedToRecyclerView(rView)
            // Throws ClassCastException if the adapter is attached to any other kind of
            // RecyclerView.
            recyclerView = rView as NestedWebRecyclerView
        }
    }

    class FrameViewHolder(group: FrameLayout) : RecyclerView.ViewHolder(group)

    /**
     * Extends GridLayoutManager.LayoutParams so the frame's params are the type a grid layout
     * manager expects for its children.
     */
    class FrameLayoutParams(width: Int, height: Int) : GridLayoutManager.LayoutParams(width, height)

    inner class NestedWebRecyclerView(context: Context) : RecyclerView(context) {

        /**
         * Set while a nested scroll from the page is accepted and cleared when it stops.
         */
        private var nestedScrollTarget: FlingNestedScrollView? = null
        /**
         * The result of onInterceptTouchEvent: true when the list took the gesture from its
         * children.
         */
        private var isTouchingWebView: Boolean = false
        /**
         * True only during the super.dispatchTouchEvent call on the page path, so
         * onInterceptTouchEvent returns false then.
         */
        private var interceptingTouch: Boolean = false
        /**
         * These two ensure the synthetic DOWN is sent at most once per gesture on each path; both
         * reset on ACTION_UP.
         */
        private var touchSequenceHandled: Boolean = false
        private var touchDownHandled: Boolean = false
        /**
         * Runs a shadow fling beside the list's own, only so its current velocity can be read when
         * the list reaches its end.
         */
        val overScroller =
            OverScroller(context) { t -> easeOutQuint(t) }

        init {
            // Only positive velocities above the minimum start the shadow fling, clamped to plus
            // or minus maxFlingVelocity; for example, 12000 with a maximum of 8000 becomes 8000.
            setOnFlingListener(object : OnFlingListener() {
                override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                    if (velocityY > minFlingVelocity) {
                        val destY =
                            velocityY.coerceAtMost(maxFlingVelocity).coerceAtLeast(-maxFlingVelocity)
                        overScroller.abortAnimation()
                        overScroller.fling(
                            0, 0, 0, destY, Int.MIN_VALUE, Int.MAX_VALUE,
                            Int.MIN_VALUE, Int.MAX_VALUE
                        )
                    }
                    // Returning false lets RecyclerView run its own fling as well.
                    return false
                }
            })
            registerWebRecycler(this)
        }

        // Delivers a synthetic DOWN event first when the gesture did not start with one
        private fun sendCopiedEvent(event: MotionEvent, send: (MotionEvent) -> Unit) {
            // A real DOWN is dispatched by the caller as it is, so no copy is made.
            if (event.action == MotionEvent.ACTION_DOWN) {
                return
            }

            // The copy is stamped 10 ms before the event, at the same point and meta state, and is
            // recycled after it is sent.
            val copy = MotionEvent.obtain(
                event.eventTime - 10, event.eventTime - 10,
                MotionEvent.ACTION_DOWN, event.x, event.y, event.metaState
            )

            send.invoke(copy)

            copy.recycle()

        }

        override fun onScrolled(dx: Int, dy: Int) {
            super.onScrolled(dx, dy)
            if (dy != 0) {
                // When the list reaches its bottom during a shadow fling, the fling's remaining
                // velocity is handed to the page, and the shadow fling is stopped so the handoff
                // happens once.
                if (!canScrollVertically(1)) {
                    if (!overScroller.isFinished) {
                        overScroller.computeScrollOffset()
                        val velocity = overScroller.currVelocity
                        cryptoCornerController.webViewState().value?.flingScroll(0, velocity.toInt())
                        overScroller.abortAnimation()
                    }
                }
            }
        }

        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            val canScrollWebView =
                if (cryptoCornerController.webViewState().value != null) {
                    if (!canScrollVertically(1)) {
                        when {
                            // A page already scrolled down takes the gesture.
                            cryptoCornerController.webViewState().value!!.scrollY > 0 -> true
                            // At the page's top, the gesture goes to the page only if the finger
                            // moved up since the last historical sample; for example, 500 then 480
                            // is true.
                            cryptoCornerController.webViewState().value!!.scrollY == 0 && ev.historySize > 0 &&
                                    ev.getHistoricalY(ev.historySize - 1) > ev.y -> true
                            else -> cryptoCornerController.webViewState().value!!.isHorizontalDragging()
                        }
                    } else {
                        cryptoCornerController.webViewState().value!!.isHorizontalDragging()
                    }
                } else {
                    false
                }

            // A new touch stops any shadow fling, so an old velocity is not handed to the page.
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                overScroller.abortAnimation()
            }

            // If the list intercepted, events go straight to the page, with one synthetic DOWN
            // first. Otherwise the event is dispatched normally, but with interception blocked so
            // children receive it.
            val ret = if (canScrollWebView) {
                if (isTouchingWebView) {
                    if (!touchSequenceHandled) {
                        touchSequenceHandled = true
                        sendCopiedEvent(ev) { ev ->
                            cryptoCornerController.webViewState().value?.onTouchEvent(ev)
                        }
                    }
                    cryptoCornerController.webViewState().value?.onTouchEvent(ev) ?: false
                } else {
                    interceptingTouch = true
                    val ret = super.dispatchTouchEvent(ev)
                    interceptingTouch = false
                    ret
                }
            } else {
                // On the list-only path, the list is given one synthetic DOWN per gesture, so a
                // gesture that began on the page path still starts properly for the list.
                if (!touchDownHandled) {
                    touchDownHandled = true
                    sendCopiedEvent(ev) {
                        super.dispatchTouchEvent(it)
                    }
                }
                super.dispatchTouchEvent(ev)
            }

            // Only ACTION_UP resets the per-gesture flags.
            if (ev.actionMasked == MotionEvent.ACTION_UP) {
                isTouchingWebView = false
                touchSequenceHandled = false
                touchDownHandled = false
            }

            return ret
        }

        /**
         * Quintic ease-out, 1 + (t - 1)^5: t=0 gives 0, t=0.5 gives 0.96875 and t=1 gives 1.
         */
        private fun easeOutQuint(t: Float): Float {
            val t1 = t - 1.0f
            return 1.0f + t1 * t1 * t1 * t1 * t1
        }


        override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
            // While interceptingTouch is set, interception is refused, so the page path cannot be
            // re-entered during its own dispatch.
            isTouchingWebView = !interceptingTouch && super.onInterceptTouchEvent(event)
            return isTouchingWebView
        }

        override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
            if (target is FlingNestedScrollView) {
                // For page scrolls, all upward delta, and downward delta while the list can still
                // scroll down, is reported as consumed, so the page does not move by it.
                if (dy < 0 || (dy > 0 && canScrollVertically(1))) {
                    consumed[1] = dy
                }
            } else {
                super.onNestedPreScroll(target, dx, dy, consumed)
            }
        }

        /**
         * Every nested scroll is accepted, whatever its axes or source.
         */
        override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
            return true
        }

        override fun onNestedScrollAccepted(child: View, target: View, nestedScrollAxes: Int) {
            // A target that is not a FlingNestedScrollView throws ClassCastException here.
            nestedScrollTarget = target as FlingNestedScrollView
            super.onNestedScrollAccepted(child, target, nestedScrollAxes)
        }

        override fun onStopNestedScroll(child: View) {
            nestedScrollTarget = null
        }

    }

}
