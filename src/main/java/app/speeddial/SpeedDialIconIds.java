/*
 * Three icon identifiers held as compile-time constants, which are inlined into the code that uses
 * them.
 */
package app.speeddial;

public final class SpeedDialIconIds {
   public static final int iconOne = 2131231124;
   public static final int iconThree = 2131231126;
   public static final int iconTwo = 2131231125;
}
