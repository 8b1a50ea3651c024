package app.ui;

// Application main tab options
public enum MainTab {
    /**
     * Search drives SearchViewModel's search mode through SearchTabObserver.
     */
    Wallet,
    Notifications,
    Browser,
    Search,
    Settings
}
