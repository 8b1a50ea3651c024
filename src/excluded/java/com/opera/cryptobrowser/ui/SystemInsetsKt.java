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

import h3.Density;
import h3.Dp;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import app.wallet2.Logger;

import views.SystemInsets;

public final class SystemInsetsKt {
   private static final SystemInsets toSystemInsets(WindowInsets insets, Context context) {
      Density density = h3.a_2.a(context);
      WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(insets);
      int imeBottom = compat.f(WindowInsetsCompat.Type.c()).d;
      int systemBarsBottom = compat.f(WindowInsetsCompat.Type.f()).d;
      int bottom = wm.h_2.d(imeBottom, systemBarsBottom);
      // Before API 30 the keyboard is assumed visible when the bottom inset exceeds 50dp.
      boolean imeVisible = Build.VERSION.SDK_INT >= 30 ? imeBottom > 0 : bottom > density.K0(Dp.m(50));
      int left = compat.f(WindowInsetsCompat.Type.f()).a;
      int right = compat.f(WindowInsetsCompat.Type.f()).c;
      int top = compat.f(WindowInsetsCompat.Type.g()).b;
      return new SystemInsets(true, bottom, systemBarsBottom, imeVisible, left, right, top);
   }

   public static final Flow<SystemInsets> systemInsetsFlow(final ComponentActivity activity) {
      final MutableSharedFlow<SystemInsets> flow = SharedFlowKt.b(1, 0, null, 6, null);
      activity.getLifecycle().a(new DefaultLifecycleObserver() {
         @Override
         public void onStart(LifecycleOwner owner) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if(content != null && content.getChildCount() != 0) {
               ViewGroupKt.get(content, 0).setOnApplyWindowInsetsListener((view, insets) -> {
                  flow.tryEmit(toSystemInsets(insets, activity));
                  return insets;
               });
               return;
            }

            Logger logger = Logger.INSTANCE;
            if(logger.isEnabled()) {
               logger.warn("Activity " + String.valueOf(activity) + " doesn't have a content view");
            }
         }
      });
      return flow;
   }
}
