/*
 * Injection hook that HiltFragmentBase.inject casts its generated component to.
 */
package geofence;

public interface GeofenceInjector {
    void inject(GeofenceDialogFragment fragment);
}
