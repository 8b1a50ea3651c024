/*
 * Turns window insets into SystemInsets and publishes them as a flow. An activity lifecycle
 * observer attaches an insets listener on start, and each callback converts the insets and emits
 * them. The flow replays one value and drops the oldest on overflow, so tryEmit always succeeds
 * and a new collector gets the latest insets.
 */
package com.opera.cryptobrowser.ui;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.activity.ComponentActivity;
import androidx.core.view.ViewGroupKt;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.channels.BufferOverflow;


import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import app.wallet2.Logger;

import app.tabs.ui.SystemInsets;

public final class SystemInsetsKt {
   private static final SystemInsets toSystemInsets(WindowInsets insets, Context context) {
      float density = context.getResources().getDisplayMetrics().density;
      WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(insets);
      int imeBottom = compat.getInsets(WindowInsetsCompat.Type.ime()).bottom;
      int systemBarsBottom = compat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
      // The bottom is the larger inset: a keyboard of 900 and a navigation bar of 126 give 900,
      // while a hidden keyboard reports 0 and gives 126.
      int bottom = Math.max(imeBottom, systemBarsBottom);
      // Before API 30 the keyboard is assumed visible when the bottom inset exceeds 50dp.
      boolean imeVisible = Build.VERSION.SDK_INT >= 30 ? imeBottom > 0 : bottom > Math.round(50 * density);
      int left = compat.getInsets(WindowInsetsCompat.Type.systemBars()).left;
      int right = compat.getInsets(WindowInsetsCompat.Type.systemBars()).right;
      // Top comes from the status bars alone, while left and right come from all system bars.
      int top = compat.getInsets(WindowInsetsCompat.Type.statusBars()).top;
      return new SystemInsets(true, bottom, systemBarsBottom, imeVisible, left, right, top);
   }

   public static final Flow<SystemInsets> systemInsetsFlow(final ComponentActivity activity) {
      final MutableSharedFlow<SystemInsets> flow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
      activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
         @Override
         public void onStart(LifecycleOwner owner) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // Without a first child in the content view no listener is set and the flow never
            // emits; that case is logged only when the logger is enabled.
            if(content != null && content.getChildCount() != 0) {
               ViewGroupKt.get(content, 0).setOnApplyWindowInsetsListener((view, insets) -> {
                  flow.tryEmit(toSystemInsets(insets, activity));
                  // The insets are returned as received, without being consumed.
                  return insets;
               });
               return;
            }

            Logger logger = Logger.INSTANCE;
            if(logger.isEnabled()) {
               logger.log("Activity " + String.valueOf(activity) + " doesn't have a content view");
            }
         }
      });
      return flow;
   }
}
