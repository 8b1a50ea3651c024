/*
 * Builds the top-level settings list in code. Three entries open fixed web addresses through
 * MainActivity's navigate intent, one starts CreditsActivity, one shows the installed version
 * name, and one shows the installation id and counts taps on it to toggle tester mode. Click
 * handlers are static helpers that receive the captured preference and fragment as arguments. Any
 * exception thrown while building the screen, including the checked one from the package lookup,
 * is rethrown unchanged.
 */
package com.opera.cryptobrowser.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.opera.cryptobrowser.CreditsActivity;
import com.opera.cryptobrowser.MainActivity;
import com.opera.cryptobrowser.R;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

public final class MainSettingsFragment extends HiltMainSettingsFragment {

    /**
     * Launches CreditsActivity with an explicit intent built from the preference's context;
     * returning true marks the click as handled.
     */
    private static final boolean onCreditsClicked(CbPreferenceScreen this_apply, Preference it) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        this_apply.getContext().startActivity(new Intent(this_apply.getContext(), (Class<?>) CreditsActivity.class));
        return true;
    }

    /**
     * Builds the navigate intent through MainActivity's companion and starts it from this
     * fragment; requireContext throws if the fragment is detached.
     */
    private final void openWebUrl(String url) {
        MainActivity.Companion companion = MainActivity.Companion;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        startActivity(companion.createNavigateIntent(requireContext, url, true));
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        // getPackageInfo declares a checked NameNotFoundException that this override cannot
        // declare, so everything inside is caught and rethrown through sneakyThrow.
        try {
            // Alias for the fragment, captured by the click lambdas that call openWebUrl on it.
            final MainSettingsFragment this_apply = this;

            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getContext());

            Context context = screen.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Each entry is created from the screen's context with the theme model, then given a
            // listener, has no icon space reserved, receives a title string, and is added in
            // display order.
            CbPreferenceScreen pref1 = new CbPreferenceScreen(context, getThemeModel());
            pref1.setOnPreferenceClickListener(preference -> onEulaClicked(pref1, this_apply, preference));
            pref1.setIconSpaceReserved(false);
            pref1.setTitle((int) R.string.settingEULA);
            screen.addPreference(pref1);

            Context context2 = screen.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            CbPreferenceScreen pref2 = new CbPreferenceScreen(context2, getThemeModel());
            pref2.setOnPreferenceClickListener(preference -> onPrivacyClicked(pref2, this_apply, preference));
            pref2.setIconSpaceReserved(false);
            pref2.setTitle((int) R.string.settingPrivacyStatement);
            screen.addPreference(pref2);

            Context context3 = screen.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "context");
            CbPreferenceScreen pref3 = new CbPreferenceScreen(context3, getThemeModel());
            pref3.setOnPreferenceClickListener(preference -> onTermsClicked(pref3, this_apply, preference));
            pref3.setIconSpaceReserved(false);
            pref3.setTitle((int) R.string.settingTermsOfService);
            screen.addPreference(pref3);

            Context context4 = screen.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "context");
            CbPreferenceScreen pref4 = new CbPreferenceScreen(context4, getThemeModel());
            pref4.setOnPreferenceClickListener(preference -> onCreditsClicked(pref4, preference));
            pref4.setIconSpaceReserved(false);
            pref4.setTitle((int) R.string.settingCredits);
            screen.addPreference(pref4);

            Context context5 = screen.getContext();
            Intrinsics.checkNotNullExpressionValue(context5, "context");
            // Has no click listener; its summary is the versionName of this app's own package,
            // looked up with flags 0.
            Preference pref5 = new CbPreferenceScreen(context5, getThemeModel());
            pref5.setIconSpaceReserved(false);
            pref5.setTitle((int) R.string.settingVersion);
            pref5.setSummary(pref5.getContext().getPackageManager().getPackageInfo(pref5.getContext().getPackageName(), 0).versionName);
            screen.addPreference(pref5);

            Context context6 = screen.getContext();
            Intrinsics.checkNotNullExpressionValue(context6, "context");
            CbPreferenceScreen pref6 = new CbPreferenceScreen(context6, getThemeModel());
            pref6.setIconSpaceReserved(false);
            pref6.setTitle((int) R.string.settingInstallationIdTitle);
            // The stored installation id is read once here, so a later change is not shown until
            // the screen is rebuilt.
            pref6.setSummary(app.history.Preferences.Entry.Values.Texts.InstallationIdPreference.instance.readValue());
            // Mutable holder captured by the lambda, because lambdas may capture only effectively
            // final locals; the count starts at zero each time the screen is built.
            IntRef numberOfTimesPressed = new IntRef();
            pref6.setOnPreferenceClickListener(preference -> handleVersionTap(numberOfTimesPressed, pref6, preference));
            screen.addPreference(pref6);

            setPreferenceScreen(screen);
        } catch (Throwable thrown) {
            // Declared as a throw of the returned value so the compiler treats this path as
            // ending, although sneakyThrow itself throws.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from getPackageInfo) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable propagates with no runtime check or wrapping.
        throw (T) thrown;
    }

    /**
     * Opens the EULA address through openWebUrl and reports the click as handled.
     */
    private static final boolean onEulaClicked(CbPreferenceScreen this_apply, MainSettingsFragment this_apply2, Preference it) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this_apply2, "this$0");
        this_apply.getContext();
        this_apply2.openWebUrl("https://www.browser-vendor.example/eula/mobile");
        return true;
    }

    /**
     * Opens the privacy statement address through openWebUrl and returns true.
     */
    private static final boolean onPrivacyClicked(CbPreferenceScreen this_apply, MainSettingsFragment this_apply2, Preference it) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this_apply2, "this$0");
        this_apply.getContext();
        this_apply2.openWebUrl("https://www.browser-vendor.example/privacy");
        return true;
    }

    /**
     * Opens the terms of service address through openWebUrl and returns true.
     */
    private static final boolean onTermsClicked(CbPreferenceScreen this_apply, MainSettingsFragment this_apply2, Preference it) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this_apply2, "this$0");
        this_apply.getContext();
        this_apply2.openWebUrl("https://www.browser-vendor.example/terms");
        return true;
    }

    // Every seventh tap toggles tester mode.
    private static final boolean handleVersionTap(IntRef numberOfTimesPressed, CbPreferenceScreen this_apply, Preference it) {
        Intrinsics.checkNotNullParameter(numberOfTimesPressed, "$numberOfTimesPressed");
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        // Example: taps one to six only raise the count; the seventh resets it to 0 and flips the
        // flag, say from false to true, showing "Tester mode enabled"; the fourteenth flips it
        // back.
        numberOfTimesPressed.element++;
        if (numberOfTimesPressed.element == 7) {
            numberOfTimesPressed.element = 0;
            app.history.Preferences.Entry.Values.Flags.TesterModePreference testerMode = app.history.Preferences.Entry.Values.Flags.TesterModePreference.instance;
            // Reads the stored flag, negates it, and writes the result back, so the toast reports
            // the new state.
            boolean value = !testerMode.readValue();
            testerMode.setValue(value);
            Context context = this_apply.getContext();
            StringBuilder sb = new StringBuilder();
            sb.append("Tester mode ");
            sb.append(value ? "enabled" : "disabled");
            Toast.makeText(context, sb.toString(), Toast.LENGTH_LONG).show();
        }
        return true;
    }
}
