/*
 * Wraps a sheet shown through SheetHost so the coordinator can treat it as a UiCoordinator.Sheet.
 * The constructor shows the content at once and keeps the returned view. When the host reports the
 * sheet hidden, the callback hears it is no longer visible before onHidden gets the reason.
 * dismiss asks the host to remove that stored view.
 */
package app.sheet;

import android.view.View;

import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;

import app.compose.buttons.ActionCallback;
import app.compose.buttons.DismissReason;

import functions.ComposableFunction3;

import intrinsics.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.Composer;

public final class SheetHandle implements UiCoordinator.Sheet {
    private final UiCoordinator.Sheet.Callback callback;
    private final View view;
    private final SheetHost ui;

    public SheetHandle(SheetHost ui, UiCoordinator.Sheet.Callback callback,
                ComposableFunction3<? super ActionCallback, ? super Composer, ? super Integer, Unit> content,
                Function1<? super DismissReason, Unit> onHidden) {

        // Any null argument throws here, before anything is shown.
        Intrinsics.checkNotNullParameter(ui, "ui");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(onHidden, "onHidden");
        // The callback is stored before show runs, because the hide lambda reads this field if the
        // host fires it.
        this.ui = ui;
        this.callback = callback;
        this.view = ui.show(content, reason -> {
            SheetHandle.this.callback.onVisibilityChanged(SheetHandle.this, false);
            onHidden.invoke(reason);
            return Unit.INSTANCE;
        });
    }

    /**
     * Static accessor returning a handle's callback to code outside the instance.
     */
    public static final UiCoordinator.Sheet.Callback access$getCallback$p(SheetHandle handle) {
        return handle.callback;
    }

    @Override
    public void dismiss() {
        // Removes only the view this handle's show call returned, with the remaining argument left
        // at its default.
        SheetHost.removeSheet$default(ui, view, null, 2, null);
    }
}
