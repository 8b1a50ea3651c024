/*
 * Declares one method that takes an OnboardingActivity for injection.
 */
package com.opera.cryptobrowser.onboarding;

public interface OnboardingInjector {
   void inject(OnboardingActivity activity);
}
