/*
 * Contract for objects that build an alert dialog for a given activity.
 */
package app.pageview;

import app.tabs.ui.AlertDialogBuilder;

import com.opera.cryptobrowser.BaseActivity;

public interface DialogFactory {
    AlertDialogBuilder createDialog(BaseActivity activity);
}
