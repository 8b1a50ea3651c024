/*
 * Builds the dialog a page shows when a site asks for permissions: the site description, an
 * optional clickable details line and a "remember my choice" checkbox. Deny saves a refusal and
 * reports false. Allow first asks Android for the matching system permissions inside the
 * activity's lifecycle scope, then saves and reports that result. Dismissal reports false without
 * saving anything. The details action is read when the custom view is built, and the callback is
 * read when a button or dismissal fires, so both setters should be called before those points.
 */
package app.pageview

import android.Manifest
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import app.history.PermissionStore
import app.tabs.ui.AlertDialogBuilder
import com.opera.cryptobrowser.BaseActivity
import com.opera.cryptobrowser.R
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin

class SitePermissionDialogBuilder(
    private val originUri: Uri,
    private val isPrivate: Boolean,
    private val info: Info,
    private val siteSettings: PermissionStore
) : DialogFactory {

    class DetailsAction(val description: String, val onClick: () -> Unit)

    data class Info(
        val type: SitePermissionType,
        val permissions: List<PermissionStore.PermissionType>,
        val title: Int,
        val description: Int
    )

    private var detailsAction: DetailsAction? = null

    private var callback: (Boolean) -> Unit = {}

    override fun createDialog(activity: BaseActivity): AlertDialogBuilder {
        // Local flag shared by the checkbox listener and both button handlers; it starts true, so
        // the checkbox is initially checked and choices are remembered unless the user unticks it.
        var rememberDecision = true

        return AlertDialogBuilder(activity).apply {
            title(info.title)

            customView {
                verticalLayout {
                    // The origin URI is passed as a format argument and fills the placeholder in
                    // the description string resource.
                    textView(activity.getString(info.description, originUri)) {
                        textColor = activity.currentTheme.colors.textPrimary
                        textSize = 16f
                    }.lparams(width = matchParent) {
                        // Zero margin for textView since the hyperlink contains 20 bottom
                        // margin too.
                        if (detailsAction == null) {
                            bottomMargin = dip(20)
                        }
                    }

                    // Builds one line of the form "description Details", with the description in
                    // the tertiary colour and the word in the accent colour; the click handler is
                    // on the whole text view, not only the word.
                    detailsAction?.also { detailsAction ->
                        val detailsText = SpannableStringBuilder()
                        val description = SpannableString(detailsAction.description)
                        // The span runs from 0 to the full length, so it colours every character
                        // of the description.
                        description.setSpan(
                            ForegroundColorSpan(activity.currentTheme.colors.textTertiary),
                            0, description.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        val details = SpannableString(resources.getString(R.string.details))
                        details.setSpan(
                            ForegroundColorSpan(activity.currentTheme.colors.accent),
                            0, details.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        detailsText.append(description)
                        detailsText.append(" ")
                        detailsText.append(details)

                        textView() {
                            textColor = activity.currentTheme.colors.textSecondary
                            textSize = 16f

                            onClick { detailsAction.onClick() }

                            text = detailsText
                        }.lparams(width = matchParent) {
                            bottomMargin = dip(20)
                        }
                    }

                    checkBox {
                        // The state lists are matched in order and the first match wins:
                        // checked+enabled gets the accent colour, unchecked+enabled gets the
                        // primary text colour, and either disabled state gets the disabled colour.
                        setButtonTintList(ColorStateList(
                            arrayOf(
                                intArrayOf(android.R.attr.state_checked, android.R.attr.state_enabled),
                                intArrayOf(-android.R.attr.state_checked, android.R.attr.state_enabled),
                                intArrayOf(android.R.attr.state_checked, -android.R.attr.state_enabled),
                                intArrayOf(-android.R.attr.state_checked, -android.R.attr.state_enabled)
                            ),
                            intArrayOf(
                                activity.currentTheme.colors.accent,
                                activity.currentTheme.colors.textPrimary,
                                activity.currentTheme.colors.disabled,
                                activity.currentTheme.colors.disabled
                            )
                        ))

                        isChecked = rememberDecision

                        onCheckedChange { _, isChecked ->
                            rememberDecision = isChecked
                        }

                        // A ripple background takes its highlight through setColor, which changes
                        // the ripple colour; any other drawable is tinted instead. With no
                        // background, nothing is changed.
                        background?.also { background ->
                            if (background !is RippleDrawable) {
                                background.setTint(activity.currentTheme.colors.highlight)
                            } else {
                                background.setColor(ColorStateList.valueOf(activity.currentTheme.colors.highlight))
                            }
                        }

                        setText(R.string.sitePermissionDialogRememberChoice)
                    }.lparams(width = matchParent) {
                        verticalMargin = dip(-6) // Android adds its default padding for checkbox
                    }
                }
            }

            // Deny never touches system permissions; it stores a refusal for every listed type,
            // remembered or not according to the checkbox.
            negativeButton(R.string.sitePermissionDialogDeny) {
                saveChoices(false, rememberDecision)
                callback.invoke(false)
            }

            positiveButton(R.string.sitePermissionDialogAllow) {
                // Runs in a coroutine because the system permission request suspends; saving and
                // the callback both wait for its result, so a system denial is stored as a
                // refusal.
                activity.lifecycleScope.launch {
                    val systemPermissionsGranted = requestSystemPermissionsIfNeeded(activity)
                    saveChoices(systemPermissionsGranted, rememberDecision)
                    callback.invoke(systemPermissionsGranted)
                }
            }

            onDismiss {
                // Dismissing answers the request negatively without saving any choice.
                callback.invoke(false)
            }
        }
    }

    /**
     * Returns false if a required system permission was denied and the follow-up
     * dialog was not confirmed, true otherwise.
     */
    private suspend fun requestSystemPermissionsIfNeeded(activity: BaseActivity): Boolean {
        // Types whose key is empty have no system permission to request and are skipped. With two
        // types, if the first is denied and the follow-up dialog is declined, the result is false
        // and the second is never requested.
        for (permission in info.permissions) {
            val name = permission.key
            if (!name.isEmpty()) {
                // The denied-permission dialog is shown only when the system request returns
                // false; confirming it lets the loop go on, as if that permission had passed.
                if (!activity.requestSystemPermission(name) && !activity.showPermissionDeniedDialog(
                        name, getSystemPermissionRequestErrorMessage(name)
                    ).isConfirmed
                ) return false
            }
        }

        return true
    }

    /**
     * Writes one entry per permission type, all with the same allow and remember values, keyed by
     * the site origin and the private-mode flag.
     */
    private fun saveChoices(allow: Boolean, remember: Boolean) {
        for (permission in info.permissions) {
            siteSettings.savePermission(permission, originUri, isPrivate, allow, remember)
        }
    }

    /**
     * Replaces any earlier callback, whose default does nothing, and returns the builder so calls
     * can be chained.
     */
    fun setCallback(callback: (Boolean) -> Unit): SitePermissionDialogBuilder {
        this.callback = callback
        return this
    }

    /**
     * Passing null removes the details line, and the description view then gets its own 20dp
     * bottom margin.
     */
    fun setDetailsAction(detailsAction: DetailsAction?) = apply {
        this.detailsAction = detailsAction
    }
}

/**
 * Chooses the message for the denied-permission dialog. Audio, camera and fine location have their
 * own strings; any other name, such as a permission not listed here, gets the default message.
 */
@StringRes
private fun getSystemPermissionRequestErrorMessage(permissionGroup: String): Int {
    return when (permissionGroup) {
        Manifest.permission.RECORD_AUDIO ->
            R.string.sitePermissionDialogDeniedSystemPermissionAudio
        Manifest.permission.CAMERA ->
            R.string.sitePermissionDialogDeniedSystemPermissionVideo
        Manifest.permission.ACCESS_FINE_LOCATION ->
            R.string.sitePermissionDialogDeniedSystemPermissionGeolocation
        else ->
            R.string.sitePermissionDialogDeniedSystemPermissionDefault
    }
}
