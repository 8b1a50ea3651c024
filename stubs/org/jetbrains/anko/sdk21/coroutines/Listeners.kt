// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves.
@file:OptIn(DelicateCoroutinesApi::class)

package org.jetbrains.anko.sdk21.coroutines

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun View.onClick(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(v: View?) -> Unit
) {
    setOnClickListener { v -> GlobalScope.launch(context) { handler(v) } }
}

// The handler's scope is an explicit first parameter (same JVM type as a CoroutineScope receiver):
// the project's call site passes a four-parameter lambda `{ _, _, _, _ -> ... }`.
fun TextView.onEditorAction(
    context: CoroutineContext = Dispatchers.Main,
    returnValue: Boolean = false,
    handler: suspend (scope: CoroutineScope, v: TextView?, actionId: Int, event: KeyEvent?) -> Unit
) {
    setOnEditorActionListener { v, actionId, event ->
        GlobalScope.launch(context) { handler(this, v, actionId, event) }
        returnValue
    }
}
