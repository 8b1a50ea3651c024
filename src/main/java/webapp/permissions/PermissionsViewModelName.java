/*
 * Returns a fixed, fully qualified class name for the permissions view model.
 */
package webapp.permissions;

public final class PermissionsViewModelName {
    public static String provide() {
        return "com.opera.cryptobrowser.webapp.permissions.PermissionsViewModel";
    }
}
