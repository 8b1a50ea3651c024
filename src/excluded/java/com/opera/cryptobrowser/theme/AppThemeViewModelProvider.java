/*
 * Creates a new AppThemeViewModel on every create call, through vl.a_2.
 */
package com.opera.cryptobrowser.theme;

public final class AppThemeViewModelProvider implements vl.a_2 {
   public static AppThemeViewModel create() {
      return new AppThemeViewModel();
   }
}
