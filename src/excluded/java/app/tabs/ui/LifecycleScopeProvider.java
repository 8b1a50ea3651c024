/*
 * Static entry that returns the activity's CoroutineScope from ActivityModule.instance after
 * passing it through mk.b_2.c.
 */
package app.tabs.ui;

import androidx.activity.ComponentActivity;

import kotlinx.coroutines.CoroutineScope;

public final class LifecycleScopeProvider implements vl.a_2 {

    public static CoroutineScope provideLifecycleScope(ComponentActivity activity) {
        return mk.b_2.c(ActivityModule.instance.provideLifecycleScope(activity));
    }
}
