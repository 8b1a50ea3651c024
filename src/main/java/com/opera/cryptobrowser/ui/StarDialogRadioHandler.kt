/*
 * Reacts to a radio-group selection in two steps: it marks the button with checkedId as checked
 * inside the dialog, then hides the soft keyboard for the EditText held in the AtomicReference.
 */
package com.opera.cryptobrowser.ui

import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import app.browser.SoftKeyboardHelper
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.anko._RadioGroup as a0_2
import java.util.concurrent.atomic.AtomicReference

internal class StarDialogRadioHandler(
        private val dialog: a0_2,
        private val x: MainOverflowUI,
        private val editText: AtomicReference<EditText?>
) : suspend (CoroutineScope, RadioGroup?, Int) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, group: RadioGroup?, checkedId: Int) {
        // checkedId must match a RadioButton inside the dialog, or the !! throws; the group
        // argument is not used.
        dialog.findViewById<RadioButton>(checkedId)!!.isChecked = true
        val activity = x.activity2
        // The reference must already hold an EditText when this runs, otherwise the !! throws.
        SoftKeyboardHelper.hide(activity, editText.get()!!)
    }
}
