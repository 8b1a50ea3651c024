/*
 * Returns a fixed, fully qualified view-model class name as a plain string.
 */
package app.notifications.request;

public final class NotificationRequestViewModelName {
    public static String getViewModelClassName() {
        return "com.opera.cryptobrowser.bottomSheets.notificationRequest.models.NotificationRequestViewModel";
    }
}
