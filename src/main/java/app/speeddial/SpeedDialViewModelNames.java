/*
 * Returns a fixed, fully qualified class name used as the view model key.
 */
package app.speeddial;

public final class SpeedDialViewModelNames {
   public static String viewModelClassName() {
      return "com.opera.cryptobrowser.speeddial.SpeedDialGridViewModel";
   }
}
