/*
 * Places the geofence dialog into a container view. bindContainer records a geofence event through
 * the view model and adds a wrap-content child frame that becomes dialogContentContainer. It
 * schedules a GeofenceDialogFragment into that id and gives the container a wrap-content size with
 * 40 dp side margins, centred.
 */
package geofence;

import android.content.Context;
import android.widget.FrameLayout;

import com.opera.cryptobrowser.MainActivity;
import com.opera.cryptobrowser.dialogs.geofence.uiModels.GeofenceUIViewModel;
import com.opera.cryptobrowser.ui.OwnedViewController;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import com.opera.cryptobrowser.util.SubLifecycleOwner;

import org.jetbrains.anko.internals.AnkoInternals;

public final class GeofenceDialogUi extends OwnedViewController<MainActivity, _FrameLayout> {

    private final GeofenceUIViewModel viewModel;

    public GeofenceDialogUi(MainActivity activity, GeofenceUIViewModel viewModel) {
        // The controller gets its own SubLifecycleOwner built from the activity.
        super(activity, new SubLifecycleOwner(activity));
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @Override
    public void bindContainer(_FrameLayout container) {
        Intrinsics.checkNotNullParameter(container, "container");

        // Runs on each bind, before any view is built.
        viewModel.trackGeofenceEvent();

        _FrameLayout $this$v = new _FrameLayout(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(container), 0));
        // commit() schedules the replace rather than running it at once, so by the time the
        // fragment is placed the child frame has been added and carries the dialogContentContainer
        // id set below.
        getActivity().getSupportFragmentManager().beginTransaction().replace(com.opera.cryptobrowser.R.id.dialogContentContainer, new GeofenceDialogFragment()).commit();
        AnkoInternals.INSTANCE.addView(container, $this$v);
        _FrameLayout _framelayout = $this$v;
        _framelayout.setId(com.opera.cryptobrowser.R.id.dialogContentContainer);
        int width$iv = CustomLayoutPropertiesKt.getWrapContent();
        int height$iv = CustomLayoutPropertiesKt.getWrapContent();
        _framelayout.setLayoutParams(new FrameLayout.LayoutParams(width$iv, height$iv));
        // The container's own params reuse the wrap-content size; gravity 17 is Gravity.CENTER.
        width$iv = CustomLayoutPropertiesKt.getWrapContent();
        height$iv = CustomLayoutPropertiesKt.getWrapContent();
        {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width$iv, height$iv);
            Context context$iv = container.getContext();
            Intrinsics.checkNotNullExpressionValue(context$iv, "context");
            params.setMarginStart(DimensionsKt.dip(context$iv, 40));
            context$iv = container.getContext();
            Intrinsics.checkNotNullExpressionValue(context$iv, "context");
            params.setMarginEnd(DimensionsKt.dip(context$iv, 40));
            params.gravity = 17 /*0x11*/;
            container.setLayoutParams(params);
        }
    }
}
