/*
 * Manages sheets shown as ComposeViews inside one container view of an activity. show makes the
 * container visible, builds a view tagged with a fresh per-sheet view-model owner and the caller's
 * onHidden, composes it through the theme and the subclass's createSheet, and adds it; the
 * returned view is what removeSheet expects back. removeSheet detaches the view, hides the
 * container once it is empty, then disposes the tag, which runs onHidden and clears the sheet's
 * view models. The container is resolved lazily, so the layout must hold it by first use.
 */
package app.sheet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.opera.cryptobrowser.R;
import com.opera.cryptobrowser.theme.AppThemeKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.compose.buttons.ActionCallback;
import app.compose.buttons.DismissReason;

public abstract class SheetHost {
   private final ComponentActivity activity;
   /**
    * Holds the lazily resolved container; read it only through getContainer.
    */
   private final Lazy container$delegate;

   public SheetHost(ComponentActivity activity) {
      this.activity = activity;
      // Resolves the sheet container from the activity layout on first access.
      final class ContainerLookup extends Lambda<ViewGroup> implements Function0<ViewGroup> {
         ContainerLookup() {
            super(0);
         }

         @Override
         public final ViewGroup invoke() {
            // requireViewById throws if the layout has no view with this id, so a missing
            // container fails on first use instead of yielding null later.
            return (ViewGroup)ActivityCompat.requireViewById(SheetHost.this.getActivity(), R.id.SheetContainer);
         }
      }
      this.container$delegate = LazyKt.lazy(new ContainerLookup());
   }

   /**
    * Undoes what show attached to the view; a view without a SheetTag, such as one already
    * disposed, is left as it is.
    */
   private final void disposeSheet(View view, DismissReason reason) {
      Object tag = view.getTag(R.id.coordinated_bottom_sheet_tag);
      Object candidate = tag;
      // Any other kind of tag is treated as no tag, so only a SheetTag ever reaches the cast
      // below.
      if(!(tag instanceof SheetTag)) {
         candidate = null;
      }

      SheetTag sheetTag = (SheetTag)candidate;
      if(sheetTag != null) {
         // The tag is cleared before the callback runs, so a second disposal of the same view
         // finds nothing and neither calls onHidden nor clears the store again.
         view.setTag(R.id.coordinated_bottom_sheet_tag, null);
         sheetTag.getOnHidden().invoke(reason);
         // The store is cleared after onHidden, so view models scoped to the sheet are still alive
         // while the callback runs.
         sheetTag.getOwner().clearStore();
      }

   }

   public final ComponentActivity getActivity() {
      return this.activity;
   }

   public final ViewGroup getContainer() {
      return (ViewGroup)this.container$delegate.getValue();
   }

   /**
    * Removing the view detaches it from the window, and because of the strategy set in show this
    * also disposes its composition.
    */
   public final void removeSheet(View view, DismissReason reason) {
      this.getContainer().removeView(view);
      View container = this.getContainer();
      ViewGroup group = this.getContainer();
      boolean empty;
      // The child count after removal decides visibility: zero children gives empty = true,
      // hasSheets = false and GONE (8), while any remaining stacked sheet keeps the container
      // VISIBLE (0).
      if(group.getChildCount() == 0) {
         empty = true;
      } else {
         empty = false;
      }

      boolean hasSheets;
      if(empty ^ true) {
         hasSheets = true;
      } else {
         hasSheets = false;
      }

      byte visibility;
      if(hasSheets) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      container.setVisibility(visibility);
      // Disposal comes after the container update and receives the same reason, which is null when
      // the default variant left it out.
      this.disposeSheet(view, reason);
   }

   // Bit 2 of the mask means the reason was left out and defaults to null.
   public static void removeSheet$default(SheetHost host, View view, DismissReason reason, int mask, Object marker) {
      if(marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hide");
      }
      // A non-null marker is refused before any view is touched.
      host.removeSheet(view, (mask & 2) != 0 ? null : reason);
   }

   /**
    * Subclasses compose the sheet frame around content; calling the onHidden they receive removes
    * the sheet through removeSheet, so they need not touch the container themselves.
    */
   protected abstract void createSheet(Function3<? super ActionCallback, ? super Composer, ? super Integer, Unit> content, Function1<? super DismissReason, Unit> onHidden, Composer composer, int changed);

   /**
    * Each call adds one more view and never replaces an earlier one, so several sheets can be
    * stacked in the container at once.
    */
   public final View show(Function3<? super ActionCallback, ? super Composer, ? super Integer, Unit> content, Function1<? super DismissReason, Unit> onHidden) {
      View container = this.getContainer();
      // The container is made visible before the view is added, because removeSheet sets it to
      // GONE once the last sheet leaves.
      container.setVisibility(0);
      Context context = this.getContainer().getContext();
      ComposeView sheetView = new ComposeView(context, null, 0, 6, null);
      // A new owner for each call keeps the view models of different sheets apart; they live until
      // disposeSheet clears this store.
      SheetHost.SheetOwner owner = new SheetHost.SheetOwner(this.activity);
      sheetView.setTag(R.id.coordinated_bottom_sheet_tag, new SheetHost.SheetTag(owner, onHidden));
      // Disposing on detach ties the composition's lifetime to the view's presence in the
      // container, so removeView in removeSheet also ends it.
      sheetView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow.INSTANCE);

      // Wraps the sheet content in the app theme.
      final class ThemedSheet extends Lambda implements Function2 {
         ThemedSheet() {
            super(2);
         }

         public final void invoke(Composer composer, int changed) {
            // This follows the same skip rule as the other sheet lambdas: the body runs unless the
            // flags report no change and the composer allows skipping.
            if((changed & 11) != 2 || !composer.getSkipping()) {
               if(ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(501883349, changed, -1, "com.opera.cryptobrowser.ui.sheet.SheetUI.show.<anonymous>.<anonymous> (SheetUI.kt:70)");
               }

               // Content goes through AppTheme first, so both createSheet and the caller's content
               // see the app theme.
               AppThemeKt.AppTheme((Function2)ComposableLambdaKt.composableLambda(composer, -806760960, true, new SheetContentFunction(SheetHost.this, owner, content, sheetView, onHidden)), composer, 6);
               if(ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

            } else {
               composer.skipToGroupEnd();
            }
         }

         @Override
         public Object invoke(Object composer, Object changed) {
            this.invoke((Composer)composer, ((Number)changed).intValue());
            return Unit.INSTANCE;
         }
      }

      // Content is set while the view is still detached; composition starts once addView places
      // the view in a window.
      sheetView.setContent((Function2)ComposableLambdaKt.composableLambdaInstance(501883349, true, new ThemedSheet()));
      this.getContainer().addView(sheetView);
      return sheetView;
   }

   // Gives each sheet its own ViewModelStore while using the activity's factory and extras.
   static final class SheetOwner implements ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
      private final ComponentActivity activity;
      private final ViewModelStore viewModelStore;

      public SheetOwner(ComponentActivity activity) {
         this.activity = activity;
         this.viewModelStore = new ViewModelStore();
      }

      public final void clearStore() {
         this.viewModelStore.clear();
      }

      @Override
      public ViewModelStore getViewModelStore() {
         return this.viewModelStore;
      }

      @Override
      public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
         // Factory and extras are read from the activity on each call, so view models in the sheet
         // are created the same way as activity-scoped ones while living in the sheet's own store.
         ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
         return factory;
      }

      @Override
      public CreationExtras getDefaultViewModelCreationExtras() {
         CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
         return extras;
      }
   }

   /**
    * Stored as a view tag, so removal, which only has the view, can find the callback and the
    * owner to dispose.
    */
   private static final class SheetTag {
      private final Function1 onHidden;
      private final SheetHost.SheetOwner owner;

      public SheetTag(SheetHost.SheetOwner owner, Function1 onHidden) {
         this.owner = owner;
         this.onHidden = onHidden;
      }

      public final Function1 getOnHidden() {
         return this.onHidden;
      }

      public final SheetHost.SheetOwner getOwner() {
         return this.owner;
      }

      /**
       * Two tags are equal only when both the owner and the callback match, and hashCode combines
       * the same two fields.
       */
      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof SheetHost.SheetTag)) {
            return false;
         } else {
            SheetHost.SheetTag tag = (SheetHost.SheetTag)other;
            if(!Intrinsics.areEqual(this.owner, tag.owner)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.onHidden, tag.onHidden);
            }
         }
      }

      @Override
      public int hashCode() {
         return this.owner.hashCode() * 31 + this.onHidden.hashCode();
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder("ViewTag(viewModelStoreOwner=");
         builder.append(this.owner);
         builder.append(", onHidden=");
         builder.append(this.onHidden);
         builder.append(')');
         return builder.toString();
      }
   }
}
