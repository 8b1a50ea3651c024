package com.opera.cryptobrowser

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import app.browser.NonNullMutableObservable
import detection.Detector
import kotlinx.coroutines.launch
import vision.camera.FrameSource
import javax.inject.Inject

/**
 * The QR code scanner: shows the camera picture, hands its frames to the QR [detector] and returns the first code
 * found to the caller as the "QR_RESULT" extra (MainActivity opens it as a URL, the wallet reads an address from it).
 * Without the camera permission it shows why and a button to ask again (or to open the app's settings).
 */
class QrActivity : QrActivityBase() {

    @Inject
    lateinit var detector: Detector<String>

    /** Whether camera frames are flowing (the preview then replaces the placeholder). */
    val cameraReadyState = NonNullMutableObservable(false)

    lateinit var cameraSource: FrameSource<String>
        private set

    private lateinit var preview: PreviewView
    private lateinit var permissionText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preview = PreviewView(this)
        permissionText = TextView(this).apply {
            setText(R.string.deniedPermissionQr)
            gravity = Gravity.CENTER
            setOnClickListener { lifecycleScope.launch { ensureCameraPermission() } }
        }
        setContentView(FrameLayout(this).apply {
            setBackgroundResource(android.R.color.black)
            addView(preview, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(permissionText, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        })
        cameraSource = FrameSource(detector, onCameraReady = { cameraReadyState.set(it) }, onResult = ::onCodeFound)
        lifecycleScope.launch { ensureCameraPermission() }
    }

    /** Asks for the camera permission if needed; starts the camera once it is granted. */
    suspend fun ensureCameraPermission() {
        val granted = hasPermission(Manifest.permission.CAMERA) || requestPermission(Manifest.permission.CAMERA)
        permissionText.visibility = if (granted) TextView.GONE else TextView.VISIBLE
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
