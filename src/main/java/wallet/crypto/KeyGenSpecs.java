/*
 * Adds extension-style helpers for KeyGenParameterSpec.Builder. Each public setter delegates to a
 * private helper that changes the builder in place and returns the same builder, so calls can be
 * chained.
 */
package wallet.crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

public final class KeyGenSpecs {

    private static final KeyGenParameterSpec.Builder applyValidityDuration(KeyGenParameterSpec.Builder $this$applyValidityDuration, int duration) {
        // setUserAuthenticationParameters exists only from API 30, so older devices use the
        // seconds-based call; in both branches the duration is in seconds.
        if (Build.VERSION.SDK_INT >= 30) {
            // 3: strong biometric or device credential
            $this$applyValidityDuration.setUserAuthenticationParameters(duration, 3);
        } else {
            $this$applyValidityDuration.setUserAuthenticationValidityDurationSeconds(duration);
        }

        return $this$applyValidityDuration;
    }

    public static final KeyGenParameterSpec.Builder setInvalidatedByBiometric(KeyGenParameterSpec.Builder $this$setInvalidatedByBiometric, boolean value) {
        return applyInvalidatedByBiometric($this$setInvalidatedByBiometric, value);
    }

    public static final KeyGenParameterSpec.Builder setValidityDuration(KeyGenParameterSpec.Builder $this$setValidityDuration, int duration) {
        return applyValidityDuration($this$setValidityDuration, duration);
    }

    private static final KeyGenParameterSpec.Builder applyInvalidatedByBiometric(KeyGenParameterSpec.Builder $this$applyInvalidatedByBiometric, boolean value) {
        // When value is true, the key becomes unusable once a new biometric is enrolled.
        $this$applyInvalidatedByBiometric.setInvalidatedByBiometricEnrollment(value);
        return $this$applyInvalidatedByBiometric;
    }
}
