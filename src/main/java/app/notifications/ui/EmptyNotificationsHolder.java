/*
 * Declares an empty final class with no fields or methods.
 */
package app.notifications.ui;

public final class EmptyNotificationsHolder {

}
