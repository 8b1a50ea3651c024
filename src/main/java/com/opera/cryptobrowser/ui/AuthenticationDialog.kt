/*
 * Shows a prompt that asks for a username and password, built as a vertical layout inside an alert
 * dialog, and reports the result through a two-argument callback. Each edit field copies its text
 * into a local variable after every change. The accept button passes those values; cancel, and any
 * dismissal without a button press, pass two nulls. A local flag stops the dismiss listener from
 * reporting again once a button has already done so. The soft keyboard is raised on the username
 * field when the dialog appears and hidden on every exit path.
 */
package com.opera.cryptobrowser.ui

import android.graphics.Typeface
import android.text.InputType
import android.view.Gravity
import android.view.View
import app.browser.SoftKeyboardHelper
import app.tabs.ui.AlertDialogBuilder
import app.tabs.ui.KeyPreImeEditText
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.BaseActivity
import com.opera.cryptobrowser.R
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class AuthenticationDialog(activity: BaseActivity) : ViewFactory<BaseActivity2> (activity) {

    /**
     * Each call builds a new dialog with its own captured locals, so dialogs from separate calls
     * never share values or flags.
     */
    fun showAuthDialog(
        dialogText: String?,
        isSecure: Boolean,
        callback: (String?, String?) -> Unit
    ) {

        // These stay null until the matching field fires afterTextChanged, so accepting without
        // typing in a field hands null, not text, to the callback for that field.
        var usernameText: String? = null
        var passwordText: String? = null
        // Both buttons set this before calling back, and the dismiss listener calls back only
        // while it is still false. A dismissal that follows a button press therefore never reports
        // a second result.
        var callbackCalled = false

        val builder = AlertDialogBuilder(activity2)
        builder.setTitle(R.string.authDialogTitle)

        // These are assigned while the customView block builds the layout. The button, show and
        // dismiss listeners dereference them with !!, so they depend on that block having run
        // first.
        var usernameEdit: View? = null
        var passwordEdit: View? = null

        builder.customView {

            verticalLayout {

                textView {

                    textColor = themeColours.textColour()

                    textSize = 14f
                    gravity = Gravity.START
                    setTypeface(typeface, Typeface.NORMAL)
                    text = dialogText

                }.lparams(width = matchParent, height = wrapContent) {

                    margin = dip(20)
                    // Without the secure flag, the warning text comes next, so this gap shrinks to
                    // 4dp and the warning takes the 12dp gap instead.
                    bottomMargin = dip(if (!isSecure) 4 else 12)

                }

                if (!isSecure) {
                    textView {

                        textColor = themeColours.textColour()

                        textSize = 14f
                        gravity = Gravity.START
                        setTypeface(typeface, Typeface.NORMAL)
                        text = activity2.resources.getString(R.string.authDialogWarning)


                    }.lparams(width = matchParent, height = wrapContent) {

                        margin = dip(20)
                        bottomMargin = dip(12)

                    }
                }

                textView {

                    textColor = themeColours.textColour()

                    textSize = 12f
                    gravity = Gravity.START
                    setTypeface(typeface, Typeface.NORMAL)
                    setText(R.string.authDialogUserName)

                }.lparams(width = matchParent, height = wrapContent) {

                    margin = dip(20)

                }

                usernameEdit = ankoView({ KeyPreImeEditText(it, null) }, theme = 0) {

                    applyCbColours()

                    textSize = 16f
                    inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                    setSelectAllOnFocus(true)

                    textChangedListener {

                        afterTextChanged {

                            // This copies the whole current text on every change, so the last edit
                            // before a button press is what the callback receives.
                            usernameText = text.toString()

                        }

                    }

                }.lparams(width = matchParent) {

                    margin = dip(16)

                }

                textView {

                    textColor = themeColours.textColour()

                    textSize = 12f
                    gravity = Gravity.START
                    setTypeface(typeface, Typeface.NORMAL)
                    setText(R.string.authDialogUserPassword)

                }.lparams(width = matchParent, height = wrapContent) {

                    margin = dip(20)

                }

                passwordEdit = ankoView({ KeyPreImeEditText(it, null) }, theme = 0) {

                    applyCbColours()

                    textSize = 16f
                    // The password variation masks characters as they are typed.
                    inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    setSelectAllOnFocus(true)

                    textChangedListener {

                        afterTextChanged {

                            passwordText = text.toString()

                        }

                    }

                }.lparams(width = matchParent, height = wrapContent) {

                    margin = dip(16)

                }

            }
        }

        // Both fields have the keyboard hidden before reporting, because either one may hold
        // focus.
        builder.setPositiveButton(
            R.string.authDialogAcceptButtonLabel,
            {

                val softKeyboardHelper = SoftKeyboardHelper.instance
                softKeyboardHelper.hideSoftKeyboard(activity2, usernameEdit!!)
                softKeyboardHelper.hideSoftKeyboard(activity2, passwordEdit!!)
                callbackCalled = true
                callback(usernameText, passwordText)

            })
        builder.setNegativeButton(
            R.string.buttonLabelCancel,
            {

                val softKeyboardHelper = SoftKeyboardHelper.instance
                softKeyboardHelper.hideSoftKeyboard(activity2, usernameEdit!!)
                softKeyboardHelper.hideSoftKeyboard(activity2, passwordEdit!!)
                callbackCalled = true
                callback(null, null)

            })


        val dialog = builder.create()
        // Raises the keyboard for the username field once the dialog is on screen, so input starts
        // there.
        dialog.setOnShowListener {

            val softKeyboardHelper = SoftKeyboardHelper.instance
            softKeyboardHelper.showSoftKeyboard(activity2, usernameEdit!!)

        }
        dialog.setOnDismissListener (
            {

                val softKeyboardHelper = SoftKeyboardHelper.instance
                softKeyboardHelper.hideSoftKeyboard(activity2, usernameEdit!!)
                softKeyboardHelper.hideSoftKeyboard(activity2, passwordEdit!!)
                // Example: the dialog is closed with no button pressed, so the flag is still false
                // and the callback receives (null, null), just as for cancel.
                if (!callbackCalled) {
                    callbackCalled = true
                    callback(null, null)
                }

            })
        dialog.show()

    }

}
