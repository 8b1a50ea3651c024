/*
 * Builds the history overflow panel: one clear-history button and a divider in a vertically padded
 * column. The button is enabled only while the history count is above zero. Tapping it passes
 * showClearConfirmation to runAndHide, and the dialog's positive button calls clearAll on the
 * history model. The panel's view tree is created on the first createPanel call.
 */
package com.opera.cryptobrowser.ui

import android.content.DialogInterface
import android.view.View
import app.browser.NonNullMutableObservable
import app.history.HistoryModel
import app.tabs.ui.AlertDialogBuilder
import com.opera.cryptobrowser.BaseActivity2
import com.opera.cryptobrowser.R
import org.jetbrains.anko.dimen
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.textColor

class HistoryOverflowUI(
    activity: BaseActivity2,
    val history: HistoryModel,
    show: NonNullMutableObservable<Boolean>
) : OverflowUI(activity, show) {
    /**
     * Lazy so the view tree is built once, on first access, and every later createPanel call
     * returns that same view.
     */
    private val overflowViewLazy = lazy { createOverflow() }
    override fun createPanel(): View = overflowView
    /**
     * Derived enabled state, for example a count of 0 disables the button and a count of 3 enables
     * it.
     */
    private val hasHistory = history.count.map { it > 0 }

    private val overflowView: View
        get() = overflowViewLazy.value

    private fun createOverflow(): View = ui.verticalLayout {
        verticalPadding = dimen(R.dimen.overflowRadius)

        overflowButton(R.string.overflowClearHistory) {
            bindEnabledState(hasHistory)
            onClick {
                runAndHide { showClearConfirmation() }
            }
        }.lparams(width = wrapContent, height = wrapContent) {
            applyRowParams()
        }

        createDivider()
    }

    private fun showClearConfirmation() {
        val dialog = AlertDialogBuilder(activity2).run {
            setMessage(R.string.clearHistoryConfirmationText)
            // Clearing happens only on the positive choice; cancel runs an empty handler and
            // leaves history intact.
            setPositiveButton(R.string.clearHistoryConfirmationPositive) { history.clearAll() }
            setNegativeButton(R.string.buttonLabelCancel) {}
            show()
        }
        // Read after show() so the dialog's buttons exist before the positive one is recoloured to
        // the theme accent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).textColor = themeColours.accent
    }
}
