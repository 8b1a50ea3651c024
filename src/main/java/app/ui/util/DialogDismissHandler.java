/*
 * Adapts an AlertDialog to UiCoordinator's DismissHandler. dismiss() closes the dialog, and the
 * listener set in the constructor reports every dismissal to the callback as onDialogResult(this,
 * false).
 */
package app.ui.util;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissHandler implements UiCoordinator.DismissHandler {
    private final UiCoordinator.DismissHandler.Callback callback;
    private final AlertDialog dialog;

    public DialogDismissHandler(AlertDialog dialog, UiCoordinator.DismissHandler.Callback callback) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.dialog = dialog;
        this.callback = callback;
        DialogDismissHandler handler = this;
        // Setting this listener replaces any earlier one on the dialog. It fires for a close
        // through dismiss() as well as one by the user, so both report false.
        dialog.setOnDismissListener(di -> onDismiss(handler, di));
    }

    private static final void onDismiss(DialogDismissHandler this$0, DialogInterface it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.callback.onDialogResult(this$0, false);
    }

    @Override
    public void dismiss() {
        this.dialog.dismiss();
    }
}
