/*
 * A SheetCoordinator whose sheets are drawn by a BottomSheetUI. It adds no behavior of its own,
 * and its null checks run only after the super constructor.
 */
package app.sheet;

import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetCoordinator extends SheetCoordinator {

    public BottomSheetCoordinator(UiCoordinator.UiCoordinatorScoped uiCoordinator, BottomSheetUI bottomSheetUI) {
        super(uiCoordinator, bottomSheetUI);
        Intrinsics.checkNotNullParameter(uiCoordinator, "uiCoordinator");
        Intrinsics.checkNotNullParameter(bottomSheetUI, "bottomSheetUI");
    }
}
