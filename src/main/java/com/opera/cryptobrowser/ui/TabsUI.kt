/*
 * Builds the tabs screen and keeps it in step with the tab model and private mode.
 * createMainContent stacks a top bar, a list of tab cards fed by Adapter, and a bar with a
 * private-mode button and a close-all label into one frame. The overflow menu, a sheet container
 * and a fade view are layered above that list in the same frame. Adapter registers as a TabModel
 * listener, and two LiveData observers swap the list for the private-mode content and relabel
 * close-all. Closing a card plays one shared Lottie view centred over it while a coroutine removes
 * the tab. Card thumbnails load through a Glide manager tied to the activity's lifecycle.
 */
package com.opera.cryptobrowser.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.browser.NonNullMutableObservable
import app.history.Tab
import app.history.TabModel
import app.sheet.BottomSheetCoordinator
import app.tabs.ui.BrowserModeController
import app.tabs.ui.TabViewFactory
import app.tabs.ui.TabsUIViewHolders
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.manager.LifecycleListener
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.TabsActivity
import com.opera.cryptobrowser.theme.AppTheme
import constraint.QrWindowFrame
import glide.ext.GlideRequestManager
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * The tabs screen: the open tabs' cards (a tap switches to the tab, its close control closes it), the overflow menu
 * (private mode, downloads, settings), closing all tabs, and the private-mode content while no private tab is open.
 */
class TabsUI(
    activity: TabsActivity,
    private val delegate: Delegate,
    val tabModel: TabModel,
    val browserModeController: Provider<BrowserModeController>,
    private val bottomSheet: BottomSheetCoordinator,
    private val currentTabId: Long,
) : ActivityContentView<TabsActivity>(activity), TabsUIViewHolders.LocalTabVH.LocalTabDelegate {

    /**
     * Handed to every card's view holder and to the overflow menu, which report chosen tabs
     * through it.
     */
    interface Delegate {
        fun onTabSelected(id: Long)
    }

    /**
     * The activity's lifecycleScope, so coroutines started here, such as a tab removal, are
     * cancelled when the activity is destroyed.
     */
    val scope: CoroutineScope get() = activity.lifecycleScope
    /**
     * Assigned only in createMainContent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fadeView: FrameLayout
    /**
     * One view shared by every card close; it is moved over the closing card each time.
     */
    lateinit var closeAnimationView: LottieAnimationView

    // The private-mode item's delegate: entering shows the private tabs (none yet), leaving asks about their data
    val menu = object : PopupController(activity.privateModeModel) {
        override fun onEnterPrivateMode() = activity.privateModeModel.finishLoading()

        override fun onLeavePrivateMode() = bottomSheet.show(LeavePrivateModeContent(this@TabsUI))
    }

    /**
     * Shared by the top bar and TabsOverflowMenu, so both read and change the same open state.
     */
    private val menuVisible = NonNullMutableObservable(false)
    private val topBar = NotMainTopBarUI(activity, menuVisible, titleColorFor(false))
    private val adapter = Adapter()
    /**
     * Its requests follow the activity's start, stop and destroy through ActivityGlideLifecycle.
     */
    private val thumbnailRequestManager =
        GlideRequestManager(Glide.get(activity), ActivityGlideLifecycle(activity), { emptySet() }, activity)

    // The top bar's title and icon for private mode or not (NotMainTopBarUI takes resources)
    fun titleColorFor(privateMode: Boolean) = if (privateMode) R.string.overflowPrivateMode else R.string.overflowTabs

    fun iconFor(privateMode: Boolean) = if (privateMode) R.drawable.ic_private_icon else 0

    override fun createMainContent(container: FrameLayout): View = container.frameLayout {
        lateinit var recycler: TabsRecyclerView
        lateinit var noTabs: View
        lateinit var closeAll: TextView
        verticalLayout {
            addSubView(topBar, this).layoutParams = android.widget.LinearLayout.LayoutParams(matchParent, dimen(R.dimen.top_bar_height))
            frameLayout {
                // Gets currentTabId so that desktopTabView can find the card of the tab the screen
                // came from.
                recycler = ankoView({ TabsRecyclerView(it, currentTabId) }, 0) {
                    id = R.id.tabsRecycler
                    layoutManager = TabsUIInitRecyclerLayoutManagerClosure(this, activity)
                    adapter = this@TabsUI.adapter
                    // maxOf clamps a negative index, such as -1 for a tab not in the model, to
                    // position 0.
                    scrollToPosition(maxOf(0, tabModel.indexOfTab(currentTabId)))
                }.lparams(matchParent, matchParent)
                noTabs = ankoView({ ComposeView(it) }, 0) {
                    setContent { AppTheme(NoTabsContent(this@TabsUI)) }
                }.lparams(matchParent, matchParent)
            }.lparams(matchParent, 0, 1f)
            linearLayout {
                imageButton {
                    setImageResource(R.drawable.ic_private_icon)
                    setColorFilter(themeColours.highEmphasis)
                    setBackgroundResource(selectableBorderlessRes)
                    setOnClickListener { DismissAction(this@TabsUI)() }
                }.lparams(dimen(R.dimen.top_bar_height), matchParent)
                closeAll = textView {
                    gravity = Gravity.CENTER
                    setTextColor(themeColours.highEmphasis)
                    setBackgroundResource(selectableBackgroundRes)
                    setOnClickListener { bottomSheet.show(CloseTabsContent(this@TabsUI)) }
                }.lparams(0, matchParent, 1f)
            }.lparams(matchParent, dimen(R.dimen.top_bar_height))
        }.lparams(matchParent, matchParent)
        // Hidden until a card is closed.
        closeAnimationView = ankoView({ LottieAnimationView(it) }, 0) {
            setAnimation(R.raw.x)
            visibility = View.GONE
        }.lparams(dip(96), dip(96))
        // Later children draw on top, so the menu covers the list, the sheet container covers the
        // menu, and fadeView covers everything.
        addSubView(TabsOverflowMenu(activity, menuVisible, delegate, tabModel, menu), this).layoutParams =
            FrameLayout.LayoutParams(matchParent, matchParent)
        frameLayout { id = R.id.SheetContainer }.lparams(matchParent, matchParent)
        fadeView = frameLayout { visibility = View.GONE }.lparams(matchParent, matchParent)

        tabModel.listeners.add(adapter)
        activity.lifecycle.addObserver(TabsUIAdapterClosure(this@TabsUI, adapter))
        val privateMode = activity.privateModeModel.privateModeObservable
        privateMode.observe(activity, TabsStateUpdater(topBar, this@TabsUI))
        // The private-mode content takes the list's place while no private tab is open
        val update = { _: Any? ->
            val private = privateMode.value == true
            noTabs.visibility = if (private && tabModel.tabCountState.value == 0) View.VISIBLE else View.GONE
            recycler.visibility = if (noTabs.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            closeAll.setText(if (private) R.string.overflowClosePrivateTabs else R.string.overflowCloseAllTabs)
        }
        privateMode.observe(activity, update)
        tabModel.tabCountState.observe(activity, update)
    }

    // A card's close control: the tab goes, under the close animation
    override fun onLocalTabSelected(localTabViewHolder: TabsUIViewHolders.LocalTabVH) {
        // A holder with no bound tab is ignored.
        val tab = localTabViewHolder.getCurrentTab() ?: return
        val card = localTabViewHolder.itemView
        // Centres the animation on the card. Example: card.x 0, card width 400 and animation width
        // 100 give x = 150. The y also adds the list's own y within its parent.
        closeAnimationView.x = card.x + (card.width - closeAnimationView.width) / 2f
        closeAnimationView.y = (card.parent as View).y + card.y + (card.height - closeAnimationView.height) / 2f
        closeAnimationView.visibility = View.VISIBLE
        closeAnimationView.addAnimatorListener(CloseAnimatorListener(closeAnimationView, this, closeAnimationView))
        closeAnimationView.playAnimation()
        // The removal runs in the activity's scope alongside the animation rather than after it.
        scope.launch(block = RemoveTabCoroutine(this, tab))
    }

    /** The tab cards, in the tab model's order; it follows the model as a tab listener. */
    inner class Adapter : RecyclerView.Adapter<TabsUIViewHolders.ViewHolder>(), TabModel.TabListener {
        /**
         * Read from the model on every call, so the count is always current.
         */
        override fun getItemCount() = tabModel.getTabCount()

        /**
         * Every card is a local tab, so there is only one view type.
         */
        override fun getItemViewType(position: Int) = TabsUIViewHolders.ViewType.LOCAL_TAB.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabsUIViewHolders.ViewHolder {
            val card = QrWindowFrame(parent.context)
            // Each card gets an 8dp margin on every side.
            card.layoutParams = RecyclerView.LayoutParams(matchParent, wrapContent).apply { margin = parent.dip(8) }
            val tabViews = TabViewFactory.INSTANCE.createTabViews(card, activity.currentTheme, null, selectableBorderlessRes)
            return TabsUIViewHolders.LocalTabVH(card, activity, delegate, this@TabsUI, tabModel, tabViews, thumbnailRequestManager)
        }

        override fun onBindViewHolder(holder: TabsUIViewHolders.ViewHolder, position: Int) {
            (holder as TabsUIViewHolders.LocalTabVH).bind(tabModel.getTabAt(position))
        }

        /**
         * Lets the holder release what it holds before it is reused.
         */
        override fun onViewRecycled(holder: TabsUIViewHolders.ViewHolder) = holder.recycle()

        /**
         * A removal animates just that row; an insertion or a clear redraws the whole list.
         */
        override fun onTabRemoved(tabIndex: Int, tab: Tab) = notifyItemRemoved(tabIndex)

        override fun onTabInserted(index: Int, tab: Tab) = notifyDataSetChanged()

        override fun onTabsCleared() = notifyDataSetChanged()
    }

    /** The list of tab cards; the card of the tab that the screen was opened from is the desktop tab view. */
    class TabsRecyclerView(context: Context, private val currentTabId: Long) : RecyclerView(context) {
        /**
         * Only attached children are searched, so the result is null when that card is scrolled
         * out or not yet laid out.
         */
        fun desktopTabView(): View? = children.firstOrNull {
            (getChildViewHolder(it) as? TabsUIViewHolders.TabViewHolder)?.getCurrentTab()?.id == currentTabId
        }
    }

    // Glide's lifecycle of the cards' picture requests: the activity's
    private class ActivityGlideLifecycle(private val owner: LifecycleOwner) : com.bumptech.glide.manager.Lifecycle {
        /**
         * Bridges androidx lifecycle events to Glide's listener. An observer added after start
         * still gets onStart, because LifecycleRegistry replays events up to the current state.
         */
        override fun addListener(listener: LifecycleListener) = owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = listener.onStart()

            override fun onStop(owner: LifecycleOwner) = listener.onStop()

            override fun onDestroy(owner: LifecycleOwner) = listener.onDestroy()
        })

        override fun removeListener(listener: LifecycleListener) {}
    }
}
