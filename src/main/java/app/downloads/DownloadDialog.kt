/*
 * Builds and runs a download confirmation dialog with a file-type badge, an editable file name, an
 * optional size label, a directory chooser, and download and cancel buttons. The name field
 * switches between a read-only display and an edit mode. startEditing and stopEditing guard on the
 * editing flag and resize the field through one shared ValueAnimator, swapping its trailing icon
 * each time. FilenameWatcher enables the download button only while the name is non-empty.
 * Pressing download persists access to any picked directory, runs downloadAction with the current
 * text, and then always dismisses the dialog.
 */
package app.downloads

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.format.Formatter
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.browser.DataUriParser
import app.browser.DirectoryPicker
import app.browser.DownloadLocationProvider
import app.browser.DownloadsHelper
import app.browser.FileExtensions
import app.browser.SoftKeyboardHelper
import app.tabs.ui.KeyPreImeEditText
import app.tabs.ui.tintBackground
import app.ui.DownloadPrompt
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.R
import com.opera.cryptobrowser.ui.DialogUI
import com.opera.cryptobrowser.ui.OwnedViewController
import com.opera.cryptobrowser.ui.rippleWithBackground
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.button
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.sdk21.coroutines.onEditorAction
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

/**
 * A fileSize of -1 hides the size label. A blank name falls back to a display name derived from
 * url. When downloadAction returns true, the keyboard is also hidden before the dialog is
 * dismissed.
 */
internal class DownloadDialog(
    activity: BaseActivity2,
    private val dialogUI: DialogUI,
    private val name: String,
    private val fileSize: Long,
    private val mimeType: String?,
    private val url: String,
    private val downloadAction: suspend (filename: String) -> Boolean
) : OwnedViewController<BaseActivity2, _FrameLayout>(activity) {

    private lateinit var fileIconImageView: ImageView
    private lateinit var filenameEditText: EditText
    private lateinit var ctaButton: Button
    /**
     * Stays null until the user picks a folder. While it is null, no URI permission is persisted
     * and the label keeps showing the default directory.
     */
    private var downloadDirectory: Uri? = null
    private lateinit var downloadDirectoryView: TextView

    /**
     * Lets repeated clicks or editor actions call startEditing and stopEditing without restarting
     * the animation or re-toggling focus.
     */
    private var editing = false

    /**
     * Tinted once at construction and reused on every icon swap. This one marks edit mode, and
     * tapping it clears the name.
     */
    private val closeIcon: Drawable? = ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_close, null)?.apply {
        setTint(themeColours.accent)
    }
    private val editIcon: Drawable? = ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_edit, null)?.apply {
        setTint(themeColours.accent)
    }

    /**
     * Created with a 0..0 range because each start and stop sets the real from/to widths just
     * before starting. Every frame writes the width into the field's layout params.
     */
    private val animator = ValueAnimator.ofInt(0, 0).apply {
        duration = 150
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            updateFilenameWidth(it)
        }
    }

    /**
     * Focusability is enabled before requestFocus because the field is otherwise non-focusable in
     * touch mode and would refuse focus.
     */
    private fun startEditing() {
        if (editing) return

        editing = true

        filenameEditText.apply {
            isFocusableInTouchMode = true
            requestFocus()
            isCursorVisible = true
        }

        animator.cancel()
        // The in-flight animation is cancelled first so a collapse cannot overwrite this range.
        // For example, a 120 px field with a 600 px button grows from 120 to 600.
        animator.setIntValues(filenameEditText.width, ctaButton.width)
        animator.start()
        filenameEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, closeIcon, null)
        selectFilenameBase()
        SoftKeyboardHelper.instance.showSoftKeyboard(activity2, filenameEditText)
    }

    /**
     * Reverses startEditing by hiding the keyboard, collapsing the width, restoring the edit icon
     * and making the field non-focusable again.
     */
    private fun stopEditing() {
        if (!editing) return

        editing = false

        SoftKeyboardHelper.instance.hideSoftKeyboard(activity2, filenameEditText)
        animator.cancel()
        // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the natural width of the
        // current text. The target is that width plus the drawable padding, capped at the current
        // width so collapsing never widens the field.
        filenameEditText.measure(0, 0)
        animator.setIntValues(
            filenameEditText.width,
            filenameEditText.measuredWidth.plus(filenameEditText.compoundDrawablePadding).coerceAtMost(filenameEditText.width)
        )
        animator.start()

        filenameEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, editIcon, null)
        filenameEditText.apply {
            isCursorVisible = false
            clearFocus()
            isFocusableInTouchMode = false
        }

        // The name may now end in a different extension, so the badge icon is recomputed from the
        // edited text.
        fileIconImageView.imageResource = DownloadPrompt.getDownloadIcon(filenameEditText.text.toString(), mimeType)
    }

    private fun updateFilenameWidth(it: ValueAnimator) {
        // The value is an Int because the animator was built with ofInt.
        filenameEditText.layoutParams.width = it.animatedValue as Int
        filenameEditText.requestLayout()
    }

    // A tap on the trailing icon while editing clears the file name.
    private fun onFilenameTouch(editText: KeyPreImeEditText, v: View, event: MotionEvent): Boolean {
        // compoundDrawables[2] is the right-hand drawable, so this hit test covers a strip as wide
        // as the icon at the view's right edge. Outside edit mode, the tap falls through to the
        // click listener and starts editing instead.
        if (event.action == MotionEvent.ACTION_UP && event.x >= editText.width - editText.compoundDrawables[2].bounds.width() && editing) {
            editText.setText("")
            // The click reaches startEditing, which returns at once because editing is already
            // true.
            editText.performClick()
            return true
        }
        return false
    }

    // Selects the file name without its extension.
    private fun selectFilenameBase() {
        val filename = this.getInitialFileName()
        val extension = FileExtensions.INSTANCE.getExtension(filename, false)
        // The end is the name length minus the extension and its dot, capped at the current text
        // length. A 10-character name with a 3-character extension selects 0..6. With no extension
        // the whole name is selected. The initial name is used, not the current text.
        filenameEditText.setSelection(0, filenameEditText.length().coerceAtMost(filename.length - (if (extension.isEmpty()) 0 else extension.length + 1)))
    }

    /**
     * Lays out the badge, name, size and folder row, then the download and cancel buttons. Fields
     * used by other methods are assigned here.
     */
    override fun bindContainer(container: _FrameLayout) {
        container.verticalLayout {
            gravity = Gravity.CENTER_HORIZONTAL

            verticalLayout {
                gravity = Gravity.CENTER_HORIZONTAL

                frameLayout {
                    backgroundColor = themeColours.iconBackground
                    elevation = dip(3).toFloat()
                    clipToOutline = true
                    // Clips the 60dp badge frame to an oval.
                    outlineProvider = OvalOutlineProvider(this)

                    imageView {
                        setColorFilter(themeColours.accent)
                        setImageResource(R.drawable.download_icon_bg_large)
                    }.lparams(wrapContent, wrapContent, Gravity.CENTER)

                    val fileIcon = DownloadPrompt.getDownloadIcon(name, mimeType)

                    // Kept so stopEditing can update the badge after a rename.
                    fileIconImageView = imageView {
                        setColorFilter(themeColours.onAccent)
                        setImageResource(fileIcon)
                    }.lparams(wrapContent, wrapContent, Gravity.CENTER)
                }.lparams(dip(60), dip(60)) {
                    margin = dip(9)
                }

                // KeyPreImeEditText allows the back key to be intercepted before the IME consumes
                // it.
                filenameEditText = ankoView({ KeyPreImeEditText(it, null) }, theme = 0) {
                    applyCbColours()
                    compoundDrawablePadding = dip(8)
                    filters = arrayOf<InputFilter>(DownloadLocationProvider.FilenameFilter())
                    inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    isCursorVisible = false
                    // With touch-mode focus off, a tap becomes a click, which the onClick listener
                    // turns into startEditing.
                    isFocusableInTouchMode = false
                    hint = null
                    textSize = 16f
                    // The watcher is added before setText, so it fires for the initial name while
                    // ctaButton is still uninitialized. FilenameWatcher checks for that case.
                    addTextChangedListener(FilenameWatcher())
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, editIcon, null)

                    setOnTouchListener { v, event -> onFilenameTouch(this, v, event) }
                    setText(getInitialFileName())
                    // Back released while the keyboard is up ends edit mode and is consumed.
                    setOnKeyPreImeListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                            stopEditing()
                            true
                        } else false
                    }

                    onClick {
                        startEditing()
                    }

                    // Any IME action, such as Done, leaves edit mode.
                    onEditorAction { _, _, _, _ ->
                        stopEditing()
                    }
                }.lparams(wrapContent, wrapContent)

                // -1 means the size is unknown.
                if (fileSize != -1L) {
                    textView {
                        horizontalPadding = dip(8)
                        verticalPadding = dip(3)
                        textSize = 11f
                        text = Formatter.formatFileSize(activity2, fileSize)
                        textColor = themeColours.secondaryText
                    }.lparams(wrapContent, wrapContent)
                }

                frameLayout {
                    backgroundResource = R.drawable.rect_empty_8dp_frame_1dp
                    tintBackground(themeColours.accent)

                    linearLayout {
                        backgroundResource = selectableBorderlessRes
                        tintBackground(themeColours.controlHighlight)

                        padding = dip(8)

                        imageView {
                            bindImageEnabledTint()
                            setImageResource(R.drawable.ic_folder)
                        }.lparams(dip(24), dip(24)) {
                            gravity = Gravity.CENTER
                        }

                        downloadDirectoryView = textView {
                            horizontalPadding = dip(8)
                            textSize = 14f
                            // Starts by showing the default download directory's name.
                            text = DownloadsHelper.INSTANCE.getFileName(activity2, DownloadLocationProvider.defaultDirectory(activity2))
                            textColor = themeColours.primaryText
                            gravity = Gravity.CENTER
                        }.lparams(wrapContent, matchParent)

                        imageView {
                            bindImageEnabledTint()
                            setImageResource(R.drawable.arrow_down)
                        }.lparams(wrapContent, wrapContent) {
                            gravity = Gravity.CENTER
                        }

                        onClick {
                            // A null result keeps the previous choice and label unchanged.
                            val directory = DirectoryPicker.pickDirectory(activity2, R.string.directoryPickerLabel, R.string.directoryPickerUnavailable)

                            if (null != directory) {
                                downloadDirectory = directory
                                downloadDirectoryView.text = DownloadsHelper.INSTANCE.getFileName(activity2, directory)
                            }
                        }
                    }.lparams(wrapContent, wrapContent, Gravity.CENTER)
                }.lparams(wrapContent, wrapContent) {
                    topMargin = dip(8)
                }

            }.lparams(matchParent, wrapContent) {
                // horizontalPadding comes from the controller, so both buttons and this block
                // share the same side inset.
                horizontalMargin = this@DownloadDialog.horizontalPadding
                bottomMargin = dip(16)
            }

            val rippleColour = themeColours.ripple

            ctaButton = button {
                textSize = 16f
                horizontalPadding = this@DownloadDialog.horizontalPadding
                // Removing the state list animator drops the default elevation change on press.
                stateListAnimator = null
                setTypeface(typeface, Typeface.BOLD)
                isAllCaps = false
                textColor = themeColours.onAccent
                rippleWithBackground(colour = themeColours.accent, shapeRes = R.drawable.rect_solid_8dp, rippleColour = rippleColour, rippleShapeRes = R.drawable.rect_solid_8dp)
                onClick {
                    // Permission is persisted only when download is pressed, so a folder picked
                    // before a cancel is not persisted.
                    downloadDirectory?.let {
                        DownloadLocationProvider.persistUriPermission(activity2, it)
                    }
                    // This suspends in the click coroutine until downloadAction finishes. The
                    // dialog is dismissed whether it returns true or false.
                    if (downloadAction(filenameEditText.text.toString())) {
                        SoftKeyboardHelper.instance.hideSoftKeyboard(activity2, filenameEditText)
                    }
                    dialogUI.dismissDialog()
                }

                setText(R.string.downloadButton)
            }.lparams(matchParent, wrapContent) {
                horizontalMargin = this@DownloadDialog.horizontalPadding
                topMargin = dip(5)
            }

            // Read once during layout, not on each click.
            val cancelButtonText = resources.getString(R.string.buttonLabelCancel)

            button {
                backgroundResource = selectableBackgroundRes
                tintBackground(themeColours.controlHighlight)
                horizontalPadding = this@DownloadDialog.horizontalPadding
                textSize = 16f
                isAllCaps = false
                textColor = themeColours.primaryText

                onClick {
                    // Cancel skips downloadAction and never persists a picked directory.
                    SoftKeyboardHelper.instance.hideSoftKeyboard(activity2, filenameEditText)
                    dialogUI.dismissDialog()
                }

                text = cancelButtonText
            }.lparams(matchParent, wrapContent) {
                topMargin = dip(5)
            }
        }
    }

    /**
     * For a blank or whitespace-only name, this asks DataUriParser for a display name from url,
     * passing 50.
     */
    private fun getInitialFileName(): String {
        return if (name.isBlank()) {
            DataUriParser.displayName(url, 50)
        } else {
            name
        }
    }

    /**
     * Only afterTextChanged does work. The other two callbacks are required by TextWatcher and are
     * left empty.
     */
    private inner class FilenameWatcher : TextWatcher {
        override fun afterTextChanged(text: Editable?) {
            // Guards the first call, which is made from setText during bindContainer before
            // ctaButton is assigned.
            if (this@DownloadDialog::ctaButton.isInitialized) {
                // A null or empty name disables download, and the background tint is then
                // reapplied to match the new enabled state.
                ctaButton.isEnabled = !(text == null || text.length == 0)
                ctaButton.applyButtonBackgroundTint()
            }
        }

        override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }
}
