package app.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.widget.Toast
import androidx.annotation.StringRes
import com.opera.cryptobrowser.BaseActivity2

/**
 * Lets the user pick a directory (a document tree) for downloads with the system's document picker.
 */
object DirectoryPicker {

    /**
     * Shows the picker titled [labelRes], starting in the current download directory, and returns the picked tree,
     * or null when the user backs out. Shows [unavailableRes] in a toast when no picker is installed.
     */
    suspend fun pickDirectory(activity: BaseActivity2, @StringRes labelRes: Int, @StringRes unavailableRes: Int): Uri? {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            )
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, DownloadLocationProvider.getDownloadLocation(activity))
            putExtra(Intent.EXTRA_TITLE, activity.getString(labelRes))
        }
        if (intent.resolveActivity(activity.packageManager) == null) {
            Toast.makeText(activity, unavailableRes, Toast.LENGTH_SHORT).show()
            return null
        }
        val result = try {
            activity.launchIntent(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, unavailableRes, Toast.LENGTH_SHORT).show()
            return null
        }
        return if (result.resultCode == Activity.RESULT_OK) result.data?.data else null
    }
}
