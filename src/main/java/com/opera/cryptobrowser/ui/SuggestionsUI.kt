/*
 * Shows search suggestions in a list whose visibility follows viewModel.searchingState. Each list
 * emitted by viewModel.suggestions replaces the adapter contents, scrolls the list to the top and
 * bumps updater. The adapter builds a row with Anko the first time. On reuse it finds the row's
 * child views by id and binds them again. Tapping a row hides the keyboard and submits the
 * suggestion. Tapping the fill-in arrow only puts text back into the search field, and
 * getCompletion reads the first row to offer inline completion.
 */
package com.opera.cryptobrowser.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.browser.DataUriParser
import app.browser.IncrementingCounter
import app.browser.SoftKeyboardHelper
import app.history.Suggestions
import app.partner.PartnerTreeManager
import app.suggestions.SuggestionItem
import app.tabs.ui.tintBackground
import app.ui.SuggestionsViewModel
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.opera.cryptobrowser.MainActivity
import com.opera.cryptobrowser.R
import com.bumptech.glide.Glide as GlideApp
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class SuggestionsUI constructor(activity: MainActivity, private val viewModel: SuggestionsViewModel) : LazyUI<MainActivity>(activity, viewModel.searchingState) {
    /**
     * Incremented after every refill of the adapter, so its value changes each time a new
     * suggestion list is shown.
     */
    val updater = IncrementingCounter()

    /**
     * The layout resource is 0, so ArrayAdapter never inflates anything itself, and getView must
     * build or reuse every row.
     */
    class SuggestionAdapter(activity: MainActivity, private val ui: SuggestionsUI) : ArrayAdapter<SuggestionItem>(activity, 0, R.id.text) {
        // A Dapp with an icon URL gets 10dp padding, a 4dp rounded remote image that falls back to
        // the type icon, and no tint. Any other row gets no padding, the static type icon and the
        // theme tint.
        private fun bindIcon(ui: SuggestionsUI, v: ImageView, suggestion: Suggestions.SuggestionItem) {
            val padding = if (suggestion.type == Suggestions.SuggestionType.Dapp) v.context.dip(10) else 0
            v.setPadding(padding, padding, padding, padding)

            if (suggestion.type == Suggestions.SuggestionType.Dapp && !suggestion.iconUrl.isNullOrEmpty()) {
                val iconRes = ui.getIconRes(suggestion.type)
                val req = PartnerTreeManager.createIconRequest(suggestion.iconUrl)
                val corners = RoundedCorners(v.context.dip(4))
                GlideApp.with(v).load(req).transform(corners).placeholder(iconRes).error(iconRes).into(v)
                // A reused view may still carry the tint from a non-Dapp row, so it is removed
                // here.
                v.clearColorFilter()

            } else {
                // Cancels any load started for an earlier Dapp bound to this reused view, so a
                // late result cannot overwrite the static icon.
                GlideApp.with(v).clear(v)
                // Both callers pass the view whose id is R.id.icon, and View.findViewById matches
                // the view itself, so this is v. The id must be set before bindIcon runs, or this
                // throws.
                val icon = v.findViewById<ImageView>(R.id.icon)!!
                val iconRes = ui.getIconRes(suggestion.type)
                icon.setImageResource(iconRes)
                v.setColorFilter(ui.themeColours.iconTint)
            }
        }

        // Bolds the first case-sensitive occurrence of the term. For example, "example.com" with
        // "amp" bolds indices 2 to 5. A blank string, a blank term or no match gives plain text.
        fun highlightMatch(s: String, searchTerm: String): SpannableString {
            val spannable = SpannableString(s)
            if (!spannable.isBlank()) {
                if (!searchTerm.isBlank()) {
                    val index = s.indexOf(searchTerm)
                    if (index != -1) {
                        spannable.setSpan(StyleSpan(Typeface.BOLD), index, index + searchTerm.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
            }
            return spannable
        }

        // Web and Dapp suggestions fill the search field with their title, and every other type
        // fills it with the URL.
        fun textFor(item: Suggestions.SuggestionItem): String {
            return when (item.type) {
                Suggestions.SuggestionType.Web, Suggestions.SuggestionType.Dapp -> item.title
                else -> item.url
            }
        }

        // Both branches must set the same ids and listeners, because a reused row is rebound only
        // through these lookups.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val convertView = convertView
            if (convertView != null) {
                val item = getItem(position)!!
                val suggestion = item.suggestion
                val icon = convertView.findViewById<ImageView>(R.id.icon)!!
                bindIcon(ui, icon, suggestion)

                val title = convertView.findViewById<TextView>(R.id.title)!!
                title.text = highlightMatch(suggestion.title, item.searchTerm)
                // Visibility follows whether the title is non-empty, so a row with no title shows
                // only its URL line.
                ui.setVisibleOrGone(title, suggestion.title.length > 0)

                val url = convertView.findViewById<TextView>(R.id.url)!!
                url.text = highlightMatch(suggestion.url, item.searchTerm)
                ui.setVisibleOrGone(url, suggestion.url.length > 0)
                val select = convertView.findViewById<View>(R.id.suggestionSelect)!!
                // The listener is replaced on each bind so that it captures this position's
                // suggestion, not the one the row was first built for.
                select.onClick { _ ->
                    ui.viewModel.onSearchTextChanged(textFor(suggestion))
                }
                return convertView
            }
            // No view to reuse, so a new row is built. The ids assigned here are the ones the
            // reuse branch looks up.
            with(ui.createComponentBinder()) {
                val item = getItem(position)!!
                val suggestion = item.suggestion
                return linearLayout {
                    padding = dip(8)
                    backgroundResource = ui.selectableBackgroundRes
                    backgroundColor = ui.themeColours.background
                    gravity = Gravity.CENTER_VERTICAL

                    val iconRes = ui.getIconRes(suggestion.type)
                    imageView {
                        id = R.id.icon
                        bindIcon(ui, this, suggestion)
                        setImageResource(iconRes)
                    }.lparams(dip(40), dip(40))
                    verticalLayout {
                        gravity = Gravity.CENTER_VERTICAL
                        textView() {
                            id = R.id.title
                            text = highlightMatch(suggestion.title, item.searchTerm)
                            textColor = ui.themeColours.titleText
                            ui.setVisibleOrGone(this, suggestion.title.length > 0)
                            gravity = Gravity.CENTER_VERTICAL
                            ellipsize = TextUtils.TruncateAt.END
                            textSize = 16f
                            setSingleLine()
                        }.lparams(width = matchParent, height = wrapContent)
                        textView() {
                            id = R.id.url
                            text = highlightMatch(suggestion.url, item.searchTerm)
                            textColor = ui.themeColours.urlText
                            ui.setVisibleOrGone(this, suggestion.url.length > 0)
                            gravity = Gravity.CENTER_VERTICAL
                            ellipsize = TextUtils.TruncateAt.END
                            textSize = 12f
                            setSingleLine()
                        }.lparams(width = matchParent, height = wrapContent)
                    }.lparams(width = 0, height = dip(47), weight = 1f)
                    imageView {
                        ui.bindImageEnabledTint(this)
                        backgroundResource = ui.selectableBorderlessRes
                        tintBackground(ui.themeColours.background)
                        id = R.id.suggestionSelect
                        leftPadding = dip(19)
                        padding = dip(21)
                        onClick { _ ->
                            ui.viewModel.onSearchTextChanged(textFor(suggestion))
                        }
                        setImageResource(R.drawable.fillin_suggestion)
                    }.lparams(width = dip(48), height = matchParent)
                }
            }
        }
    }

    private val suggestionAdapter = SuggestionAdapter(activity, this)
    /**
     * Returns text for inline completion only when the first row is browsable and its parsed URL
     * starts with the typed term. For example, "example.com/path" with term "exa" gives
     * "example.com", and term "foo" gives null.
     */
    fun getCompletion(): String? {
        return firstItem()?.let { item ->
            if (item.suggestion.isBrowsable) {
                // A null URL is treated as an empty string before parsing.
                val parsedUrl = DataUriParser.toUrlString(DataUriParser.parse(item.suggestion.url ?: ""))
                if (!parsedUrl.startsWith(item.searchTerm)) return null
                // Complete only up to the first path separator.
                val res = parsedUrl.split("/")[0]
                return res
            }
            return null
        }
    }

    private fun initListView(listView: ListView) {
        // Shows or hides the list with the searching state.
        bindVisibilityFlow(listView, viewModel.searchingState)

        viewModel.suggestions.onEach { suggestions ->
            suggestionAdapter.clear()
            suggestionAdapter.addAll(suggestions)
            // Jumps back to the top so each new result set starts at its first entry.
            listView.scrollTo(0, 0)
            updater.increment()
        }.launchIn(activity.lifecycleScope)

        // Unlike the fill-in arrow, a row tap hides the keyboard and then submits displayText, not
        // the text chosen by textFor.
        listView.setOnItemClickListener { parent, view, position, id ->
            val item = suggestionAdapter.getItem(position)!!
            val suggestion = item.suggestion
            val rootView = listView.rootView
            SoftKeyboardHelper.instance.hideKeyboardFromFocus(activity, rootView)
            viewModel.submitSearch(suggestion.displayText)
        }
    }

    private fun firstItem(): SuggestionItem? {
        // Guarded because getItem(0) on an empty adapter throws, and callers expect null instead.
        return if (suggestionAdapter.isEmpty) null else suggestionAdapter.getItem(0)
    }

    /**
     * The when must cover every suggestion type, so a new type needs a branch here. SpeedDial,
     * SearchEngine and Link share the link icon.
     */
    fun getIconRes(t: Suggestions.SuggestionType): Int {
        return when (t) {
            Suggestions.SuggestionType.Shared -> R.drawable.icon_suggestions_shared
            Suggestions.SuggestionType.History -> R.drawable.icon_suggestions_history
            Suggestions.SuggestionType.Bookmark -> R.drawable.icon_suggestions_bookmark
            Suggestions.SuggestionType.Web -> R.drawable.icon_search_suggestions
            Suggestions.SuggestionType.Dapp -> R.drawable.ic_suggestion_default
            Suggestions.SuggestionType.SpeedDial, Suggestions.SuggestionType.SearchEngine,
            Suggestions.SuggestionType.Link,
            -> R.drawable.icon_suggestions_link
        }
    }

    override fun buildView(ui: AnkoContext<MainActivity>): View {
        // The adapter is attached before initListView starts collecting the flow, so the first
        // emission already fills a list that is shown.
        return ui.cbListView {
            setClipChildren(false)
            this.adapter = suggestionAdapter
            // No divider and a zero divider height leave no separators between rows.
            this.divider = null
            this.dividerHeight = 0
            applyListRippleColour(this)
            initListView(this)
        }
    }
}
