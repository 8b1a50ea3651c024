package views

import android.content.Context
import android.text.Spanned
import app.tabs.ui.SearchEditText

/** The address bar's text field: the search field's edit text (inline completion, commit on enter). */
typealias AddressEditText = SearchEditText

fun AddressEditText(context: Context): AddressEditText = SearchEditText(context, null)

/** Shows the formatted (coloured) address. */
fun AddressEditText.setSpannedText(text: Spanned) {
    setText(text)
}
