/*
 * Touch listener for a dialog's window view. Touches inside the content area, shifted by the given
 * inset, pass on unchanged. Touches outside it are copied, marked as outside touches and handed to
 * Dialog.onTouchEvent, which returns the result.
 */
package rendavan;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public class RendaVanOutsideListener implements View.OnTouchListener {
    @NonNull
    private final Dialog dialog;
    private final int left;
    private final int top;
    /**
     * Window touch slop in pixels for the dialog's context; before API 28 it places the made-up
     * touch just past the edge of the window.
     */
    private final int touchSlop;

    public RendaVanOutsideListener(@NonNull Dialog dialog, @NonNull Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {
        View findViewById = view.findViewById(android.R.id.content);
        // Content bounds are the inset plus the content view's own position. Example: inset 16,24
        // and content at 0,0 sized 300x200 give the rectangle from 16,24 to 316,224.
        int left = this.left + findViewById.getLeft();
        int width = findViewById.getWidth() + left;
        int top = this.top + findViewById.getTop();
        if (new RectF(left, top, width, findViewById.getHeight() + top).contains(motionEvent.getX(), motionEvent.getY())) {
            // Returning false lets the view handle touches inside the content as usual.
            return false;
        }
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        // An up event (1) is relabelled as an outside event (4) on the copy; the original event is
        // left unchanged.
        if (motionEvent.getAction() == 1) {
            obtain.setAction(4);
        }
        // Before API 28 the copy is instead made a down event (0) at slop+1 pixels above and left
        // of the origin, beyond the slop margin. Example: slop 8 gives (-9,-9).
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            int i = this.touchSlop;
            obtain.setLocation((-i) - 1, (-i) - 1);
        }
        // Each touch outside the content is also reported as a click on the view.
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
