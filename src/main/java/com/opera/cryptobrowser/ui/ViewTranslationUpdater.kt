/*
 * Positions the target view from system insets. When the top inset changes, it records the inset,
 * sets translationY to the base offset plus the inset minus 10dp, and stores that value. Every
 * call requests a content relayout.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import app.tabs.ui.SystemInsets
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.dip

class ViewTranslationUpdater(
    private val contentView: View,
    private val offsetRef: AtomicReference<Int?>,
    private val targetView: View,
    private val baseOffset: Int,
    private val translationRef: AtomicReference<Float?>
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val si = p1 as SystemInsets
        if (offsetRef.get() != si.top) {
            offsetRef.set(si.top)

            val offset = baseOffset + si.top
            // For example, base 48, top inset 24 and 10dp equal to 20px give translationY 52.
            targetView.translationY = (offset - targetView.context.dip(10)).toFloat()
            translationRef.set(targetView.translationY)
        }
        contentView.requestLayout()
    }

}
