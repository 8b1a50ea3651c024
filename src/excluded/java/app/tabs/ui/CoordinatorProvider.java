/*
 * Static entry that returns a new UiCoordinator from ActivityModule.instance after passing it
 * through mk.b_2.c.
 */
package app.tabs.ui;

import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;

public final class CoordinatorProvider implements vl.a_2 {

    public static UiCoordinator provideCoordinator() {
        return mk.b_2.c(ActivityModule.instance.provideCoordinator());
    }
}
