package com.opera.cryptobrowser.ui

import android.Manifest
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opera.cryptobrowser.QrActivity
import com.opera.cryptobrowser.R
import app.browser.AspectRatioLayout
import common.isPermissionPermanentlyDenied
import kotlinx.coroutines.CoroutineScope
import app.tabs.ui.ScanLineView
import widgets.tintBackground

class QrActivityUI(activity: QrActivity) : ViewFactory<QrActivity>(activity), sq.f_2 {

    lateinit var preview: androidx.camera.view.l_2
    private lateinit var barcodeIndicatorView: ScanLineView
    private lateinit var previewContainer: AspectRatioLayout
    private lateinit var permissionUiText: TextView
    private lateinit var permissionUiButton: TextView

    // Creates a scan line indicator, runs init on it and adds it to this manager.
    private fun ViewManager.barcodeIndicator(
            init: ScanLineView.() -> Unit
    ): ScanLineView {
        val internals = wq.a_2.a
        internals.h(internals.e(this), 0)
        val indicator = ScanLineView(activity)
        indicator.init()
        internals.b(this, indicator)
        return indicator
    }

    // Creates an aspect ratio layout, runs init on it and adds it to this manager.
    private fun ViewManager.fillAspectRatioLayout(
            init: AspectRatioLayout.() -> Unit
    ): AspectRatioLayout {
        val internals = wq.a_2.a
        internals.h(internals.e(this), 0)
        val layout = AspectRatioLayout(activity)
        layout.init()
        internals.b(this, layout)
        return layout
    }

    override fun a(ui: sq.g_2): View {
        val groupFactories = sq.c_2.t
        val internals = wq.a_2.a
        val root = groupFactories.a().invoke(internals.h(internals.e(ui), 0))
        sq.o_2.b(root, android.R.color.black)
        val container = root.fillAspectRatioLayout {
            val cameraPreview = defaultCameraPreview()
            cameraPreview.layoutParams = FrameLayout.LayoutParams(sq.j_2.b(), sq.j_2.b())
            preview = cameraPreview
        }
        container.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a())
        previewContainer = container
        val sideWidth = sq.l_2.c(root.context, 32)

        val row = groupFactories.b().invoke(internals.h(internals.e(root), 0))
        val viewFactories = sq.b_2.Y
        val leftStrip = viewFactories.i().invoke(internals.h(internals.e(row), 0))
        sq.o_2.b(leftStrip, R.color.qrBlend)
        internals.b(row, leftStrip)
        leftStrip.layoutParams = LinearLayout.LayoutParams(sideWidth, sq.j_2.a())

        val customFactories = sq.a_2.d
        val column = customFactories.a().invoke(internals.h(internals.e(row), 0))
        val topFill = viewFactories.i().invoke(internals.h(internals.e(column), 0))
        sq.o_2.b(topFill, R.color.qrBlend)
        internals.b(column, topFill)
        topFill.layoutParams = LinearLayout.LayoutParams(sq.j_2.a(), 0, 1.0f)

        val scanWindow = uq.b_2.b.a().invoke(internals.h(internals.e(column), 0))
        sq.o_2.b(scanWindow, R.drawable.qr_window_frame)
        val permissionBox = customFactories.a().invoke(internals.h(internals.e(scanWindow), 0))
        permissionBox.gravity = Gravity.CENTER

        val placeholder = viewFactories.e().invoke(internals.h(internals.e(permissionBox), 0))
        activity.cameraReadyState.observe(
                lifecycleOwner,
                PreviewVisibilityUpdater(this, placeholder)
        )
        placeholder.setImageResource(R.drawable.no_qr_preview)
        internals.b(permissionBox, placeholder)
        placeholder.layoutParams = LinearLayout.LayoutParams(sq.j_2.b(), sq.j_2.b())

        val deniedText = viewFactories.h().invoke(internals.h(internals.e(permissionBox), 0))
        setVisibleOrGone(deniedText, false)
        sq.o_2.h(deniedText, Color.WHITE)
        deniedText.gravity = Gravity.CENTER
        deniedText.setText(R.string.deniedPermissionQr)
        internals.b(permissionBox, deniedText)
        val deniedTextParams = LinearLayout.LayoutParams(sq.j_2.a(), sq.j_2.b())
        deniedTextParams.topMargin = sq.l_2.c(permissionBox.context, 32)
        sq.j_2.c(deniedTextParams, sq.l_2.c(permissionBox.context, 64))
        deniedText.layoutParams = deniedTextParams
        permissionUiText = deniedText

        val permissionButton = viewFactories.h().invoke(internals.h(internals.e(permissionBox), 0))
        setVisibleOrGone(permissionButton, false)
        sq.o_2.h(permissionButton, Color.WHITE)
        permissionButton.setTypeface(permissionButton.typeface, Typeface.BOLD)
        sq.o_2.b(permissionButton, selectableBackgroundRes())
        permissionButton.tintBackground(themeColours.accent())
        sq.k_2.c(permissionButton, sq.l_2.c(permissionButton.context, 16))
        sq.k_2.g(permissionButton, sq.l_2.c(permissionButton.context, 10))
        val requestPermission: suspend CoroutineScope.(View?) -> Unit = {
            activity.ensureCameraPermission()
        }
        yq.a_2.f(permissionButton, null, requestPermission, 1, null)
        internals.b(permissionBox, permissionButton)
        val buttonParams = LinearLayout.LayoutParams(sq.j_2.b(), sq.j_2.b())
        buttonParams.topMargin = sq.l_2.c(permissionBox.context, 8)
        permissionButton.layoutParams = buttonParams
        permissionUiButton = permissionButton

        internals.b(scanWindow, permissionBox)
        val boxParams = ConstraintLayout.b_2(sq.j_2.a(), sq.j_2.b())
        boxParams.h = 0
        boxParams.k = 0
        boxParams.d = 0
        boxParams.g = 0
        boxParams.a()
        permissionBox.layoutParams = boxParams

        val indicator = scanWindow.barcodeIndicator {
            activity.cameraReadyState.observe(
                    lifecycleOwner,
                    BarcodeAnimateUpdater(this)
            )
        }
        val indicatorParams = ConstraintLayout.b_2(0, 0)
        indicatorParams.d = 0
        indicatorParams.g = 0
        indicatorParams.B = "1:1"
        indicatorParams.a()
        indicator.layoutParams = indicatorParams
        barcodeIndicatorView = indicator

        internals.b(column, scanWindow)
        scanWindow.layoutParams = LinearLayout.LayoutParams(sq.j_2.a(), sq.j_2.b())

        val bottomFill = viewFactories.i().invoke(internals.h(internals.e(column), 0))
        sq.o_2.b(bottomFill, R.color.qrBlend)
        internals.b(column, bottomFill)
        bottomFill.layoutParams = LinearLayout.LayoutParams(sq.j_2.a(), 0, 1.0f)

        val bottomBar = customFactories.a().invoke(internals.h(internals.e(column), 0))
        sq.o_2.b(bottomBar, R.color.qrBlend)
        bottomBar.gravity = Gravity.CENTER_HORIZONTAL
        internals.b(column, bottomBar)

        val lastFill = viewFactories.i().invoke(internals.h(internals.e(column), 0))
        sq.o_2.b(lastFill, R.color.qrBlend)
        internals.b(column, lastFill)
        lastFill.layoutParams = LinearLayout.LayoutParams(sq.j_2.a(), 0, 1.0f)

        internals.b(row, column)
        column.layoutParams = LinearLayout.LayoutParams(0, sq.j_2.a(), 1.0f)

        val rightStrip = viewFactories.i().invoke(internals.h(internals.e(row), 0))
        sq.o_2.b(rightStrip, R.color.qrBlend)
        internals.b(row, rightStrip)
        rightStrip.layoutParams = LinearLayout.LayoutParams(sideWidth, sq.j_2.a())

        internals.b(root, row)
        row.layoutParams = FrameLayout.LayoutParams(sq.j_2.a(), sq.j_2.a())
        internals.b(ui, root)
        return root
    }

    fun updatePermissionPrompt(show: Boolean) {
        setVisibleOrGone(permissionUiText, show)
        setVisibleOrGone(permissionUiButton, show)
        if (show) {
            val permanentlyDenied =
                    activity.isPermissionPermanentlyDenied(Manifest.permission.CAMERA)
            sq.o_2.i(
                    permissionUiButton,
                    when (permanentlyDenied) {
                        true -> R.string.permissionsGoToSettingsButton
                        false -> R.string.updatePermissionsButton
                    }
            )
        }
    }

    fun setPreviewAspectRatio(ratio: Float) {
        previewContainer.setAspectRatio(ratio)
    }
}
