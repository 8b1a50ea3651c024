/*
 * Backs the geofence dialog. Accepting it logs the SIM and network country codes as a Bypassed
 * analytics event and then stores a local true state in the toggle holder. It also counts taps on
 * the dialog's icon, title and message in a PadLockState, and isPadLockUnlocked reports whether
 * those totals match the unlocking pattern. Counts only increase and nothing in this class resets
 * them, so once any count overshoots, the lock stays shut for the life of the view model.
 */
package com.opera.cryptobrowser.dialogs.geofence.uiModels;

import analytics.Analytics;
import analytics.Bypassed;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;

import app.settings.ToggleStateHolder;

import telephony.SimInfo;
import telephony.SimInfo.CountryCodes;

public final class GeofenceDialogViewModel extends ViewModel {
    private final Analytics analytics;
    private final ToggleStateHolder geofenceStateRepository;
    /**
     * Starts with zero taps for each element, and each view model owns one instance.
     */
    private final PadLockState padLockState;

    public GeofenceDialogViewModel(Analytics analytics, ToggleStateHolder geofenceStateRepository) {
        this.analytics = analytics;
        this.geofenceStateRepository = geofenceStateRepository;
        this.padLockState = new PadLockState(0, 0, 0);
    }

    private final void logDeviceInfo(Context context) {
        // Both country codes are read from the device's telephony info and passed to the event as
        // returned.
        CountryCodes simInfo = SimInfo.INSTANCE.countryCodes(context);
        this.analytics.logEvent(new Bypassed(simInfo.getSimCountryIso(), simInfo.getNetworkCountryIso()));
    }

    public final void acceptGeofence(Context context) {
        logDeviceInfo(context);
        // The Bypassed event is logged first, and only then is the accepted state saved locally as
        // true.
        this.geofenceStateRepository.setLocalState(true);
    }

    /**
     * Each call adds one to the matching counter, and only the totals matter, not the order of
     * taps. For example, icon, then title, then message seven times gives (1, 1, 7) and unlocks.
     * An eighth message tap gives (1, 1, 8), which stays locked.
     */
    public final void recordElementClick(DialogElement element) {
        switch (element) {
            case ICON:
                padLockState.setIconClicks(padLockState.getIconClicks() + 1);
                break;
            case TITLE:
                padLockState.setTitleClicks(padLockState.getTitleClicks() + 1);
                break;
            case MESSAGE:
                padLockState.setMessageClicks(padLockState.getMessageClicks() + 1);
                break;
            // All three enum values are handled above, so this branch does nothing.
            default:
                break;
        }
    }

    public final boolean isPadLockUnlocked() {
        return this.padLockState.isUnlocked();
    }

    /**
     * Mutable holder of the three tap counters, with value equality over all three.
     */
    public static final class PadLockState {
        private int iconClicks;

        private int messageClicks;

        private int titleClicks;

        public PadLockState(int iconClicks, int titleClicks, int messageClicks) {
            this.iconClicks = iconClicks;
            this.titleClicks = titleClicks;
            this.messageClicks = messageClicks;
        }

        public final int getIconClicks() {
            return this.iconClicks;
        }

        public final int getMessageClicks() {
            return this.messageClicks;
        }

        public final int getTitleClicks() {
            return this.titleClicks;
        }

        // Unlocks only after exactly one icon, one title and seven message clicks
        public final boolean isUnlocked() {
            return CollectionsKt.listOf(Integer.valueOf(this.iconClicks), Integer.valueOf(this.titleClicks), Integer.valueOf(this.messageClicks)).equals(CollectionsKt.listOf(1, 1, 7));
        }

        public final void setIconClicks(int iconClicks) {
            this.iconClicks = iconClicks;
        }

        public final void setMessageClicks(int messageClicks) {
            this.messageClicks = messageClicks;
        }

        public final void setTitleClicks(int titleClicks) {
            this.titleClicks = titleClicks;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PadLockState)) {
                return false;
            }
            PadLockState padLockState = (PadLockState) obj;
            if (this.iconClicks != padLockState.iconClicks) {
                return false;
            }
            if (this.titleClicks != padLockState.titleClicks) {
                return false;
            }
            return this.messageClicks == padLockState.messageClicks;
        }

        @Override
        public int hashCode() {
            // Combines the fields with multiplier 31 in the same order that equals compares them,
            // so equal states hash alike.
            return (((Integer.hashCode(this.iconClicks) * 31) + Integer.hashCode(this.titleClicks)) * 31) + Integer.hashCode(this.messageClicks);
        }

        @Override
        public String toString() {
            return "PadLock(iconClicks=" + this.iconClicks + ", titleClicks=" + this.titleClicks + ", messageClicks=" + this.messageClicks + ")";
        }
    }

    /**
     * The dialog parts whose taps are counted.
     */
    public enum DialogElement {
        ICON,
        TITLE,
        MESSAGE
    }
}
