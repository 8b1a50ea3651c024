package app.pageview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.activity.g_2;
import androidx.core.view.m2_2;
import androidx.core.view.n0_2;
import androidx.core.view.y2_2;

import com.opera.cryptobrowser.MainActivity;

import sq.j_2;
import sq.o_2;

public final class FullscreenController {
    private final MainActivity activity;
    private final FrameLayout container;
    private final g_2 backCallback;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private PageView pageView;

    public FullscreenController(MainActivity activity) {
        super();
        this.activity = activity;

        FrameLayout v = new FrameLayout(activity);
        o_2.a(v, 0xFF000000);
        v.setLayoutParams(
                new ViewGroup.LayoutParams(j_2.a(), j_2.a()));
        this.container = v;

        g_2 callback = new g_2(true) {
            @Override
            public void b() {
                hideFullscreen(
                        /* notify_callback= */true);
            }
        };
        this.backCallback = callback;
    }

    public void showFullscreen(PageView pageView, View video,
                               WebChromeClient.CustomViewCallback callback) {
        hideFullscreen(/* notify_callback= */true);
        View content = activity.findViewById(
                android.R.id.content);
        ViewGroup root = null;
        if (content instanceof ViewGroup) {
            View v = ((ViewGroup) content).getChildAt(0);
            if (v instanceof ViewGroup) {
                root = (ViewGroup) v;
            }
        }
        if (root == null) {
            return;
        }

        this.pageView = pageView;
        customViewCallback = callback;
        container.addView(video);
        root.addView(container);

        y2_2 insets = n0_2.L(root);
        if (insets != null) {
            insets.a(m2_2.m_2.h());
            insets.d(2);
        }
        activity.b().b(backCallback);
    }

    public void hideFullscreen(boolean notify_callback) {
        backCallback.d();


        View content = activity.findViewById(
                android.R.id.content);
        ViewGroup root = content instanceof ViewGroup
                ? (ViewGroup) content : null;
        if (root != null) {
            View v = root.getChildAt(0);
            ViewGroup group = v instanceof ViewGroup
                    ? (ViewGroup) v : null;
            if (group != null) {
                y2_2 insets = n0_2.L(group);
                if (insets != null) {
                    insets.e(m2_2.m_2.h());
                    insets.d(0);
                }

                group.removeView(container);
                group.requestFocus();
            }
        }
        container.removeAllViews();
        if (notify_callback && customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        pageView = null;
        customViewCallback = null;
    }

    public void exitIfShowing(PageView pageView) {
        if (rm.q_2.c(pageView, this.pageView)) {
            hideFullscreen(true);
        }

    }

    public void exitFullscreen() {
        hideFullscreen(/* notify_callback= */true);
    }
}
