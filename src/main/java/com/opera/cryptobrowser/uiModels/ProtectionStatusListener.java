/*
 * Adapts the view model's status handler into a one-argument Kotlin function for ClipboardMonitor:
 * it casts the argument to ClipStatus, checks that it is not null, and forwards it to the view
 * model held as the reference receiver.
 */
package com.opera.cryptobrowser.uiModels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.history.ClipboardMonitor;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ProtectionStatusListener extends FunctionReferenceImpl implements Function1 {
    ProtectionStatusListener(Object obj) {
        super(1, obj, PasteProtectorViewModel.class, "pasteProtectionStatusChanged", "pasteProtectionStatusChanged(Lcom/opera/cryptobrowser/models/PasteProtector$Type;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        onStatusChanged((ClipboardMonitor.ClipStatus) p1);

        return Unit.INSTANCE;
    }

    public final void onStatusChanged(ClipboardMonitor.ClipStatus p0) {
        // A null status throws here before it reaches the view model, whose switch could not
        // handle it.
        Intrinsics.checkNotNullParameter(p0, "p0");

        PasteProtectorViewModel.notifyStatusChanged((PasteProtectorViewModel) this.receiver, p0);
    }
}
