/*
 * Adapts the view model's pasted handler into a one-argument Kotlin function for ClipboardMonitor,
 * unboxing the Boolean and forwarding it to the view model held as the reference receiver.
 */
package com.opera.cryptobrowser.uiModels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class PastedListener extends FunctionReferenceImpl implements Function1 {
    PastedListener(Object obj) {
        super(1, obj, PasteProtectorViewModel.class, "pasted", "pasted(Z)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        // A null argument would fail in the unboxing, so callers must always pass a Boolean.
        onPasted(((Boolean) p1).booleanValue());

        return Unit.INSTANCE;
    }

    public final void onPasted(boolean z) {
        PasteProtectorViewModel.notifyPasted((PasteProtectorViewModel) this.receiver, z);
    }
}
