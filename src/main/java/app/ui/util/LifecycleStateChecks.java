/*
 * True when a lifecycle state is STARTED or RESUMED, the states at or above STARTED.
 */
package app.ui.util;

import androidx.lifecycle.Lifecycle;

public final class LifecycleStateChecks {
    public static final boolean isStarted(Lifecycle.State $this$isStarted) {
        return isAtLeastStarted($this$isStarted);
    }

    private static final boolean isAtLeastStarted(Lifecycle.State state) {
        return state.isAtLeast(Lifecycle.State.STARTED);
    }
}
