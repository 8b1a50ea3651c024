/*
 * Starts a download through DownloadsModel, asking for write-storage permission first only on SDK
 * levels at or below Pie.
 */
package app.pageview

import android.Manifest
import android.sdkversion.DeniedPermissionDialog
import android.sdkversion.PermissionRequester
import android.sdkversion.SdkLevel
import app.history.DownloadsModel
import app.history.FileDownloadRequest
import com.opera.cryptobrowser.R

/**
 * This class encapsulates request of file saving permission.
 */
class StartDownloadUseCase(
    private val permissionRequester: PermissionRequester,
    private val downloadsModel: DownloadsModel,
    private val deniedPermissionDialog: DeniedPermissionDialog
) {
    /**
     * Set once from the SDK level and never changed, so the permission request runs on every
     * download call on Pie or lower.
     */
    private var storageGranted = SdkLevel.INSTANCE.isAtMostPie()

    private suspend fun requestStoragePermission(): Boolean {
        var granted = permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!granted) {
            // After a refusal, the dialog gets a second chance to obtain the permission, and its
            // result decides the outcome.
            granted = deniedPermissionDialog.show(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                R.string.deniedPermissionStorage
            ).isGranted
        }
        return granted
    }

    suspend fun download(request: FileDownloadRequest): Boolean {
        if (!storageGranted) {
            downloadsModel.startDownload(request)
            return true
        }

        // A refusal returns false without starting the download.
        if (!requestStoragePermission()) {
            return false
        }

        downloadsModel.startDownload(request)
        return true
    }
}
