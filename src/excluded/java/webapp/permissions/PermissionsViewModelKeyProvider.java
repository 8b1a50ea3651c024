/*
 * Supplies the permissions view model's key by passing the name from PermissionsViewModelName
 * through RpcServiceWrapper.wrap.
 */
package webapp.permissions;

import services.RpcServiceWrapper;

import inject.Lazy;

public final class PermissionsViewModelKeyProvider implements Lazy {
    public static String provide() {
        return RpcServiceWrapper.wrap(PermissionsViewModelName.provide());
    }
}
