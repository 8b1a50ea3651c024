/*
 * Shows the geofence dialog as a Compose sheet and routes its taps to GeofenceDialogViewModel. The
 * constructor prepares a lazily created view model through createViewModelLazy, with providers for
 * the store owner, store, creation extras and factory; the owner is the fragment itself.
 * onCreateView returns a ComposeView whose content nests AppTheme, then y1_2.a with the themed
 * color and a shape from SheetDimens, then showGeofenceContent with four click handlers. Icon,
 * title and message taps report which element was hit. The exit tap either lets the view model
 * handle the exit or finishes the activity and removes its task.
 */
package geofence;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import ui.sheetsizes.SheetDimens;
import app.theme.Theme;

import c1.y1_2;

import com.opera.cryptobrowser.dialogs.geofence.uiModels.GeofenceDialogViewModel;
import com.opera.cryptobrowser.theme.AppThemeKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import t0.u0_2;

import z0.f_2;
import z0.g_2;

public final class GeofenceDialogFragment extends HiltFragmentBase {
    /**
     * getValue on this lazy looks up or creates the view model in the owner's ViewModelStore on
     * first use and returns the cached instance afterwards.
     */
    private final Lazy viewModelLazy;

    public GeofenceDialogFragment() {
        // FragmentProvider returns this fragment and OwnerProvider casts it to
        // ViewModelStoreOwner, so the view model is scoped to this fragment.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE skips synchronization, so this owner lazy must be read from a single thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        // Passes null as the extras producer, so CreationExtrasProvider always falls through to
        // the owner's default extras.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GeofenceDialogViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasProvider(null, lazy), new FactoryProvider(this, lazy));
    }

    /**
     * Static entry point the nested click classes use with the fragment reference they hold.
     */
    public static final GeofenceDialogViewModel viewModelOf(GeofenceDialogFragment fragment) {
        return fragment.requireViewModel();
    }

    private final GeofenceDialogViewModel requireViewModel() {
        return (GeofenceDialogViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // requireContext throws IllegalStateException when the fragment is not attached.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ComposeView composeView = new ComposeView(context, null, 0, 6, null);
        // Local class holding an implicit reference to GeofenceDialogFragment.this, used only as
        // the root content lambda.
        final class RootContent extends Lambda implements Function2 {
            RootContent() {
                super(2);
            }

            public final void Content(Composer composer, int i) {
                if ((i & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(114184308, i, -1, "com.opera.cryptobrowser.dialogs.geofence.ui.GeofenceDialogFragment.onCreateView.<anonymous>.<anonymous> (GeofenceDialogFragment.kt:54)");
                }
                // SurfaceContent becomes the AppTheme body, so theme values are in place when the
                // sheet reads Theme colors.
                AppThemeKt.AppTheme((Function2) ComposableLambdaKt.composableLambda(composer, 176436063, true, new SurfaceContent(GeofenceDialogFragment.this)), composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                Content((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
        // setContent installs the root lambda; composition runs once the view is attached to a
        // window.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(114184308, true, new RootContent()));
        return composeView;
    }

    /**
     * Middle level: builds the sheet container and nests DialogContent inside it.
     */
    static final class SurfaceContent extends Lambda implements Function2 {
        final GeofenceDialogFragment fragment;

        SurfaceContent(GeofenceDialogFragment fragment) {
            super(2);
            this.fragment = fragment;
        }

        public final void Content(Composer composer, int i) {
            if ((i & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(176436063, i, -1, "com.opera.cryptobrowser.dialogs.geofence.ui.GeofenceDialogFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (GeofenceDialogFragment.kt:55)");
            }
            // Read on each composition, so the background follows the active theme.
            long color = Theme.INSTANCE.getColors(composer, 8).getThemed();
            SheetDimens dimens = SheetDimens.INSTANCE;
            // The shape f_2 is built by g_2.c from the sheet's corner radius.
            f_2 shape = g_2.c(dimens.getCornerRadius());
            // The modifier starts from Modifier.Companion through u0_2.C, then u0_2.z receives
            // h3.g_2.m(0) and the sheet's max height; shape, color and the DialogContent lambda go
            // to y1_2.a.
            y1_2.a(u0_2.z(u0_2.C(Modifier.Companion, null, false, 3, null), h3.g_2.m(0), dimens.getMaxHeight()), shape, color, 0L, null, 0.0F,
                    (Function2) ComposableLambdaKt.composableLambda(composer, 945455779, true, new DialogContent(fragment)), composer, 1572870, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            Content((Composer) obj, ((Number) obj2).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Innermost level: supplies the real click handlers, each a new instance per composition that
     * holds the fragment.
     */
    static final class DialogContent extends Lambda implements Function2 {
        final GeofenceDialogFragment fragment;

        DialogContent(GeofenceDialogFragment fragment) {
            super(2);
            this.fragment = fragment;
        }

        public final void Content(Composer composer, int i) {
            if ((i & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(945455779, i, -1, "com.opera.cryptobrowser.dialogs.geofence.ui.GeofenceDialogFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GeofenceDialogFragment.kt:62)");
            }
            // Handlers go in the order icon, title, message, exit. Each reaches the view model
            // only when invoked, so composing the dialog alone does not create the view model.
            GeofenceDialogContentKt.showGeofenceContent(new IconClick(fragment), new TitleClick(fragment), new MessageClick(fragment), new ExitClick(fragment), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            Content((Composer) obj, ((Number) obj2).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * invoke runs onClick and returns Unit, as the Function0 type requires; the title, message and
     * exit classes follow the same shape.
     */
    static final class IconClick extends Lambda implements Function0 {
        final GeofenceDialogFragment fragment;

        IconClick(GeofenceDialogFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        public final void onClick() {
            // Reports ICON; the TITLE and MESSAGE handlers below differ only in the element they
            // pass.
            viewModelOf(fragment).onElementClicked(GeofenceDialogViewModel.Element.ICON);
        }

        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }
    }

    static final class TitleClick extends Lambda implements Function0 {
        final GeofenceDialogFragment fragment;

        TitleClick(GeofenceDialogFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        public final void onClick() {
            viewModelOf(fragment).onElementClicked(GeofenceDialogViewModel.Element.TITLE);
        }

        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }
    }

    static final class MessageClick extends Lambda implements Function0 {
        final GeofenceDialogFragment fragment;

        MessageClick(GeofenceDialogFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        public final void onClick() {
            viewModelOf(fragment).onElementClicked(GeofenceDialogViewModel.Element.MESSAGE);
        }

        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }
    }

    static final class ExitClick extends Lambda implements Function0 {
        final GeofenceDialogFragment fragment;

        ExitClick(GeofenceDialogFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        // Lets the view model handle the exit when it can, otherwise closes the whole task.
        public final void onClick() {
            // Both viewModelOf calls return the same cached instance, so the decision and the
            // handling use one view model.
            if (viewModelOf(fragment).shouldHandleExit()) {
                GeofenceDialogViewModel model = viewModelOf(fragment);
                // Throws IllegalStateException if the click arrives after the fragment has
                // detached.
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                model.handleExit(context);
            } else {
                // finishAndRemoveTask finishes the host activity and also removes its task from
                // recents; requireActivity throws if there is no host activity.
                fragment.requireActivity().finishAndRemoveTask();
            }
        }

        @Override
        public Object invoke() {
            onClick();
            return Unit.INSTANCE;
        }
    }

    /**
     * Seeds the owner chain; it holds a strong reference to the fragment it was given.
     */
    public static final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
        final Fragment fragment;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return fragment;
        }
    }

    /**
     * Resolves the owner by calling the provider and casting the result; a value that is not a
     * ViewModelStoreOwner fails with ClassCastException.
     */
    public static final class OwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
        final Function0 provider;

        public OwnerProvider(Function0 provider) {
            super(0);
            this.provider = provider;
        }

        @Override
        public final ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner)provider.invoke();
        }
    }

    public static final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Lazy owner;

        public ViewModelStoreProvider(Lazy owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public final ViewModelStore invoke() {
            // Calls getViewModelStore on the value FragmentViewModelLazyKt.a returns for the owner
            // lazy; the check throws NullPointerException if that store is null.
            ViewModelStore viewModelStore = FragmentViewModelLazyKt.a(owner).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
            return viewModelStore;
        }
    }

    /**
     * Resolution order: the producer's extras if the producer exists and gives non-null, then the
     * owner's default extras if it implements HasDefaultViewModelProviderFactory, else
     * CreationExtras.Empty. With the null producer from the constructor, the first branch never
     * applies.
     */
    public static final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
        final Function0 extrasProducer;
        final Lazy ownerLazy;

        @Override
        public final CreationExtras invoke() {
            CreationExtras creationExtras;
            Function0 function0 = extrasProducer;
            if (function0 != null && (creationExtras = (CreationExtras) function0.invoke()) != null) {
                return creationExtras;
            }
            ViewModelStoreOwner ownerOf = FragmentViewModelLazyKt.a(ownerLazy);
            HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerOf instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerOf : null;
            CreationExtras defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : null;
            if (defaultViewModelCreationExtras == null) {
                return CreationExtras.Empty.INSTANCE;
            }
            return defaultViewModelCreationExtras;
        }

        public CreationExtrasProvider(Function0 function0, Lazy ownerLazy) {
            super(0);
            this.extrasProducer = function0;
            this.ownerLazy = ownerLazy;
        }
    }

    /**
     * Uses the owner's default factory when the owner implements
     * HasDefaultViewModelProviderFactory and returns non-null, and otherwise the fragment's own
     * default factory.
     */
    public static final class FactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment fragment;
        final Lazy ownerLazy;

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory;
            ViewModelStoreOwner ownerOf = FragmentViewModelLazyKt.a(ownerLazy);
            HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerOf instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerOf : null;
            if (hasDefaultViewModelProviderFactory == null || (defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null) {
                defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
            }
            // Throws NullPointerException with this message if both sources produced null.
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }

        public FactoryProvider(Fragment fragment, Lazy ownerLazy) {
            super(0);
            this.fragment = fragment;
            this.ownerLazy = ownerLazy;
        }
    }
}
