package app.tabs.ui;

import android.view.View;

public final class ViewFadeHelper {

    /**
     * A view at alpha 1 is left untouched. Any lower alpha, even 0.9, jumps to 0 and fades up to 1
     * over the given duration.
     */
    private static void fadeInIfTransparent(View view, long duration) {
        if (view.getAlpha() < 1.0f) {
            view.setAlpha(0.0f);
            view.animate()
                    .alpha(1.0f)
                    .setDuration(duration);
        }
    }

    /**
     * Fades in a view from full transparency if it is not fully opaque.
     */
    public static void fadeIn(View view, long duration) {
        fadeInIfTransparent(view, duration);
    }
}
