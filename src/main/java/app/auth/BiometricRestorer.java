/*
 * Singleton that builds a BiometricAuthenticator.Controller. It pairs the given repository with a
 * prompt factory and a no-security toast action, both tied to the activity, then sets the title
 * and subtitle from the restore_auth string resources.
 */
package app.auth;

import androidx.fragment.app.FragmentActivity;

import com.opera.cryptobrowser.R;
import com.opera.cryptobrowser.authentication.BiometricAuthenticator;

import kotlin.jvm.internal.Intrinsics;

public final class BiometricRestorer {
    public static final BiometricRestorer INSTANCE = new BiometricRestorer();

    private BiometricRestorer() {
    }

    /**
     * The title and subtitle are set only after the controller is built, and each resource string
     * is null-checked before it is applied. Every call returns a new controller.
     */
    public final BiometricAuthenticator.Controller createController(FragmentActivity activity, AuthenticationRepository repository) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(repository, "repository");
        BiometricAuthenticator.Controller controller = new BiometricAuthenticator.Controller(repository, new BiometricPromptFactory(activity), new NoSecurityToastAction(activity));
        String string = activity.getString(R.string.restore_auth_title);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.restore_auth_title)");
        controller.setTitle(string);
        String string2 = activity.getString(R.string.restore_auth_subtitle);
        Intrinsics.checkNotNullExpressionValue(string2, "activity.getString(R.string.restore_auth_subtitle)");
        controller.setSubtitle(string2);
        return controller;
    }
}
