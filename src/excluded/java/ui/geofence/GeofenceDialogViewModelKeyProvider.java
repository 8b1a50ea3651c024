/*
 * Builds the lookup key for the geofence dialog view model by passing its class name string to
 * RpcServiceWrapper.toKey.
 */
package ui.geofence;

import inject.Lazy;
import rpc.RpcServiceWrapper;

public final class GeofenceDialogViewModelKeyProvider implements Lazy {
    public static String getGeofenceDialogViewModelKey() {
        String geofenceDialogViewModelKey = RpcServiceWrapper.toKey(GeofenceDialogViewModelClassName.getGeofenceDialogViewModelClassName());
        return geofenceDialogViewModelKey;
    }
}
