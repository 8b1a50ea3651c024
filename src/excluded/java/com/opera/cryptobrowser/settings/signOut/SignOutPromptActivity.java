/*
 * Builds a screen whose content is a single view tree with a frame that hosts SignOutFragment.
 * onCreate lays the window out inside the system bars, hands a SignOutContent to i_2.a, then calls
 * onContentReady. SignOutContent.createView builds a root column, adds an id-tagged frame to it
 * and places the fragment in that frame by id.
 */
package com.opera.cryptobrowser.settings.signOut;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;

import com.opera.cryptobrowser.BaseActivity;
import com.opera.cryptobrowser.ui.ActivityUi;

import gm.l_2;

import hm.r_2;

import mq.i_2;
import mq.j_2;
import mq.t_2;
import mq.z_2;

public final class SignOutPromptActivity extends BaseSignOutActivity {
    public SignOutPromptActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing true keeps the window's content inside the status and navigation bars instead of
        // drawing behind them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);

        i_2.a(new SignOutContent(this), this);
        onContentReady();
    }

    public static final class SignOutContent extends ActivityUi<BaseActivity> {
        public SignOutContent(BaseActivity activity) {
            super(activity);
            r_2.g(activity, "activity");
        }

        @Override
        protected View createView(FrameLayout container) {
            r_2.g(container, "container");
            l_2<Context, z_2> factory = mq.a_2.d.a();
            qq.a_2 builder = qq.a_2.a;
            View root = factory.B(builder.h(builder.f(container), 0));
            z_2 column = (z_2) root;
            View frame = (View) mq.c_2.t.a().B(builder.h(builder.f(column), 0));
            int i = com.opera.cryptobrowser.R.id.signOutFragmentContainer;
            ((t_2) frame).setId(i);
            // The fragment manager restores its fragments when the activity is recreated, so a new
            // SignOutFragment is supplied only when nothing is registered under this id yet.
            // Without this check a second copy would stack in the same frame.
            if (getActivity().getSupportFragmentManager().findFragmentById(i) == null) getActivity().A().l()
                    .c(i, new SignOutFragment(), null).j();
            builder.c(column, frame);
            View fragmentFrame = (FrameLayout) frame;
            int width = j_2.a();
            // A height of 0 with weight 1.0 lets the parent size the frame from its share of the
            // leftover space rather than from the frame's own content.
            fragmentFrame.setLayoutParams(new LinearLayout.LayoutParams(width, 0, 1.0f));
            builder.c(container, root);
            return (LinearLayout) root;
        }
    }

}
