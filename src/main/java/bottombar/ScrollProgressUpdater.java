/*
 * Observer callback that BottomBarViewModel attaches to its scroll-progress mediator. When the
 * controller reports no visible page, it writes 0.0. Otherwise it writes back the current
 * progress, and it skips the write if that value is null.
 */
package bottombar;

import app.browser.LiveDataWrapper;
import app.browser.MediatorObservable;
import app.browser.MutableObservable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ScrollProgressUpdater extends Lambda implements Function1 {
    final /* synthetic */ LiveDataWrapper $source;
    final /* synthetic */ MediatorObservable progress;
    final /* synthetic */ BottomBarViewModel this$0;

    public ScrollProgressUpdater(LiveDataWrapper $source, MediatorObservable progress, BottomBarViewModel bottomBarViewModel) {
        super(1);
        this.$source = $source;
        this.progress = progress;
        this.this$0 = bottomBarViewModel;
    }

    public final void updateProgress(Object changed) {
        Float it;
        Boolean scrollingEnabled = (Boolean) this.$source.getValue();
        // Unboxing throws NullPointerException if the page-visible value is null. For example,
        // page not visible gives 0.0, while visible with progress 0.4 gives 0.4.
        if (!((Boolean) BottomBarViewModel.getPageViewsController(this.this$0).getPageVisible().getValue()).booleanValue()) {
            it = Float.valueOf(0.0F);
        } else {
            it = (Float) this.this$0.getScrollProgress().getValue();
        }
        if (it != null) {
            // progress is the same mediator that getScrollProgress() returns, so in the visible
            // case this re-sets its own current value.
            this.progress.set(Float.valueOf(it.floatValue()), false);
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object v) {
        // Every emission runs the update, and the value passed in is ignored.
        updateProgress(v);
        return Unit.INSTANCE;
    }
}
