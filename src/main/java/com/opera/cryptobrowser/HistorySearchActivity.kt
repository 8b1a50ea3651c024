package com.opera.cryptobrowser

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import app.history.HistoryEntry
import app.history.HistoryModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip
import org.jetbrains.anko.listView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import javax.inject.Inject

/**
 * The history screen: the visited pages, newest first, filtered by the text typed in the search field.
 * A tap opens the page in the main screen (in a new tab); a long press removes the page from the history.
 */
class HistorySearchActivity : HistorySearchActivityBase() {

    @Inject
    lateinit var historyModel: HistoryModel

    private lateinit var searchField: EditText
    private lateinit var list: ListView
    private lateinit var adapter: ArrayAdapter<String>
    private var entries: List<HistoryEntry> = emptyList()
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, mutableListOf<String>())
        val root = verticalLayout {
            searchField = EditText(context).apply {
                setHint(R.string.tabHistory)
                isSingleLine = true
                gravity = Gravity.CENTER_VERTICAL
            }
            addView(searchField, android.widget.LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                val margin = dip(8)
                setMargins(margin, margin, margin, margin)
            })
            list = listView {
            }
            list.layoutParams = android.widget.LinearLayout.LayoutParams(matchParent, 0, 1f)
        }
        setContentView(root)
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            entries.getOrNull(position)?.let { open(it) }
        }
        list.setOnItemLongClickListener { _, _, position, _ ->
            entries.getOrNull(position)?.let { entry ->
                historyModel.delete(entry.url).invokeOnCompletion { runOnUiThread { search(searchField.text.toString()) } }
            }
            true
        }
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                search(s?.toString() ?: "")
            }
        })
        search("")
    }

    private fun search(text: String) {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            entries = historyModel.search(text, MAX_ENTRIES)
            adapter.clear()
            adapter.addAll(entries.map { it.title.ifBlank { it.url.toString() } })
        }
    }

    private fun open(entry: HistoryEntry) {
        startActivity(MainActivity.createNavigateIntent(this, entry.url.toString()))
        finish()
    }

    companion object {
        private const val MAX_ENTRIES = 500
    }
}
