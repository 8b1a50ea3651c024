/*
 * Hosts the notifications screen in a ComposeView. The constructor sets up a lazily resolved
 * NotificationsViewModel whose store, extras and factory all come from the fragment itself.
 * onCreateView routes each notification from the view model's notificationToOpen to opening
 * MainActivity, then installs the Compose content. The content nests ContentHandler,
 * NotificationsScaffoldContent, TitleContent and NotificationListContent, each reaching the view
 * model through viewModelOf.
 */
package app.notifications.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.opera.cryptobrowser.MainActivity;
import com.opera.cryptobrowser.notifications.models.SimpleNotification;
import com.opera.cryptobrowser.notifications.uiModels.NotificationsViewModel;
import com.opera.cryptobrowser.theme.AppThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rm.g0_2;
import rm.q_2;
import rm.r_2;

public final class NotificationsFragment extends InjectableFragment {

    /**
     * Lazy holder built in the constructor. Its value is read only through getViewModel.
     */
    private final gm.g_2 viewModel;

    public NotificationsFragment() {
        // The fragment supplies itself as the store owner through FragmentProvider wrapped in
        // OwnerProvider.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The fragment itself is the view model store owner, resolved lazily.
        gm.g_2 owner = gm.h_2.a(gm.k_2.NONE, new OwnerProvider(fragmentProvider));
        // The store, extras and factory providers share one owner delegate. Extras get a null
        // producer, so DefaultCreationExtrasProvider always falls back to the owner's defaults.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                g0_2.b(NotificationsViewModel.class),
                new ViewModelStoreProvider(owner),
                new DefaultCreationExtrasProvider(null, owner),
                new DefaultFactoryProvider(this, owner));
    }

    /**
     * Static accessor that lets the content classes in this package reach the private
     * getViewModel.
     */
    public static final NotificationsViewModel viewModelOf(NotificationsFragment receiver) {
        return receiver.getViewModel();
    }

    private final NotificationsViewModel getViewModel() {
        return (NotificationsViewModel) viewModel.getValue();
    }

    /**
     * Adapts a Function1 to the observer lambda below. The callback passes through q_2.h before it
     * is invoked with the emitted value.
     */
    private static final void invokeCallback(Function1 callback, Object o) {
        q_2.h(callback, "$tmp0");
        callback.invoke(o);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        q_2.h(inflater, "inflater");
        // Local handler: for each emitted notification, it builds a MainActivity intent for that
        // notification's URL and starts it from this fragment.
        final class OpenNotificationHandler extends r_2 implements Function1 {

            public final void openNotification(SimpleNotification it) {
                MainActivity.Companion companion = MainActivity.Companion;

                // requireContext is read when the notification arrives, not when the handler is
                // created.
                Context context = requireContext();
                q_2.g(context, "requireContext()");
                Intent intent = MainActivity.Companion.createIntent$default(companion, context, it.getUrl(), false, 4, null);

                startActivity(intent);
            }

            OpenNotificationHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                openNotification((SimpleNotification) o);
                return Unit.INSTANCE;
            }
        }

        Function1 function = new OpenNotificationHandler();
        // The observer is registered against the view lifecycle owner rather than the fragment.
        // Each call of onCreateView registers a fresh one for the new view.
        getViewModel().getNotificationToOpen().observe(getViewLifecycleOwner(), o -> invokeCallback(function, o));

        Context context = requireContext();
        q_2.g(context, "requireContext()");
        // The ComposeView is built from the fragment's context and is returned as the fragment's
        // view.
        ComposeView composeView = new ComposeView(context, null, 0, 6, null);
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.d_2.b);
        final class ContentHandler extends r_2 implements Function2 {

            public final void compose(g1.i_2 composer, int changed) {
                // When the masked flags equal 2 and composer.s() returns true, only composer.A()
                // runs and the theme is not emitted.
                if ((changed & 0xb) == 2 && composer.s()) {
                    composer.A();
                } else {
                    if (g1.k_2.O()) {
                        g1.k_2.Z(-382656781, changed, -1, "com.opera.cryptobrowser.notifications.ui.NotificationsFragment.onCreateView.<anonymous>.<anonymous> (NotificationsFragment.kt:135)");
                    }
                    // AppTheme wraps NotificationsScaffoldContent. The value 1466815784 matches
                    // the one NotificationsScaffoldContent passes to g1.k_2.Z.
                    AppThemeKt.AppTheme((Function2) n1.c_2.b(composer, 1466815784, true, new NotificationsScaffoldContent(NotificationsFragment.this)), composer, 6);
                    if (g1.k_2.O()) {
                        g1.k_2.Y();
                    }
                }
            }

            ContentHandler() {
                super(2);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                compose((g1.i_2) o, ((Number) o1).intValue());
                return Unit.INSTANCE;
            }
        }

        // The value -382656781 equals the one ContentHandler passes to g1.k_2.Z.
        composeView.setContent((Function2) n1.c_2.c(-382656781, true, new ContentHandler()));
        return composeView;
    }
}
