@file:OptIn(DelicateCoroutinesApi::class)

package listeners

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import textlisteners.TextChangeListenerBuilder
import kotlin.coroutines.CoroutineContext

// View listeners whose handlers run as coroutines on the main thread (the explore screen's views use them).

/** Runs [action] on each click. */
fun View.onClick(context: CoroutineContext = Dispatchers.Main, action: suspend CoroutineScope.(View) -> Unit) {
    setOnClickListener { v -> GlobalScope.launch(context) { action(v) } }
}

/** Runs [action] whenever the view gains or loses focus. */
fun View.onFocusChange(context: CoroutineContext = Dispatchers.Main, action: suspend CoroutineScope.(View, Boolean) -> Unit) {
    setOnFocusChangeListener { v, hasFocus -> GlobalScope.launch(context) { action(v, hasFocus) } }
}

/** Runs [action] on each editor action (e.g. the keyboard's search key); the action is reported as not consumed. */
fun TextView.onEditorAction(
    context: CoroutineContext = Dispatchers.Main,
    returnValue: Boolean = false,
    action: suspend CoroutineScope.(TextView?, Int, KeyEvent?) -> Unit,
) {
    setOnEditorActionListener { v, actionId, event ->
        GlobalScope.launch(context) { action(v, actionId, event) }
        returnValue
    }
}

/** Adds a text watcher whose callbacks [action] registers on a [TextChangeListenerBuilder]. */
fun TextView.textChangedListener(context: CoroutineContext = Dispatchers.Main, action: (TextChangeListenerBuilder) -> Unit) {
    addTextChangedListener(TextChangeListenerBuilder(context).also(action))
}
