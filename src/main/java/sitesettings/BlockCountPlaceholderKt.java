/*
 * Declares an empty class with no members, fields or behavior.
 */
package sitesettings;

public final class BlockCountPlaceholderKt {}
