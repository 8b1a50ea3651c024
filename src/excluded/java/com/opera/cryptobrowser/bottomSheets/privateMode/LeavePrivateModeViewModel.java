/*
 * View model for a bottom sheet whose leavePrivateMode action only asks the injected
 * BottomSheetRepository to hide a sheet, using the repository's default argument.
 */
package com.opera.cryptobrowser.bottomSheets.privateMode;

import androidx.lifecycle.ViewModel;

import bottomsheet.BottomSheetRepository;

public final class LeavePrivateModeViewModel extends ViewModel {
    private final BottomSheetRepository bottomSheetRepository;

    public LeavePrivateModeViewModel(BottomSheetRepository bottomSheetRepository) {
        this.bottomSheetRepository = bottomSheetRepository;
    }

    /**
     * Changes no private-mode state itself; it only hides the sheet.
     */
    public final void leavePrivateMode() {
        // Invokes the Kotlin default-argument variant with the optional argument left unset
        BottomSheetRepository.hide$default(bottomSheetRepository, null, 1, null);
    }
}
