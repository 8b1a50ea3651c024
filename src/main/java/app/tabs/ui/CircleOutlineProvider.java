/*
 * Supplies an oval outline sized from the ImageView given at construction rather than from the
 * view passed in. getOutline returns early when the view is null and skips setOval when the
 * outline is null.
 */
package app.tabs.ui;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public final class CircleOutlineProvider extends ViewOutlineProvider {
    final ImageView imageView;

    @Override
    public void getOutline(View view, Outline outline) {
        if (view == null) {
            return;
        }
        final ImageView image = this.imageView;
        // The bounds come from imageView's own width and height, so another view using this
        // provider still gets the image's oval.
        final Rect frame = new Rect(0, 0, image.getRight() - image.getLeft(), image.getBottom() - image.getTop());
        // Oval inset by an eighth of the image width on every side
        final int padding = (int) ((image.getRight() - image.getLeft()) * 0.125f);
        frame.inset(padding, padding);
        if (outline != null) {
            outline.setOval(frame);
        }
    }

    public CircleOutlineProvider(ImageView imageView) {
        super();
        this.imageView = imageView;
    }
}
