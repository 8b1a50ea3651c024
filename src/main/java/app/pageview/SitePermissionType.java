/*
 * Enumerates site permission kinds, including an UNKNOWN member.
 */
package app.pageview;

public enum SitePermissionType {
    AUDIO,
    AUDIO_VIDEO,
    GEOLOCATION,
    MIDI_SYSEX,
    UNKNOWN,
    VIDEO,
    WEB3
}
