/*
 * Supplies the fully qualified class name that GeofenceDialogViewModelKeyProvider turns into a
 * key.
 */
package ui.geofence;

public final class GeofenceDialogViewModelClassName {
    public static String getGeofenceDialogViewModelClassName() {
        String className = "com.opera.cryptobrowser.dialogs.geofence.uiModels.GeofenceDialogViewModel";
        return className;
    }
}
