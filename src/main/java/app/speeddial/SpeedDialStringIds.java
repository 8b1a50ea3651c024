/*
 * Three string identifiers held as compile-time constants, which callers inline.
 */
package app.speeddial;

public final class SpeedDialStringIds {
   public static final int stringOne = 2131755693;
   public static final int stringThree = 2131755695;
   public static final int stringTwo = 2131755694;
}
