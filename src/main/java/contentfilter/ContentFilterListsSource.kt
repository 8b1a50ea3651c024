/*
 * Keeps a fixed catalogue of content-filter lists, works out which are enabled from stored
 * preferences and the device language, downloads fresh copies into app-private files, and tells a
 * listener when a list's state or contents change. start() first computes each list's enabled
 * state. It then re-syncs whenever one of the three filter preferences changes, and finally checks
 * for stale lists. A download runs on the IO dispatcher and writes to a temporary file that is
 * renamed over the list file. It then records the time on the main dispatcher and triggers the
 * same notification path used for enabled-state changes. Each list's last-update time is stored in
 * a local long preference keyed by the list id.
 */
package contentfilter

import analytics.Analytics
import android.content.Context
import androidx.annotation.MainThread
import androidx.annotation.RawRes
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import app.history.Preferences
import com.opera.cryptobrowser.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.io.use

class ContentFilterListsSource(
        private val context: Context,
        private val mainScope: CoroutineScope,
        val analytics: Analytics,
        /** Client receiving callbacks on list updates. */
        val client: ListUpdateListener,
        /** Setting: base URL of the server the lists are downloaded from (its path and query are those of the
         *  list's [ListDescription.updateUrl]); null downloads from the lists' own hosts. */
        private val updateServerUrl: String?,
) {
    /**
     * Ids double as file names and preference keys, so each must be unique and usable in a file
     * name. A resource of 0 marks a list with no bundled copy; only easy_list and nocoin ship one.
     * Locale lists are enabled only when the device language matches and adblock is on.
     */
    internal val lists = arrayOf(
            ListDescription(
                    id = "easy_list",
                    type = ContentFilterModel.FilterCategory.ADBLOCK,
                    resource = R.raw.content_filter,
                    enabledStateGetter = { isAdblockEnabled() },
                    updateUrl = "https://easylist-downloads.adblockplus.org/easylist.txt"
            ),
            ListDescription(
                    id = "easy_list_privacy",
                    type = ContentFilterModel.FilterCategory.TRACKER,
                    resource = 0,
                    enabledStateGetter = { isTrackerEnabled() },
                    updateUrl = "https://easylist-downloads.adblockplus.org/easyprivacy.txt"
            ),
            ListDescription(
                    id = "nocoin",
                    type = ContentFilterModel.FilterCategory.CRYPTO_HIJACK,
                    resource = R.raw.nocoin,
                    enabledStateGetter = { isCryptoEnabled() },
                    updateUrl = "https://filter-lists.example/adblock-nocoin-list/master/nocoin.txt"
            ),
            ListDescription(
                    id = "pl",
                    type = ContentFilterModel.FilterCategory.ADBLOCK,
                    resource = 0,
                    enabledStateGetter = { isLocaleMatching(arrayOf("pl")) },
                    updateUrl = "https://filter-lists.example/polish-ads-filter/master/polish-adblock-filters/adblock.txt"
            ),
            ListDescription(
                    id = "de",
                    type = ContentFilterModel.FilterCategory.ADBLOCK,
                    resource = 0,
                    enabledStateGetter = { isLocaleMatching(arrayOf("de")) },
                    updateUrl = "https://easylist.to/easylistgermany/easylistgermany.txt"
            ),
            ListDescription(
                    id = "it",
                    type = ContentFilterModel.FilterCategory.ADBLOCK,
                    resource = 0,
                    enabledStateGetter = { isLocaleMatching(arrayOf("it")) },
                    updateUrl = "https://easylist-downloads.adblockplus.org/easylistitaly.txt"
            ),
            ListDescription(
                    id = "nl",
                    type = ContentFilterModel.FilterCategory.ADBLOCK,
                    resource = 0,
                    enabledStateGetter = { isLocaleMatching(arrayOf("nl")) },
                    updateUrl = "https://easylist-downloads.adblockplus.org/easylistdutch.txt"
            ),
            ListDescription(
                    id = "fr",
                    type = ContentFilterModel.FilterCategory.ADBLOCK,
                    resource = 0,
                    enabledStateGetter = { isLocaleMatching(arrayOf("fr")) },
                    updateUrl = "https://easylist-downloads.adblockplus.org/liste_fr.txt"
            ),
            ListDescription(
                    id = "zh",
                    type = ContentFilterModel.FilterCategory.ADBLOCK,
                    resource = 0,
                    enabledStateGetter = { isLocaleMatching(arrayOf("zh")) },
                    updateUrl = "https://easylist-downloads.adblockplus.org/easylistchina.txt"
            ),
            ListDescription(
                    id = "bg",
                    type = ContentFilterModel.FilterCategory.ADBLOCK,
                    resource = 0,
                    enabledStateGetter = { isLocaleMatching(arrayOf("bg")) },
                    updateUrl = "https://filter-lists.example/abp/adblock_bg.txt"
            ),
            ListDescription(
                    id = "cs",
                    type = ContentFilterModel.FilterCategory.ADBLOCK,
                    resource = 0,
                    enabledStateGetter = { isLocaleMatching(arrayOf("cs", "sk")) },
                    updateUrl = "https://filter-lists.example/easylistczechandslovak/master/filters.txt"
            ),
            ListDescription(
                    id = "lv",
                    type = ContentFilterModel.FilterCategory.ADBLOCK,
                    resource = 0,
                    enabledStateGetter = { isLocaleMatching(arrayOf("lv")) },
                    updateUrl = "https://notabug.org/latvian-list/adblock-latvian/raw/master/lists/latvian-list.txt"
            ),
            ListDescription(
                    id = "es",
                    type = ContentFilterModel.FilterCategory.ADBLOCK,
                    resource = 0,
                    enabledStateGetter = { isLocaleMatching(arrayOf("es")) },
                    updateUrl = "https://easylist-downloads.adblockplus.org/easylistspanish.txt"
            ),
            ListDescription(
                    id = "ru",
                    type = ContentFilterModel.FilterCategory.ADBLOCK,
                    resource = 0,
                    enabledStateGetter = { isLocaleMatching(arrayOf("ru", "ua", "be")) },
                    updateUrl = "https://downloads.example/download/get/?adblocker=adlist&country=ru"
            )
    )

    fun start() {
        // Runs before the observers are attached, so every list gets a non-null enabledState.
        // Because enabledState starts as null, this first pass notifies the listener once for
        // every list.
        syncEnabledStates()

        // A change to any of the three toggles re-evaluates every list, not only those of its
        // category; lists whose state is unchanged send nothing.
        Preferences.Item.Stored.BooleanPreferenceItem.AdblockEnabledPreference.flow
                .observe { syncEnabledStates() }
        Preferences.Item.Stored.BooleanPreferenceItem.TrackerEnabledPreference.flow
                .observe { syncEnabledStates() }
        Preferences.Item.Stored.BooleanPreferenceItem.CryptoEnabledPreference.flow
                .observe { syncEnabledStates() }

        checkListsForUpdates()
    }

    /**
     * Compares the getter's result with the cached state and notifies only on a change. For
     * example, turning adblock from off to on flips easy_list and, on a German-language device,
     * de, and each of them gets one notification.
     */
    internal fun syncEnabledStates() = lists.forEach { listDescription ->
        val newState = listDescription.enabledStateGetter.invoke()
        if (listDescription.enabledState != newState) {
            listDescription.enabledState = newState
            sendListUpdated(listDescription)
        }
    }

    private fun getLastUpdated(name: String): Date {
        // The stored value is in epoch milliseconds. The default of 0 yields the epoch, so a list
        // with no recorded time always looks stale.
        return Date(getListPreferences(name).readValue())
    }

    internal fun isLocaleMatching(locales: Array<String>): Boolean {
        // Compares only the language part of the default locale, so the region is ignored; for
        // example, devices set to cs or to sk both enable the cs list.
        return (locales.contains(Locale.getDefault().language)) && isAdblockEnabled()
    }

    /**
     * Builds the preference item for the key lists.<id>.lastUpdateTime on each call; reads and
     * writes both go through here, so they always use the same key.
     */
    private fun getListPreferences(name: String) = Preferences.Item.Stored.LongPreferenceItem.getPreference(
            key = "lists.$name.lastUpdateTime",
            scope = Preferences.StorageScope.LOCAL,
            defaultValue = 0L,
    )

    /**
     * Static description plus one mutable field. As a data class, its equality and hashCode cover
     * only the constructor values, not enabledState, and compare enabledStateGetter by reference.
     */
    data class ListDescription(
            val id: String,
            val type: ContentFilterModel.FilterCategory,
            @RawRes
            val resource: Int,
            val enabledStateGetter: () -> Boolean,
            val updateUrl: String?
    ) {
        /** Last observed result of [enabledStateGetter]. */
        var enabledState: Boolean? = null
    }

    interface ListUpdateListener {
        fun onListUpdated(list: ListDescription, stream: InputStream?)
    }

    /**
     * Disabled lists never download. Example: the file exists and the last recorded update was 25
     * hours ago, so 90,000,000 ms > 86,400,000 ms and the result is true; at 23 hours it is false.
     */
    internal fun needsUpdate(listDescription: ListDescription): Boolean {
        if (!listDescription.enabledStateGetter.invoke()) {
            return false
        }

        if (!getListFileByName(listDescription.id).isFile) {
            //Force update if no file exist
            return true
        }

        return Date().time - getLastUpdated(listDescription.id).time > UPDATE_INTERVAL_MS
    }

    /** Clients should close stream on their own. */
    @WorkerThread
    internal fun openListStream(list: ListDescription): InputStream? {
        // A downloaded file takes priority over the bundled raw resource. If there is neither, the
        // result is null, which is the case for every list with resource 0 that has not been
        // downloaded yet.
        val file = getListFileByName(list.id)
        // FileNotFoundException covers both a missing file and one that cannot be opened; either
        // case falls through to the bundled resource.
        try {
            val stream = FileInputStream(file)
            return stream
        } catch (e: FileNotFoundException) {
        }

        return if (list.resource != 0)
            context.resources.openRawResource(list.resource)
        else
            null
    }

    internal fun sendListUpdated(list: ListDescription) {
        // Each call launches its own coroutine on the IO dispatcher in mainScope. Calls are not
        // merged, so two quick changes produce two deliveries.
        mainScope.launch(Dispatchers.IO, block = ListUpdatedCoroutine(list, this))
    }

    @MainThread
    internal fun recordUpdateTime(name: String) {
        // Reached only after a completed download and rename, so a failed download keeps the old
        // time and the list is retried at the next check.
        getListPreferences(name).setValue(Date().time)
    }

    @UiThread
    private fun checkListsForUpdates() {
        mainScope.launch(Dispatchers.IO) {
            // Each stale list starts its own download coroutine, so downloads run in parallel and
            // this loop does not wait for them.
            lists.forEach { list ->
                if (list.updateUrl != null && needsUpdate(list)) {
                    downloadListAsync(list)
                }
            }
        }
    }

    internal fun isAdblockEnabled(): Boolean = Preferences.Item.Stored.BooleanPreferenceItem.AdblockEnabledPreference.readValue()

    internal fun isCryptoEnabled(): Boolean {
        return Preferences.Item.Stored.BooleanPreferenceItem.CryptoEnabledPreference.readValue()
    }

    /**
     * All lists share the private app directory ad_blocking_lists, with files named <id>.txt;
     * getDir creates the directory if it is absent.
     */
    internal fun getListFileByName(name: String) = File(context.getDir("ad_blocking_lists", Context.MODE_PRIVATE), "$name.txt")

    internal fun isTrackerEnabled(): Boolean = Preferences.Item.Stored.BooleanPreferenceItem.TrackerEnabledPreference.readValue()


    internal fun downloadListAsync(list: ListDescription) {
        mainScope.launch(Dispatchers.IO) {
            var connection: HttpURLConnection? = null
            try {
                // A malformed URL here throws MalformedURLException, which is an IOException, so
                // it is logged below like any network failure.
                connection = URL(updateUrlOf(list)).openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.doInput = true
                connection.connect()

                val destFile = getListFileByName(list.id)
                // Writing to a sibling .tmp file leaves the existing list file untouched until the
                // whole body has been received.
                val tempFile = File("${destFile.absolutePath}${".tmp"}")

                connection.inputStream.use { inputStream ->
                    FileOutputStream(tempFile).use { fos ->
                        var readBytes = 0
                        val buffer = ByteArray(4096)
                        // read returns -1 at the end of the stream, which ends the loop; any
                        // positive count is written out as it is.
                        do {
                            readBytes = inputStream.read(buffer)
                            if (readBytes > 0)
                                fos.write(buffer, 0, readBytes)
                        } while (readBytes > 0)

                        if (isAvailable()) {
                            // The rename replaces the list file within the same directory; the
                            // update time and the notification follow it.
                            tempFile.renameTo(destFile)
                            // Switches to Main because recordUpdateTime is marked @MainThread. It
                            // is not awaited, so the notification below may go out before the time
                            // is stored.
                            launch(Dispatchers.Main) {
                                recordUpdateTime(list.id)
                            }
                            sendListUpdated(list)
                        }

                    }
                }
            } catch (e: IOException) {
                // A failure during connect, read or write is logged and ends only this download.
                // The .tmp file may be left behind and is overwritten on the next attempt, since
                // FileOutputStream truncates it.
                analytics.logError(e)
            } finally {
                // Also runs after failures; connection is null only if opening it threw.
                connection?.disconnect()
            }
        }
    }

    /** The address [list] is downloaded from: its update URL, moved onto [updateServerUrl] when that is set. */
    internal fun updateUrlOf(list: ListDescription): String {
        val url = URL(list.updateUrl)
        val server = updateServerUrl ?: return url.toString()
        // URL.file holds the path plus the query, so the ru list keeps its
        // ?adblocker=adlist&country=ru part. Trimming trailing slashes stops a server value ending
        // in '/' from producing a doubled slash before the path.
        return server.trimEnd('/') + url.file
    }

    internal fun isAvailable() : Boolean {
        return true
    }

    companion object {
        /**
         * One day, which is 86,400,000 ms.
         */
        private val UPDATE_INTERVAL_MS = TimeUnit.DAYS.toMillis(1)
    }
}
