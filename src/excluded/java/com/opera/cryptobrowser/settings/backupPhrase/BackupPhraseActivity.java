/*
 * Shows the backup phrase screen only after the user passes an authentication prompt. onCreate
 * builds a layout whose inner container carries a fixed id, sets the prompt's title and subtitle
 * from string resources, registers a result listener and then starts authentication. The
 * BackupPhraseFragment is placed into that container only from the listener, never directly from
 * onCreate. onCreate reads the controller through getAuthController and calls it at once, so
 * authController has to be set before onCreate runs.
 */
package com.opera.cryptobrowser.settings.backupPhrase;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;

import authprompt.AuthPrompt;

import com.opera.cryptobrowser.authentication.BiometricAuthenticator;

import gm.l_2;

import hm.r_2;

import mq.j_2;
import mq.t_2;
import mq.z_2;

public final class BackupPhraseActivity extends BaseBackupPhraseActivity {
    /**
     * No value is given to this field in this class; it must hold a controller before onCreate.
     */
    public BiometricAuthenticator.Controller authController;

    public final BiometricAuthenticator.Controller getAuthController() {
        BiometricAuthenticator.Controller controller = this.authController;
        if (controller != null) {
            return controller;
        }
        r_2.v("factory");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing true keeps the content laid out inside the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        configureWindow(true);

        // Created up front so the listener below can capture it, but attached only after a
        // successful result.
        final BackupPhraseFragment fragment = new BackupPhraseFragment();

        // Title and subtitle are configured before authenticate() is called at the end of the
        // listener chain.
        BiometricAuthenticator.Controller controller = getAuthController();
        String title = getString(com.opera.cryptobrowser.R.string.restore_auth_title);
        r_2.f(title, "getString(R.string.restore_auth_title)");
        controller.setTitle(title);
        String subtitle = getString(com.opera.cryptobrowser.R.string.restore_auth_subtitle);
        r_2.f(subtitle, "getString(R.string.restore_auth_subtitle)");
        controller.setSubtitle(subtitle);

        final BackupPhraseActivity activity = this;
        l_2<Context, t_2> factory = mq.c_2.t.a();
        qq.a_2 builder = qq.a_2.a;
        View root = factory.B(builder.h(this, 0));
        t_2 frame = (t_2) root;
        View invoke = (View) mq.a_2.d.a().B(builder.h(builder.f(frame), 0));
        final z_2 container = (z_2) invoke;
        // The listener uses this fixed id both to look up a present fragment and as the target
        // when adding one.
        container.setId(com.opera.cryptobrowser.R.id.backupPhraseFragmentContainer);
        // The listener is set on the same chain that then calls authenticate(), so a handler is in
        // place before any result can arrive; a null Failure counts as success.
        getAuthController().setListener(new AuthPrompt.Listener() {
            @Override
            public final void onResult(AuthPrompt.Failure result) {
                // A failed authentication leaves the screen; otherwise the fragment is shown once.
                if (result != null)
                    BackupPhraseActivity.this.onBackPressed();
                else {
                    if (activity.A().h0(container.getId()) == null) {
                        activity.A().l().c(container.getId(), fragment, null).j();
                    }
                }
            }
        }).authenticate();
        builder.c(frame, invoke);
        View linearLayout = (LinearLayout) invoke;
        int width = j_2.a();
        int height = j_2.a();
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        builder.a(this, root);
    }
}
