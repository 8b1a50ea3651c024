/*
 * A SheetCoordinator whose sheets are drawn by a TopSheet host. It adds no behavior beyond the
 * parent's, and its null checks follow the super call.
 */
package app.sheet;

import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;

import kotlin.jvm.internal.Intrinsics;

public final class TopSheetCoordinator extends SheetCoordinator {

    public TopSheetCoordinator(UiCoordinator.UiCoordinatorScoped uiCoordinator, TopSheet topSheetUI) {
        super(uiCoordinator, topSheetUI);
        Intrinsics.checkNotNullParameter(uiCoordinator, "uiCoordinator");
        Intrinsics.checkNotNullParameter(topSheetUI, "topSheetUI");
    }
}
