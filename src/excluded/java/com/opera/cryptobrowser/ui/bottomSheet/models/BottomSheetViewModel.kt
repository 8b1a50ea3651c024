/*
 * Exposes the repository's sheet state and current sheet as flows, tracks approve and reject
 * analytics for one kind of sheet, and forwards selection, dismissal and rejection to the
 * repositories.
 */
package com.opera.cryptobrowser.ui.bottomSheet.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.Analytics
import analytics.ApproveEvent
import analytics.RejectEvent

import bottomsheet.BottomSheet
import bottomsheet.BottomSheetRepository
import bottomsheet.BottomSheetState

import kotlinx.coroutines.flow.h0_2
import kotlinx.coroutines.launch

import permissions.PermissionRequestRepository

class BottomSheetViewModel(
    private val bottomSheetRepository: BottomSheetRepository,
    private val analytics: Analytics,
    private val permissionRequestRepository: PermissionRequestRepository
) : ViewModel() {

    /**
     * Both flows are taken from the repository once, when the view model is built.
     */
    val sheetState: h0_2<BottomSheetState> = bottomSheetRepository.state()
    val currentSheet: h0_2<BottomSheet?> = bottomSheetRepository.sheet()

    /**
     * An event is tracked only when the current sheet equals BottomSheet.TrackedSheet; any other
     * sheet, or null, tracks nothing.
     */
    fun trackApprove() {
        if (currentSheet.value == BottomSheet.TrackedSheet) {
            analytics.track(ApproveEvent)
        }
    }

    fun trackReject() {
        if (currentSheet.value == BottomSheet.TrackedSheet) {
            analytics.track(RejectEvent)
        }
    }

    /**
     * Calling it with no argument selects null.
     */
    fun selectSheet(sheet: BottomSheet? = null) = bottomSheetRepository.select(sheet)

    fun reject() = viewModelScope.launch {
        // The current sheet is read when the coroutine runs, so the value may be null.
        permissionRequestRepository.respond(currentSheet.value, false)
    }

    fun dismissSheet(sheet: BottomSheet) = bottomSheetRepository.dismiss(sheet)
}
