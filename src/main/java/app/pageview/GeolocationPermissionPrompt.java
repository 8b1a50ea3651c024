/*
 * Builds the geolocation permission dialog for one origin's request, telling the user that
 * location is disabled for the device. The button and dismiss lambdas read the callback and origin
 * through the static getCallback and getOrigin accessors. Cancel, dismissal and the positive
 * button each answer with a denial that is not remembered, and the positive button first opens the
 * system location settings. When the callback is null, no answer is sent.
 */
package app.pageview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.GeolocationPermissions;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opera.cryptobrowser.BaseActivity;

import app.tabs.ui.AlertDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;

import android.view.ViewManager;

public final class GeolocationPermissionPrompt implements DialogFactory {
    /**
     * May be null; each handler checks it before answering.
     */
    private final GeolocationPermissions.Callback callback;
    private final String origin;

    public GeolocationPermissionPrompt(String origin, GeolocationPermissions.Callback callback) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        this.origin = origin;
        this.callback = callback;
    }

    @Override
    public AlertDialogBuilder createDialog(final BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        dialog.setTitle(com.opera.cryptobrowser.R.string.siteSettingsPermissionGeolocation);
        // The custom body is a vertical layout holding one explanatory TextView. The text uses the
        // activity theme's medium-emphasis colour at 16sp, and its 20dp bottom margin is converted
        // to pixels for this context.
        dialog.customView(new Function1<ViewManager, Unit>() {
            @Override
            public Unit invoke(ViewManager customView) {
                Intrinsics.checkNotNullParameter(customView, "$this$customView");
                _LinearLayout container = new _LinearLayout(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(customView), 0));
                container.setOrientation(LinearLayout.VERTICAL);
                _LinearLayout view = container;
                String string = activity.getString(com.opera.cryptobrowser.R.string.siteSettingsPermissionDisabledForDevice);
                TextView textView = new TextView(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(view), 0));
                TextView text = textView;
                text.setTextColor(activity.getCurrentTheme().getColors().getMediumEmphasis());
                text.setTextSize(16.0f);
                text.setText(string);
                AnkoInternals.INSTANCE.addView(view, textView);
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        CustomLayoutPropertiesKt.getMatchParent(),
                        CustomLayoutPropertiesKt.getWrapContent());
                lp.bottomMargin = DimensionsKt.dip(context, 20);
                text.setLayoutParams(lp);
                AnkoInternals.INSTANCE.addView(customView, view);
                return Unit.INSTANCE;
            }
        });
        dialog.setNegativeButton(com.opera.cryptobrowser.R.string.buttonLabelCancel, new Function1() {
            @Override
            public final Object invoke(Object dialogInterface) {
                return GeolocationPermissionPrompt.onCancel(getCallback(GeolocationPermissionPrompt.this), getOrigin(GeolocationPermissionPrompt.this), (DialogInterface) dialogInterface);
            }
        });
        // The positive button opens location settings but still denies the pending request, so the
        // page must ask again once location is on.
        dialog.setPositiveButton(com.opera.cryptobrowser.R.string.sitePermissionDialogEnable, new Function1() {
            @Override
            public final Object invoke(Object dialogInterface) {
                Unit result;
                result = GeolocationPermissionPrompt.onOpenSettings(getCallback(GeolocationPermissionPrompt.this), getOrigin(GeolocationPermissionPrompt.this), activity, (DialogInterface) dialogInterface);
                return result;
            }
        });
        // Dismissal also answers with a denial, so the request gets an answer even without a
        // button press.
        dialog.setOnDismissListener(new Function1() {
            @Override
            public final Object invoke(Object dialogInterface) {
                Unit result;
                result = GeolocationPermissionPrompt.onDismiss(getCallback(GeolocationPermissionPrompt.this), getOrigin(GeolocationPermissionPrompt.this), (DialogInterface) dialogInterface);
                return result;
            }
        });
        return dialog;
    }

    /**
     * Static accessors the lambdas use to read this prompt's fields.
     */
    public static final GeolocationPermissions.Callback getCallback(GeolocationPermissionPrompt prompt) {
        return prompt.callback;
    }

    public static final String getOrigin(GeolocationPermissionPrompt prompt) {
        return prompt.origin;
    }

    /**
     * Denies the origin without retaining the choice: the second argument is allow and the third
     * is retain, both false.
     */
    static Unit onCancel(GeolocationPermissions.Callback callback, String origin, DialogInterface it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (callback != null) {
            callback.invoke(origin, false, false);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    static Unit onDismiss(GeolocationPermissions.Callback callback, String origin, DialogInterface it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (callback != null) {
            callback.invoke(origin, false, false);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    static Unit onOpenSettings(GeolocationPermissions.Callback callback, String origin, BaseActivity activity, DialogInterface it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Opens the system location source settings screen before answering the callback.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                .addFlags(268435456);
        activity.startActivity(intent);
        if (callback != null) {
            callback.invoke(origin, false, false);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
