/*
 * Tracks the outcome of an authentication step before signing data. authenticate runs the
 * repository request in viewModelScope and stores the Boolean it returns. authState exposes that
 * value until resetAuthInProgress sets it back to false.
 */
package com.opera.cryptobrowser.signing.uiModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.auth.AuthenticationRepository
import app.auth.AuthenticationRequest

class ApproveSignDataViewModel(
    private val authenticationRepository: AuthenticationRepository
) : ViewModel() {

    companion object

    private val authInProgress = MutableStateFlow(false)
    /**
     * Eager sharing starts at false and keeps the latest value for as long as the ViewModel lives.
     */
    val authState: StateFlow<Boolean> = authInProgress
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun resetAuthInProgress() {
        authInProgress.value = false
    }

    fun authenticate(title: String, subTitle: String) = viewModelScope.launch {
        authInProgress.value = authenticationRepository
            .authenticate(AuthenticationRequest(title, subTitle))
    }
}
