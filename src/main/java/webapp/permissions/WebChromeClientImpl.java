/*
 * Forwards web page permission requests from a WebView to a callback supplied at construction, and
 * drops null requests. Nothing here grants or denies a request; that is left to the callback.
 */
package webapp.permissions;

import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class WebChromeClientImpl extends WebChromeClient {
    private final Function1<PermissionRequest, Unit> requestPermissionCallback;

    public WebChromeClientImpl(Function1<? super PermissionRequest, Unit> requestPermission) {
        Intrinsics.checkNotNullParameter(requestPermission, "requestPermission");
        this.requestPermissionCallback = (Function1<PermissionRequest, Unit>) requestPermission;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Because null requests are dropped here, the callback only ever receives a non-null
        // PermissionRequest.
        if (request != null) {
            requestPermissionCallback.invoke(request);
        }
    }
}
