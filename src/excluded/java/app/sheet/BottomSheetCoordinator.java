package app.sheet;

import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;

import intrinsics.Intrinsics;

public final class BottomSheetCoordinator extends SheetCoordinator {

    public BottomSheetCoordinator(UiCoordinator.UiCoordinatorScoped uiCoordinator, BottomSheetUI bottomSheetUI) {
        super(uiCoordinator, bottomSheetUI);
        Intrinsics.checkNotNullParameter(uiCoordinator, "uiCoordinator");
        Intrinsics.checkNotNullParameter(bottomSheetUI, "bottomSheetUI");
    }
}
