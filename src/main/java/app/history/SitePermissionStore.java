/*
 * Keeps per-site permission grants in memory, keyed by a host together with its private-mode flag,
 * so one host has separate settings in and out of private mode. setPermission creates a settings
 * object on first use and updates one flag on it. getPermissionValue and getSettings read the
 * settings back and return null when nothing is stored for that key. removeOrigin drops every flag
 * for one key at once.
 */
package app.history;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class SitePermissionStore {
    /**
     * Insertion-ordered map from each origin key to the mutable settings object for it.
     */
    private final Map<Origin, HostnameSettings> permissions = new LinkedHashMap<>();

    public final HostnameSettings getSettings(String host, boolean isPrivate) {
        Intrinsics.checkNotNullParameter(host, "host");
        return this.permissions.get(new Origin(host, isPrivate));
    }

    /**
     * Looks up the settings for the host and mode and returns the stored value for the requested
     * permission; null means nothing was ever set for that origin. A permission type without a
     * case here throws NoWhenBranchMatchedException.
     */
    public final Boolean getPermissionValue(String host, boolean isPrivate, PermissionStore.PermissionType permission) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(permission, "permission");
        Origin origin = new Origin(host, isPrivate);
        Boolean bool = null;
        switch (permission) {
            case AUDIO_CAPTURE: {
                HostnameSettings hostnameSettings = this.permissions.get(origin);
                if (hostnameSettings != null) {
                    bool = hostnameSettings.getAudioCaptureGranted();
                }
                return bool;
            }
            case GEOLOCATION: {
                HostnameSettings hostnameSettings2 = this.permissions.get(origin);
                if (hostnameSettings2 != null) {
                    bool = hostnameSettings2.getGeolocationGranted();
                }
                return bool;
            }
            case MIDI_SYSEX: {
                HostnameSettings hostnameSettings3 = this.permissions.get(origin);
                if (hostnameSettings3 != null) {
                    bool = hostnameSettings3.getMidiSysExGranted();
                }
                return bool;
            }
            case VIDEO_CAPTURE: {
                HostnameSettings hostnameSettings4 = this.permissions.get(origin);
                if (hostnameSettings4 != null) {
                    bool = hostnameSettings4.getVideoCaptureGranted();
                }
                return bool;
            }
            case WEB3: {
                HostnameSettings hostnameSettings5 = this.permissions.get(origin);
                if (hostnameSettings5 != null) {
                    bool = hostnameSettings5.getWeb3Granted();
                }
                return bool;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void removeOrigin(String host, boolean isPrivate) {
        Intrinsics.checkNotNullParameter(host, "host");
        this.permissions.remove(new Origin(host, isPrivate));
    }

    public final void setPermission(PermissionStore.PermissionType permission, String host, boolean isPrivate, boolean value) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(host, "host");
        Origin origin = new Origin(host, isPrivate);
        HostnameSettings hostnameSettings = this.permissions.get(origin);
        // A missing origin gets a fresh HostnameSettings for this host and mode, built with false
        // and null for its other arguments, so after this call only the requested flag differs
        // from those defaults.
        HostnameSettings settings = hostnameSettings == null ? new HostnameSettings(host, isPrivate, false, false, false, false, null, null, null, null, null, null, false) : hostnameSettings;
        switch (permission) {
            case GEOLOCATION:
                settings.setGeolocationGranted(value);
                break;
            case AUDIO_CAPTURE:
                settings.setAudioCaptureGranted(value);
                break;
            case WEB3:
                settings.setWeb3Granted(value);
                break;
            case VIDEO_CAPTURE:
                settings.setVideoCaptureGranted(value);
                break;
            case MIDI_SYSEX:
                settings.setMidiSysExGranted(value);
                break;
            // A type without a case changes no flag but still reaches the put below, so the origin
            // ends up with an entry holding only defaults.
            default:
                break;
        }
        // For an existing origin this stores the same object again, since the setter above has
        // already changed it in place.
        this.permissions.put(origin, settings);
    }

    /**
     * Map key pairing a host string with the private-mode flag; two keys are equal only when both
     * parts match.
     */
    private static final class Origin {
        private final String host;
        private final boolean privateMode;

        public Origin(String host, boolean privateMode) {
            Intrinsics.checkNotNullParameter(host, "host");
            this.host = host;
            this.privateMode = privateMode;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Origin)) {
                return false;
            }
            Origin origin = (Origin) other;
            if (!Intrinsics.areEqual(this.host, origin.host)) {
                return false;
            }
            return this.privateMode == origin.privateMode;
        }

        @Override
        public int hashCode() {
            // The hash is the host's hash times 31, plus 1 in private mode: a host whose hash is
            // 97 gives 3007, or 3008 in private mode.
            int result = this.host.hashCode() * 31;
            int privateModeInteger = this.privateMode ? 1 : 0;
            return result + (privateModeInteger != 0 ? 1 : 0);
        }

        @Override
        public String toString() {
            return "Origin(host=" + this.host + ", isPrivate=" + this.privateMode + ')';
        }
    }
}
