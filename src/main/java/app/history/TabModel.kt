/*
 * Keeps the tabs of the current private or public mode in an ordered in-memory list and mirrors
 * them to a tab store, with each tab's thumbnail and saved-state files kept in a "thumbs" folder
 * under the app's files directory. Edits change the list on the caller's thread, then update the
 * tab count, notify listeners, and write to the store in a coroutine on the database dispatcher.
 * Inserts run in the scope's context, create the stored entity on the database dispatcher, and add
 * the tab to the list only when its mode matches the current one. Code that needs the startup work
 * to be finished first calls waitForTabLoading.
 */
package app.history

import app.browser.LiveDataWrapper

import android.content.Context
import android.graphics.Bitmap
import app.browser.AppDispatchers
import app.browser.NonNullMutableObservable
import app.pageview.ErrorPageRenderer
import com.opera.cryptobrowser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.AppTheme
import java.io.File
import java.util.Date

class TabModel(
    context: Context,
    internal val scope: CoroutineScope,
    internal val dao: TabStore,
    internal val privateModeModel: SiteDataCleaner,
    private val themeModel: AppTheme,
    internal val errorPage: ErrorPageRenderer,
) {
    /**
     * Starts as null; in this class only touchTab sets it.
     */
    internal val mutableActiveTab = MutableStateFlow<Tab?>(null)
    val activeTab: StateFlow<Tab?> = mutableActiveTab.asStateFlow()

    internal val thumbsDir = File(context.filesDir, "thumbs")
    internal val tabs = ArrayList<Tab>()
    val listeners = ArrayList<TabListener>()
    val tabCountState = NonNullMutableObservable(0)
    val pendingFlag = NonNullMutableObservable(false)
    internal var loadingJob: Job? = null
    /**
     * Starts when the object is built; with Main.immediate the body runs at once if the caller is
     * already on the main thread. The database launch is a child coroutine, so joining initJob
     * also waits for it to finish.
     */
    private val initJob: Job = scope.launch(Dispatchers.Main.immediate) {
        launch(AppDispatchers.dbDispatcher, block = DirectoryCreator(this@TabModel))

        privateModeModel.privateModeObservable.observeForever(TabsReloadListener(this@TabModel))
    }

    /**
     * For example, id 7 gives "thumb7", and the prefix "tmp_" gives "tmp_thumb7".
     */
    internal fun getThumbFile(id: Long, overridePrefix: String = ""): File {
        return File(thumbsDir, overridePrefix + "thumb" + id)
    }

    fun getThumbFileIfExists(id: Long): File? {
        val thumb = getThumbFile(id)
        return thumb.takeIf { it.exists() }
    }

    /**
     * State files sit in the same folder as thumbnails, for example "state7".
     */
    internal fun getStateFile(id: Long): File = File(thumbsDir, "state$id")

    /**
     * A null stateData deletes any existing file instead of writing one. The work runs on whatever
     * thread calls this.
     */
    internal fun writeStateFileInternal(id: Long, stateData: ByteArray?) {
        val file = getStateFile(id)
        if (stateData != null)
            file.writeBytes(stateData)
        else
            if (file.exists())
                file.delete()
    }

    /**
     * Both branches write to disk; the flag only chooses between an async write on the database
     * dispatcher (true) and a blocking write on the caller's thread (false).
     */
    fun saveState(id: Long, stateData: ByteArray?, saveOnDisk: Boolean) {
        if (saveOnDisk) {
            scope.launch(AppDispatchers.dbDispatcher) {
                writeStateFileInternal(id, stateData)
            }
        } else {
            writeStateFileInternal(id, stateData)
        }
    }

    /**
     * Returns null when no state file exists for the id.
     */
    suspend fun getState(id: Long): ByteArray? {
        return withContext(AppDispatchers.dbDispatcher) {
            getStateFile(id).takeIf { it.exists() }?.readBytes()
        }
    }

    /**
     * If two tabs share an id, the last one is found; returns -1 when the id is missing.
     */
    fun indexOfTab(id: Long): Int = tabs.indexOfLast { it.id == id }

    fun getTab(id: Long): Tab? = indexOfTab(id).takeIf { it != -1 }?.let { tabs[it] }

    fun hasTab(id: Long): Boolean {
        return indexOfTab(id).takeIf { it != -1 } != null
    }

    fun getTabCount() = tabs.size

    // Number of stored tabs of the given mode (private or not), read from the database.
    suspend fun getTabCount(privateMode: Boolean): Int = countTabs(privateMode)

    // Whether any tab is open in the current mode.
    val usageFlag = tabCountState.map { count -> count > 0 }
    /**
     * Throws IndexOutOfBoundsException when idx is outside 0 until getTabCount().
     */
    fun getTabAt(idx: Int) = tabs[idx]

    /** Whether private mode is on (its tabs are the ones shown). */
    fun isPrivate(): LiveDataWrapper<Boolean> = privateModeModel.privateModeObservable.map { it == true }

    /**
     * An unknown id returns without calling update or saving anything. Otherwise the lambda runs
     * at once on the caller's thread, and only then is the changed tab saved asynchronously.
     */
    fun updateTab(id: Long, update: (Tab) -> Unit) {
        val idx = indexOfTab(id).takeIf { it != -1 } ?: return

        val tab = tabs[idx]
        update(tab)

        scope.launch(AppDispatchers.dbDispatcher) {
            dao.saveTab(tab)
        }
    }

    fun updateThumbnail(id: Long, thumbnail: Bitmap) {
        scope.launch(AppDispatchers.dbDispatcher, block = ThumbnailSaver(thumbnail, this, id))
    }

    /**
     * For URLs that errorPage treats as data URLs, the stored URL stays as it was, but the title
     * and favicon are still cleared.
     */
    fun updateUrl(id: Long, url: String) {
        updateTab(id) { tab ->
            if (!errorPage.isDataUrl(url)) {
                tab.url.set(url)
            }
            tab.title.set("")
            tab.faviconUrl.set(null)
        }
    }

    fun setTabPrivate(id: Long, isPrivate: Boolean) {
        updateTab(id, TabFlagSetter(isPrivate))
    }

    fun updateFavicon(id: Long, faviconUrl: String) = updateTab(id, TabUrlFilter(faviconUrl))
    fun updateTitle(id: Long, title: String) = updateTab(id, TabTitleFilter(title))

    /**
     * Marks the tab as used now, publishes it through activeTab, and saves it through updateTab.
     */
    fun touchTab(id: Long) {
        updateTab(id) { tab ->
            tab.lastInteraction = Date()
            mutableActiveTab.value = tab
        }
    }

    /**
     * The list, count and listeners change only when the id is in the list, but the files and the
     * store record are deleted in every case. The mode is read before the launch, so the store
     * call uses the mode at the time of this call.
     */
    fun deleteTab(id: Long) {
        val index = indexOfTab(id).takeIf { it != -1 }

        val privateMode = privateModeModel.isPrivateMode()

        if (index != null) {
            val oldTab = tabs.removeAt(index)
            tabCountState.set(tabs.size)

            listeners.forEach { listener -> listener.onTabRemoved(index, oldTab) }

            // Reset the pending flag once a tab is removed.
            if (pendingFlag.value)
                pendingFlag.set(false)
        }

        scope.launch(AppDispatchers.dbDispatcher) {
            getThumbFile(id).takeIf { it.exists() }?.delete()
            getStateFile(id).takeIf { it.exists() }?.delete()
            dao.removeTab(id, privateMode)
        }
    }

    /**
     * Returns the launched Job. The list is cleared only when the requested mode is the current
     * one; for the other mode, only the store step runs. When the mode matches and the list is
     * already empty, the coroutine returns before the store step.
     */
    fun clearTabs(privateMode: Boolean) = scope.launch {
        // Make sure the initial loading is done before clearing.
        waitForTabLoading()

        if (privateMode == privateModeModel.isPrivateMode()) {
            if (tabs.isEmpty())
                return@launch
            tabs.clear()
            tabCountState.set(tabs.size)
            listeners.forEach { listener -> listener.onTabsCleared() }
        }

        withContext(AppDispatchers.dbDispatcher, ClearTabsAction(privateMode, this@TabModel))
    }

    suspend fun waitForTabLoading() {
        initJob.join()
        loadingJob?.join()
    }

    suspend fun insertNewTab(
        title: String,
        originator: Originator = Originator.UNKNOWN,
        isPrivate: Boolean = privateModeModel.isPrivateMode(),
        isDesktopMode: Boolean = false
    ): Tab {
        // Switching to the scope's context means the list and listeners change there rather than
        // on the caller's thread.
        return withContext(scope.coroutineContext) {
            val privateMode = privateModeModel.isPrivateMode()
            val entity = withContext(
                AppDispatchers.dbDispatcher,
                NewTabInserter(this@TabModel, title, isPrivate, originator, isDesktopMode)
            )

            val tab = Tab(entity)

            // A tab made for the other mode is stored and returned but not added to the list.
            if (isPrivate == privateMode) {
                tabs += tab
                tabCountState.set(tabs.size)
                // Listeners get the position stored on the entity, while the tab itself is
                // appended at the end of the list.
                listeners.forEach { it.onTabInserted(entity.position, tab) }
            }

            tab
        }
    }

    /**
     * Opens [url] in a new tab (a private one when [inPrivateMode]); the page views show it through the tab
     * listeners. [openInBackground]: the tab is added without being selected (the caller selects what it shows).
     */
    suspend fun openTab(
        url: String,
        originator: Originator = Originator.UNKNOWN,
        openInBackground: Boolean = false,
        inPrivateMode: Boolean = privateModeModel.isPrivateMode()
    ): Tab = insertNewTab(url, originator, inPrivateMode)

    /*
        This method is used when user wants to add a new tab after a certain tab id.
     */
    suspend fun insertNewTabAfter(
        title: String,
        afterTabId: Long,
        originator: Originator
    ): Tab {
        return withContext(scope.coroutineContext) {
            val isPrivate = privateModeModel.isPrivateMode()
            val entity = withContext(
                AppDispatchers.dbDispatcher,
                NewTabAfterInserter(this@TabModel, title, afterTabId, isPrivate, originator)
            )

            val tab = Tab(entity)

            // Clamping stops an out-of-range insert: position 10 with 4 tabs adds at index 4. The
            // mode is always the current one here, so the tab is always added.
            tabs.add(minOf(entity.position, tabs.size), tab)
            tabCountState.set(tabs.size)
            listeners.forEach { it.onTabInserted(entity.position, tab) }
            tab
        }
    }

    /**
     * Only onTabInserted and onTabsCleared must be implemented; the other two have empty default
     * bodies.
     */
    interface TabListener {
        fun onTabRemoved(tabIndex: Int, tab: Tab) {}
        fun onThumbnailUpdated(index: Int, id: Long, thumbnail: Bitmap) {}
        fun onTabInserted(index: Int, tab: Tab)
        fun onTabsCleared()
    }

    fun getMostRecentTab(): Tab? {
        // A tab with no lastInteraction counts as time 0, the oldest; an empty list returns null.
        return tabs.maxByOrNull { it.lastInteraction?.time ?: 0L }
    }

    fun getRecentTabs(count: Int): List<Tab> {
        // Sorts a copy, so the live list keeps its order; returns fewer than count tabs when fewer
        // exist.
        return ArrayList(tabs).sortedWith(TabRecencyComparator()).take(count)
    }

    /**
     * The private mode and the dark theme together choose one of four placeholder drawables.
     */
    fun getPlaceholderResource(): Int {
        return if (privateModeModel.isPrivateMode()) {
            if (themeModel.isDarkMode()) R.drawable.home_page_placeholder_private_dark else R.drawable.home_page_placeholder_private_light
        } else {
            if (themeModel.isDarkMode()) R.drawable.home_page_placeholder_public_dark else R.drawable.home_page_placeholder_public_light
        }
    }

    /**
     * Counts the tabs in the store, not in the in-memory list, so it also works for the mode that
     * is not shown.
     */
    suspend fun countTabs(privateMode: Boolean): Int {
        return withContext(AppDispatchers.dbDispatcher) {
            dao.countTabs(privateMode)
        }
    }
}
