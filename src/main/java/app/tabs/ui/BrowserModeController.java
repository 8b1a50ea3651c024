package app.tabs.ui;

import android.app.Activity;
import android.webkit.WebView;

import app.history.SiteDataCleaner;
import app.history.TabModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * activate and refresh are final, so the subclass hook always runs before any tab or web data
 * work.
 */
public class BrowserModeController {

    private final Activity activity;
    private final TabModel tabModel;
    private final SiteDataCleaner privateModeModel;

    public BrowserModeController(
            Activity activity,
            TabModel tabModel,
            SiteDataCleaner privateModeModel
    ) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(tabModel, "tabModel");
        Intrinsics.checkNotNullParameter(privateModeModel, "privateModeModel");
        this.activity = activity;
        this.tabModel = tabModel;
        this.privateModeModel = privateModeModel;
    }

    /**
     * Hook run at the start of {@link #activate()}.
     */
    protected void onActivate() {}

    /**
     * Hook run at the start of {@link #refresh()}.
     */
    protected void onRefresh() {}

    public final void activate() {
        onActivate();
        // Tabs are cleared before web data, so activate always passes true.
        tabModel.clearTabs(true);
        applyWebViewState(true);
    }

    public final void refresh() {
        onRefresh();
        // Enabled only when no tabs remain. For example, a count of 0 gives true and 3 gives
        // false. The count state must hold a Number, or the cast throws.
        applyWebViewState(
                ((Number) tabModel.getTabCountState().getValue()).intValue() == 0
        );
    }

    protected void applyWebViewState( boolean enabled) {
        // A new WebView is created on the activity for each call, so this must run on the main
        // thread.
        privateModeModel.clearWebData(enabled, new WebView(activity));
    }

    /** Closes the tab shown now (the main screen's back handling). */
    protected void onCloseTab() {}

    /** Leaves private mode, clearing its data when clearData is set. */
    protected void onExitPrivateMode(boolean clearData) {
        // Also creates a new WebView per call, so the same main-thread rule applies.
        privateModeModel.clearWebData(clearData, new WebView(activity));
    }

    /** Shows the browser screen. */
    protected void onShowBrowser() {}
}
