/*
 * Turns a suspending handler into an Android TextWatcher. The handler registered by the setter is
 * launched as a new coroutine in the given context on every text change, and the before and after
 * callbacks do nothing. The opt-in at the top is what permits the GlobalScope launch below.
 */
@file:OptIn(DelicateCoroutinesApi::class)

package textlisteners

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** A text watcher built from handlers: [onTextChanged] registers the handler run (as a coroutine) on each change. */
class TextChangeListenerBuilder(private val context: CoroutineContext) : TextWatcher {
    /**
     * Null until a handler is registered; a later registration replaces the earlier one.
     */
    private var textChanged: (suspend CoroutineScope.(CharSequence?, Int, Int, Int) -> Unit)? = null

    fun onTextChanged(listener: suspend CoroutineScope.(CharSequence?, Int, Int, Int) -> Unit) {
        textChanged = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Without a handler the change is ignored and no coroutine is started.
        val handler = textChanged ?: return
        // Each change launches its own coroutine, so handlers of quick successive edits may
        // overlap, depending on the dispatcher in context.
        GlobalScope.launch(context) { handler(s, start, before, count) }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
