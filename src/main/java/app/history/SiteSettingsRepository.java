/*
 * Stores per-host site settings in two layers, private and regular, on top of abstract storage
 * operations that subclasses implement. getSiteSettings reads the private record first in private
 * mode and falls back to the regular one. Every setter goes through it: it loads that record or
 * builds a new one with a single value set, marks it with the requested mode and saves it.
 * resetSiteSettings clears the permission grants. The setters at the end forward to the first
 * group under the name of the setting they actually change.
 */
package app.history;

import com.opera.cryptobrowser.webapp.rpc.models.Chain;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public abstract class SiteSettingsRepository {
   public abstract void deleteAll();

   public abstract void clearAll();

   /**
    * Exact lookup for one host in one mode, with no fallback; it may return null.
    */
   public abstract HostnameSettings findSiteSettings(String host, boolean isPrivate);

   /**
    * In private mode a private record wins, and when there is none the regular record is returned,
    * so private browsing inherits regular choices until it gets its own record; regular mode never
    * looks at private records.
    */
   public final HostnameSettings getSiteSettings(String host, boolean isPrivate) {
      Intrinsics.checkNotNullParameter(host, "host");
      if (isPrivate) {
         HostnameSettings privateSettings = this.findSiteSettings(host, true);
         if (privateSettings != null) {
            return privateSettings;
         }
      }

      return this.findSiteSettings(host, false);
   }

   public abstract Flow<List<HostnameSettings>> observeAll();

   public void resetSiteSettings(String host, boolean isPrivate) {
      Intrinsics.checkNotNullParameter(host, "host");
      HostnameSettings settings = this.findSiteSettings(host, isPrivate);
      // This test is the same as !isPrivate || settings != null: an existing record in either mode
      // is cleared in place, a missing regular record leaves nothing to do, and only private mode
      // with no private record takes the else branch.
      if (!isPrivate || isPrivate && settings != null) {
         if (settings != null) {
            // Only the five grants go back to null, meaning undecided; the exclusion flags, the
            // chain and the hint flag keep their values.
            settings.setAudioCaptureGranted((Boolean)null);
            settings.setGeolocationGranted((Boolean)null);
            settings.setMidiSysExGranted((Boolean)null);
            settings.setVideoCaptureGranted((Boolean)null);
            settings.setWeb3Granted((Boolean)null);
            this.saveSiteSettings(settings);
         }
      } else {
         // A fresh private record with every grant null is saved, so getSiteSettings in private
         // mode finds it before the regular record and the regular grants stop applying to private
         // tabs without being deleted.
         settings = new HostnameSettings(host, true, false, false, false, false, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, (Chain)null, false);
         // !isPrivate is false here, so this reads the regular record; its four exclusion flags
         // are copied so that resetting permissions does not also change blocking behaviour in
         // private mode.
         HostnameSettings secure = this.findSiteSettings(host, !isPrivate);
         if (secure != null) {
            settings.setExcludedFromAdblock(secure.getExcludedFromAdblock());
            settings.setExcludedFromTrackerBlocking(secure.getExcludedFromTrackerBlocking());
            settings.setExcludeFromCookieDialogBlocking(secure.getExcludeFromCookieDialogBlocking());
            settings.setExcludedFromSecureConnections(secure.getExcludedFromSecureConnections());
         }

         this.saveSiteSettings(settings);
      }
   }

   public abstract void saveSiteSettings(HostnameSettings settings);

   public void setAdsBlocked(String host, boolean isPrivate, Boolean videoCaptureGranted) {
      Intrinsics.checkNotNullParameter(host, "host");
      // Looked up with fallback, so in private mode with only a regular record this is the regular
      // record's object, which setPrivate below marks as private before saving.
      HostnameSettings settings = this.getSiteSettings(host, isPrivate);
      if (settings != null) {
         settings.setVideoCaptureGranted(videoCaptureGranted);
      } else {
         // A new record has every flag false and every grant null except the value being set; the
         // setters below build new records the same way.
         settings = new HostnameSettings(host, false, false, false, false, false, (Boolean)null, (Boolean)null, (Boolean)null, videoCaptureGranted, (Boolean)null, (Chain)null, false);
      }

      // Setting the mode after lookup or creation means the saved record carries the mode the
      // caller asked for, whichever layer it was read from.
      settings.setPrivate(isPrivate);
      this.saveSiteSettings(settings);
   }

   public void setAutoplayAllowed(String host, boolean isPrivate, Boolean web3Granted) {
      Intrinsics.checkNotNullParameter(host, "host");
      HostnameSettings settings = this.getSiteSettings(host, isPrivate);
      if (settings != null) {
         settings.setWeb3Granted(web3Granted);
      } else {
         settings = new HostnameSettings(host, false, false, false, false, false, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, web3Granted, (Chain)null, false);
      }

      settings.setPrivate(isPrivate);
      this.saveSiteSettings(settings);
   }

   public void setCameraAllowed(String host, boolean isPrivate, boolean hasShownDappSecurityHint) {
      Intrinsics.checkNotNullParameter(host, "host");
      HostnameSettings settings = this.getSiteSettings(host, isPrivate);
      if (settings != null) {
         settings.setHasShownDappSecurityHint(hasShownDappSecurityHint);
      } else {
         settings = new HostnameSettings(host, false, false, false, false, false, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, (Chain)null, hasShownDappSecurityHint);
      }

      settings.setPrivate(isPrivate);
      this.saveSiteSettings(settings);
   }

   /**
    * chain must not be null here; clearing the preferred network goes through
    * setPreferredWeb3Network instead.
    */
   public void setChain(String host, boolean isPrivate, Chain chain) {
      Intrinsics.checkNotNullParameter(host, "host");
      Intrinsics.checkNotNullParameter(chain, "chain");
      HostnameSettings settings = this.getSiteSettings(host, isPrivate);
      if (settings != null) {
         settings.setPreferredWeb3Network(chain);
      } else {
         settings = new HostnameSettings(host, isPrivate, false, false, false, false, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, chain, false);
      }

      settings.setPrivate(isPrivate);
      this.saveSiteSettings(settings);
   }

   public void setCookiesAllowed(String host, boolean isPrivate, boolean excludedFromTrackerBlocking) {
      Intrinsics.checkNotNullParameter(host, "host");
      HostnameSettings settings = this.getSiteSettings(host, isPrivate);
      if (settings != null) {
         settings.setExcludedFromTrackerBlocking(excludedFromTrackerBlocking);
      } else {
         settings = new HostnameSettings(host, false, false, excludedFromTrackerBlocking, false, false, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, (Chain)null, false);
      }

      settings.setPrivate(isPrivate);
      this.saveSiteSettings(settings);
   }

   public void setJavaScriptEnabled(String host, boolean isPrivate, Boolean audioCaptureGranted) {
      Intrinsics.checkNotNullParameter(host, "host");
      HostnameSettings settings = this.getSiteSettings(host, isPrivate);
      if (settings != null) {
         settings.setAudioCaptureGranted(audioCaptureGranted);
      } else {
         settings = new HostnameSettings(host, false, false, false, false, false, audioCaptureGranted, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, (Chain)null, false);
      }

      settings.setPrivate(isPrivate);
      this.saveSiteSettings(settings);
   }

   public void setLocationAllowed(String host, boolean isPrivate, boolean excludedFromSecureConnections) {
      Intrinsics.checkNotNullParameter(host, "host");
      HostnameSettings settings = this.getSiteSettings(host, isPrivate);
      if (settings != null) {
         settings.setExcludedFromSecureConnections(excludedFromSecureConnections);
      } else {
         settings = new HostnameSettings(host, false, false, false, false, excludedFromSecureConnections, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, (Chain)null, false);
      }

      settings.setPrivate(isPrivate);
      this.saveSiteSettings(settings);
   }

   public void setMicrophoneAllowed(String host, boolean isPrivate, Boolean midiSysExGranted) {
      Intrinsics.checkNotNullParameter(host, "host");
      HostnameSettings settings = this.getSiteSettings(host, isPrivate);
      if (settings != null) {
         settings.setMidiSysExGranted(midiSysExGranted);
      } else {
         settings = new HostnameSettings(host, false, false, false, false, false, (Boolean)null, (Boolean)null, midiSysExGranted, (Boolean)null, (Boolean)null, (Chain)null, false);
      }

      settings.setPrivate(isPrivate);
      this.saveSiteSettings(settings);
   }

   public void setNotificationsAllowed(String host, boolean isPrivate, Boolean geolocationGranted) {
      Intrinsics.checkNotNullParameter(host, "host");
      HostnameSettings settings = this.getSiteSettings(host, isPrivate);
      if (settings != null) {
         settings.setGeolocationGranted(geolocationGranted);
      } else {
         settings = new HostnameSettings(host, false, false, false, false, false, (Boolean)null, geolocationGranted, (Boolean)null, (Boolean)null, (Boolean)null, (Chain)null, false);
      }

      settings.setPrivate(isPrivate);
      this.saveSiteSettings(settings);
   }

   public void setPopupsAllowed(String host, boolean isPrivate, boolean excludedFromAdblock) {
      Intrinsics.checkNotNullParameter(host, "host");
      HostnameSettings settings = this.getSiteSettings(host, isPrivate);
      if (settings != null) {
         settings.setExcludedFromAdblock(excludedFromAdblock);
      } else {
         settings = new HostnameSettings(host, false, excludedFromAdblock, false, false, false, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, (Boolean)null, (Chain)null, false);
      }

      settings.setPrivate(isPrivate);
      this.saveSiteSettings(settings);
   }

   // The setters under the names of the settings that they change (the Set*Suspend and IsPermissionGranted jobs use these).

   public HostnameSettings find(String host, boolean isPrivate) {
      // Plain lookup with the same private-then-regular fallback as getSiteSettings.
      return this.getSiteSettings(host, isPrivate);
   }

   public void setExcludedFromAdBlocking(String host, boolean isPrivate, boolean excluded) {
      this.setPopupsAllowed(host, isPrivate, excluded);
   }

   public void setExcludedFromTrackerBlocking(String host, boolean isPrivate, boolean excluded) {
      this.setCookiesAllowed(host, isPrivate, excluded);
   }

   public void setExcludedFromSecureConnections(String host, boolean isPrivate, boolean excluded) {
      this.setLocationAllowed(host, isPrivate, excluded);
   }

   public void setHasShownDappSecurityHint(String host, boolean isPrivate, boolean shown) {
      this.setCameraAllowed(host, isPrivate, shown);
   }

   public void setPreferredWeb3Network(String host, boolean isPrivate, Chain chain) {
      // A non-null chain is stored through setChain, which creates a record if none exists.
      if (chain != null) {
         this.setChain(host, isPrivate, chain);
         return;
      }
      // Clearing uses the exact lookup with no fallback and never creates a record, so clearing in
      // private mode when only a regular record exists changes nothing.
      HostnameSettings settings = this.findSiteSettings(host, isPrivate);
      if (settings != null) {
         settings.setPreferredWeb3Network(null);
         this.saveSiteSettings(settings);
      }
   }

   /**
    * The boolean is boxed, so these setters always store true or false; going back to an undecided
    * null needs resetSiteSettings.
    */
   public void setAudioCaptureGranted(String host, boolean isPrivate, boolean granted) {
      this.setJavaScriptEnabled(host, isPrivate, granted);
   }

   public void setGeolocationGranted(String host, boolean isPrivate, boolean granted) {
      this.setNotificationsAllowed(host, isPrivate, granted);
   }

   public void setMidiSysExGranted(String host, boolean isPrivate, boolean granted) {
      this.setMicrophoneAllowed(host, isPrivate, granted);
   }

   public void setVideoCaptureGranted(String host, boolean isPrivate, boolean granted) {
      this.setAdsBlocked(host, isPrivate, granted);
   }

   public void setWeb3Granted(String host, boolean isPrivate, boolean granted) {
      this.setAutoplayAllowed(host, isPrivate, granted);
   }
}
