// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves.
package org.jetbrains.anko.recyclerview.v7

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.custom.ankoView

// The project only uses this as the type of its DSL-built RecyclerViews (children come from adapters).
open class _RecyclerView(ctx: Context) : RecyclerView(ctx)

inline fun android.view.ViewManager.recyclerView(init: _RecyclerView.() -> Unit): RecyclerView =
    ankoView({ ctx -> _RecyclerView(ctx) }, 0, init)
