/*
 * Builds the notifications screen lazily and shows it only while the shared tab state is the
 * notifications tab. createVisibility turns that tab observable into a boolean mediator handed to
 * LazyUI. buildView nests a full-size vertical column inside a frame: a status bar placeholder, a
 * weighted container into which a NotificationsFragment is committed, and a bottom spacer. The
 * spacer's height follows the activity's insets through HeightObserver.
 */
package app.notifications.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import org.jetbrains.anko.AnkoContext;

import com.opera.cryptobrowser.MainActivity;
import com.opera.cryptobrowser.R;
import com.opera.cryptobrowser.ui.LazyUI;
import com.opera.cryptobrowser.ui.ViewFactory;

import app.tabs.ui.SystemInsets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.browser.LiveDataWrapper;
import app.browser.MediatorObservable;
import app.browser.MutableObservable;
import app.browser.NonNullMutableObservable;
import app.browser.FunctionObserver;

import app.ui.MainTab;

import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.internals.AnkoInternals;
import android.widget.ImageView;
import android.graphics.Color;

/**
 * The visibility mediator is built in a static method because it must exist before the super call
 * completes.
 */
public final class NotificationPanel extends LazyUI {
    private final NonNullMutableObservable<MainTab> mainUiState;

    public NotificationPanel(MainActivity activity, NonNullMutableObservable<MainTab> mainUiState) {
        super(activity, createVisibility(mainUiState));

        this.mainUiState = mainUiState;
    }

    // Visibility follows whether the notifications tab is selected.
    private static MediatorObservable createVisibility(NonNullMutableObservable<MainTab> mainUiState) {
        // Starts hidden until the first tab value reaches the observer.
        MediatorObservable visible = new MediatorObservable<>(Boolean.FALSE);
        LiveDataWrapper[] liveDataSources = new LiveDataWrapper[1];
        liveDataSources[0] = mainUiState;

        int length = 1;
        for (int i = 0; i < length; ++i) {
            LiveDataWrapper source = liveDataSources[i];
            MediatorLiveData mediator = visible.getMediator();
            LiveData liveData = source.getLiveData();
            VisibilityObserver visibilityObserver = new VisibilityObserver(source, visible);
            // Each emission of the tab LiveData recomputes the flag; the observer ignores the
            // emitted value and reads the source's current value instead.
            mediator.addSource(liveData, new FunctionObserver(visibilityObserver));
        }
        return visible;
    }

    private final void setViewHeight(View view, int newHeight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Fresh params use width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT); the height is
        // replaced right below.
        if (layoutParams == null)
            layoutParams = new ViewGroup.LayoutParams(-1, -2);

        layoutParams.height = newHeight;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public View buildView(AnkoContext ui) {
        AnkoInternals ankoBuilder = AnkoInternals.INSTANCE;

        View ankoView = new _FrameLayout(ankoBuilder.wrapContextIfNeeded(ankoBuilder.getContext(ui), 0));
        _FrameLayout clickableFrameView = (_FrameLayout) ankoView;

        // Vertical container holding the status bar placeholder, the fragment and the bottom spacer
        View containerView = new _LinearLayout(
                ankoBuilder.wrapContextIfNeeded(ankoBuilder.getContext(clickableFrameView), 0));
        _LinearLayout linearContainer = (_LinearLayout) containerView;
        linearContainer.setOrientation(LinearLayout.VERTICAL);
        linearContainer.setBackgroundColor(com.opera.cryptobrowser.ui.PaletteNamesKt.getBackground(this.getThemeColours()));
        // The no-op callback leaves the placeholder as created.
        this.statusBarPlaceholderView(linearContainer, view -> Unit.INSTANCE);

        // The id is set before the transaction because the fragment is added by container id.
        View fragmentContainer = new _LinearLayout(
                ankoBuilder.wrapContextIfNeeded(ankoBuilder.getContext(linearContainer), 0));
        ((_LinearLayout) fragmentContainer).setId(R.id.notificationFragmentContainer);
        ((MainActivity) getActivity2()).getSupportFragmentManager().beginTransaction()
                .add(R.id.notificationFragmentContainer, new NotificationsFragment()).commit();
        ankoBuilder.addView(linearContainer, fragmentContainer);
        View fragmentContainerView = (LinearLayout) fragmentContainer;
        // Weight 1 lets this container take all height left over after the placeholder and the
        // spacer.
        fragmentContainerView.setLayoutParams(new LinearLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent(), 1.0F));

        // Black spacer whose height follows the bottom system inset
        View imageView = new ImageView(
                ankoBuilder.wrapContextIfNeeded(ankoBuilder.getContext(linearContainer), 0));
        imageView.setBackgroundColor(-16777216);
        // Observed with the panel's lifecycle owner; the spacer is passed both as the view to
        // relayout and as the view to resize.
        getActivity2().getInsetsState().observe(getLifecycleOwner(), new HeightObserver(imageView, this, imageView));
        ankoBuilder.addView(linearContainer, imageView);

        ankoBuilder.addView(clickableFrameView, containerView);
        View linearView = (LinearLayout) containerView;
        linearView.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        // Only the outer frame is added to the Anko context and returned; the column was attached
        // to it just above.
        ankoBuilder.addView(ui, ankoView);
        return (FrameLayout) ankoView;
    }

    public static final class HeightObserver extends Lambda implements Function1 {
        final View view;
        final NotificationPanel panel;
        final View target;

        public HeightObserver(View view, NotificationPanel panel, View target) {
            super(1);
            this.view = view;
            this.panel = panel;
            this.target = target;
        }

        // Collapses the target while the keyboard is shown, otherwise matches the bottom inset.
        public final void onHeightChanged(SystemInsets insets) {
            // Example: a bottom inset of 48 with the keyboard hidden gives height 48; with the
            // keyboard shown the spacer collapses to 0.
            this.panel.setViewHeight(target, !insets.isImeVisible() ? insets.getBottom() : 0);
            // Asks for a new layout pass so the changed height takes effect.
            view.requestLayout();
        }

        @Override
        public Object invoke(Object p1) {
            onHeightChanged((SystemInsets) p1);
            return Unit.INSTANCE;
        }
    }

    public static final class VisibilityObserver extends Lambda implements Function1 {
        final LiveDataWrapper mainUiState;
        final MediatorObservable mediator;

        public VisibilityObserver(LiveDataWrapper mainUiState, MediatorObservable mediator) {
            super(1);
            this.mainUiState = mainUiState;
            this.mediator = mediator;
        }

        /**
         * p1 is ignored; the tab is read again from the source, giving true only for
         * MainTab.Notifications.
         */
        public final void onModeChanged(Object p1) {
            Boolean b = (
                (MainTab) mainUiState.getValue2() == MainTab.Notifications);

            this.mediator.set(b, false);
        }

        @Override
        public Object invoke(Object p1) {
            onModeChanged(p1);
            return Unit.INSTANCE;
        }
    }
}
