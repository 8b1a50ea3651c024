/*
 * Static entry that builds a CoordinatedActivityScope through ActivityModule.instance and returns
 * it after passing it through mk.b_2.c.
 */
package app.tabs.ui;

import androidx.activity.ComponentActivity;

import com.opera.cryptobrowser.ui.coordinator.CoordinatedActivityScope;

public final class CoordinatedScopeProvider implements vl.a_2 {

    public static CoordinatedActivityScope provideCoordinatedScope(ComponentActivity activity) {
        return mk.b_2.c(ActivityModule.instance.provideCoordinatedScope(activity));
    }
}
