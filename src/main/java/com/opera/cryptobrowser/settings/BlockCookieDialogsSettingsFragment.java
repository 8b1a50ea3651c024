/*
 * Builds the cookie-dialog settings page in code rather than from XML. A switch is bound to the
 * block-cookie-dialogs preference entry and a checkbox to the accept-cookie-dialogs option, and an
 * unbound text entry is added below them with a title and summary. After the screen is installed,
 * the checkbox is made dependent on the switch, so it is greyed out whenever the switch is off.
 */
package com.opera.cryptobrowser.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.opera.cryptobrowser.R;
import kotlin.jvm.internal.Intrinsics;

public final class BlockCookieDialogsSettingsFragment extends HiltBlockCookieDialogsSettingsFragment {

    /**
     * Each widget is created with the theme model so it matches the app's styling, and it is bound
     * before being added to the screen.
     */
    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {

        FragmentActivity requireActivity = requireActivity();
        // requireActivity throws if the fragment is detached, so this Kotlin null assertion can
        // only fail if that contract is broken.
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        CbSwitchPreference blockCookieDialogs = new CbSwitchPreference(requireActivity, getThemeModel());
        // Ties the switch's checked state to the block-cookie-dialogs preference entry.
        bindTogglePreference(app.history.Preferences.Entry.Options.Group.BlockCookieDialogsPreference.instance, blockCookieDialogs);
        blockCookieDialogs.setTitle((int) R.string.settingsBlockCookieDialogs);
        blockCookieDialogs.setIconSpaceReserved(false);

        FragmentActivity requireActivity2 = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity2, "requireActivity()");
        CbCheckBoxPreference acceptCookieDialogs = new CbCheckBoxPreference(requireActivity2, getThemeModel());
        // Ties the checkbox to the accept-cookie-dialogs flag, using the option binding rather
        // than the toggle binding that the switch uses.
        bindOptionPreference(app.history.Preferences.Entry.Values.Flags.AcceptCookieDialogsOption.instance, acceptCookieDialogs);
        acceptCookieDialogs.setTitle((int) R.string.settingsAcceptCookieDialogs);
        acceptCookieDialogs.setIconSpaceReserved(false);

        PreferenceManager preferenceManager = getPreferenceManager();
        FragmentActivity requireActivity3 = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity3, "requireActivity()");
        // The screen reuses the switch's title string as its own heading.
        PreferenceScreen screen = preferenceManager.createPreferenceScreen(requireActivity3);
        screen.setTitle((int) R.string.settingsBlockCookieDialogs);
        screen.addPreference(blockCookieDialogs);
        screen.addPreference(acceptCookieDialogs);

        FragmentActivity requireActivity4 = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity4, "requireActivity()");
        // Not bound to any preference, so tapping it stores nothing; it only shows explanatory
        // text.
        Preference acceptCookieDialogsDescription = new CbPreference(requireActivity4, getThemeModel());
        acceptCookieDialogsDescription.setIconSpaceReserved(false);
        acceptCookieDialogsDescription.setTitle(R.string.settingsAcceptCookieDialogsDescriptionTitle);
        acceptCookieDialogsDescription.setSummary(R.string.settingsAcceptCookieDialogsDescription);
        // Added last, so it appears below the checkbox it describes.
        screen.addPreference(acceptCookieDialogsDescription);

        setPreferenceScreen(screen);
        // Must follow setPreferenceScreen, because the dependency key is looked up through the
        // preference manager, which finds the switch only once the screen holding it is installed.
        // The switch must already carry a key at this point.
        acceptCookieDialogs.setDependency(blockCookieDialogs.getKey());
    }
}
