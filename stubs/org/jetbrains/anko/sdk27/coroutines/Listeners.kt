// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves.
@file:OptIn(DelicateCoroutinesApi::class)

package org.jetbrains.anko.sdk27.coroutines

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

// Each listener launches its suspend handler in [context] (the main thread by default).
// The click handlers take a non-null View: the project passes handler objects typed
// `suspend (CoroutineScope, View) -> Unit`, and `(CoroutineScope, View?)` ones still fit.

fun View.onClick(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(v: View) -> Unit
) {
    setOnClickListener { v -> GlobalScope.launch(context) { handler(v) } }
}

fun View.onLongClick(
    context: CoroutineContext = Dispatchers.Main,
    returnValue: Boolean = false,
    handler: suspend CoroutineScope.(v: View) -> Unit
) {
    setOnLongClickListener { v ->
        GlobalScope.launch(context) { handler(v) }
        returnValue
    }
}

fun View.onFocusChange(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(v: View, hasFocus: Boolean) -> Unit
) {
    setOnFocusChangeListener { v, hasFocus -> GlobalScope.launch(context) { handler(v, hasFocus) } }
}

fun android.widget.RadioGroup.onCheckedChange(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(group: android.widget.RadioGroup?, checkedId: Int) -> Unit
) {
    setOnCheckedChangeListener { group, checkedId ->
        GlobalScope.launch(context) { handler(group, checkedId) }
    }
}

fun CompoundButton.onCheckedChange(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(buttonView: CompoundButton?, isChecked: Boolean) -> Unit
) {
    setOnCheckedChangeListener { buttonView, isChecked ->
        GlobalScope.launch(context) { handler(buttonView, isChecked) }
    }
}

fun TextView.textChangedListener(
    context: CoroutineContext = Dispatchers.Main,
    init: __TextWatcher.() -> Unit
) {
    val watcher = __TextWatcher(context)
    watcher.init()
    addTextChangedListener(watcher)
}

/** TextWatcher whose after-change callback is a suspend handler registered in the DSL. */
class __TextWatcher(private val context: CoroutineContext) : TextWatcher {
    private var afterTextChangedHandler: (suspend CoroutineScope.(Editable?) -> Unit)? = null

    fun afterTextChanged(listener: suspend CoroutineScope.(Editable?) -> Unit) {
        afterTextChangedHandler = listener
    }

    override fun afterTextChanged(s: Editable?) {
        val handler = afterTextChangedHandler ?: return
        GlobalScope.launch(context) { handler(s) }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
