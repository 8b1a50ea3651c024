/*
 * Supplies the speed dial view model key, the class name from SpeedDialViewModelNames, after a
 * null check.
 */
package app.speeddial;

import preferences.Checks;

import inject.Lazy;

public final class SpeedDialViewModelKey implements Lazy {
   public static String viewModelKey() {
      return Checks.checkNotNull(SpeedDialViewModelNames.viewModelClassName());
   }
}
