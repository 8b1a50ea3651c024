/*
 * Immutable value for one queued permission request: an integer id, an optional tab id and the
 * request itself. PermissionRequestQueue assigns the id from its counter and uses it as the key to
 * resume the waiting caller. Equality, hashing and toString cover all three fields, in the manner
 * of a data class.
 */
package permission;

import kotlin.jvm.internal.Intrinsics;

public final class PendingPermissionRequest {
    private final int id;
    private final PermissionRequest2 request;
    private final Long tabId;

    public PendingPermissionRequest(int i, Long l, PermissionRequest2 permissionRequest2) {
        Intrinsics.checkNotNullParameter(permissionRequest2, "request");
        this.id = i;
        this.tabId = l;
        this.request = permissionRequest2;
    }

    public final int getId() {
        return this.id;
    }

    public final PermissionRequest2 getRequest() {
        return this.request;
    }

    // The tab that asked, null for the wallet itself (WalletUI's name for it).
    public final Long getSource() {
        return this.tabId;
    }

    /**
     * Reads the same field as getSource; it is null when the request was queued through enqueue,
     * which has no tab.
     */
    public final Long getTabId() {
        return this.tabId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two values are equal only when the id, the tab id and the request all match; the tab ids
        // are compared null-safely, so two null tabs count as equal.
        if (!(obj instanceof PendingPermissionRequest) || this.id != ((PendingPermissionRequest) obj).id || !Intrinsics.areEqual(this.tabId, ((PendingPermissionRequest) obj).tabId) || !Intrinsics.areEqual(this.request, ((PendingPermissionRequest) obj).request)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode2;
        // Example: id 2, tab null and a request hash of 5 give ((2*31)+0)*31+5 = 1927.
        int hashCode = Integer.hashCode(this.id) * 31;
        Long l = this.tabId;
        if (l == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = l.hashCode();
        }
        return ((hashCode + hashCode2) * 31) + this.request.hashCode();
    }

    @Override
    public String toString() {
        return "PendingPermissionRequest(id=" + this.id + ", tabId=" + this.tabId + ", request=" + this.request + ")";
    }
}
