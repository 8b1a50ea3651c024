/*
 * Insets callback that sets the held layout params' height to the bottom inset and asks the held
 * view to lay out again.
 */
package com.opera.cryptobrowser.ui;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.tabs.ui.SystemInsets;

public final class LayoutHeightUpdater extends Lambda implements Function1 {
   final FrameLayout.LayoutParams params;
   final View view;

   public LayoutHeightUpdater(View view, FrameLayout.LayoutParams params) {
      super(1);
      this.params = params;
      this.view = view;
   }

   public final void invoke(SystemInsets insets) {
      // The height is left unchanged while the keyboard is visible.
      if(!insets.isImeVisible()) {
         this.params.height = insets.getBottom();
      }

      // Layout is requested on every call, including those where the keyboard left the height
      // unchanged.
      this.view.requestLayout();
   }

   @Override
   public Object invoke(Object value) {
      // An argument that is not a SystemInsets fails the cast here.
      this.invoke((SystemInsets) value);
      return Unit.INSTANCE;
   }
}
