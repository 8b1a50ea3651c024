package app.pageview

import app.browser.LiveDataWrapper
import com.opera.cryptobrowser.BaseActivity
import theme.Palette

// What the chrome client and its site permission prompts need from the activity, the theme and the observables,
// under the names that they use.

/** The current value (a tab's url, title...). */
internal fun <T> LiveDataWrapper<T>.get(): T = value

/** Main text colour. */
val Palette.textPrimary: Int get() = highEmphasis

/** Secondary text colour. */
val Palette.textSecondary: Int get() = mediumEmphasis

/** Least prominent text colour (hints, notes). */
val Palette.textTertiary: Int get() = lowEmphasis

/** Accent colour (links, checked boxes, confirm buttons). */
val Palette.accent: Int get() = primary100

/** Colour of the pressed or focused state of a control. */
val Palette.highlight: Int get() = n2

/** Asks Android for the permission (the system dialog); true if it is granted. */
suspend fun BaseActivity.requestSystemPermission(permission: String): Boolean = requestPermission(permission)

/** The answer to the dialog that explains a denied system permission and offers the app's settings. */
class PermissionDeniedAnswer(val isConfirmed: Boolean)

/**
 * After the user denied the system permission: explains [message] and offers the app's settings; confirmed when
 * the permission is granted on return.
 */
suspend fun BaseActivity.showPermissionDeniedDialog(permission: String, message: Int): PermissionDeniedAnswer =
    PermissionDeniedAnswer(deniedPermissionDialog.get().show(permission, message).isGranted)
