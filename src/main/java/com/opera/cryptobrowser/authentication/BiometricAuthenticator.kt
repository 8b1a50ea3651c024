/*
 * Shows a system biometric or device-credential prompt and reports its outcome as a
 * BiometricAuth.AuthResult, where null means success. BiometricAuthenticator builds the prompt
 * through the injected factory and forwards each callback event to its Callback. Controller keeps
 * the current title and subtitle and wraps a caller's callback. The wrapper toasts when biometrics
 * or a PIN are missing, reports every result to the repository, then passes it to the caller.
 * After onCreate, each state the repository emits updates the title and subtitle and opens a fresh
 * prompt.
 */
package com.opera.cryptobrowser.authentication

import android.os.Build
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.auth.AuthenticationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import flows.collectIn

class BiometricAuthenticator(
    private val title: String,
    private val subtitle: String,
    private val promptFactory: (BiometricPrompt.AuthenticationCallback) -> BiometricPrompt,
    private val callback: BiometricAuth.Callback,
) : BiometricAuth {

    /**
     * Lazy, so the prompt info is built once per authenticator on the first authenticate call,
     * using the title and subtitle passed to the constructor.
     */
    private val promptInfo by lazy {
        // Device credential is always allowed; weak biometrics before Android R, strong biometrics from R on
        val authenticators = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            BIOMETRIC_WEAK or DEVICE_CREDENTIAL
        } else {
            BIOMETRIC_STRONG or DEVICE_CREDENTIAL
        }
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setAllowedAuthenticators(authenticators)
            .setConfirmationRequired(true)
            .build()
    }

    override fun authenticate() {
        // A new main-dispatcher scope for each call makes the factory and the prompt run on the
        // main thread whatever thread calls authenticate.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            promptFactory.invoke(object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence,
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    // Both cancel codes and the negative button map to CANCELED. Any unlisted
                    // code, such as a lockout, maps to OTHER.
                    val result = when (errorCode) {
                        BiometricPrompt.ERROR_CANCELED,
                        BiometricPrompt.ERROR_USER_CANCELED,
                        -> BiometricAuth.AuthResult.CANCELED
                        BiometricPrompt.ERROR_NO_BIOMETRICS -> BiometricAuth.AuthResult.NO_BIOMETRICS
                        BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> BiometricAuth.AuthResult.NO_PIN
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> BiometricAuth.AuthResult.CANCELED
                        else -> BiometricAuth.AuthResult.OTHER
                    }
                    callback.onResult(result)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // Success is signalled with a null result rather than an AuthResult value.
                    callback.onResult(null)
                }

                // This fires for each rejected attempt while the prompt stays open, so FAILED can
                // be reported several times before a final success or error.
                override fun onAuthenticationFailed() {
                    callback.onResult(BiometricAuth.AuthResult.FAILED)
                }
            }).authenticate(promptInfo)
        }
    }

    class Controller(
        private val authenticationRepository: AuthenticationRepository,
        private val promptFactory: (BiometricPrompt.AuthenticationCallback) -> BiometricPrompt,
        private val errorToast: () -> Unit,
    ) : DefaultLifecycleObserver {

        private var title: String = ""
        private var subtitle: String = ""

        fun createAuthenticator(callback: BiometricAuth.Callback): BiometricAuth {
            val combinedCallback = object : BiometricAuth.Callback {
                override fun onResult(result: BiometricAuth.AuthResult?) {
                    // Only these two results show the toast, and the result is still passed on.
                    if (result == BiometricAuth.AuthResult.NO_BIOMETRICS || result == BiometricAuth.AuthResult.NO_PIN) {
                        errorToast()
                    }
                    // The repository hears the result before the caller's callback runs.
                    authenticationRepository.authenticationResult(result)
                    callback.onResult(result)
                }
            }
            // The title and subtitle are copied now, so later setTitle or setSubtitle calls do not
            // change this authenticator.
            return BiometricAuthenticator(title, subtitle, promptFactory, combinedCallback)
        }

        fun setTitle(newTitle: String) {
            this.title = newTitle
        }

        fun setSubtitle(newSubtitle: String) {
            this.subtitle = newSubtitle
        }

        /**
         * Ignores results for prompts opened from repository state, which are already reported
         * through the wrapping callback.
         */
        private object EmptyResultCallback : BiometricAuth.Callback {
            override fun onResult(result: BiometricAuth.AuthResult?) = Unit
        }

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
            // Every state emitted by the repository shows a new prompt
            authenticationRepository.state.collectIn(owner.lifecycleScope) { request ->
                request?.let {
                    // A null request keeps the previous title and subtitle, but a prompt is still
                    // opened below.
                    title = it.title
                    subtitle = it.subtitle
                }
                createAuthenticator(EmptyResultCallback).authenticate()
            }
        }
    }
}
