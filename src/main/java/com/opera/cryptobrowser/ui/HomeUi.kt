/*
 * Builds the browser's home screen as an Anko view tree. Side placeholders for the system bars
 * frame a column that holds a status-bar strip and a CoordinatorLayout, and a blend layer is
 * pinned to the bottom. Inside the coordinator, a collapsing AppBarLayout drives the search field:
 * its offset listener fades the status strip in, narrows the field's side margins and shifts its
 * background colour, while the private-mode page and the home feed scroll beneath it. Changes to
 * the shared pageState and to the search field's focus time both call updateAppBarExpansion, which
 * decides after the next layout pass whether the bar opens. createView must run before anything
 * touches the lateinit views.
 */
package com.opera.cryptobrowser.ui

import analytics.Analytics
import android.animation.ArgbEvaluator
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import bottombar.BottomBarViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.uiModels.MainViewModel
import com.opera.cryptobrowser.uiModels.IxnoRaViewModel
import explore.ExploreDappsShowModel
import app.history.HistoryModel
import app.history.SiteDataCleaner
import app.browser.NonNullMutableObservable
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.collapsingToolbarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.nestedScrollView
import app.pageview.PageViewsController
import app.remoteconfig.RemoteConfig
import app.ui.MainTab
import app.ui.OverflowViewModel
import app.ui.SearchViewModel
import app.ui.SuggestionsViewModel
import app.tabs.ui.FadeableView
import kotlin.math.abs
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.browser.LiveDataWrapper
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding

/**
 * Holds the models it is given and wires them into views inside createView; every view kept in a
 * field exists only after createView has run.
 */
class HomeUi(
    activity: MainActivity,
    private val browserViewModel: BrowserViewModel,
    private val mainViewModel: MainViewModel,
    private val bottomBarViewModel: BottomBarViewModel,
    private val overflowViewModel: OverflowViewModel,
    private val homeSuggestionsViewModel: SuggestionsViewModel,
    private val searchFieldViewModel: SearchViewModel,
    private val ixnoRaViewModel: IxnoRaViewModel,
    private val analytics: Analytics,
    private val historyModel: HistoryModel,
    private val remoteConfig: RemoteConfig,
    private val privateModeModel: SiteDataCleaner,
    internal val exploreViewModel: ExploreDappsShowModel,
    private val pageViewsController: PageViewsController,
) : BaseActivityUI<MainActivity>(activity) {

    /**
     * Current main tab, shared with the search field; the top blend strip sets it to Browser, and
     * each change re-runs the app-bar expansion check.
     */
    private val pageState = mainViewModel.modeState

    private lateinit var statusBarPlaceholder: View
    /**
     * Null until createView builds the feed; updateAppBarExpansion reads it with a safe call, so a
     * missing feed counts as not scrolled and lets the bar expand.
     */
    private var homeFeed: HomeIxnoRaUI? = null
    /**
     * Kept in a field so the app-bar offset listener can reach its input view; null until created.
     */
    private var searchFieldUi: SearchFieldUI? = null
    /**
     * Blend layers built from the search gradient and the toolbar colour: one over the status
     * strip, one over the feed inside the coordinator, and one along the screen bottom.
     */
    private lateinit var blendView: FadeableView
    private lateinit var bottomView: FadeableView
    private lateinit var contentView: FadeableView

    private lateinit var appBar: AppBarLayout

    /**
     * Children are added in order, so later siblings in the coordinator draw above earlier ones:
     * overflow, app bar, private page, feed, blend layer, search overlay, search field, then the
     * border line.
     */
    override fun createView(ui: AnkoContext<MainActivity>): View = with(ui) {
        frameLayout {
            linearLayout {
                addTopBar()

                // Zero width with weight 1 makes the column take all the room left between the two
                // side placeholders.
                verticalLayout {
                    frameLayout {
                        statusBarPlaceholder = statusBarPlaceholderView()

                        blendView = blend(searchFieldViewModel.gradient, themeColours.toolbar) {
                            // Tapping the top strip switches the shared tab state back to the
                            // browser.
                            onClick { pageState.set(MainTab.Browser) }
                        }
                    }.lparams(matchParent, wrapContent)

                    coordinatorLayout {
                        // Search field height, reused below as the feed's top margin so the feed
                        // starts under the field.
                        val standardPadding = dimen(R.dimen.search_field_height)

                        addUi(OverflowUI(activity2, overflowViewModel), this).lparams(matchParent, wrapContent)

                        appBar = appBarLayout {
                            setElevationCompat(0f)
                            backgroundColor = 0

                            // A tab change or a new focus time may each need the bar re-expanded
                            // or left collapsed, so both lead to the same check.
                            pageState.observe(lifecycleOwner) { updateAppBarExpansion() }
                            searchFieldViewModel.focusTime.observe(lifecycleOwner) { updateAppBarExpansion() }

                            collapsingToolbarLayout {
                                verticalLayout {
                                    // Read once while the tree is built, so the spacer exists only
                                    // if private mode was off at that moment; later toggles
                                    // neither add nor remove it.
                                    if (!privateModeModel.isEnabled()) {
                                        frameLayout {
                                            addToolbarSpacer(activity2.toolbarPosition)
                                        }.lparams(matchParent, wrapContent)
                                    }
                                }.lparams(matchParent, wrapContent) {
                                    // The spacer moves at 0.8 of the scroll while the bar
                                    // collapses, giving a parallax lag.
                                    collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX
                                    parallaxMultiplier = 0.8f
                                }
                            }.lparams(matchParent, dip(64)) {
                                // The bar scrolls with the content, stops at its collapsed height,
                                // and snaps fully open or closed when a scroll ends partway.
                                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                            }
                        }.lparams(matchParent, wrapContent)

                        // Private-mode page; addPaddingToggle shows it only while private mode is
                        // on.
                        nestedScrollView {
                            addPaddingToggle(privateModeModel.privateModeObservable)

                            verticalLayout {
                                val verticalLayout = this
                                // Changes to bottom-bar visibility go to PaddingToggleListener
                                // together with the search field height.
                                activity2.toolbarPosition.observe(
                                    lifecycleOwner,
                                    PaddingToggleListener(verticalLayout, standardPadding)
                                )
                                gravity = Gravity.CENTER_HORIZONTAL
                                imageView {
                                    setColorFilter(themeColours.icon)
                                    setImageResource(R.drawable.ic_private_mode_main)
                                }
                                textView(R.string.homePrivateModeTitle) {
                                    gravity = Gravity.CENTER
                                    textColor = themeColours.textSecondary
                                    textSize = 20f
                                    setTypeface(typeface, Typeface.BOLD)
                                }.lparams {
                                    topMargin = dip(16)
                                }

                                textView(R.string.homePrivateModeExplanation) {
                                    gravity = Gravity.CENTER
                                    textColor = themeColours.textSecondary
                                    textSize = 15f
                                }.lparams {
                                    topMargin = dip(8)
                                    horizontalMargin = dip(30)
                                }

                                textView(R.string.homeLeavePrivateMode) {
                                    dialogSeparator(R.drawable.rect_solid_4dp, themeColours.backgroundSecondary)
                                    onClick {
                                        browserViewModel.setLeavePrivateMode()
                                    }
                                }.lparams(wrapContent, wrapContent) {
                                    topMargin = dip(28)
                                }
                            }.lparams(matchParent, wrapContent) {
                                gravity = Gravity.CENTER_HORIZONTAL
                            }
                        }.lparams(matchParent, matchParent) {
                            // Lays the private page out below the app bar and lets it scroll with
                            // the bar.
                            behavior = AppBarLayout.ScrollingViewBehavior()
                        }

                        // Starts true; private-mode changes are forwarded to it through
                        // ToggleObserver, and the home feed receives it.
                        val showHome = NonNullMutableObservable(true)
                        privateModeModel.privateModeObservable.observe(activity2, ToggleObserver(showHome, this@HomeUi))

                        homeFeed = HomeIxnoRaUI(
                            activity2,
                            mainViewModel,
                            bottomBarViewModel,
                            exploreViewModel,
                            searchFieldViewModel,
                            pageViewsController,
                            analytics,
                            historyModel,
                            remoteConfig,
                            showHome
                        )
                        // Non-null here because it was assigned just above.
                        addUi(homeFeed!!, this).lparams(matchParent, matchParent) {
                            behavior = AppBarLayout.ScrollingViewBehavior()
                            topMargin = standardPadding
                        }

                        contentView = blend(searchFieldViewModel.gradient, themeColours.toolbar).lparams(
                            matchParent,
                            matchParent
                        )

                        // search overlay
                        addUi(
                            SearchFieldOverlayUi(activity2, mainViewModel, homeSuggestionsViewModel, searchFieldViewModel),
                            this
                        ).lparams(matchParent, matchParent)

                        // Built here and kept in a field so the offset listener below can recolour
                        // its input's hint.
                        searchFieldUi = SearchFieldUI(activity2, pageState, searchFieldViewModel, homeSuggestionsViewModel, overflowViewModel, privateModeModel)

                        // search field on top
                        val argbEvaluator = ArgbEvaluator()
                        val gradientColor = themeColours.textPrimary
                        val unfocusedBg = themeColours.textPrimary

                        val inactiveSearch = themeColours.overlay
                        val backBlank = themeColours.background

                        addUi(searchFieldUi!!, this) { searchFrame ->

                            var oldVerticalOffset = Integer.MIN_VALUE
                            // as the app bar collapses, the status bar fades in and the search field widens
                            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

                                if (verticalOffset != oldVerticalOffset) {
                                    // Starting from Integer.MIN_VALUE makes the first callback
                                    // always run; later calls with an unchanged offset do nothing.
                                    oldVerticalOffset = verticalOffset
                                    val height = appBarLayout.height
                                    val maxVerticalOffset = height / 2
                                    // translate stays 16 for the first half of the collapse and
                                    // falls to 0 over the second half. With height 128, an offset
                                    // of -64 gives 64*16/64 = 16, -96 gives 8, and -128 gives 0.
                                    // Integer division keeps the result a whole number of dp.
                                    val translate =
                                        if (abs(verticalOffset) >= maxVerticalOffset) (height + verticalOffset) * 16 / maxVerticalOffset else 16

                                    (16 - translate).toFloat().div(16).apply {
                                        // The alpha is (16 - translate) / 16, so translate 16
                                        // gives 0, translate 8 gives 0.5 and translate 0 gives 1;
                                        // the view model receives the same fraction as the scroll
                                        // progress.
                                        statusBarPlaceholder.backgroundColor = themeColours.background
                                        statusBarPlaceholder.alpha = this
                                        searchFieldViewModel.setScrollFraction(this)
                                    }

                                    searchFrame.layoutParams = (searchFrame.layoutParams as CoordinatorLayout.LayoutParams).apply {
                                        // Side margins shrink from 16 dp to 0, so the field spans
                                        // the full width once the bar has collapsed.
                                        horizontalMargin = searchFrame.context.dip(translate)
                                    }

                                    // Runs from 1 when fully open (offset 0) down to 0 when the
                                    // offset equals -height; with height 128 and offset -32 it is
                                    // 0.75.
                                    val fraction = verticalOffset.plus(height).toFloat().div(height)
                                    // Fraction 0 yields the page background and 1 yields the
                                    // overlay colour, so the field goes from the overlay tint when
                                    // open to the plain background when collapsed.
                                    val color = argbEvaluator.evaluate(fraction, backBlank, inactiveSearch) as Int

                                    searchFrame.backgroundColor = color

                                    // The hint is recoloured with the same fraction; this is
                                    // skipped while the field or its input view is absent.
                                    searchFieldUi?.inputView?.apply {
                                        val textColor =
                                            argbEvaluator.evaluate(fraction, unfocusedBg, gradientColor) as Int
                                        hintTextColor = textColor
                                    }
                                }
                            })
                        }.lparams(matchParent, wrapContent) {
                            behavior = AppBarLayout.ScrollingViewBehavior()
                            activity2.windowInsets.observe(lifecycleOwner, BottomInsetListener(this@coordinatorLayout, this))
                        }

                        // border line
                        view {
                            activity2.windowInsets.observe(
                                lifecycleOwner,
                                InsetVisibilityListener(this, this@HomeUi, this)
                            )
                            backgroundColor = themeColours.separator
                        }.lparams(matchParent, dip(1)) {
                            // A 1 dp separator along the coordinator's bottom edge, inset 10 dp on
                            // each side.
                            horizontalMargin = dip(10)
                            gravity = Gravity.BOTTOM
                        }
                    }.lparams(matchParent, 0, 1f)

                }.lparams(0, matchParent, 1f)

                bottomLayout()
            }

            // Added after the row, so it draws above the bottom of the whole screen; window insets
            // go to HeightInsetListener along with this view's layout params.
            bottomView = blend(searchFieldViewModel.gradient, themeColours.toolbar).lparams(
                matchParent, wrapContent
            ) {
                gravity = Gravity.BOTTOM
                activity2.windowInsets.observe(lifecycleOwner, HeightInsetListener(this@frameLayout, this))
            }
        }
    }


    /**
     * Each call adds a one-shot layout listener. Several calls before one layout pass add several
     * listeners, and each removes itself and applies the same check. If no layout pass follows,
     * nothing changes until one does.
     */
    private fun updateAppBarExpansion() {

        // apply once, after the next layout pass
        appBar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing first keeps the listener one-shot, since it would otherwise run on
                // every later layout. The bar expands unless the Search tab is showing or the feed
                // can scroll up: the Browser tab with the feed at its top expands, while the
                // Search tab leaves the bar collapsed.
                view.removeOnLayoutChangeListener(this)
                (view as AppBarLayout).setExpanded(pageState.value != MainTab.Search && homeFeed?.canScrollUp() != true)
            }
        })
    }

    // The system bars' insets
    private val MainActivity.windowInsets get() = insetsState

    // Whether the bottom bar shows (the private-mode page then keeps clear of it)
    private val MainActivity.toolbarPosition: LiveDataWrapper<Boolean> get() = bottomBarViewModel.visible()

    // The side placeholders for the system bars in landscape: navigation bar on the left, the other side on the right
    private fun ViewManager.addTopBar() = navBarLeftPlaceholderView()

    private fun ViewManager.bottomLayout() = navBarRightPlaceholderView()

    // The room of the collapsing app bar under the search field; taller while the bottom bar shows
    private fun ViewManager.addToolbarSpacer(bottomBarVisible: LiveDataWrapper<Boolean>) {
        val spacer = view { }
        val dip = { value: Int -> activity.dip(value) }
        // 64 dp until the first value arrives; after that 64 while the value is true, and 56 for
        // false or null.
        spacer.layoutParams = android.widget.FrameLayout.LayoutParams(matchParent, dip(64))
        bottomBarVisible.observe(lifecycleOwner) {
            spacer.layoutParams = spacer.layoutParams.apply { height = dip(if (it == true) 64 else 56) }
        }
    }

    // The private-mode page shows while private mode is on
    private fun NestedScrollView.addPaddingToggle(privateMode: LiveDataWrapper<Boolean?>) {
        // A null value counts as off and hides the page; GONE also removes it from layout, so it
        // takes no space.
        privateMode.observe(lifecycleOwner) { visibility = if (it == true) View.VISIBLE else View.GONE }
    }

    // A button-like text on a tinted rounded background
    private fun TextView.dialogSeparator(backgroundRes: Int, tint: Int) {
        setBackgroundResource(backgroundRes)
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views that use the same resource.
        background.mutate().setTint(tint)
        textColor = themeColours.textPrimary
        textSize = 15f
        gravity = Gravity.CENTER
        horizontalPadding = dip(20)
        verticalPadding = dip(10)
    }

    companion object
}
