/*
 * Shared no-op function that accepts a t_2 and ignores it.
 */
package com.opera.cryptobrowser.ui

import sq.t_2

internal object EmptyPanelAction : (t_2) -> Unit {
    override fun invoke(v: t_2) {}
}
