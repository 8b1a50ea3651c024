/*
 * Analytics event whose name is the caller's prefix followed by "BubbleEldeVia" and whose one
 * parameter is the dapp id. Equality, hashing and toString go by the two constructor arguments.
 */
package analytics;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EldeViaClickedEvent extends AnalyticsEvent {
    private final String prefix;
    private final String dappId;

    public EldeViaClickedEvent(String prefix, String dappId) {
        // For prefix "home" and dappId "abc", the event is named "homeBubbleEldeVia" and its map
        // holds dapp_id mapped to abc.
        super(prefix + "BubbleEldeVia", MapsKt.mapOf(TuplesKt.to("dapp_id", dappId)), null, 4, null);
        this.prefix = prefix;
        this.dappId = dappId;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof EldeViaClickedEvent)) return false;
        final EldeViaClickedEvent o2 = (EldeViaClickedEvent) other;
        if (!Intrinsics.areEqual(this.prefix, o2.prefix)) return false;
        if (!Intrinsics.areEqual(this.dappId, o2.dappId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null here, or hashing throws.
        int result = this.prefix.hashCode();
        result = result * 31 + this.dappId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "EldeViaClicked(prefix=" + this.prefix + ", dappId=" + this.dappId + ")";
    }
}
