package app.tabs.ui;

import theme.AppTheme;

public final class ActivityScopeBinder {

    /**
     * Sets the given theme on the view.
     */
    public static void bindScope(SearchEditText editText, AppTheme appTheme) {
        // This is a plain field write, so no setter runs and nothing on the view is refreshed
        // here.
        editText.appTheme = appTheme;
    }
}
