package com.opera.cryptobrowser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Not synchronized: add, remove and notify all share one ArrayList.
 */
public final class IntObserverRegistry {
   /**
    * Duplicates are kept: an observer added twice is called twice, and each remove drops only one
    * copy.
    */
   private final List<Function1<? super Integer, Unit>> observers = new ArrayList();

   public final void notifyObservers(int value) {
      // An observer that adds or removes observers during this loop makes the iterator throw
      // ConcurrentModificationException.
      Iterator iterator = this.observers.iterator();

      while(iterator.hasNext()) {
         ((Function1)iterator.next()).invoke(value);
      }

   }

   // Default-argument bridge: when bit 0 of the mask is set, the value was omitted and 10 is used.
   public static void notifyObservers$default(IntObserverRegistry registry, int value, int mask, Object marker) {
      if ((mask & 1) != 0) {
         value = 10;
      }

      registry.notifyObservers(value);
   }

   // What Kotlin callers reach for notifyObservers() with the value left out (the $default bridge above).
   public final void notifyObservers() {
      notifyObservers(10);
   }

   public final void addObserver(Function1<? super Integer, Unit> observer) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
      this.observers.add(observer);
   }

   public final void removeObserver(Function1<? super Integer, Unit> observer) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
      // Matching uses equals, and removing an observer that is not present does nothing.
      this.observers.remove(observer);
   }
}
