/*
 * Static entry that pairs a CoordinatedActivityScope with a UiCoordinator into a
 * UiCoordinatorScoped through ActivityModule.instance and returns it after passing it through
 * mk.b_2.c.
 */
package app.tabs.ui;

import com.opera.cryptobrowser.ui.coordinator.CoordinatedActivityScope;
import com.opera.cryptobrowser.ui.coordinator.UiCoordinator;

public final class CoordinatorEntryProvider implements vl.a_2 {

    public static UiCoordinator.UiCoordinatorScoped provideCoordinatorEntry(CoordinatedActivityScope scope, UiCoordinator coordinator) {
        return mk.b_2.c(ActivityModule.instance.provideCoordinatorEntry(scope, coordinator));
    }
}
