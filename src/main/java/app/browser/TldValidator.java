/*
 * Checks whether the last label of a host name is a top-level domain listed in the bundled raw TLD
 * resource. The list is read lazily, on the first isKnownTld call, through TldLoader and
 * TldLineAdder. It is then kept as a read-only lower-case set for the lifetime of the validator.
 */
package app.browser;

import android.content.Context;

import com.opera.cryptobrowser.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class TldValidator {
    private final Context context;
    private final Lazy tlds;

    public TldValidator(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Kotlin's default lazy is synchronized, so concurrent first calls load the file only
        // once.
        this.tlds = LazyKt.lazy(new TldLoader());
    }

    private final Set<String> getTlds() {
        return (Set) this.tlds.getValue();
    }

    public final Context getContext() {
        return this.context;
    }

    public final boolean isKnownTld(String host) {
        String lastLabel;
        Intrinsics.checkNotNullParameter(host, "host");
        Set<String> knownTlds = getTlds();
        List<String> labels = StringsKt.split(host, new char[]{'.'}, false, 0);
        String tld = (String) CollectionsKt.lastOrNull(labels);
        if (tld != null) {
            String lowerCase = tld.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            lastLabel = lowerCase;
        } else {
            lastLabel = null;
        }
        // A host without dots is checked whole, so "com" itself counts as known.
        return CollectionsKt.contains(knownTlds, lastLabel);
    }

    // Reads the bundled TLD list into a lower-case set.
    private final class TldLoader extends Lambda<Set<? extends String>> implements Function0<Set<? extends String>> {
        @Override
        public final Set<String> invoke() {
            Set set = SetsKt.createSetBuilder();
            InputStream openRawResource = TldValidator.this.getContext().getResources().openRawResource(R.raw.tlds_alpha_by_domain);
            Intrinsics.checkNotNullExpressionValue(openRawResource, "context.resources\n      …raw.tlds_alpha_by_domain)");
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(openRawResource, charset);
            // An InputStreamReader is never a BufferedReader, so it is always wrapped with an
            // 8192-character buffer; forEachLine closes the reader when done.
            TextStreamsKt.forEachLine((Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192), new TldLineAdder(set));
            // The built set is read-only.
            return SetsKt.build(set);
        }

        TldLoader() {
            super(0);
        }
    }
}
