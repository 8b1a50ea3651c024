/*
 * Activity extension helpers: one opens the system app-details settings screen for a fixed package
 * name, and the other reports a permission as permanently denied when the platform would show no
 * rationale for it.
 */
package app.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class ActivityUtilsKt {
  public static final void openAppSettings(Activity activity) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<this>");
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    intent.setData(Uri.parse("package:com.opera.cryptobrowser"));
    activity.startActivity(intent);
  }

  public static final boolean isPermissionPermanentlyDenied(Activity activity, String permission) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<this>");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permission, "permission");
    // This is also true before the permission was ever requested, because no rationale is shown
    // then either.
    return !activity.shouldShowRequestPermissionRationale(permission);
  }
}
