/*
 * Keeps the process-wide partner tree. initialize stores the API key and loads the cached tree
 * file from disk. Once the cache is older than its TTL, it asks PartnerTreeClient for a fresh
 * copy, and the callback reloads the file. treeReady turns true only when a loaded tree has at
 * least one site. createIconRequest builds Glide requests that carry the stored key as a header
 * for one https endpoint.
 */
package app.partner

import android.content.Context
import android.util.Log
import android.webkit.URLUtil
import app.browser.NonNullMutableObservable
import app.history.Preferences
import app.wallet2.Logger
import com.bumptech.glide.load.model.GlideUrl
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PartnerTreeManager {
    /** The setting (Java system property) that points the partner tree's requests at another server (tests start one on this machine). */
    const val SERVER_PROPERTY = "cryptobrowser.partnerTreeServer"

    /**
     * Stays empty until initialize runs, and while empty createIconRequest adds no header.
     */
    private var apiKey = ""
    var tree: PartnerTree? = null
        private set
    private val treeReady = NonNullMutableObservable(false)

    fun createIconRequest(iconUrl: String): GlideUrl {
        if (Logger.isEnabled()) {
            if (iconUrl.isEmpty()) Logger.log("empty icon URL")
        }
        // All three must hold: a non-empty key, the endpoint prefix and an https URL. Any other
        // URL is requested without headers.
        val isApiKeyCall =
            apiKey.isNotEmpty() && iconUrl.startsWith("https://suggestions.example/v1/tree") && URLUtil.isHttpsUrl(iconUrl)
        return if (isApiKeyCall) GlideUrl(iconUrl, ::apiKeyHeaders) else GlideUrl(iconUrl)
    }

    private fun apiKeyHeaders() = mapOf("Api-Key" to apiKey)

    suspend fun initialize(apiKey: String, context: Context) {
        PartnerTreeManager.apiKey = apiKey
        val treeFile = TreeFiles.getTreeFile(context)
        tree = loadTreeData(treeFile)
        // The cached tree is stale: fetch a fresh one.
        if (System.currentTimeMillis() > Preferences.Hidden.Partner.Tree.Update.lastUpdate.getValue() + TreeFiles.getCacheTtl()) {
            // While the cache is stale, treeReady is left unchanged even if the cached tree has
            // sites. It waits for onNewDataReady.
            scheduleRefresh(apiKey, context, ::onNewDataReady)
        } else if (tree?.sites.isNullOrEmpty().not()) {
            treeReady.update(true)
        }
    }

    private fun scheduleRefresh(apiKey: String, context: Context, listener: (context: Context) -> Any) {
        PartnerTreeClient(apiKey).fetch(context, listener)
    }

    private fun onNewDataReady(context: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            // The update time is recorded before loading. A refresh whose file then fails to parse
            // still counts as fresh until the TTL passes again.
            Preferences.Hidden.Partner.Tree.Update.lastUpdate.setValue(System.currentTimeMillis())
            val file = TreeFiles.getTreeFile(context)
            tree = loadTreeData(file)
            if (tree?.sites.isNullOrEmpty().not()) {
                treeReady.update(true)
            }
        }
    }

    /**
     * Returns null for a missing file, a failed parse or a read error. The bytes are read and
     * parsed on the IO dispatcher.
     */
    private suspend fun loadTreeData(treeData: File): PartnerTree? {
        return try {
            if (treeData.exists()) {
                withContext(Dispatchers.IO) {
                    val tree = PartnerTree()
                    val treeBytes = treeData.inputStream().use { it.readBytes() }
                    if (tree.parse(treeBytes)) tree else null
                }
            } else {
                null
            }
        } catch (e: IOException) {
            Log.e("PartnerTree", "fail to load partner tree", e)
            null
        }
    }
}
