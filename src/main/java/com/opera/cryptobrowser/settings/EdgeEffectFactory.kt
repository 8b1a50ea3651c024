package com.opera.cryptobrowser.settings

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

// We can set the color for the glow by extending from EdgeEffectFactory
class EdgeEffectFactory internal constructor(private val color: Int): RecyclerView.EdgeEffectFactory() {
    /**
     * Every edge effect is tinted with the one color given at construction.
     */
    override fun createEdgeEffect(view: RecyclerView, direction: Int) =
        EdgeEffect(view.context).apply { setColor(color) }
}
