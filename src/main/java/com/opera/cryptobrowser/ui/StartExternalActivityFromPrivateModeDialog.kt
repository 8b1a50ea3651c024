/*
 * Builds the body of a dialog that asks before handing an Intent to another app while in private
 * mode. bindContainer fills the frame with a title, an explanatory label and two full-width
 * buttons. Open launches externalIntent and Cancel does not, and both close the dialog through
 * DialogUI.
 */
package com.opera.cryptobrowser.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.Gravity
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.R
import org.jetbrains.anko.*
import app.tabs.ui.tintBackground
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * externalIntent is launched only from the Open button, while dialogUI is used by both buttons to
 * close the dialog.
 */
internal class StartExternalActivityFromPrivateModeDialog(
	activity: BaseActivity2,
	private val dialogUI: DialogUI,
	private val externalIntent: Intent
) : OwnedViewController<BaseActivity2, _FrameLayout>(activity) {

	companion object {
		const val spacing = 8
	}

	override fun bindContainer(container: _FrameLayout) {
		with(container) {

			verticalLayout {

				dialogTitle(R.string.startExternalActivityDialogTitle)

				textView {
					horizontalPadding = this@StartExternalActivityFromPrivateModeDialog.horizontalPadding
					gravity = Gravity.CENTER_HORIZONTAL
					textColor = themeColours.textColour()
					bottomPadding = dip(16)
					setText(R.string.startExternalActivityFromPrivateModeDialogLabel)

				}.lparams(width = matchParent, height = wrapContent) {
					topMargin = dip(5)
				}.lparams(width = matchParent, height = wrapContent)

				dialogSeparator()

				button {
					backgroundResource = selectableBackgroundRes
					tintBackground(themeColours.rippleColour())
					horizontalPadding = this@StartExternalActivityFromPrivateModeDialog.horizontalPadding
					textSize = 16f
					isAllCaps = false
					// Open uses the button text colour and Cancel uses the plain text colour,
					// which sets the two choices apart.
					textColor = themeColours.buttonTextColour()

					var t = activity.getString(R.string.startExternalActivityFromPrivateModeDialogOpen)

					// startActivity throws ActivityNotFoundException when no installed app can
					// handle the intent. The exception is caught so the click still reaches
					// dismissDialog.
					onClick {
						try {
							activity.startActivity(externalIntent)
						} catch (e: ActivityNotFoundException) {
							// No app can handle the intent; the dialog is dismissed anyway
						}
						dialogUI.dismissDialog()
					}
					text = t

				}.lparams(width = matchParent, height = wrapContent) {
					topMargin = dip(5)
				}

				button {
					backgroundResource = selectableBackgroundRes
					tintBackground(themeColours.rippleColour())
					horizontalPadding = this@StartExternalActivityFromPrivateModeDialog.horizontalPadding
					textSize = 16f
					isAllCaps = false
					textColor = themeColours.textColour()

					var t = activity.getString(R.string.buttonLabelCancel)

					// Only closes the dialog, and the intent is never launched.
					onClick {
						dialogUI.dismissDialog()
					}
					text = t

				}.lparams(width = matchParent, height = wrapContent) {
					topMargin = dip(5)
				}

			}
		}
	}

}
