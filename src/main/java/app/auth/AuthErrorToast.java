/*
 * Shows the authentication_error_no_security string as a toast with duration 1
 * (Toast.LENGTH_LONG), using the given context both to load the string and to show the toast.
 */
package app.auth;

import android.content.Context;
import android.widget.Toast;

import com.opera.cryptobrowser.R;

import kotlin.jvm.internal.Intrinsics;

public final class AuthErrorToast {
    public static final void showNoSecurityToast(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Toast.makeText(context, context.getString(R.string.authentication_error_no_security), 1).show();
    }
}
