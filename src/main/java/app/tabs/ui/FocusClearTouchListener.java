/*
 * Drops focus through a RecyclerView touch check: it finds the first direct child holding focus,
 * compares it with the child under the touch point, and clears focus only when they differ.
 */
package app.tabs.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears the focus of a focused item when the list is touched outside of that item.
 */
public final class FocusClearTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    private final RecyclerView recycler;

    public FocusClearTouchListener(RecyclerView recycler) {
        this.recycler = recycler;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Iterator<View> children = ViewGroupKt.getChildren(recycler).iterator();
        View focusedView = null;
        while (children.hasNext()) {
            View child = children.next();
            // isFocused is true only for the view that itself holds focus, so a child whose inner
            // view is focused is not found and nothing is intercepted.
            if (child.isFocused()) {
                focusedView = child;
                break;
            }
        }
        View focused = focusedView;
        if (focused == null) {
            return false;
        }
        if (Intrinsics.areEqual(recycler.findChildViewUnder(e.getX(), e.getY()), focused)) {
            return false;
        }
        RecyclerView.ViewHolder holder = recycler.getChildViewHolder(focused);
        holder.itemView.clearFocus();
        // Returning true sends the rest of this gesture to this listener's empty onTouchEvent
        // instead of to the items.
        return true;
    }
}
