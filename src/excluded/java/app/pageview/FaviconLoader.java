/*
 * Finds the favicon URL for the page shown in a PageView. queryFavicons runs a script in the page
 * that returns the matching <link> elements as a JSON array, and FaviconJsCallback passes that
 * text to parseFaviconUrl and resumes the waiting coroutine with the URL. Parsing makes one entry
 * per width in a link's sizes attribute, or one entry of width 0 when sizes is absent. It then
 * drops data: URLs and lets pickBestIcon choose among the rest, falling back to the page origin's
 * favicon.ico when nothing is left. Internal URLs skip the script and resolve to the page URL
 * itself.
 */
package app.pageview;

import android.net.Uri;
import android.webkit.ValueCallback;

import analytics.AnalyticsRegistry;

import app.browser.SingletonHolder;

import com.opera.cryptobrowser.pageView.FaviconException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FaviconLoader {

    public static final FaviconLoader INSTANCE = new FaviconLoader();

    /**
     * Holds the size pattern supplied by SizeRegexFactory; getSizeRegex casts the held value back
     * to Regex.
     */
    private static final gm.g_2 sizeRegex = gm.h_2.b(SizeRegexFactory.INSTANCE);

    public static final int MAX_ICONS = 8;

    private Regex getSizeRegex() {
        return (Regex) sizeRegex.getValue();
    }

    /**
     * Returns null only for an empty list, and a single entry wins whatever its size. Otherwise
     * the list's first entry is the starting candidate, and an entry replaces the current best
     * only when it is strictly larger and still no more than 192.
     */
    private String pickBestIcon(List<FaviconEntry> icons) {
        FaviconEntry best = null;
        if (icons.size() == 1) {
            best = icons.get(0);
        } else if (!icons.isEmpty()) {
            best = icons.get(0);
            int maxSize = 192;
            for (FaviconEntry entry : icons) {
                // For the widths 16, 32, 512, 180 in that order: 32 beats 16, 512 is skipped for
                // exceeding 192, and 180 beats 32, so the 180 entry's URL is returned.
                if (entry.getSize() > best.getSize() && entry.getSize() <= maxSize) {
                    best = entry;
                }
            }
        }
        return best != null ? best.getUrl() : null;
    }

    /**
     * Keeps only the scheme and authority of the page URL, so its path and query are dropped, and
     * attaches the path favicon.ico.
     */
    private String defaultFaviconUrl(String pageUrl) {
        Uri u = Uri.parse(pageUrl);
        return new Uri.Builder()
                .scheme(u.getScheme())
                .authority(u.getAuthority())
                .path("favicon.ico").toString();
    }

    /**
     * Expects the JSON array text produced by the script in queryFavicons; pageUrl is used only
     * for the favicon.ico fallback.
     */
    public String parseFaviconUrl(String jsonString, String pageUrl)
            throws FaviconException {
        try {
            SingletonHolder jsonHelper = SingletonHolder.INSTANCE;
            JSONArray res = new JSONArray(jsonString);
            List<Object> items = new ArrayList<>(res.length());
            int length = res.length();
            for (int i = 0; i < length; i++) {
                items.add(res.get(i));
            }
            List<FaviconEntry> entries = new ArrayList<>();
            for (Object o : items) {
                // Each element must be an object carrying a url key. Any other element aborts the
                // whole parse with FaviconException rather than being skipped.
                if (o instanceof JSONObject)
                    CollectionsKt.addAll(entries, parseIconLinks((JSONObject) o));
                else {
                    throw new FaviconException(
                            "Invalid result, could not extract favicon url.");
                }
            }

            // filter out data: urls
            List<FaviconEntry> urls = new ArrayList<>();
            // The check is case-sensitive, so only URLs that begin with lower-case "data:" are
            // removed.
            for (FaviconEntry e : entries) {
                if (!StringsKt.startsWith(e.getUrl(), "data:",
                        /*ignoreCase=*/false))
                    urls.add(e);
            }

            String favicon = pickBestIcon(urls);
            // Reached when the page has no usable link icons, including the case where every one
            // of them was a data: URL.
            if (favicon == null) {
                favicon = defaultFaviconUrl(pageUrl);
            }
            return favicon;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Expands one link object into entries that share its URL. A sizes value of "16x16 32x32"
     * gives widths 16 and 32, and only the number before the x is kept.
     */
    private Iterable<FaviconEntry> parseIconLinks(JSONObject icon)
            throws JSONException {
        List<FaviconEntry> entries = null;
        String sizes = icon.optString("sizes", "");
        String url = icon.getString("url");
        // When sizes is non-empty but nothing matches, as with "any", the list comes back empty
        // and this link adds no entries.
        if (sizes.length() > 0) {
            Sequence<MatchResult> matches =
                    getSizeRegex().findAll(sizes, 0);
            // takes groups and maps them directly to entries
            entries = SequencesKt.toList(SequencesKt.map(
                    matches,
                    new SizeMatchMapper(url))
            );
        }
        // Reached only when sizes is missing or empty; the icon then competes with width 0.
        if (entries == null) {
            entries = Collections.singletonList(
                    new FaviconEntry(0, url));
        }

        return entries;
    }

    /**
     * Returns the URL directly for internal pages. Otherwise it hands the continuation to
     * FaviconJsCallback, which resumes it once evaluateJavascript delivers its result.
     */
    public Object queryFavicons(PageView view, Continuation<? super String> cont) {
        if (PageViewsController.Companion.isInternalUrl(view.getUrl())) {
            return String.valueOf(view.getUrl());
        }

        // SafeContinuation lets the callback resume cont at most once. getOrThrow then yields the
        // result if the callback has already run, or a suspension marker if it has not.
        SafeContinuation continuation = new SafeContinuation(jm.b_2.b(cont));
        // Collects link elements whose rel is exactly one of the four listed values and that have
        // an href. It reads elem.href, which the browser reports as an absolute URL, and copies
        // sizes only when the attribute is present.
        view.evaluateJavascript("\n" +
                        "    (function() {\n" +
                        "        var favicons = [];\n" +
                        "        var nodeList = document.getElementsByTagName(\"link\");\n" +
                        "        for (var i = 0; i < nodeList.length; i++) {\n" +
                        "            if((nodeList[i].getAttribute(\"rel\") == \"icon\"\n" +
                        "                    || nodeList[i].getAttribute(\"rel\") == \"apple-touch-icon\"\n" +
                        "                    || nodeList[i].getAttribute(\"rel\") == \"apple-touch-icon-precomposed\"\n" +
                        "                    || nodeList[i].getAttribute(\"rel\") == \"shortcut icon\")\n" +
                        "                    && nodeList[i].hasAttribute(\"href\")) {\n" +
                        "                const elem = nodeList[i];\n" +
                        "                const entry = { url: elem.href }\n" +
                        "                if (elem.hasAttribute(\"sizes\"))\n" +
                        "                    entry[\"sizes\"] = elem.getAttribute(\"sizes\");\n" +
                        "                favicons.push(entry);\n" +
                        "            }\n" +
                        "        }\n" +
                        "        return favicons;\n" +
                        "    })()",
                new FaviconJsCallback(view, continuation));
        Object res = continuation.getOrThrow();
        // The result is compared with the marker from jm.b_2.c(), and on a match km.h_2.c is
        // called with cont before the marker is returned.
        if (res == jm.b_2.c()) {
            km.h_2.c(cont);
        }
        return res;
    }

    private FaviconLoader() {
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridges the WebView result back to the coroutine. Each path through onResult resumes the
     * continuation exactly once.
     */
    static final class FaviconJsCallback implements ValueCallback {
        private final PageView pageView;
        private final Continuation<String> continuation;

        @SuppressWarnings("unchecked")
        FaviconJsCallback(PageView view, Continuation<? super String> cont) {
            super();
            pageView = view;
            continuation = (Continuation<String>) cont;
        }

        @Override
        public void onReceiveValue(Object o) {
            this.onResult((String) o);
        }

        public void onResult(final String result) {
            try {
                // Uses the tab's current URL state, not the URL the script ran against, as the
                // page URL for the favicon.ico fallback.
                String favicon = INSTANCE.parseFaviconUrl(result, (String) pageView.getTab().getUrlState().getValue());
                continuation.resumeWith(gm.l_2.a(favicon));
            } catch (FaviconException exception) {
                AnalyticsRegistry.getInstance().logException(exception);
                Continuation<String> target = continuation;
                gm.l_2.a_2 resultCompanion = gm.l_2.X;
                target.resumeWith(gm.l_2.a(gm.m_2.a(exception)));
            }
        }
    }

    static final class SizeRegexFactory extends rm.r_2<Regex>
            implements Function0<Regex> {
        static final SizeRegexFactory INSTANCE = new SizeRegexFactory();

        SizeRegexFactory() {
            super(0);
        }

        @Override
        public final Regex invoke() {
            // Group 1 captures the digits before the x. The optional trailing whitespace is
            // consumed so that space-separated tokens such as "16x16 32x32" match one after
            // another.
            return new Regex("(\\d+)x\\d+(?:\\s+)?");
        }
    }

    static final class SizeMatchMapper extends rm.r_2<FaviconEntry>
            implements Function1<MatchResult, FaviconEntry> {
        final String url;

        SizeMatchMapper(String url) {
            super(1);
            this.url = url;
        }

        @Override
        public final FaviconEntry invoke(MatchResult match) {
            // Group 1 holds only digits, but a value too large for an int makes parseInt throw
            // NumberFormatException.
            return new FaviconEntry(Integer.parseInt((String) match.getGroupValues().get(1)), url);
        }
    }
}
