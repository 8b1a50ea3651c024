/*
 * Lists the tab actions: none, switch to a tab, close one, or open a new one.
 */
package app.pageview;

public enum TabAction {
    NONE,
    SWITCH,
    CLOSE,
    NEW
}
