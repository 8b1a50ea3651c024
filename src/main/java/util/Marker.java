/*
 * Declares an interface with no members, which EmptyClasses implements as a type tag.
 */
package util;

public interface Marker {}
