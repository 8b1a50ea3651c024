/*
 * Adapts a Kotlin Function0 to SwipeRefreshLayout's refresh listener: each onRefresh call runs the
 * stored action once, with no extra state.
 */
package app.tabs.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshActionListener implements SwipeRefreshLayout.OnRefreshListener {
    private final Function0<Unit> action;

    public RefreshActionListener(Function0<Unit> function0) {
        this.action = function0;
    }

    @Override
    public final void onRefresh() {
        this.action.invoke();
    }
}
