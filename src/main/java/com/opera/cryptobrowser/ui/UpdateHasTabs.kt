/*
 * Sets the Compose state to whether the count is positive; zero or a negative count gives false.
 */
package com.opera.cryptobrowser.ui

import androidx.compose.runtime.MutableState

internal class UpdateHasTabs(
    private val state: MutableState<Boolean>,
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        state.value = it > 0
    }
}
