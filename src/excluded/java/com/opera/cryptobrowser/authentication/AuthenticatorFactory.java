/*
 * Builds the biometric authentication controller for an activity: the shared BiometricRestorer
 * instance creates a controller from the activity and repository, and ControllerFactory.create
 * wraps the result that is returned.
 */
package com.opera.cryptobrowser.authentication;

import androidx.fragment.app.j_2;

import app.auth.AuthenticationRepository;
import app.auth.BiometricRestorer;

import preferences.ControllerFactory;

import inject.Factory;

public final class AuthenticatorFactory implements Factory {
    public static BiometricAuthenticator.Controller createController(j_2 activity, AuthenticationRepository authenticationRepository) {
        BiometricRestorer biometricRestorer = BiometricRestorer.INSTANCE;
        return ControllerFactory.create(biometricRestorer.createController(activity, authenticationRepository));
    }
}
