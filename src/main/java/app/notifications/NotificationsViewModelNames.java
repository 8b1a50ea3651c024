/*
 * Returns a fixed class-name string, from which the notifications view model key is built.
 */
package app.notifications;

public final class NotificationsViewModelNames {

    public static String getViewModelClassName() {
        return "com.opera.cryptobrowser.notifications.uiModels.NotificationsViewModel";
    }
}
