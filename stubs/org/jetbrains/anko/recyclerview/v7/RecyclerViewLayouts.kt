// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves.
package org.jetbrains.anko.recyclerview.v7

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

// The project only uses this as the type of its DSL-built RecyclerViews (children come from adapters).
open class _RecyclerView(ctx: Context) : RecyclerView(ctx)
