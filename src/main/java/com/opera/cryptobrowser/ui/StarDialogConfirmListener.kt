/*
 * On dialog confirm, reads the checked radio button from the reference that StarDialogCustomView
 * fills. The home option logs an event, adds the typed name to speed dial and shows a toast. The
 * home-screen option creates a shortcut with that name. The keyboard is then hidden.
 */
package com.opera.cryptobrowser.ui

import analytics.AnalyticsEvent.BrowserEvent
import android.content.DialogInterface
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast
import app.browser.SoftKeyboardHelper
import com.opera.cryptobrowser.R
import java.util.concurrent.atomic.AtomicReference

internal class StarDialogConfirmListener(
    private val radioGroupRef: AtomicReference<RadioGroup?>,
    private val mainOverflow: MainOverflowUI,
    private val editTextRef: AtomicReference<EditText?>
) : (DialogInterface) -> Unit {

    override fun invoke(dialogInterface: DialogInterface) {
        when (radioGroupRef.get()?.checkedRadioButtonId) {
            R.id.starDialogOptionHome -> {
                mainOverflow.analytics.logEvent(BrowserEvent.PageStarredEvent)
                // If the EditText reference were empty, toString on the null text would give the
                // string "null".
                mainOverflow.viewModel.addToSpeedDial(editTextRef.get()?.text.toString())
                val t = Toast.makeText(mainOverflow.activity, R.string.addedToHomeToast, Toast.LENGTH_SHORT)
                t.show()
            }
            R.id.starDialogOptionHomeScreen -> {
                mainOverflow.viewModel.createShortcut(
                    mainOverflow.activity.applicationContext, editTextRef.get()?.text.toString())
            }
        }
        SoftKeyboardHelper.hide(mainOverflow.activity, editTextRef.get()!!)
    }
}
