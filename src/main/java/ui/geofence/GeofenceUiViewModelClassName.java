/*
 * Supplies the fully qualified UI view model class name that GeofenceUiViewModelKeyProvider
 * converts into a key.
 */
package ui.geofence;

public final class GeofenceUiViewModelClassName {
    public static String getGeofenceUiViewModelClassName() {
        String geofenceUiViewModelClassName = "com.opera.cryptobrowser.dialogs.geofence.uiModels.GeofenceUIViewModel";
        return geofenceUiViewModelClassName;
    }
}
