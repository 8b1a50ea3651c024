/*
 * Builds a dapp exploration screen: a Compose host wrapping a classic view tree with a search box,
 * category tabs, a pager of per-category dapp lists, a search-results list and a done button.
 * onCreateView hands rendering to ComposeScreen, and AllCategoryList builds the views, wires
 * observers and listeners, then calls initCategoryData. That coroutine loads pinned sites and
 * categories before installing CategoryPagerAdapter, whose pages come from createCategoryView.
 * Each page pulls dapps for its category name from the repository unless dappsByCategory already
 * holds them, and mapDapps drops pinned ones first. Selection state is read from eldeViaViewModel
 * while binding, and BoardLayout infers keyboard visibility from height changes.
 */
package ixnora.ui

import analytics.Analytics
import analytics.EldeViaClickedEvent
import analytics.EldeViaImpressionEvent
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.browser.NonNullMutableObservable
import kotlinx.coroutines.flow.first as firstValue
import app.speeddial.SpeedDialRepository
import app.tabs.ui.applyCbColours
import app.tabs.ui.tintBackground
import com.google.android.material.tabs.TabLayout
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.theme.BrowserTheme
import com.opera.cryptobrowser.uiModels.IxnoRaViewModel
import dapps.Category
import dapps.DappInfo
import dapps.DappRepository
import dapps.EmptyCategory
import dsl.dp
import dsl.editText
import dsl.imageView
import dsl.linearContainer
import dsl.setBackgroundRes
import dsl.setEdgeColour
import dsl.setHintColour
import dsl.setHintRes
import dsl.setImageRes
import dsl.setMargins
import dsl.setTextColour
import dsl.singleLine
import explore.ExploreDappsShowModel
import favorites.Favorite
import kotlinx.coroutines.launch
import listeners.onClick
import listeners.onEditorAction
import listeners.onFocusChange
import listeners.textChangedListener
import pager.attach
import theme.AppTheme
import theme.Palette
import eldevia.EldeVia
import utils.CollectionUtils
import javax.inject.Inject

/**
 * Fragment state is split between fields declared here and fields declared near the bottom of the
 * class; the lateinit ones there are assigned inside AllCategoryList's view factory, so anything
 * that touches them must run after that factory.
 */
class ExploreDappsFragment : DappsBaseFragment() {
    /**
     * Despite its name, AllCategoryList configures the view held here as the done/submit button
     * pinned to the bottom of the board.
     */
    internal var emptyView: TextView? = null
    internal var searchFocused = false

    /**
     * Palette colours are read once, on first access, and kept for the fragment's lifetime because
     * of the lazy delegate.
     */
    val colors: Palette by lazy { themeModel.currentPalette().colors }
    /**
     * Backing list for CategoryPagerAdapter; initCategoryData clears and refills it, adding a
     * single EmptyCategory when the repository returns none.
     */
    internal val categoryList = arrayListOf<Category>()
    /**
     * Per-category cache keyed by category name, holding dapps already filtered by mapDapps, so a
     * page recreated by the pager reuses the list instead of querying the repository again.
     */
    internal val dappsByCategory = hashMapOf<String, ArrayList<EldeVia>>()
    /**
     * Observed by SearchVisibilityObserver in AllCategoryList; hideBoard writes false to it and
     * isBoardVisible reads it.
     */
    internal val boardVisible = NonNullMutableObservable(false)
    internal val matchParent = ViewGroup.LayoutParams.MATCH_PARENT
    internal val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Filled once in initCategoryData before the pager adapter exists, so every mapDapps call can
     * exclude sites the user already pinned.
     */
    internal val pinnedDapps = mutableListOf<Favorite>()
    internal val dappRepository = DappRepository()

    /**
     * position is the pager page index, or -1 for the search-results list; DappSiteAdapter uses it
     * to decide whether attaching a row should log an impression.
     */
    internal fun setupRecyclerView(recyclerView: RecyclerView, position: Int = -1) {
        recyclerView.adapter = DappSiteAdapter(themeModel.currentPalette(), position)
        recyclerView.setEdgeColour(colors.bgSolid)
        recyclerView.layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(ItemSpacingDecoration(recyclerView))
    }

    /**
     * Builds one pager page, adds it to container as PagerAdapter requires from instantiateItem,
     * and returns it so destroyItem can later remove the same view.
     */
    internal fun createCategoryView(category: Category, container: ViewGroup, position: Int): View {
        val categoryContainer = FrameLayout(container.context)
        val context = container.context

        if (category is EmptyCategory) {
            // This case happens when the dapp center categories are empty
            categoryContainer.removeAllViews()
            categoryContainer.addView(createEmptyView(categoryContainer))
        }

        // The category name is both the repository query key and the cache key.
        val key = category.name
        val recyclerView = RecyclerView(context)
        setupRecyclerView(recyclerView, position)
        // Tagging the list with its page index lets other code find the list for a given page.
        recyclerView.tag = position

        val adapter = recyclerView.adapter as DappSiteAdapter
        val cachedCategoryData = dappsByCategory[key]
        // Repository lookup only happens when the cache has nothing usable for this category
        // (checked through CollectionUtils.isEmpty).
        if (CollectionUtils.isEmpty(cachedCategoryData)) {
            val dapps = dappRepository.getDapps(key)
            if (dapps != null) {
                // Creates an empty cache entry when none exists, so the addAll below has a list to
                // append to.
                dappsByCategory[key] ?: dappsByCategory.set(key, arrayListOf())
                // Example: with three repository entries of which one has a URL matching a pinned
                // favourite, dapps1 holds two items, and those two are shown and cached.
                val dapps1 = mapDapps(dapps)
                if (!CollectionUtils.isEmpty(dapps1)) {
                    adapter.submitList(dapps1)
                }
                dappsByCategory[key]?.addAll(dapps1)
                // If filtering removed every dapp, the page shows the empty-state view instead of
                // an empty list.
                if (dapps1.isEmpty()) {
                    categoryContainer.removeAllViews()
                    categoryContainer.addView(createEmptyView(categoryContainer))
                } else {
                    categoryContainer.addView(
                        recyclerView, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                }

            } else {
                categoryContainer.removeAllViews()
                categoryContainer.addView(createEmptyView(categoryContainer))
            }
        } else {
            // Cache hit: the cached list is shown directly and the repository is not queried.
            adapter.submitList(cachedCategoryData!!)
            categoryContainer.addView(
                recyclerView, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        // Full-size layout params make each page fill the pager.
        container.addView(categoryContainer, ViewGroup.LayoutParams(matchParent, matchParent))
        return categoryContainer
    }

    /**
     * Converts repository entries into EldeVia items, keeping input order and skipping any entry
     * whose URL string equals the string form of a pinned favourite's URL.
     */
    internal fun mapDapps(dapps: List<DappInfo>): List<EldeVia> {
        val result = mutableListOf<EldeVia>()
        dapps.forEach { dappInfo ->
            // 如果已经添加的收藏中存在, 则跳过(使用url比较)
            val ok = pinnedDapps.none { it.url.toString() == dappInfo.url }
            if (ok) {
                // The icon URI stays null when the entry has no icon URL; the fourth constructor
                // argument is always passed as null here.
                val url = Uri.parse(dappInfo.url)
                result.add(
                    EldeVia(
                        url,
                        dappInfo.title,
                        dappInfo.iconUrl?.let { Uri.parse(it) },
                        null,
                        dappInfo.dappId,
                        dappInfo.userCount24h,
                        dappInfo.transaction24h,
                        dappInfo.categories
                    )
                )
            }
        }

        return result
    }

    /**
     * Hosts the whole classic view hierarchy inside Compose through AndroidView; the factory runs
     * when the view is created and does all setup in one pass.
     */
    @Composable
    internal fun AllCategoryList() {
        // The factory first assigns inputMethodManager and eldeViaViewModel, the latter from a
        // ViewModelProvider scoped to the hosting MainActivity. It builds the search results list
        // (hidden until a search) and a "no results" label, then wires the pager to the scrollable
        // tab strip. Next it configures the done button, disabled until SelectedCountListener
        // reacts to the view model, and lays everything out in BoardLayout with RelativeLayout
        // rules. IDs are set before any ABOVE/BELOW rule refers to them. Search text and keyboard
        // listeners are attached last, then initCategoryData starts loading.
        AndroidView(factory = { context ->
            val itemListener = activity as MainActivity
            inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            eldeViaViewModel = ViewModelProvider(itemListener).get(IxnoRaViewModel::class.java)

            val boardView = BoardLayout(context)
            val categoryRecyclerView = RecyclerView(context)
            val searchEmptyView = TextView(context)
            val categoryTabLayout =
                LayoutInflater.from(context).inflate(
                    R.layout.explore_tab_layout_widget, null) as TabLayout
            val viewPager = ViewPager(context)
            val searchContainer = createSearchView(context)
            emptyView = TextView(context)

            boardVisible.liveData.observe(viewLifecycleOwner, SearchVisibilityObserver(categoryTabLayout,
                this@ExploreDappsFragment, viewPager, categoryRecyclerView, searchEmptyView, searchContainer))

            val emptyState = NonNullMutableObservable(false)
            emptyState.liveData.observe(viewLifecycleOwner, EmptyStateObserver(this@ExploreDappsFragment,
                categoryRecyclerView, searchEmptyView))

            val recyclerView = categoryRecyclerView
            setupRecyclerView(recyclerView)

            val textView = searchEmptyView
            recyclerView.visibility = View.GONE

            textView.text = getString(R.string.no_results)
            textView.setTextColour(colors.lowEmphasis)
            textView.gravity = Gravity.CENTER_HORIZONTAL
            textView.visibility = View.GONE

            viewPager.attach(PageChangeRegistrar(viewPager, this@ExploreDappsFragment))

            categoryTabLayout.id = R.id.tabLayout
            categoryTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            categoryTabLayout.setTabTextColors(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_selected)), intArrayOf(
                        colors.highEmphasis, colors.lowEmphasis
                    )
                )
            )
            categoryTabLayout.setTabRippleColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected)), intArrayOf(colors.primary100)
                )
            )
            categoryTabLayout.setSelectedTabIndicatorColor(colors.primary100)
            categoryTabLayout.addOnTabSelectedListener(TabScreenViewListener(this@ExploreDappsFragment))
            categoryTabLayout.setupWithViewPager(viewPager)

            val submitButton = emptyView!!
            submitButton.id = R.id.submitButton
            submitButton.text = submitButton.resources.getString(R.string.explore_done_title)
            submitButton.setTextColour(colors.mediumEmphasis)
            submitButton.gravity = Gravity.CENTER
            submitButton.setBackgroundRes(R.drawable.bg_dapps_submit_button)
            submitButton.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)), intArrayOf(colors.primary100, colors.n3)
            )
            submitButton.isEnabled = false
            submitButton.onClick(action = AddSitesDoneAction(this@ExploreDappsFragment))

            eldeViaViewModel.setListener(SelectedCountListener(submitButton, this@ExploreDappsFragment))

            boardView.layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)

            val params = RelativeLayout.LayoutParams(matchParent, boardView.context.dp(48))
            params.setMargins(boardView.context.dp(16))
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            boardView.addView(emptyView, params)

            val viewPagerParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            viewPagerParams.addRule(RelativeLayout.BELOW, categoryTabLayout.id)
            viewPagerParams.addRule(RelativeLayout.ABOVE, emptyView!!.id)
            boardView.addView(viewPager, viewPagerParams)

            val searchBoxParams =
                LinearLayout.LayoutParams(matchParent, boardView.context.dp(48))
            searchBoxParams.marginStart = boardView.context.dp(16)
            searchBoxParams.marginEnd = boardView.context.dp(16)
            searchBoxParams.bottomMargin = boardView.context.dp(24)
            searchBoxParams.topMargin = boardView.context.dp(16)
            searchBoxParams.gravity = Gravity.TOP
            boardView.addView(searchContainer, searchBoxParams)

            val emptyViewParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            emptyViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            emptyViewParams.addRule(RelativeLayout.BELOW, searchContainer.id)
            boardView.addView(searchEmptyView, emptyViewParams)

            val recyclerParams = RelativeLayout.LayoutParams(matchParent, matchParent)
            recyclerParams.addRule(RelativeLayout.BELOW, searchContainer.id)
            recyclerParams.addRule(RelativeLayout.ABOVE, emptyView!!.id)
            boardView.addView(categoryRecyclerView, recyclerParams)

            val tabParams = RelativeLayout.LayoutParams(wrapContent, boardView.context.dp(26))
            tabParams.apply {
                // Vertical spacing around the tab strip, which sits directly under the search box.
                bottomMargin = boardView.context.dp(20)
                topMargin = boardView.context.dp(8)
                addRule(RelativeLayout.BELOW, searchContainer.id)
            }
            boardView.addView(categoryTabLayout, tabParams)

            val adapter = recyclerView.adapter as DappSiteAdapter
            val searchEditText = searchContainer.findViewById<EditText>(R.id.searchEditText)!!

            searchEditText.textChangedListener(action = SearchTextWatcherRegistrar(this@ExploreDappsFragment, adapter, emptyState))
            boardView.setBoardShowListener(SearchFocusListener(this@ExploreDappsFragment, searchEditText, searchContainer))
            initCategoryData(categoryTabLayout, viewPager)

            val view = boardView
            view
        })
    }

    /**
     * Returns a horizontal pill containing a tinted search icon and a single-line EditText with
     * the id R.id.searchEditText; AllCategoryList and clearSearch look the field up by that id.
     */
    internal fun createSearchView(context: Context): View {
        val rootLayout = context.linearContainer {
            // The container id lets the tab strip, search results and empty label be positioned
            // BELOW it.
            id = R.id.searchView
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundRes(R.drawable.bg_dapps_search_edit)
            tintBackground(colors.n2)

            imageView {
                setImageRes(R.drawable.search_generic)
                setColorFilter(colors.primary100)
            }.lparams(context.dp(18), context.dp(18)) {
                marginStart = context.dp(16)
            }

            editText {
                id = R.id.searchEditText
                // Clearing the EditText background leaves only the pill drawable of the container
                // visible.
                background = null
                setHintRes(R.string.explore_search_hint)
                setHintColour(colors.lowEmphasis)
                maxLines = 1
                textSize = 14f
                setTextColour(colors.highEmphasis)
                // The keyboard shows a search action; pressing it only hides the keyboard, since
                // results already update through the text watcher attached in AllCategoryList.
                imeOptions = EditorInfo.IME_ACTION_SEARCH
                singleLine = true
                // Focus changes are handled by SearchSelectionAction, which receives the whole
                // search container.
                onFocusChange(action = SearchSelectionAction(this@linearContainer))
                onEditorAction(action = { _, _, _ ->
                    hideKeyboard()
                })
                applyCbColours(colors, analytics)
            }.lparams(matchParent, wrapContent) {
                marginStart = context.dp(8)
                marginEnd = context.dp(16)
            }
        }

        return rootLayout
    }

    /**
     * The fragment's view is a ComposeView whose content is the themed ComposeScreen; the classic
     * views are built later, when that screen composes AllCategoryList.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        val activity = requireActivity()
        composeView.setContent {
            BrowserTheme { ComposeScreen(this@ExploreDappsFragment, activity).composeScreen() }
        }
        return composeView
    }

    /**
     * Toggles the view stored in emptyView, which AllCategoryList sets up as the done button; it
     * does nothing before that view exists.
     */
    fun setEmptyViewVisible(visible: Boolean) {
        emptyView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Builds a scrollable empty-state view: a 96dp icon with an 80dp top margin and a bold message
     * with a 208dp top margin, so the text sits 32dp below the icon (80 + 96 = 176, 208 - 176 =
     * 32).
     */
    fun createEmptyView(container: ViewGroup): View {
        val scrollView = ScrollView(container.context)
        scrollView.layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        val frameLayout = FrameLayout(container.context)
        frameLayout.layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        val imageView = ImageView(
            context
        )
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageRes(R.drawable.ic_explore_no_dapps)
        val params = FrameLayout.LayoutParams(requireActivity().dp(96), requireActivity().dp(96))
        params.gravity = Gravity.CENTER_HORIZONTAL
        params.topMargin = requireActivity().dp(80)

        // 使用TextView 设置提示信息
        val textView = TextView(context)
        textView.text = resources.getText(R.string.notificationsNothingHere);
        textView.textSize = 16f
        textView.setTextColour(resources.getColor(R.color.explore_no_dapps_color, null))
        textView.setTypeface(null, Typeface.BOLD)

        val textViewParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        textViewParams.gravity = Gravity.CENTER_HORIZONTAL
        textViewParams.topMargin = requireActivity().dp(208)

        frameLayout.addView(imageView, params)
        frameLayout.addView(textView, textViewParams)
        scrollView.addView(frameLayout)
        return scrollView
    }

    /**
     * Items count as the same when their URLs match, and as unchanged only when the whole EldeVia
     * values are equal, so an edited title at the same URL is redrawn in place.
     */
    private class DappDiffCallback : DiffUtil.ItemCallback<EldeVia>() {
        override fun areContentsTheSame(oldItem: EldeVia, newItem: EldeVia): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: EldeVia, newItem: EldeVia): Boolean {
            return oldItem.url == newItem.url
        }
    }

    /**
     * One adapter class serves both each category page and the search results; pageIndex is -1 for
     * search results.
     */
    inner class DappSiteAdapter(
        private val theme: AppTheme.Theme, private val pageIndex: Int
    ) : ListAdapter<EldeVia, MyDappsItemViewHolder>(
        DappDiffCallback()
    ) {
        private var dappItemType = 0
        private val footerItemType = 1

        /**
         * Row selection comes from the view model, so every rebind reflects the current selection,
         * and the click action receives the URL and item to change it.
         */
        override fun onBindViewHolder(holder: MyDappsItemViewHolder, position: Int) {
            val site = getItem(position)
            val url = site.url
            bindDappsViewHolder(holder, site, theme, false)
            val itemView = holder.itemView
            itemView.isSelected = eldeViaViewModel.containsUrl(url)
            itemView.onClick(action = DappSelectClickAction(itemView, this@ExploreDappsFragment, url, site))
            itemView.tintBackground(theme.colors.n2)
            val view = holder.itemView.findViewById<ImageView>(R.id.menu)!!
            // The menu icon variant follows the palette's light or dark flag.
            if (theme.colors.isLight) {
                view.setImageRes(R.drawable.ic_dapps_item_light)
            } else {
                view.setImageRes(R.drawable.ic_dapps_item)
            }
        }

        /**
         * Impressions are logged when a row is attached to the window, but only for the search
         * list (pageIndex < 0) or the page equal to selectedIndex, so rows that the pager preloads
         * on neighbouring pages are not counted.
         */
        override fun onViewAttachedToWindow(holder: MyDappsItemViewHolder) {
            super.onViewAttachedToWindow(holder)
            val position = holder.bindingAdapterPosition
            val adapterPos = pageIndex
            if (adapterPos < 0 || adapterPos == selectedIndex) {
                // bindingAdapterPosition can be negative (no position) or out of range when the
                // list changed, so getItem is guarded.
                if (position >= 0 && position < itemCount) {
                    val item = getItem(position)
                    trackParamEvent("dapp_impression", item.dappId)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDappsItemViewHolder {
            return MyDappsItemViewHolder.create(parent)
        }

        override fun getItemViewType(position: Int): Int {
            return if (position < itemCount) dappItemType else footerItemType
        }

        // Shows the search results.
        fun submit(list: List<EldeVia>) = submitList(list)
    }

    /**
     * Pages and titles come from categoryList, so notifyDataSetChanged (or a new adapter) is
     * needed after that list changes.
     */
    inner class CategoryPagerAdapter : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return categoryList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Example: a category named "games" gets the tab title "Games" in the current locale.
            return categoryList[position].name.capitalize(Locale.current)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return createCategoryView(categoryList[position], container, position)
        }

        /**
         * instantiateItem returns the page view itself, so identity comparison is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }

    /**
     * Root layout that infers soft keyboard visibility from its own height changes and closes the
     * keyboard on touch-down while it is shown.
     */
    inner class BoardLayout(context: Context) : RelativeLayout(context) {
        /**
         * Pixels, not dp: the height must change by more than this before the change counts as the
         * keyboard opening or closing.
         */
        private val threshold = 200
        private var listener: BoardShowListener? = null
        private var isBoardShown = false

        override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
            // Action 0 is MotionEvent.ACTION_DOWN; the event is still dispatched normally after
            // hiding the keyboard.
            if (event?.action == 0 && isBoardShown) {
                hideKeyboard()
            }
            return super.dispatchTouchEvent(event)
        }

        /**
         * Example: height going from 1800 to 1100 gives -700, which is below -200, so the board
         * counts as shown. A change back to 1800 gives +700 and counts as hidden. Changes within
         * 200px are ignored, and the first layout (old size 0) never fires.
         */
        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            val heightDiff = h - oldh
            val currentListener = listener
            if (oldh != 0 && oldw != 0 && currentListener != null) {
                if (heightDiff < -threshold) {
                    isBoardShown = true
                    currentListener.onBoardShowChanged(true)
                } else if (heightDiff > threshold) {
                    isBoardShown = false
                    currentListener.onBoardShowChanged(false)
                }
            }
        }

        fun setBoardShowListener(listenerOn: BoardShowListener) {
            listener = listenerOn
        }
    }

    /**
     * Implemented by SearchFocusListener, which AllCategoryList registers on the board.
     */
    interface BoardShowListener {
        fun onBoardShowChanged(visible: Boolean)
    }

    companion object

    /**
     * Requires an attached view and an initialised inputMethodManager: requireView throws without
     * a view, and the lateinit field throws before AllCategoryList has run.
     */
    internal fun hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var themeModel: AppTheme
    @Inject
    lateinit var speedDialRepository: SpeedDialRepository
    /**
     * Settable through setSelectedFilter.
     */
    internal var selectedFilter: ExploreDappsShowModel? = null
    internal lateinit var eldeViaViewModel: IxnoRaViewModel
    internal lateinit var inputMethodManager: InputMethodManager
    /**
     * Page index compared against DappSiteAdapter's pageIndex when deciding whether to log
     * impressions.
     */
    internal var selectedIndex = 0

    /**
     * Runs in lifecycleScope, so it is cancelled with the fragment. The steps are ordered: pinned
     * favourites are read first (only the first emitted value), then the repository loads,
     * categories are copied, and a screen_view impression is logged. Only after that is the pager
     * adapter installed, so every page filters against the pinned list.
     */
    internal fun initCategoryData(tabLayout: TabLayout, viewPager: ViewPager) {
        lifecycleScope.launch {
            pinnedDapps.addAll(speedDialRepository.observeIxnoRa().firstValue())
            dappRepository.load()
            categoryList.clear()
            val newCategories = dappRepository.categories
            categoryList.addAll(newCategories)
            analytics.logEvent(
                EldeViaImpressionEvent(
                    "screen_view", "dapp_center_default"
                )
            )
            // An empty result still gives the pager one EmptyCategory page, which
            // createCategoryView renders as the empty state. INVISIBLE keeps the tab strip's
            // space, so the layout rules that reference it stay valid.
            if (categoryList.isEmpty()) {
                this@ExploreDappsFragment.categoryList.add(EmptyCategory())
                tabLayout.visibility = View.INVISIBLE
            } else {
                tabLayout.visibility = View.VISIBLE
            }
            viewPager.adapter = CategoryPagerAdapter()
        }
    }

    /**
     * Logs a click event; dappId is optional for clicks that are not about a specific dapp.
     */
    fun trackEvent(eventName: String, dappId: String = "") {
        analytics.logEvent(
            EldeViaClickedEvent(eventName, dappId)
        )
    }

    /**
     * Logs an impression event, such as the per-row dapp_impression from DappSiteAdapter.
     */
    fun trackParamEvent(eventName: String, param: String) {
        analytics.logEvent(EldeViaImpressionEvent(eventName, param))
    }

    fun setSelectedFilter(filter: ExploreDappsShowModel?) {
        selectedFilter = filter
    }

    fun isBoardVisible(): Boolean = boardVisible.value

    /**
     * Writing false notifies the boardVisible observer registered in AllCategoryList.
     */
    fun hideBoard() {
        boardVisible.update(false)
    }

    // The categories of the pager, by the name the list helpers use.
    internal val categories: List<Category> get() = categoryList

    /**
     * Read and written by the search focus and selection helpers; clearSearch also resets it.
     */
    fun isSearchFocused(): Boolean = searchFocused

    fun setSearchFocused(focused: Boolean) {
        searchFocused = focused
    }

    // Empties the search field (which hides the search results) and closes the keyboard.
    fun clearSearch() {
        // Clearing the text goes through the search text watcher, and dropping focus leaves the
        // field inactive; both are skipped when the fragment has no view.
        view?.findViewById<EditText>(R.id.searchEditText)?.apply {
            setText(null)
            clearFocus()
        }
        searchFocused = false
        hideBoard()
        // Guarded because hideKeyboard calls requireView, which throws when the fragment has no
        // view.
        if (view != null) hideKeyboard()
    }
}
