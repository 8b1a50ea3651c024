/*
 * Builds the geofence UI view model's key from its class name string through
 * RpcServiceWrapper.toKey, computed again on each call.
 */
package ui.geofence;

import inject.Lazy;
import rpc.RpcServiceWrapper;

public final class GeofenceUiViewModelKeyProvider implements Lazy {
    public static String getGeofenceUiViewModelKey() {
        String geofenceUiViewModelKey = RpcServiceWrapper.toKey(GeofenceUiViewModelClassName.getGeofenceUiViewModelClassName());
        return geofenceUiViewModelKey;
    }
}
