/*
 * View model for a bottom sheet whose closeTabs action only asks the injected
 * BottomSheetRepository to hide a sheet, using the repository's default argument.
 */
package com.opera.cryptobrowser.bottomSheets.closeTabs;

import androidx.lifecycle.ViewModel;

import bottomsheet.BottomSheetRepository;

public final class CloseTabsViewModel extends ViewModel {
    private final BottomSheetRepository bottomSheetRepository;

    public CloseTabsViewModel(BottomSheetRepository bottomSheetRepository) {
        this.bottomSheetRepository = bottomSheetRepository;
    }

    /**
     * Closes no tabs itself; it only hides the sheet.
     */
    public final void closeTabs() {
        // Invokes the Kotlin default-argument variant with the optional argument left unset
        BottomSheetRepository.hide$default(bottomSheetRepository, null, 1, null);
    }
}
