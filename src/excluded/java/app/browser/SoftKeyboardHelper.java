package app.browser;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftKeyboardHelper {
  public static final SoftKeyboardHelper instance = new SoftKeyboardHelper();

  public final void hideSoftKeyboard(Activity activity, View view) {
    rm.q_2.h(activity, "activity");
    rm.q_2.h(view, "view");
    activity.getWindow().setSoftInputMode(3);
    InputMethodManager manager = this.getInputMethodManager((Context) activity);
    if (manager != null) {
      manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    view.clearFocus();
  }

  public final void hideKeyboardFromFocus(Activity activity, View root) {
    rm.q_2.h(activity, "activity");
    rm.q_2.h(root, "root");
    View focused = root.findFocus();
    if (focused != null) {
      this.hideSoftKeyboard(activity, focused);
    }

  }

  public final void showSoftKeyboard(Activity activity, View view) {
    rm.q_2.h(activity, "activity");
    rm.q_2.h(view, "view");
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
    return service instanceof InputMethodManager ? (InputMethodManager) service : null;
  }
}
