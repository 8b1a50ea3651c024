/*
 * Stores whether onboarding has finished as a boolean preference, false by default, in a
 * preferences store named "onboarding". Property initializers run in declaration order, so
 * finishedPreference exists before the init block calls init().
 */
package com.opera.cryptobrowser.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import preferences.Preferences

class OnboardingPreferences(
    context: Context,
    mainScope: CoroutineScope,
    backgroundDispatcher: CoroutineDispatcher
) : Preferences(
    context,
    "onboarding",
    mainScope,
    backgroundDispatcher
) {
    companion object {
        const val SCHEMA_VERSION = 8
    }

    val finishedPreference = booleanPreference("onboarding_finished", defaultValue = false)

    init {
        init()
    }
}
