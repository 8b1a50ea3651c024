/*
 * A fifth shared no-op View function that also discards its argument.
 */
package com.opera.cryptobrowser.ui

import android.view.View

internal object EmptyViewAction5 : (View) -> Unit {
    override fun invoke(v: View) {}
}
