/*
 * Supplies the notifications view model key as a String. On each get, ViewModelKeys.keyFor builds
 * the key from the class name given by NotificationsViewModelNames.
 */
package app.notifications;

import inject.Provider;
import viewmodel.ViewModelKeys;

public final class NotificationsViewModelKeyProvider implements Provider<String> {

    public static String getViewModelKey() {
        return ViewModelKeys.keyFor(NotificationsViewModelNames.getViewModelClassName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
