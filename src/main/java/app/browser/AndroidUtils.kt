/*
 * Helpers for opening files, checking whether this app is the default browser, and letting an
 * activity pick a folder. createOpenFileIntent turns a file-scheme URI into a FileProvider content
 * URI before building an ACTION_VIEW intent, and openFile starts that intent. pickFolder opens the
 * document-tree picker, seeded through putInitialUri from the saved download directory, and keeps
 * read/write access to the chosen tree.
 */
package app.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import app.history.Preferences
import com.opera.cryptobrowser.BaseActivity2
import java.io.File

object AndroidUtils {
    /**
     * File-scheme URIs are first mapped to a downloads tree URI by DownloadsHelper; other URIs are
     * used as given.
     */
    private fun Intent.putInitialUri(uri: Uri) {
        var initialUri = if (uri.scheme == "file") {
            DownloadsHelper.INSTANCE.fileToDownloadsTreeUri(File(uri.path ?: ""))
        } else {
            uri
        }

        // A tree URI is replaced by the document URI of the tree's root document before it is set
        // as the picker's initial location.
        if (DocumentsContract.isTreeUri(initialUri)) {
            val treeDocumentId = DocumentsContract.getTreeDocumentId(initialUri)
            initialUri = DocumentsContract.buildDocumentUriUsingTree(initialUri, treeDocumentId)
        }

        putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri)
    }

    /**
     * Resolves a generic https VIEW intent with MATCH_DEFAULT_ONLY; true only when the resolved
     * activity's package is this app, so no match (null package) or any other package gives false.
     */
    fun isSelfDefaultBrowser(context: Context): Boolean =
        context.packageManager.let {
            val defaultBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://browser.example"))
            val defaultResolveInfo = it.resolveActivity(
                defaultBrowserIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            val defaultActivityPackageName = defaultResolveInfo?.activityInfo?.packageName
            context.packageName == defaultActivityPackageName
        }

    /**
     * Returns null when a file URI points to a missing file or FileProvider rejects the file with
     * IllegalArgumentException; non-file URIs pass through unchanged.
     */
    fun createOpenFileIntent(context: Context, fileUri: Uri, mimeType: String?): Intent? {
        val uri: Uri? = if (fileUri.scheme == "file") {
            try {
                val file = File(fileUri.path ?: "")
                if (file.exists()) {
                    FileProvider.getUriForFile(context, "${context.packageName}.files", file)
                } else {
                    null
                }
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            fileUri
        }

        if (uri == null) {
            return null
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mimeType)
        // Both read and write grants are added so the receiving app can access the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        if (intent.resolveActivityInfo(context.packageManager, 0) == null) {
            try {
                intent.setDataAndType(intent.data, "*/*")
            } catch (e: IllegalArgumentException) {
                return null
            }
        }
        return intent
    }

    fun openFile(context: Context, fileUri: Uri, mimeType: String?): Boolean {
        // Returns false when no intent could be built or no activity starts; true only after
        // startActivity succeeds.
        val intent = createOpenFileIntent(context, fileUri, mimeType) ?: return false
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            return false
        }
        return true
    }

    /**
     * Suspends in launchIntent until the picker returns; a non-OK result or missing data gives
     * null, and a picked URI gets persistable read/write permission so it stays usable after
     * restarts.
     */
    suspend fun BaseActivity2.pickFolder(@StringRes prompt: Int, @StringRes errorToast: Int): Uri? {
        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                        Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                )
                putExtra("android.content.extra.SHOW_ADVANCED", true)
                putExtra("android.content.extra.FANCY", true)
                putExtra(DocumentsContract.EXTRA_PROMPT, getString(prompt))

                // The initial location is set only on API 26 and later; a null or empty saved
                // download directory leaves the picker at its own default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Preferences.DownloadDirUriPreference.instance.readValue()?.let {
                        if (it.isNotEmpty()) {
                            putInitialUri(Uri.parse(it))
                        }
                    }
                }
            }
            val intentResult = launchIntent(intent)
            if (intentResult.resultCode != Activity.RESULT_OK) return null
            val uri: Uri = intentResult.data?.data ?: return null
            contentResolver.takePersistableUriPermission(
                uri,
                (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            )

            return uri
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, errorToast, Toast.LENGTH_LONG).show()
            analytics.logError(e)
        }
        return null
    }

    // Lets the user pick a directory (the browser settings' download location); null if none was picked.
    suspend fun pickDirectory(activity: BaseActivity2, @StringRes prompt: Int, @StringRes errorToast: Int): Uri? =
        activity.pickFolder(prompt, errorToast)
}
