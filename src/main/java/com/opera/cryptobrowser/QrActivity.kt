package com.opera.cryptobrowser

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.browser.NonNullMutableObservable
import com.opera.cryptobrowser.ui.QrActivityUI
import detection.Detector
import kotlinx.coroutines.launch
import org.jetbrains.anko.setContentView
import vision.camera.FrameSource
import javax.inject.Inject

/**
 * The QR code scanner ([QrActivityUI]): shows the camera picture, hands its frames to the QR [detector] and returns the
 * first code found to the caller as the "QR_RESULT" extra (MainActivity opens it as a URL, the wallet reads an address
 * from it). Without the camera permission the UI shows why and a button to ask again.
 */
class QrActivity : QrActivityBase() {

    @Inject
    lateinit var detector: Detector<String>

    /** Whether camera frames are flowing (the preview then replaces the placeholder). */
    val cameraReadyState = NonNullMutableObservable(false)

    lateinit var cameraSource: FrameSource<String>
        private set

    private lateinit var ui: QrActivityUI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ui = QrActivityUI(this)
        ui.setContentView(this)
        cameraSource = FrameSource(detector, onCameraReady = { cameraReadyState.set(it) }, onResult = ::onCodeFound)
        lifecycleScope.launch { ensureCameraPermission() }
    }

    /** Asks for the camera permission if needed; starts the camera once it is granted. */
    suspend fun ensureCameraPermission() {
        val granted = hasPermission(Manifest.permission.CAMERA) || requestPermission(Manifest.permission.CAMERA)
        ui.updatePermissionPrompt(!granted)
        if (granted && !cameraSource.isRunning) {
            cameraSource.start(this)
        }
    }

    private fun onCodeFound(code: String) {
        if (isFinishing) return
        setResult(Activity.RESULT_OK, Intent().putExtra(QR_RESULT, code))
        finish()
    }

    companion object {
        const val QR_RESULT = "QR_RESULT"
    }
}
