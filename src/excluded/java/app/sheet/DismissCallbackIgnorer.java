/*
 * A shared, stateless one-argument function that ignores the DismissReason it receives and returns
 * Unit. show$default uses its INSTANCE in place of an omitted onHidden.
 */
package app.sheet;

import app.compose.buttons.DismissReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import intrinsics.Lambda;

final class DismissCallbackIgnorer extends Lambda implements Function1 {
    public static final DismissCallbackIgnorer INSTANCE = new DismissCallbackIgnorer();

    DismissCallbackIgnorer() {
        super(1);
    }

    // Default for show: nothing happens when the sheet is hidden.
    public final void invoke(DismissReason it) {
    }

    @Override
    public Object invoke(Object dismissReason) {
        invoke((DismissReason) dismissReason);
        return Unit.INSTANCE;
    }
}
