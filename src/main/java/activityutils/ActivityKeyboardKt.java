/*
 * Extension helper that hides the soft keyboard for an activity. It passes SoftKeyboardHelper the
 * focused view or, when nothing has focus, a new unattached view, so the helper never gets null.
 */
package activityutils;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityKeyboardKt {
    public static final void hideKeyboard(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        app.browser.SoftKeyboardHelper.hideKeyboard(activity, currentFocus);
    }
}
