/*
 * Remembers SSL errors the user has allowed, one entry per normalized URL. Each entry holds the
 * certificate's saved state as a PageView and the primary error code. allow records an entry,
 * isAllowed compares a new error with the stored entry for its URL, and getError turns a stored
 * entry back into an SslError. An error counts as allowed only when its entry is equal to the
 * stored one, not merely when its URL is present.
 */
package app.history;

import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;

import java.util.LinkedHashMap;
import java.util.Map;

import app.browser.DataUriParser;

public final class SslErrorWhitelist {
  /**
   * Keyed by the normalized URL so that allow, getError and isAllowed agree on the key. A later
   * allow for the same URL replaces the earlier entry.
   */
  private final Map<Uri, WhitelistEntry> entries = new LinkedHashMap<>();

  public final void allow(SslError error) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
    Uri uri = DataUriParser.INSTANCE.normalize(Uri.parse(error.getUrl()));
    // When normalization yields null, the error is not whitelisted and nothing is stored.
    if (uri == null) {
      // Builds a log message that is never emitted.
      kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SslErrorWhitelist.class).getSimpleName();
      StringBuilder sb = new StringBuilder();
      sb.append("URL=");
      sb.append(error.getUrl());
      sb.append(" could not be whitelisted");
      return;
    }
    this.entries.put(uri, this.createEntry(error));
  }

  /**
   * Rebuilds an SslError from the stored error code and certificate state. The caller's
   * unnormalized uri is used as the error URL, and the result is null when the URL was never
   * allowed.
   */
  public final SslError getError(Uri uri) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
    Uri normalized = DataUriParser.INSTANCE.normalize(uri);
    if (!this.entries.containsKey(normalized)) {
      return null;
    }
    WhitelistEntry entry = this.entries.get(normalized);
    if (entry == null) {
      return null;
    }
    PageView state = entry.getState();
    return new SslError(entry.getPrimaryError(),
        SslCertificate.restoreState(state != null ? state.getBundle() : null),
        uri.toString());
  }

  /**
   * True only when an entry exists for the normalized URL and equals a fresh entry built from this
   * error. The same URL with another error code, or a state that PageView.equals treats as
   * different, is rejected.
   */
  public final boolean isAllowed(SslError error) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
    Uri uri = DataUriParser.INSTANCE.normalize(Uri.parse(error.getUrl()));
    if (!this.entries.containsKey(uri)) {
      return false;
    }
    return kotlin.jvm.internal.Intrinsics.areEqual(this.entries.get(uri), this.createEntry(error));
  }

  private final SslErrorWhitelist.WhitelistEntry createEntry(SslError error) {
    return new SslErrorWhitelist.WhitelistEntry(SslCertificateStateHelper.fromBundle(SslCertificate.saveState(error.getCertificate())), error.getPrimaryError());
  }

  private static final class WhitelistEntry {
    private final int primaryError;
    private final PageView state;

    public WhitelistEntry(PageView state, int primaryError) {
      this.state = state;
      this.primaryError = primaryError;
    }

    public final int getPrimaryError() {
      return this.primaryError;
    }

    public final PageView getState() {
      return this.state;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof SslErrorWhitelist.WhitelistEntry)) {
        return false;
      } else {
        SslErrorWhitelist.WhitelistEntry entry = (SslErrorWhitelist.WhitelistEntry) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.state, entry.state)) {
          return false;
        } else {
          return this.primaryError == entry.primaryError;
        }
      }
    }

    @Override
    public int hashCode() {
      PageView state = this.state;
      int stateHash;
      if (state == null) {
        stateHash = 0;
      } else {
        stateHash = state.hashCode();
      }

      // Example: a null state and primaryError 3 give 0 * 31 + 3 = 3. Equal entries always hash
      // alike, which keeps this consistent with equals.
      return stateHash * 31 + Integer.hashCode(this.primaryError);
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Item(state=");
      sb.append(this.state);
      sb.append(", primaryError=");
      sb.append(this.primaryError);
      sb.append(")");
      return sb.toString();
    }
  }
}
