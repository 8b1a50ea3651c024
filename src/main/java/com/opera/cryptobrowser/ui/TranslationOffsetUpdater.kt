/*
 * Moves the target view vertically by a new top offset plus the stored translation, and skips the
 * work when the offset matches the last one recorded.
 */
package com.opera.cryptobrowser.ui

import android.view.View
import java.util.concurrent.atomic.AtomicReference

class TranslationOffsetUpdater(
    private val offsetRef: AtomicReference<Int?>,
    private val target: View,
    private val translationRef: AtomicReference<Float?>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val offsetTop = (p1 as Number).toInt()
        if (offsetRef.get() != offsetTop) {
            offsetRef.set(offsetTop)
            // A missing stored translation counts as zero, so an offset of 12 with nothing stored
            // gives translationY 12.
            target.translationY = offsetTop + (translationRef.get() ?: 0f)
        }
    }

}
