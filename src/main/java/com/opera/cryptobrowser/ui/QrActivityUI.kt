/*
 * Builds the QR scanning screen in code with Anko factories and offers two calls the activity
 * makes afterwards. createView stacks a camera preview, held in an aspect-ratio layout that fills
 * a black frame, under an overlay row of tinted strips around a framed scan window. The activity's
 * cameraReadyState drives that window through two observers: one feeds the placeholder image's
 * visibility, the other the scan line's animation. A permission message and button inside the
 * window start gone and are toggled by updatePermissionPrompt. Both public methods read lateinit
 * views, so they must run only after createView.
 */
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
import app.browser.ActivityUtilsKt
import kotlinx.coroutines.CoroutineScope
import app.tabs.ui.ScanLineView
import app.tabs.ui.tintBackground
import androidx.camera.view.PreviewView
import org.jetbrains.anko.`$$Anko$Factories$CustomViews`
import org.jetbrains.anko.`$$Anko$Factories$Sdk27View`
import org.jetbrains.anko.`$$Anko$Factories$Sdk27ViewGroup`
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.constraint.layout.`$$Anko$Factories$ConstraintLayoutViewGroup`
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class QrActivityUI(activity: QrActivity) : BaseActivityUI<QrActivity>(activity) {

    /**
     * The only public view; assigned from inside the aspect-ratio layout's init block, so reading
     * it before createView throws.
     */
    lateinit var preview: PreviewView
    private lateinit var barcodeIndicatorView: ScanLineView
    private lateinit var previewContainer: AspectRatioLayout
    private lateinit var permissionUiText: TextView
    private lateinit var permissionUiButton: TextView

    // Creates a scan line indicator, runs init on it and adds it to this manager.
    private fun ViewManager.barcodeIndicator(
            init: ScanLineView.() -> Unit
    ): ScanLineView {
        val internals = AnkoInternals
        internals.wrapContextIfNeeded(internals.getContext(this), 0)
        // The view is built with the activity as context, and init runs before addView, so
        // observers registered in init exist before the view is attached.
        val indicator = ScanLineView(activity)
        indicator.init()
        internals.addView(this, indicator)
        return indicator
    }

    // Creates an aspect ratio layout, runs init on it and adds it to this manager.
    private fun ViewManager.fillAspectRatioLayout(
            init: AspectRatioLayout.() -> Unit
    ): AspectRatioLayout {
        val internals = AnkoInternals
        internals.wrapContextIfNeeded(internals.getContext(this), 0)
        val layout = AspectRatioLayout(activity)
        layout.init()
        internals.addView(this, layout)
        return layout
    }

    override fun createView(ui: AnkoContext<QrActivity>): View {
        val groupFactories = `$$Anko$Factories$Sdk27ViewGroup`
        val internals = AnkoInternals
        // Root frame; its black background shows wherever its children draw nothing.
        val root = groupFactories.FRAME_LAYOUT.invoke(internals.wrapContextIfNeeded(internals.getContext(ui), 0))
        root.backgroundResource = android.R.color.black
        // The preview goes in first, so the overlay row added to root later draws above it.
        val container = root.fillAspectRatioLayout {
            val cameraPreview = addDefaultCameraPreview()
            cameraPreview.layoutParams = FrameLayout.LayoutParams(wrapContent, wrapContent)
            preview = cameraPreview
        }
        container.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
        previewContainer = container
        // Width of each side strip; the column between them takes the rest via weight 1, e.g.
        // 296dp on a 360dp-wide root.
        val sideWidth = root.dip(32)

        // Horizontal overlay: left strip, weighted column, right strip, all spanning the root's
        // full height.
        val row = groupFactories.LINEAR_LAYOUT.invoke(internals.wrapContextIfNeeded(internals.getContext(root), 0))
        val viewFactories = `$$Anko$Factories$Sdk27View`
        val leftStrip = viewFactories.VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(row), 0))
        leftStrip.backgroundResource = R.color.qrBlend
        internals.addView(row, leftStrip)
        leftStrip.layoutParams = LinearLayout.LayoutParams(sideWidth, matchParent)

        val customFactories = `$$Anko$Factories$CustomViews`
        // Column order matters: top fill, scan window, bottom fill, bottom bar, last fill.
        val column = customFactories.VERTICAL_LAYOUT_FACTORY.invoke(internals.wrapContextIfNeeded(internals.getContext(row), 0))
        val topFill = viewFactories.VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(column), 0))
        topFill.backgroundResource = R.color.qrBlend
        internals.addView(column, topFill)
        // Height 0 with weight 1: the three weighted fills split the column's spare height
        // equally, so with 900px spare each gets 300px and the scan window starts 300px from the
        // top.
        topFill.layoutParams = LinearLayout.LayoutParams(matchParent, 0, 1.0f)

        // Framed scan window whose height wraps its children, the centred permission box and the
        // square indicator.
        val scanWindow = `$$Anko$Factories$ConstraintLayoutViewGroup`.CONSTRAINT_LAYOUT.invoke(internals.wrapContextIfNeeded(internals.getContext(column), 0))
        scanWindow.backgroundResource = R.drawable.qr_window_frame
        val permissionBox = customFactories.VERTICAL_LAYOUT_FACTORY.invoke(internals.wrapContextIfNeeded(internals.getContext(scanWindow), 0))
        permissionBox.gravity = Gravity.CENTER

        val placeholder = viewFactories.IMAGE_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(permissionBox), 0))
        // The placeholder receives the camera-ready flag inverted by PreviewVisibilityUpdater.
        activity.cameraReadyState.observe(
                lifecycleOwner,
                PreviewVisibilityUpdater(this, placeholder)
        )
        placeholder.setImageResource(R.drawable.no_qr_preview)
        internals.addView(permissionBox, placeholder)
        placeholder.layoutParams = LinearLayout.LayoutParams(wrapContent, wrapContent)

        val deniedText = viewFactories.TEXT_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(permissionBox), 0))
        // Starts gone; within this class only updatePermissionPrompt shows it again.
        setVisibleOrGone(deniedText, false)
        deniedText.textColor = Color.WHITE
        deniedText.gravity = Gravity.CENTER
        deniedText.setText(R.string.deniedPermissionQr)
        internals.addView(permissionBox, deniedText)
        val deniedTextParams = LinearLayout.LayoutParams(matchParent, wrapContent)
        deniedTextParams.topMargin = permissionBox.dip(32)
        deniedTextParams.horizontalMargin = permissionBox.dip(64)
        deniedText.layoutParams = deniedTextParams
        permissionUiText = deniedText

        val permissionButton = viewFactories.TEXT_VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(permissionBox), 0))
        // Starts gone and with no text; updatePermissionPrompt sets its label each time it shows
        // it.
        setVisibleOrGone(permissionButton, false)
        permissionButton.textColor = Color.WHITE
        permissionButton.setTypeface(permissionButton.typeface, Typeface.BOLD)
        permissionButton.backgroundResource = selectableBackgroundRes
        permissionButton.tintBackground(themeColours.accent)
        permissionButton.horizontalPadding = permissionButton.dip(16)
        permissionButton.verticalPadding = permissionButton.dip(10)
        // Each tap asks the activity to ensure camera permission; the clicked view is ignored.
        val requestPermission: suspend CoroutineScope.(View?) -> Unit = {
            activity.ensureCameraPermission()
        }
        permissionButton.onClick(handler = requestPermission)
        internals.addView(permissionBox, permissionButton)
        val buttonParams = LinearLayout.LayoutParams(wrapContent, wrapContent)
        buttonParams.topMargin = permissionBox.dip(8)
        permissionButton.layoutParams = buttonParams
        permissionUiButton = permissionButton

        internals.addView(scanWindow, permissionBox)
        val boxParams = ConstraintLayout.LayoutParams(matchParent, wrapContent)
        // 0 is ConstraintLayout's parent id, so these four constraints centre the box in the
        // window once validate applies them.
        boxParams.topToTop = 0
        boxParams.bottomToBottom = 0
        boxParams.leftToLeft = 0
        boxParams.rightToRight = 0
        boxParams.validate()
        permissionBox.layoutParams = boxParams

        val indicator = scanWindow.barcodeIndicator {
            // The scan line gets the camera-ready flag directly, uninverted, unlike the
            // placeholder.
            activity.cameraReadyState.observe(
                    lifecycleOwner,
                    BarcodeAnimateUpdater(this)
            )
        }
        // A size of 0 means match constraints: width spans the window between its left and right
        // edges and the 1:1 ratio makes the height equal to it, e.g. a 296dp square on a 360dp
        // root.
        val indicatorParams = ConstraintLayout.LayoutParams(0, 0)
        indicatorParams.leftToLeft = 0
        indicatorParams.rightToRight = 0
        indicatorParams.dimensionRatio = "1:1"
        indicatorParams.validate()
        indicator.layoutParams = indicatorParams
        barcodeIndicatorView = indicator

        internals.addView(column, scanWindow)
        scanWindow.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)

        val bottomFill = viewFactories.VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(column), 0))
        bottomFill.backgroundResource = R.color.qrBlend
        internals.addView(column, bottomFill)
        bottomFill.layoutParams = LinearLayout.LayoutParams(matchParent, 0, 1.0f)

        val bottomBar = customFactories.VERTICAL_LAYOUT_FACTORY.invoke(internals.wrapContextIfNeeded(internals.getContext(column), 0))
        bottomBar.backgroundResource = R.color.qrBlend
        bottomBar.gravity = Gravity.CENTER_HORIZONTAL
        internals.addView(column, bottomBar)

        val lastFill = viewFactories.VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(column), 0))
        lastFill.backgroundResource = R.color.qrBlend
        internals.addView(column, lastFill)
        lastFill.layoutParams = LinearLayout.LayoutParams(matchParent, 0, 1.0f)

        internals.addView(row, column)
        column.layoutParams = LinearLayout.LayoutParams(0, matchParent, 1.0f)

        val rightStrip = viewFactories.VIEW.invoke(internals.wrapContextIfNeeded(internals.getContext(row), 0))
        rightStrip.backgroundResource = R.color.qrBlend
        internals.addView(row, rightStrip)
        rightStrip.layoutParams = LinearLayout.LayoutParams(sideWidth, matchParent)

        internals.addView(root, row)
        row.layoutParams = FrameLayout.LayoutParams(matchParent, matchParent)
        // The root is attached to the Anko context last, after the whole tree is built.
        internals.addView(ui, root)
        return root
    }

    /**
     * Shows or hides the message and button together; the button's label is refreshed only when
     * showing.
     */
    fun updatePermissionPrompt(show: Boolean) {
        setVisibleOrGone(permissionUiText, show)
        setVisibleOrGone(permissionUiButton, show)
        if (show) {
            // Checked on every show, so the label follows the current denial state rather than the
            // state at creation.
            val permanentlyDenied =
                    ActivityUtilsKt.isPermissionPermanentlyDenied(activity, Manifest.permission.CAMERA)
            permissionUiButton.setText(
                    when (permanentlyDenied) {
                        true -> R.string.permissionsGoToSettingsButton
                        false -> R.string.updatePermissionsButton
                    }
            )
        }
    }

    /**
     * Forwards the ratio to the preview's container, which exists only after createView has run.
     */
    fun setPreviewAspectRatio(ratio: Float) {
        previewContainer.setAspectRatio(ratio)
    }
}
