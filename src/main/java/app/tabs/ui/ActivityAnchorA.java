/*
 * Empty final class with no members beyond its implicit constructor.
 */
package app.tabs.ui;

public final class ActivityAnchorA {
}
