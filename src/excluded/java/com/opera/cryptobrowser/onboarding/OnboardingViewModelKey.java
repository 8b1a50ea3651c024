/*
 * Builds the onboarding view-model key by passing the fixed class name through mk.b_2.c.
 */
package com.opera.cryptobrowser.onboarding;

import mk.b_2;
import vl.a_2;

public final class OnboardingViewModelKey implements a_2 {
   public static String viewModelKey() {
      return b_2.c(OnboardingViewModelNames.viewModelClassName());
   }
}
