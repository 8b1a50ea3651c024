/*
 * Builds the body of a dialog for a page's pending SSL error, with one choice to cancel and one to
 * proceed. Each choice is passed to the page's TabWebView, and then the dialog is closed through
 * DialogUI. bindContainer fills the given frame with a centred column: icon, title, message, a
 * dismiss button, an "advanced" toggle row and a details section that starts hidden. The toggle's
 * click handler reaches that section through a local variable, which is assigned only after the
 * section is built further down.
 */
package com.opera.cryptobrowser.ui

import android.animation.LayoutTransition
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import app.pageview.TabWebView
import org.jetbrains.anko.*
import app.tabs.ui.tintBackground
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * pageView holds the pending SSL error that both choices settle, and dialogUI closes the dialog
 * after either one.
 */
internal class BadSslDialog(
		activity: MainActivity,
		private val pageView: TabWebView,
		private val dialogUI: DialogUI
) : OwnedViewController<MainActivity, _FrameLayout>(activity) {

	override fun bindContainer(container: _FrameLayout) {
		with(container) {

			verticalLayout {

				gravity = Gravity.CENTER_HORIZONTAL

				imageView {
					// Icon, text, button and ripple colours all come from themeColours, so the
					// dialog follows the active theme.
					setColorFilter(themeColours.iconColour())
					bottomPadding = dip(16)
					setImageResource(R.drawable.ssl_error_dialog_icon)
				}.lparams(
						width = wrapContent,
						height = wrapContent
				)

				dialogTitle(R.string.sslErrorDialogTitleV2)

				textView {
					horizontalPadding = this@BadSslDialog.horizontalPadding
					gravity = Gravity.CENTER_HORIZONTAL
					textColor = themeColours.textColour()
					bottomPadding = dip(16)
					setText(R.string.sslErrorDialogMessage)
				}.lparams(width = matchParent, height = wrapContent) {
					topMargin = dip(5)
				}.lparams(width = matchParent, height = wrapContent)

				button {
					horizontalPadding = this@BadSslDialog.horizontalPadding
					stateListAnimator = null
					setTypeface(typeface, Typeface.BOLD)
					isAllCaps = false
					textColor = themeColours.primaryButtonColour()

					// Gives the button a filled background with a ripple, both on the same 8dp
					// rect shape, in place of the default press animation cleared above.
					rippleWithBackground(
							colour = themeColours.buttonBackgroundColour(),
							shapeRes = R.drawable.rect_solid_8dp,
							rippleColour = themeColours.accentColour(),
							rippleShapeRes = R.drawable.rect_solid_8dp
					)

					// Cancels the pending SSL error first and then closes the dialog.
					onClick {
						pageView.cancelPendingSslError()
						dialogUI.dismissDialog()
					}

					textSize = 16f
					setText(R.string.sslErrorDialogDismissButtonV2)

				}.lparams(width = matchParent, height = wrapContent) {
					horizontalMargin = this@BadSslDialog.horizontalPadding
					topMargin = dip(5)
				}

				// Filled in below, once the collapsible details section has been built
				var advandedDetails: ViewGroup? = null

				linearLayout {
					backgroundResource = selectableBackgroundRes
					tintBackground(themeColours.rippleColour())
					horizontalPadding = dip(16)
					gravity = Gravity.CENTER_VERTICAL

					textView {
						textSize = 16f
						padding = dip(10)
						textColor = themeColours.accentColour()
						setText(R.string.sslErrorAdvanced)
					}

					val arrow = imageView {
						setColorFilter(themeColours.accentColour())
						setImageResource(R.drawable.arrow_down)
					}

					// Switches the details between GONE and VISIBLE, and the arrow's rotation is
					// read from the new state. The first tap turns GONE into VISIBLE and rotates
					// the arrow to 180°. The second tap returns to GONE and turns it back to 0°,
					// each over 400 ms. The safe call does nothing while advandedDetails is still
					// null.
					onClick {
						advandedDetails?.run {
							visibility = if (visibility != View.VISIBLE) View.VISIBLE else View.GONE
							arrow.animate().rotationX(if (visibility == View.VISIBLE) 180f else 0f).setDuration(400)
						}
					}

				}.lparams(width = wrapContent, height = wrapContent) {
					topMargin = dip(5)
				}

				// Set before the details section is added, so its show and hide changes animate
				// inside this column.
				layoutTransition = LayoutTransition()

				// Starts GONE, matching the arrow's unrotated position, so the first toggle tap
				// reveals it.
				advandedDetails = verticalLayout {
					visibility = View.GONE
					gravity = Gravity.CENTER_HORIZONTAL

					dialogSeparator()

					textView {
						horizontalPadding = this@BadSslDialog.horizontalPadding
						gravity = Gravity.CENTER_HORIZONTAL
						textColor = themeColours.textColour()
						setText(R.string.sslErrorAdvancedDescription)
					}.lparams(width = matchParent, height = wrapContent) {
						topMargin = dip(5)
					}.lparams(width = matchParent, height = wrapContent) {
						topMargin = dip(10)
					}

					textView {
						padding = dip(10)

						val click = activity.getString(R.string.sslErrorProceedAnywayV2)
						// Underlines the whole label, from index 0 to its length, so it reads as a
						// link.
						val span = SpannableString(click).apply {
							setSpan(UnderlineSpan(), 0, click.length,
									Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
						}
						text = span
						textColor = themeColours.textColour()

						backgroundResource = selectableBackgroundRes
						tintBackground(themeColours.rippleColour())

						// Accepts the pending SSL error on the page and then closes the dialog.
						onClick {
							pageView.proceedPendingSslError()
							dialogUI.dismissDialog()
						}

					}.lparams(width = wrapContent, height = wrapContent)
				}
			}
		}
	}

}
