/*
 * Asks Glide for a request manager bound to a context, a view or a j_2 value, and casts it to
 * GlideRequestManager, which throws ClassCastException if Glide returns a manager of another type.
 */
package glide.ext;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.j_2;

import com.bumptech.glide.Glide;

public final class GlideWith {

    @NonNull
    public static GlideRequestManager with(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    @NonNull
    public static GlideRequestManager with(@NonNull View view) {
        return (GlideRequestManager) Glide.with(view);
    }

    @NonNull
    public static GlideRequestManager with(@NonNull j_2 fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }

}
