package geofence;

import android.content.Context;
import android.widget.FrameLayout;

import com.opera.cryptobrowser.MainActivity;
import com.opera.cryptobrowser.dialogs.geofence.uiModels.GeofenceUIViewModel;
import com.opera.cryptobrowser.ui.OwnedViewController;

import rm.q_2;

import sq.c_2;
import sq.j_2;
import sq.l_2;
import sq.t_2;

import wq.a_2;

public final class GeofenceDialogUi extends OwnedViewController<MainActivity, t_2> {

    private final GeofenceUIViewModel viewModel;

    public GeofenceDialogUi(MainActivity activity, GeofenceUIViewModel viewModel) {
        super(activity, null, 2, null);
        q_2.h(activity, "activity");
        q_2.h(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @Override
    public void createView(t_2 container) {
        q_2.h(container, "container");

        viewModel.trackGeofenceEvent();

        t_2 $this$v = (t_2) c_2.t.a().invoke(a_2.a.h(a_2.a.e(container), 0));
        getActivity().R().o().q(com.opera.cryptobrowser.R.id.dialogContentContainer, new GeofenceDialogFragment()).i();
        a_2.a.b(container, $this$v);
        t_2 _framelayout = $this$v;
        int width$iv = j_2.b();
        int height$iv = j_2.b();
        _framelayout.setLayoutParams(new FrameLayout.LayoutParams(width$iv, height$iv));
        width$iv = j_2.b();
        height$iv = j_2.b();
        {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width$iv, height$iv);
            Context context$iv = container.getContext();
            q_2.d(context$iv, "context");
            params.setMarginStart(l_2.c(context$iv, 40));
            context$iv = container.getContext();
            q_2.d(context$iv, "context");
            params.setMarginEnd(l_2.c(context$iv, 40));
            params.gravity = 17 /*0x11*/;
            container.setLayoutParams(params);
        }
    }
}
