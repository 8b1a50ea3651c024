/*
 * Supplies the fully qualified onboarding view-model class name as a constant string.
 */
package com.opera.cryptobrowser.onboarding;

public final class OnboardingViewModelNames {
   public static String viewModelClassName() {
      return "com.opera.cryptobrowser.onboarding.OnboardingViewModel";
   }
}
