/*
 * Turns sheet requests into UiCoordinator.Sheet.Factory objects and hands them to the scoped UI
 * coordinator: enqueue passes them to enqueueSheet, and show passes them to showSheet. Building
 * the factory draws nothing. Only when the coordinator calls create is a new SheetHandle made, and
 * that constructor asks the SheetHost to show the content. The $default helpers fill in a no-op
 * hidden callback when the caller omitted one.
 */
package app.sheet;

import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;

import app.compose.buttons.ActionCallback;
import app.compose.buttons.DismissReason;

import functions.ComposableFunction3;

import intrinsics.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.Composer;

public class SheetCoordinator {
    private final SheetHost sheetUI;
    private final UiCoordinator.UiCoordinatorScoped uiCoordinator;

    public SheetCoordinator(UiCoordinator.UiCoordinatorScoped uiCoordinator, SheetHost sheetUI) {
        Intrinsics.checkNotNullParameter(uiCoordinator, "uiCoordinator");
        Intrinsics.checkNotNullParameter(sheetUI, "sheetUI");
        this.uiCoordinator = uiCoordinator;
        this.sheetUI = sheetUI;
    }

    /**
     * Static accessor that returns the coordinator's sheet host.
     */
    public static final SheetHost access$getSheetUI$p(SheetCoordinator coordinator) {
        return coordinator.sheetUI;
    }

    // Applies the default no-op hidden callback when bit 2 of the mask is set.
    public static void enqueue$default(SheetCoordinator coordinator, ComposableFunction3 content, Function1 onHidden, int mask, Object handler) {
        // A non-null last argument always throws, so callers must pass null here.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: enqueue");
        }
        // Example: mask 2 swaps in HiddenCallbackIgnorer.INSTANCE whatever onHidden holds. Mask 0
        // forwards onHidden unchanged, and enqueue rejects it if it is null.
        coordinator.enqueue(content, (mask & 2) != 0 ? HiddenCallbackIgnorer.INSTANCE : onHidden);
    }

    private final UiCoordinator.Sheet.Factory createHandle(
            ComposableFunction3<? super ActionCallback, ? super Composer, ? super Integer, Unit> content,
            Function1<? super DismissReason, Unit> onHidden) {
        return new UiCoordinator.Sheet.Factory() {
            @Override
            public final UiCoordinator.Sheet create(UiCoordinator.Host $noName_0, UiCoordinator.Sheet.Callback callback) {
                Intrinsics.checkNotNullParameter($noName_0, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(callback, "callback");
                return new SheetHandle(sheetUI, callback, content, onHidden);
            }
        };
    }

    // Applies the default no-op hidden callback when bit 2 of the mask is set.
    public static void show$default(SheetCoordinator coordinator, ComposableFunction3 content, Function1 onHidden, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: show");
        }
        // Same rule as enqueue$default, except the default is DismissCallbackIgnorer.INSTANCE and
        // the factory goes to show.
        coordinator.show(content, (mask & 2) != 0 ? DismissCallbackIgnorer.INSTANCE : onHidden);
    }

    public final void enqueue(ComposableFunction3<? super ActionCallback, ? super Composer, ? super Integer, Unit> content,
                              Function1<? super DismissReason, Unit> onHidden) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(onHidden, "onHidden");
        uiCoordinator.enqueueSheet(createHandle(content, onHidden));
    }

    public final void show(ComposableFunction3<? super ActionCallback, ? super Composer, ? super Integer, Unit> content,
                           Function1<? super DismissReason, Unit> onHidden) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(onHidden, "onHidden");
        uiCoordinator.showSheet(createHandle(content, onHidden));
    }
}
