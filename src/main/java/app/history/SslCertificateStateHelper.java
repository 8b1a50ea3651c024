/*
 * Turns a possibly null Bundle into a PageView, returning null instead of a wrapper when the
 * bundle is null.
 */
package app.history;

import android.os.Bundle;

public final class SslCertificateStateHelper {
  public static final PageView fromBundle(Bundle bundle) {
    return fromNullableBundle(bundle);
  }

  private static final PageView fromNullableBundle(Bundle bundle) {
    PageView state;
    if (bundle == null) {
      state = null;
    } else {
      state = new PageView(bundle);
    }

    return state;
  }
}
