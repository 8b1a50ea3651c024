/*
 * Singleton analytics event named "restrictedAppAccess"; the private constructor leaves INSTANCE
 * as the only copy.
 */
package analytics;

public final class RestrictedAppAccessEvent extends AnalyticsEvent {
    public static final RestrictedAppAccessEvent INSTANCE = new RestrictedAppAccessEvent();

    private RestrictedAppAccessEvent() {
        super("restrictedAppAccess", null, null, 6, null);
    }
}
