/*
 * Builds the history screen in code. A vertical column holds the top bar, a search field and the
 * HistoryUi list, and it sits inside a FrameLayout so that HistoryOverflowUI, added after the
 * column, draws over it. Each edit of the field goes straight to HistoryViewModel.search. The same
 * overflowVisible observable is handed to both the top bar and the overflow UI, so the two work
 * from one open/closed value.
 */
package com.opera.cryptobrowser

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.browser.NonNullMutableObservable
import app.history.HistoryModel
import app.tabs.ui.SystemInsets
import com.bumptech.glide.Glide
import com.opera.cryptobrowser.ui.HistoryOverflowUI
import com.opera.cryptobrowser.ui.HistoryUi
import com.opera.cryptobrowser.ui.NotMainTopBarUI
import com.opera.cryptobrowser.uiModels.HistoryViewModel
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import javax.inject.Inject

/**
 * The history screen: the visited pages by day ([HistoryUi]), filtered by the text typed in the search field; its
 * overflow menu ([HistoryOverflowUI]) clears the history.
 */
class HistorySearchActivity : HistorySearchActivityBase() {

    @Inject
    lateinit var historyModel: HistoryModel

    /**
     * Obtained through the androidx viewModels delegate, so the instance lives in the activity's
     * ViewModelStore and outlasts configuration changes.
     */
    private val viewModel: HistoryViewModel by viewModels()

    /**
     * Starts false, so the overflow menu is closed when the screen opens.
     */
    private val overflowVisible = NonNullMutableObservable(false)

    /** Scope of the screen's UI work; cancelled when the activity is destroyed. */
    val uiScope: LifecycleCoroutineScope
        get() = lifecycleScope

    /** The system bars' insets (HistoryUi's name). */
    val layoutChange: NonNullMutableObservable<SystemInsets>
        get() = insetsState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One reusable AnkoContext serves all three createView calls below.
        val ui = AnkoContext.createReusable(this, this)
        val content = FrameLayout(this)
        content.addView(verticalLayout {
            addView(NotMainTopBarUI(this@HistorySearchActivity, overflowVisible, R.string.tabHistory).createView(ui),
                LinearLayout.LayoutParams(matchParent, dimen(R.dimen.top_bar_height)))
            val searchField = EditText(context).apply {
                setHint(R.string.tabHistory)
                isSingleLine = true
                gravity = Gravity.CENTER_VERTICAL
            }
            addView(searchField, LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                val margin = dip(8)
                setMargins(margin, margin, margin, margin)
            })
            searchField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs on every edit, deletions included; a null Editable is sent as the empty
                // string, which the view model receives like any other query.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.search(s?.toString() ?: "")
                }
            })
            // Height 0 with weight 1 gives the list all the height left under the fixed-height top
            // bar and the wrap-content search field.
            addView(HistoryUi(this@HistorySearchActivity, viewModel, Glide.with(this@HistorySearchActivity)).createView(ui),
                LinearLayout.LayoutParams(matchParent, 0, 1f))
        })
        content.addView(HistoryOverflowUI(this, historyModel, overflowVisible).createView(ui))
        setContentView(content)
    }
}
