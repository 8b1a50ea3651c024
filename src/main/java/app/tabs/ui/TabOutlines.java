/*
 * Supplies one shared ViewOutlineProvider that gives views a rounded outline for clipping.
 */
package app.tabs.ui;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import org.jetbrains.anko.DimensionsKt;

public final class TabOutlines {
    // The outline starts one radius above the view, so only the bottom corners appear rounded.
    private static final ViewOutlineProvider ROUNDED_OUTLINE_PROVIDER = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // A null view, or a null outline below, leaves the outline unchanged.
            if (view == null) {
                return;
            }
            Context context = view.getContext();
            int px = DimensionsKt.dip(context, 8);
            if (outline != null) {
                // At a density of 2 the radius is 16px, so the rect spans from -16 to the view
                // height and the top curves fall outside the view.
                outline.setRoundRect(0, -px, view.getWidth(), view.getHeight(), px);
            }
        }
    };

    public static final ViewOutlineProvider getRoundedOutlineProvider() {
        return ROUNDED_OUTLINE_PROVIDER;
    }
}
