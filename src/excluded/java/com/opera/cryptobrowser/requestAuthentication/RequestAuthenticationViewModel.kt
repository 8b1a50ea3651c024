/*
 * ViewModel that approves a pending permission request for a bottom sheet and then closes the
 * sheet, on its own coroutine scope.
 */
package com.opera.cryptobrowser.requestAuthentication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import bottomsheet.BottomSheet
import bottomsheet.BottomSheetRepository

import kotlinx.coroutines.launch

import permissions.PermissionRequestRepository

class RequestAuthenticationViewModel(
    private val bottomSheetRepository: BottomSheetRepository,
    private val permissionRequestRepository: PermissionRequestRepository
) : ViewModel() {

    fun approve(bottomSheet: BottomSheet) = viewModelScope.launch {
        // The response is sent first; close runs only after respond returns, inside the same
        // coroutine.
        permissionRequestRepository.respond(bottomSheet, true)
        bottomSheetRepository.close()
    }
}
