package com.opera.cryptobrowser.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.cryptobrowser.BaseActivity;

public final class ClearRemoveFocusLayoutManager extends LinearLayoutManager {
   private final RecyclerView recyclerView;

   public ClearRemoveFocusLayoutManager(BaseActivity activity, RecyclerView recycler) {
      // Orientation 1 is vertical; items are not reversed.
      super(activity, 1, false);
      this.recyclerView = recycler;
   }

   // Lays out an extra third of the list's height beyond the visible area.
   @Override
   protected int getExtraLayoutSpace(RecyclerView.State state) {
      // Integer division: a 900px-high list gets 300px extra; it is 0 before the list is measured.
      return this.recyclerView.getHeight() / 3;
   }

   // Reports the focus request as handled so the list does not scroll to the focused child.
   @Override
   public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
      return true;
   }
}
