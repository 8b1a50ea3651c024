package app.pageview;

import app.tabs.ui.AlertDialogBuilder;

import com.opera.cryptobrowser.MainActivity;

public interface DialogFactory {
    AlertDialogBuilder createDialog(MainActivity activity);
}
