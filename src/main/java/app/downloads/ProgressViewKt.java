/*
 * Builds a ProgressSnackView from an activity and padding, lets the caller configure it, then adds
 * it to the given ViewManager. A default-argument entry supplies an initializer that does nothing.
 */
package app.downloads;

import android.app.Activity;
import android.view.ViewManager;

import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressViewKt {
    public static final ProgressSnackView indeterminateProgressView(ViewManager $this$indeterminateProgressView,
                                                                    Activity activity,
                                                                    int padding,
                                                                    Function1<? super ProgressSnackView, Unit> init) {
        Intrinsics.checkNotNullParameter($this$indeterminateProgressView, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(init, "init");
        AnkoInternals ankoBuilder = AnkoInternals.INSTANCE;

        ankoBuilder.wrapContextIfNeeded(ankoBuilder.getContext($this$indeterminateProgressView), 0);
        ProgressSnackView progressView = new ProgressSnackView(activity, padding);
        // init runs before addView, so whatever it sets is in place when the view joins its
        // parent.
        init.invoke(progressView);
        ankoBuilder.addView($this$indeterminateProgressView, progressView);
        return progressView;
    }

    public static ProgressSnackView indeterminateProgressView$default
    (ViewManager $this$indeterminateProgressView, Activity activity, int padding, Function1 init, int mask, Object marker) {
        // When bit 4 of mask is set the caller omitted init, and the shared DefaultInit is used
        // instead.
        return indeterminateProgressView($this$indeterminateProgressView, activity, padding,
                (mask & 4) != 0 ? DefaultInit.INSTANCE : init);
    }

    /**
     * Stateless initializer that only checks its argument for null and changes nothing; super(1)
     * declares one parameter.
     */
    static final class DefaultInit extends Lambda implements Function1 {
        public static final DefaultInit INSTANCE = new DefaultInit();

        DefaultInit() {
            super(1);
        }

        public final void configure(ProgressSnackView view) {
            Intrinsics.checkNotNullParameter(view, "$this$null");
        }

        @Override
        public Object invoke(Object p1) {
            // The cast means any argument other than a ProgressSnackView throws
            // ClassCastException.
            configure((ProgressSnackView) p1);
            return Unit.INSTANCE;
        }
    }
}
