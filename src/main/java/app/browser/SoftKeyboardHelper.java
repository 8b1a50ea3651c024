/*
 * Shows and hides the on-screen keyboard for an activity's window. Each direction both changes the
 * window's soft-input mode and calls the input method service, so the mode change persists after
 * the call. The static wrappers delegate to the single instance, and hideKeyboardFromFocus finds
 * the focused view before hiding.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftKeyboardHelper {
  public static final SoftKeyboardHelper instance = new SoftKeyboardHelper();

  public final void hideSoftKeyboard(Activity activity, View view) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(view, "view");
    activity.getWindow().setSoftInputMode(3);
    InputMethodManager manager = this.getInputMethodManager((Context) activity);
    if (manager != null) {
      // Without the input method service, only the window mode and focus change.
      manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    view.clearFocus();
  }

  public final void hideKeyboardFromFocus(Activity activity, View root) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(root, "root");
    // Nothing happens when no view under root holds focus.
    View focused = root.findFocus();
    if (focused != null) {
      this.hideSoftKeyboard(activity, focused);
    }

  }

  public final void showSoftKeyboard(Activity activity, View view) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(view, "view");
    // If the view refuses focus, neither the mode nor the keyboard is touched.
    if (view.requestFocus()) {
      activity.getWindow().setSoftInputMode(5);
      InputMethodManager manager = this.getInputMethodManager((Context) activity);
      if (manager != null) {
        manager.showSoftInput(view, 0);
      }
    }

  }

  private SoftKeyboardHelper() {
  }

  private final InputMethodManager getInputMethodManager(Context context) {
    Object service = context.getSystemService("input_method");
    // Returns null rather than throwing when the service is missing or of another type.
    return service instanceof InputMethodManager ? (InputMethodManager) service : null;
  }

  // Static forms, under the names the Kotlin callers use
  public static void hide(Activity activity, View view) {
    instance.hideSoftKeyboard(activity, view);
  }

  /**
   * Same as hide; both names call hideSoftKeyboard.
   */
  public static void hideKeyboard(Activity activity, View view) {
    instance.hideSoftKeyboard(activity, view);
  }

  public static void show(Activity activity, View view) {
    instance.showSoftKeyboard(activity, view);
  }

  public static void clearFocusAndHideKeyboard(Activity activity, View root) {
    instance.hideKeyboardFromFocus(activity, root);
  }
}
