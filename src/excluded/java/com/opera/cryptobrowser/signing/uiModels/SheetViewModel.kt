/*
 * Exposes signing progress to a sheet UI as a single "finished" flag and forwards dismissal and
 * state changes to `SigningRepository`.
 */
package com.opera.cryptobrowser.signing.uiModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import signing.SigningRepository
import signing.SigningState
import theme.SharedTheme
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class SheetViewModel(
    val sharedTheme: SharedTheme,
    private val signingRepository: SigningRepository
) : ViewModel() {
    /**
     * Collection starts eagerly with `false`, so `DONE` and `REJECTED` both read as finished.
     */
    val doneState: StateFlow<Boolean> = signingRepository.state
        .map { it == SigningState.DONE || it == SigningState.REJECTED }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun dismiss() = signingRepository.dismiss()

    fun updateState(newState: SigningState) {
        signingRepository.setState(newState)
    }
}
