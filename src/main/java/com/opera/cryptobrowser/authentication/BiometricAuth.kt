package com.opera.cryptobrowser.authentication

/**
 * A prompt that asks the user to prove who they are (biometrics or the device PIN) and reports the outcome to its
 * [Callback]: `null` on success, else the reason of the failure.
 */
interface BiometricAuth {
    fun authenticate()

    fun interface Callback {
        fun onResult(result: AuthResult?)
    }

    enum class AuthResult {
        CANCELED,
        FAILED,
        NO_BIOMETRICS,
        NO_PIN,
        OTHER,
    }
}
