/*
 * Holds a request to leave private mode as a state flow that starts as null; each call to
 * setLeavePrivateMode publishes a new LeavePrivateMode, which observers read from state.
 */
package com.opera.cryptobrowser.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BrowserViewModel : ViewModel() {
    private val mutableState = MutableStateFlow<LeavePrivateMode?>(null)
    val state: StateFlow<LeavePrivateMode?> = mutableState.asStateFlow()

    fun setLeavePrivateMode(closeTabs: Boolean = false) {
        mutableState.value = LeavePrivateMode(closeTabs)
    }

    class LeavePrivateMode(val closeTabs: Boolean = false) {

        // Never equal, so every new instance is emitted by the state flow
        override fun equals(other: Any?) = false

        /**
         * The hash depends only on closeTabs, while equals above returns false for every pair.
         */
        override fun hashCode(): Int {
            return closeTabs.hashCode()
        }

        override fun toString(): String {
            return "LeavePrivateMode(closeTabs=" + closeTabs + ")"
        }
    }
}
