/*
 * Shows a WebView's fullscreen custom view, such as a video, on top of the activity's layout and
 * restores the normal layout afterwards. showFullscreen places the view in a black full-size
 * container under the root layout, hides the system bars and registers a back handler.
 * hideFullscreen undoes each of these steps and clears the stored PageView and callback. Only one
 * view is shown at a time, because each show first hides whatever is already up.
 */
package app.pageview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.opera.cryptobrowser.BaseActivity;

import org.jetbrains.anko.CustomLayoutPropertiesKt;

public final class FullscreenController {
    private final BaseActivity activity;
    private final FrameLayout container;
    /**
     * Enabled from the start. It is added to the dispatcher only while fullscreen is showing and
     * removed on every hide, so Back leaves fullscreen and notifies the WebView.
     */
    private final OnBackPressedCallback backCallback;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * The PageView whose custom view is on screen, or null; exitIfShowing compares against it.
     */
    private PageView pageView;

    public FullscreenController(BaseActivity activity) {
        super();
        this.activity = activity;

        FrameLayout v = new FrameLayout(activity);
        v.setBackgroundColor(0xFF000000);
        v.setLayoutParams(
                new ViewGroup.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        this.container = v;

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                hideFullscreen(
                        /* notify_callback= */true);
            }
        };
        this.backCallback = callback;
    }

    public void showFullscreen(PageView pageView, View video,
                               WebChromeClient.CustomViewCallback callback) {
        // Any view already shown is removed first and its callback told it was hidden, so the
        // container holds at most one child.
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
        // Without a ViewGroup as the first child of the content view, nothing is shown and the new
        // callback is not stored, so it is never notified.
        if (root == null) {
            return;
        }

        this.pageView = pageView;
        customViewCallback = callback;
        container.addView(video);
        root.addView(container);

        WindowInsetsControllerCompat insets = ViewCompat.getWindowInsetsController(root);
        if (insets != null) {
            insets.hide(WindowInsetsCompat.Type.systemBars());
            // Behaviour value 2 of WindowInsetsControllerCompat is set while the bars are hidden;
            // hideFullscreen sets 0 when it shows them again.
            insets.setSystemBarsBehavior(2);
        }
        activity.getOnBackPressedDispatcher().addCallback(backCallback);
    }

    /**
     * Can be called when nothing is showing: removing the callback, a view that is not attached
     * and an empty container's children all do nothing. Passing false skips onCustomViewHidden,
     * although every caller shown passes true.
     */
    public void hideFullscreen(boolean notify_callback) {
        backCallback.remove();


        View content = activity.findViewById(
                android.R.id.content);
        ViewGroup root = content instanceof ViewGroup
                ? (ViewGroup) content : null;
        if (root != null) {
            View v = root.getChildAt(0);
            ViewGroup group = v instanceof ViewGroup
                    ? (ViewGroup) v : null;
            if (group != null) {
                WindowInsetsControllerCompat insets = ViewCompat.getWindowInsetsController(group);
                if (insets != null) {
                    insets.show(WindowInsetsCompat.Type.systemBars());
                    insets.setSystemBarsBehavior(0);
                }

                group.removeView(container);
                // Gives focus back to the root layout once the container is detached.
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

    /**
     * Intrinsics.areEqual is null-safe, and passing null also hides when nothing is stored, since
     * the stored page is then null.
     */
    public void exitIfShowing(PageView pageView) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(pageView, this.pageView)) {
            hideFullscreen(true);
        }

    }

    public void exitFullscreen() {
        hideFullscreen(/* notify_callback= */true);
    }
}
