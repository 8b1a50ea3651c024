/*
 * Static hook that passes the fixed view-model class name string through ProviderHelper.provide.
 */
package app.notifications.request;

import mk.ProviderHelper;
import vl.Lazy;

public final class NotificationRequestViewModelNameProvider implements Lazy {
    public static String getViewModelName() {
        return ProviderHelper.provide(NotificationRequestViewModelName.getViewModelClassName());
    }
}
