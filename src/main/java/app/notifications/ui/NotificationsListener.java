/*
 * Single-method contract for receiving a NotificationsFragment through bindFragment.
 */
package app.notifications.ui;

public interface NotificationsListener {

    public void bindFragment(NotificationsFragment fragment);
}
