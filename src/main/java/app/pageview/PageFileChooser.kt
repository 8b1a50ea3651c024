/*
 * Runs a WebView file-chooser request in a coroutine: it asks for the read and capture permissions
 * the request implies, launches a picker intent, and hands the resulting URIs back through the
 * WebView callback. chooseFiles drives the flow through requestNeededPermissions and then
 * doChooseFiles. doChooseFiles builds the intent with createIntentData, which may wrap the picker
 * in a chooser that also offers camera or recorder intents writing to files it pre-names. When a
 * capture returns no data URI, the written file is found among those names and moved into app
 * storage on the IO dispatcher.
 */
package app.pageview

import analytics.AnalyticsRegistry
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_CHOOSER
import android.content.Intent.EXTRA_INITIAL_INTENTS
import android.content.Intent.EXTRA_INTENT
import android.content.Intent.EXTRA_MIME_TYPES
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore.EXTRA_OUTPUT
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.widget.Toast
import com.opera.cryptobrowser.IntentLauncher
import com.opera.cryptobrowser.R
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.sdkversion.PermissionRequester
import android.sdkversion.SdkLevel

class PageFileChooser(
    private val scope: CoroutineScope,
    private val permissionRequester: PermissionRequester,
    private val activityStarter: IntentLauncher,
) {
    /**
     * On Tiramisu and later, read access is asked per media type instead of through
     * READ_EXTERNAL_STORAGE.
     */
    private val useMediaPermissions = SdkLevel.INSTANCE.isAtLeastTiramisu()
    /**
     * Only on Pie and older does a denied read permission stop the picker from opening; on newer
     * levels the picker opens regardless.
     */
    val shouldSkipOnDenied = SdkLevel.INSTANCE.isAtMostPie()

    fun chooseFiles(
        context: Context,
        params: FileChooserParams,
        callback: ValueCallback<Array<Uri>>,
    ): Job {
        // The finally block calls the callback exactly once, with null on denial, cancellation, an
        // exception or a cancelled pick, so the WebView request is always answered.
        return scope.launch {
            var uris: Array<Uri>? = null
            try {
                val permissionGranted = requestNeededPermissions(params)
                if (!shouldSkipOnDenied || permissionGranted) {
                    uris = doChooseFiles(context, params)
                }
            } finally {
                callback.onReceiveValue(uris)
            }
        }
    }

    /**
     * Returns true when no read permission is needed, else whether at least one read permission
     * was granted; the outcome of capture permissions is ignored.
     */
    suspend fun requestNeededPermissions(params: FileChooserParams): Boolean {
        val readReadPermissions = getRequiredPermissions(params)
        val permissions = ArrayList<String>().apply {
            addAll(readReadPermissions)
            if (params.isCaptureEnabled) {
                // Only the first matching type adds a capture permission, so accepting both image
                // and audio requests CAMERA but not RECORD_AUDIO.
                when {
                    FileChooserHelper.accepts(params, "image") -> {
                        add(CAMERA)
                    }
                    FileChooserHelper.accepts(params, "audio") -> {
                        add(RECORD_AUDIO)
                    }
                    FileChooserHelper.accepts(params, "video") -> {
                        add(CAMERA)
                    }
                }
            }
        }

        val results = permissionRequester.requestPermissions(permissions)

        // An empty list only happens on Tiramisu and later when no image, audio or video type is
        // accepted.
        return if (readReadPermissions.isEmpty()) {
            true
        } else {
            readReadPermissions.any { results[it] == true }
        }
    }

    /**
     * Returns null when no picker app exists, the user cancels, or a capture produced no single
     * file to move.
     */
    private suspend fun doChooseFiles(context: Context, params: FileChooserParams): Array<Uri>? {
        val intentData = createIntentData(context, params)

        val result = try {
            activityStarter.launch(intentData.intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.uploadFileChooserUnavailable, Toast.LENGTH_LONG).show()

            return null
        }

        return if (result.resultCode == Activity.RESULT_OK) {
            // A plain pick returns a data URI; a capture writes to EXTRA_OUTPUT and returns none,
            // so the file is looked up instead.
            val dataString = result.data?.dataString
            if (dataString != null) {
                arrayOf(Uri.parse(dataString))
            } else {
                withContext(Dispatchers.IO) {
                    val file = moveCapturedFile(context, intentData.files)
                    if (file != null) arrayOf(Uri.fromFile(file)) else null
                }
            }
        } else {
            null
        }
    }

    private fun createIntentData(
        context: Context,
        params: FileChooserParams,
    ): FileChooserIntentData {
        val baseIntent = params.createIntent()

        val acceptedTypes = params.acceptTypes.map {
            if (it.startsWith(".")) {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.removePrefix("."))
            } else {
                it
            }
        }.filter {
            !it.isNullOrBlank()
        }

        if (acceptedTypes.isEmpty()) {
            baseIntent.type = "*/*"
        } else {
            baseIntent.type = acceptedTypes.first()
            baseIntent.putExtra(EXTRA_MIME_TYPES, acceptedTypes.toTypedArray())
        }

        if (!params.isCaptureEnabled || acceptedTypes.isEmpty()) {
            return FileChooserIntentData(baseIntent, emptyMap())
        }

        val captureTypes = arrayOf("video", "image", "audio")
        val capturedFiles = captureTypes.asSequence().filter { type ->
            acceptedTypes.any { it != null && it.startsWith("$type/") }
        }.map {
            it to createCaptureFile(context, it)
        }.toMap()

        // One capture intent per accepted media type, each writing to its own output file
        val captureIntents = capturedFiles.entries.map {
            Intent(FileChooserHelper.captureFileTypeToIntent[it.key]).putExtra(EXTRA_OUTPUT, Uri.fromFile(it.value))
        }.toTypedArray()

        // Capture enabled with only non-media types such as "text/plain" falls back to the plain
        // picker.
        if (captureIntents.isEmpty()) {
            return FileChooserIntentData(baseIntent, emptyMap())
        }

        return FileChooserIntentData(
            Intent(ACTION_CHOOSER)
                .putExtra(EXTRA_INTENT, baseIntent)
                .putExtra(EXTRA_INITIAL_INTENTS, captureIntents),
            capturedFiles
        )
    }

    /**
     * Only builds a path in the external cache; the camera or recorder app creates the file, and
     * the type prefix keeps same-second names distinct.
     */
    private fun createCaptureFile(context: Context, fileType: String): File {
        val timestamp = currentTimestamp()

        return File(
            context.externalCacheDir, "${fileType}_$timestamp"
        )
    }

    /**
     * Below Tiramisu the list always holds READ_EXTERNAL_STORAGE, so it is never empty there.
     */
    private fun getRequiredPermissions(params: FileChooserParams): List<String> {
        val permissions = ArrayList<String>()

        if (useMediaPermissions) {
            if (FileChooserHelper.accepts(params, "image")) {
                permissions.add(READ_MEDIA_IMAGES)
            }
            if (FileChooserHelper.accepts(params, "audio")) {
                permissions.add(READ_MEDIA_AUDIO)
            }
            if (FileChooserHelper.accepts(params, "video")) {
                permissions.add(READ_MEDIA_VIDEO)
            }
        } else {
            permissions.add(READ_EXTERNAL_STORAGE)
        }

        return permissions
    }

    /**
     * Moves the one captured file into the app's external files folder for its media type and
     * returns it, or null.
     */
    private fun moveCapturedFile(context: Context, files: Map<String, File>): File? {
        val capturedTypeToStorageDirectory = mapOf(
            "image" to Environment.DIRECTORY_PICTURES,
            "video" to Environment.DIRECTORY_MOVIES,
            "audio" to Environment.DIRECTORY_MUSIC
        )

        val newFile: File? = try {
            // Nothing is moved unless exactly one capture file was written
            val result = files.entries.singleOrNull { it.value.exists() }
            if (result != null) {
                val capturedFileType = result.key
                val capturedFile = result.value

                // createTempFile already creates an empty file under a unique name, which is why
                // the copy fallback must overwrite it.
                val newFile = File.createTempFile(
                    "upload_" +
                            currentTimestamp() + "_",
                    "",
                    context.getExternalFilesDir(capturedTypeToStorageDirectory[capturedFileType]),
                )

                // If renameTo fails, for example across file systems, the file is copied and then
                // the original is deleted.
                if (!capturedFile.renameTo(newFile)) {
                    capturedFile.copyTo(newFile, true)
                    capturedFile.delete()
                }
                newFile
            } else {
                null
            }
        } catch (e: IOException) {
            AnalyticsRegistry.getInstance().reportException(e)

            null
        }

        return newFile
    }

    /**
     * Second precision in the device's default locale; names only stay unique through their
     * prefixes.
     */
    private fun currentTimestamp() = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())

    /**
     * files maps each capture type to its pre-named output file and is empty when no capture
     * intent was offered.
     */
    private data class FileChooserIntentData(
        val intent: Intent,
        val files: Map<String, File>
    )
}
