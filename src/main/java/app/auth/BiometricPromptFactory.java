/*
 * One-argument function that builds a new BiometricPrompt bound to the captured activity for
 * whatever authentication callback it is given. Each invoke returns a fresh prompt, and the
 * activity is held for as long as the function lives.
 */
package app.auth;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BiometricPromptFactory extends Lambda<BiometricPrompt> implements Function1<BiometricPrompt.AuthenticationCallback, BiometricPrompt> {
    final FragmentActivity $activity;

    BiometricPromptFactory(FragmentActivity activity) {
        super(1);
        this.$activity = activity;
    }

    @Override
    public final BiometricPrompt invoke(BiometricPrompt.AuthenticationCallback it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new BiometricPrompt(this.$activity, it);
    }
}
