package app.browser

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.InputFilter
import android.text.Spanned
import app.history.Preferences
import java.io.File
import java.io.IOException

/**
 * Where downloads go: the directory the user picked (a document tree, kept in [Preferences.DownloadDirUriPreference])
 * or the public Downloads directory, and the files made and removed in it.
 */
object DownloadLocationProvider {

    /** The directory downloads go to when the user has picked none: the public Downloads tree. */
    fun defaultDirectory(context: Context): Uri = DownloadsHelper.INSTANCE.downloadsTreeUri()

    /** The directory the user picked for downloads, or [defaultDirectory]. */
    fun getDownloadLocation(context: Context): Uri =
        Preferences.DownloadDirUriPreference.readValue()?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
            ?: defaultDirectory(context)

    /**
     * Keeps the read/write grant on a directory the user picked, across restarts, and makes it the directory
     * downloads go to.
     */
    fun persistUriPermission(context: Context, uri: Uri) {
        // Throws SecurityException when the uri carries no persistable grant (not from a
        // document-tree pick); the preference is then not changed.
        context.contentResolver.takePersistableUriPermission(
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        Preferences.DownloadDirUriPreference.setValue(uri.toString())
    }

    /**
     * Makes a new file named [filename] in the public Downloads directory and returns its uri: a MediaStore
     * download entry from Android 10 on, a plain file before. Null when none could be made.
     */
    fun createDownloadUri(context: Context, filename: String, mimeType: String, size: Long): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                // An unknown size (0 or less) is left out rather than written.
                if (size > 0) put(MediaStore.MediaColumns.SIZE, size)
            }
            // Null when the resolver refuses the insert.
            context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            try {
                // Its result is ignored: a directory that can't be made ends in an exception
                // below, which gives null.
                dir.mkdirs()
                val file = IOUtil.createUniqueFile(dir, filename) { true }
                // False when the file already exists: an existing file is never overwritten, null
                // is returned instead.
                if (file.createNewFile()) Uri.fromFile(file) else null
            } catch (e: IOException) {
                null
            } catch (e: SecurityException) {
                null
            }
        }
    }

    /** Removes the saved file of a download ([saveUrl], made in [saveDirUrl]). */
    fun deleteDownloadFile(context: Context, filename: String, saveUrl: String, saveDirUrl: String) {
        // Nothing was saved, so there is nothing to delete.
        if (saveUrl.isEmpty()) return
        val uri = Uri.parse(saveUrl)
        when {
            uri.scheme == "file" -> File(uri.path ?: return).delete()
            // MediaStore uris skip this branch and go to the plain resolver delete.
            DocumentsContract.isDocumentUri(context, uri) && !saveUrl.startsWith(MediaStore.AUTHORITY_URI.toString()) ->
                try {
                    DocumentsContract.deleteDocument(context.contentResolver, uri)
                } catch (e: IOException) {
                    // A provider that can't delete documents throws; the resolver delete is the
                    // fallback.
                    context.contentResolver.delete(uri, null, null)
                }
            else -> context.contentResolver.delete(uri, null, null)
        }
    }

    /** Keeps characters that can't stand in a file name out of a name being typed. */
    class FilenameFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val kept = StringBuilder()
            var changed = false
            for (i in start until end) {
                val c = source[i]
                // Control characters below 0x20, such as a pasted newline, are dropped as well.
                if (c in RESERVED || c.code < 0x20) changed = true else kept.append(c)
            }
            // Null keeps the typed text as it is; otherwise the filtered string replaces it, ""
            // when nothing is left.
            return if (changed) kept.toString() else null
        }

        private companion object {
            const val RESERVED = "/\\:*?\"<>|"
        }
    }
}
