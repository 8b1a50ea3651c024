package notifications

/**
 * The notifications tab of the main screen under the name MainUI knows it by: the decompiled tree calls the same
 * class app.notifications.ui.NotificationPanel (a LazyUI that hosts NotificationsFragment while the tab is selected).
 */
typealias NotificationsUI = app.notifications.ui.NotificationPanel
