package activityutils;

import android.app.Activity;
import android.view.View;

import runtime.Intrinsics;

public final class ActivityKeyboardKt {
    public static final void hideKeyboard(Activity activity) {
        Intrinsics.h(activity, "<this>");
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        KeyboardUtils.hide(activity, currentFocus);
    }
}
