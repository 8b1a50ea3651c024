package app.tabs.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import theme.AppTheme

/**
 * The search field's text box. It can show an inline completion after the typed text (selected, so that typing
 * replaces it and committing takes it), reports each change of the typed text together with the shown completion,
 * and reports a commit (the IME action or the enter key).
 */
class SearchEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    data class AutocompleteSuggestion(val text: String, val url: String, val type: Int)

    // Set by the activity's injector
    lateinit var appTheme: AppTheme

    private var textChangeListener: ((String, String) -> Unit)? = null
    private var commitListener: (() -> Unit)? = null

    // Start of the completion in the text, or -1 when none is shown
    private var autocompleteStart = -1
    private var settingText = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (settingText) return
                // The user typed over the completion: it is gone
                autocompleteStart = -1
                textChangeListener?.invoke(s.toString(), "")
            }
        })
    }

    /** The text that the user typed, without the completion. */
    private fun typedText(): String {
        val current = text?.toString() ?: ""
        return if (autocompleteStart in 0..current.length) current.substring(0, autocompleteStart) else current
    }

    private fun completionText(): String {
        val current = text?.toString() ?: ""
        return if (autocompleteStart in 0..current.length) current.substring(autocompleteStart) else ""
    }

    /** Shows [suggestion] as the completion of the typed text if it starts with it. */
    fun setAutocomplete(suggestion: AutocompleteSuggestion) {
        val typed = typedText()
        if (typed.isEmpty() || suggestion.text.length <= typed.length || !suggestion.text.startsWith(typed, ignoreCase = true)) {
            clearAutocomplete()
            return
        }
        settingText = true
        setText(typed + suggestion.text.substring(typed.length))
        autocompleteStart = typed.length
        setSelection(typed.length, length())
        settingText = false
        textChangeListener?.invoke(typed, completionText())
    }

    /** Removes the shown completion, leaving the typed text. */
    fun clearAutocomplete() {
        if (autocompleteStart < 0) return
        val typed = typedText()
        settingText = true
        text?.delete(typed.length, length())
        autocompleteStart = -1
        setSelection(typed.length)
        settingText = false
    }

    /** Takes the completion as typed text once the cursor left it (moved or collapsed the selection). */
    fun refresh() {
        if (autocompleteStart >= 0 && (selectionStart != autocompleteStart || selectionEnd != length())) {
            autocompleteStart = -1
        }
    }

    fun setOnTextChangeListener(listener: (String, String) -> Unit) {
        textChangeListener = listener
    }

    fun setOnCommitListener(listener: () -> Unit) {
        commitListener = listener
    }

    private fun commit() {
        autocompleteStart = -1
        commitListener?.invoke()
    }

    override fun onEditorAction(actionCode: Int) {
        if (actionCode == EditorInfo.IME_ACTION_GO || actionCode == EditorInfo.IME_ACTION_DONE ||
            actionCode == EditorInfo.IME_ACTION_SEARCH
        ) {
            commit()
        } else {
            super.onEditorAction(actionCode)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            commit()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }
}
