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
import sq.k_2
import sq.o_2

class HistoryOverflowUI(
    activity: BaseActivity2,
    val history: HistoryModel,
    show: NonNullMutableObservable<Boolean>
) : OverflowUI(activity, show) {
    private val overflowViewLazy = lazy { createOverflow() }
    override val contentView: View
        get() = overflowView
    private val hasHistory = history.count.map { it > 0 }

    private val overflowView: View
        get() = overflowViewLazy.value

    private fun createOverflow(): View = ui.verticalLayout {
        k_2.g(this, dimen(R.dimen.overflowRadius))

        overflowButton(R.string.overflowClearHistory) {
            bindEnabledState(hasHistory)
            onClick {
                runAndHide { showClearConfirmation() }
            }
        }.lparams(width = wrapContent, height = wrapContent) {
            applyRowParams()
        }

        createDivider()
        addTopDivider()
        addBottomDivider()
    }

    private fun showClearConfirmation() {
        val dialog = AlertDialogBuilder(activity2).run {
            setMessage(R.string.clearHistoryConfirmationText)
            setPositiveButton(R.string.clearHistoryConfirmationPositive) { history.clearAll() }
            setNegativeButton(R.string.buttonLabelCancel) {}
            show()
        }
        o_2.h(dialog.getButton(DialogInterface.BUTTON_POSITIVE), themeColours.dialogButtonColor())
    }
}
