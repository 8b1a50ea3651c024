/*
 * Analytics event named exactly as the caller passes it, carrying one value under the key "param".
 * Equality, hashing and toString go by the name and that value.
 */
package analytics;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EldeViaImpressionEvent extends AnalyticsEvent {
    private final String eventName;
    private final String param;

    public EldeViaImpressionEvent(String eventName, String param) {
        // No suffix is added to the name: eventName "x" with param "y" yields an event named x
        // whose map holds param mapped to y.
        super(eventName, MapsKt.mapOf(TuplesKt.to("param", param)), null, 4, null);
        this.eventName = eventName;
        this.param = param;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof EldeViaImpressionEvent)) return false;
        final EldeViaImpressionEvent o2 = (EldeViaImpressionEvent) other;
        if (!Intrinsics.areEqual(this.eventName, o2.eventName)) return false;
        if (!Intrinsics.areEqual(this.param, o2.param)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null here, or hashing throws.
        int result = this.eventName.hashCode();
        result = result * 31 + this.param.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "EldeViaImpression(eventName=" + this.eventName + ", param=" + this.param + ")";
    }
}
