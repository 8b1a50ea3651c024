package app.tabs.ui;

import android.app.Activity;
import android.webkit.WebView;

import app.history.SiteDataCleaner;
import app.history.TabModel;

import rm.q_2;

public class BrowserModeController {

    private final Activity activity;
    private final TabModel tabModel;
    private final SiteDataCleaner privateModeModel;

    public BrowserModeController(
            Activity activity,
            TabModel tabModel,
            SiteDataCleaner privateModeModel
    ) {
        q_2.h(activity, "activity");
        q_2.h(tabModel, "tabModel");
        q_2.h(privateModeModel, "privateModeModel");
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
        tabModel.clearTabs(true);
        applyWebViewState(true);
    }

    public final void refresh() {
        onRefresh();
        applyWebViewState(
                ((Number) tabModel.getTabCountState().e()).intValue() == 0
        );
    }

    protected void applyWebViewState( boolean enabled) {
        privateModeModel.applyToWebView(enabled, new WebView(activity));
    }
}
