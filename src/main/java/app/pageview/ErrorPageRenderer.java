/*
 * Renders built-in HTML pages for failed loads, fraud warnings and HTTPS-not-supported notices. It
 * fills %%name%% placeholders in raw template resources with theme colours and localized strings.
 * Every page starts from buildThemeReplacements, which reads the current palette from the theme
 * model; page-specific entries are added next, and loadTemplate then substitutes them line by
 * line. The create*Response methods wrap the result as an in-memory UTF-8 text/html
 * WebResourceResponse. showError instead pushes the error page straight into a WebView, either as
 * a new document or by injecting script into the page already shown.
 */
package app.pageview;

import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.opera.cryptobrowser.R;


import app.history.Sitecheck;

import app.util.JsEscaper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import theme.AppTheme;
import theme.Palette;

public final class ErrorPageRenderer {
    /**
     * Source of the active palette, read again on every render, so a theme switch shows on the
     * next page built.
     */
    private final AppTheme themeModel;

    public ErrorPageRenderer(AppTheme themeModel) {
        Intrinsics.checkNotNullParameter(themeModel, "themeModel");
        this.themeModel = themeModel;
    }

    /**
     * Maps each colour placeholder to a value from the palette. Each colour becomes an uppercase
     * #RRGGBB string. The accent-foreground, primary-text and secondary-text colours also get red,
     * green and blue channels as 0..1 floats for templates that need them separately.
     */
    private final HashMap<String, String> buildThemeReplacements() {
        HashMap<String, String> replacements = new HashMap<>();
        int backgroundColor = getThemeColors().getPrimary100();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Masking with 0xFFFFFF keeps only the RGB bits and drops alpha, so 0xFF1A2B3C formats as
        // #1A2B3C; the %06X width pads small values, so 0x00000F becomes #00000F.
        String format = String.format(Locale.getDefault(), "#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(backgroundColor & 16777215)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        replacements.put("%%color_accent%%", format);
        // The same high-emphasis colour is read again below for %%color_primary_text_color%%, so
        // the two placeholders always match.
        int foregroundColor = getThemeColors().getHighEmphasis();
        String format2 = String.format(Locale.getDefault(), "#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(foregroundColor & 16777215)}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(locale, format, *args)");
        replacements.put("%%color_accent_contrast%%", format2);
        int textColor = getThemeColors().getNegative();
        String format3 = String.format(Locale.getDefault(), "#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(textColor & 16777215)}, 1));
        Intrinsics.checkNotNullExpressionValue(format3, "format(locale, format, *args)");
        replacements.put("%%color_primary_button_text%%", format3);
        int iconBackgroundColor = getThemeColors().getN2();
        String format4 = String.format(Locale.getDefault(), "#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(iconBackgroundColor & 16777215)}, 1));
        Intrinsics.checkNotNullExpressionValue(format4, "format(locale, format, *args)");
        replacements.put("%%color_icon_background%%", format4);
        int primaryColor = getThemeColors().getBgSolid();
        String hexColor = String.format(Locale.getDefault(), "#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(primaryColor & 16777215)}, 1));
        Intrinsics.checkNotNullExpressionValue(hexColor, "format(locale, format, *args)");
        replacements.put("%%color_accent_foreground%%", hexColor);
        // Each channel is divided by 255, so a red of 0x1A (26) becomes 0.10196078 and a full
        // channel becomes 1.0.
        replacements.put("%%color_accent_foreground_r%%", String.valueOf(Color.red(primaryColor) / 255.0f));
        replacements.put("%%color_accent_foreground_g%%", String.valueOf(Color.green(primaryColor) / 255.0f));
        replacements.put("%%color_accent_foreground_b%%", String.valueOf(Color.blue(primaryColor) / 255.0f));
        int baseTextColor = getThemeColors().getHighEmphasis();
        String textHex = String.format(Locale.getDefault(), "#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(baseTextColor & 16777215)}, 1));
        Intrinsics.checkNotNullExpressionValue(textHex, "format(locale, format, *args)");
        replacements.put("%%color_primary_text_color%%", textHex);
        replacements.put("%%color_primary_text_color_r%%", String.valueOf(Color.red(baseTextColor) / 255.0f));
        replacements.put("%%color_primary_text_color_g%%", String.valueOf(Color.green(baseTextColor) / 255.0f));
        replacements.put("%%color_primary_text_color_b%%", String.valueOf(Color.blue(baseTextColor) / 255.0f));
        int accentTextColor = getThemeColors().getMediumEmphasis();
        String accentHex = String.format(Locale.getDefault(), "#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(accentTextColor & 16777215)}, 1));
        Intrinsics.checkNotNullExpressionValue(accentHex, "format(locale, format, *args)");
        replacements.put("%%color_secondary_text_color%%", accentHex);
        replacements.put("%%color_secondary_text_color_r%%", String.valueOf(Color.red(accentTextColor) / 255.0f));
        replacements.put("%%color_secondary_text_color_g%%", String.valueOf(Color.green(accentTextColor) / 255.0f));
        replacements.put("%%color_secondary_text_color_b%%", String.valueOf(Color.blue(accentTextColor) / 255.0f));
        return replacements;
    }

    /**
     * Builds the error page HTML. The host name is the title, a reload button is always present,
     * and errorCode chooses the message and details. terminate chooses how the reload button
     * navigates and also decides whether the fallback branch sets a message.
     */
    private final String buildErrorPage(Resources resources, int errorCode, String failingUrl, boolean terminate) {
        String hostName;
        // If failingUrl does not parse as a java.net.URL, the whole string is used in place of the
        // host.
        try {
            hostName = new URL(failingUrl).getHost();
        } catch (Exception e) {
            hostName = failingUrl;
        }
        Map<String, String> vars = buildThemeReplacements();
        Intrinsics.checkNotNullExpressionValue(hostName, "domain");
        // The host is HTML-encoded once here, before it reaches the title and every details string
        // that embeds it as a format argument.
        hostName = TextUtils.htmlEncode(hostName);
        vars.put("%%title%%", hostName);
        // Message and details start empty, so their placeholders never survive into the page when
        // a branch sets only one of them or neither.
        vars.put("%%message%%", "");
        vars.put("%%details%%", "");
        String string = resources.getString(R.string.netErrorReload);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.netErrorReload)");
        vars.put("%%button_label%%", string);
        vars.put("%%error_no%%", String.valueOf(errorCode));
        // With terminate, the button navigates to failingUrl, escaped by encodeJsString so it
        // stays inside the single-quoted JS string. Otherwise it reloads the current location.
        vars.put("%%reload_action%%", terminate
                ? "window.location.href='" + encodeJsString(failingUrl) + "'"
                : "window.location.reload()");

        // Default to showing the reload button
        vars.put("%%reload_visibility%%", "visible");

        // Each recognised code gets its own message and details pair. The -2 and -8 branches share
        // the site-can't-be-reached message but differ in details.
        if (errorCode == -2) {
            String string2 = resources.getString(R.string.netErrorSiteCantBeReached);
            Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…etErrorSiteCantBeReached)");
            vars.put("%%message%%", string2);
            String string3 = resources.getString(R.string.netErrorSiteCantBeReachedExt, hostName);
            Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.st…CantBeReachedExt, domain)");
            vars.put("%%details%%", string3);
        } else if (errorCode == -9) {
            String string4 = resources.getString(R.string.netErrorNetworkError);
            Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.string.netErrorNetworkError)");
            vars.put("%%message%%", string4);
            String string5 = resources.getString(R.string.netErrorTooManyRedirectsExt, hostName);
            Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.st…ManyRedirectsExt, domain)");
            vars.put("%%details%%", string5);
        } else if (errorCode == -8) {
            String string6 = resources.getString(R.string.netErrorSiteCantBeReached);
            Intrinsics.checkNotNullExpressionValue(string6, "resources.getString(R.st…etErrorSiteCantBeReached)");
            vars.put("%%message%%", string6);
            String string7 = resources.getString(R.string.netErrorConnectionTimeout, hostName);
            Intrinsics.checkNotNullExpressionValue(string7, "resources.getString(R.st…onnectionTimeout, domain)");
            vars.put("%%details%%", string7);
        } else if (errorCode == -10) {
            String string8 = resources.getString(R.string.netErrorUnknownProtocol);
            Intrinsics.checkNotNullExpressionValue(string8, "resources.getString(R.st….netErrorUnknownProtocol)");
            vars.put("%%message%%", string8);
            String scheme = Uri.parse(failingUrl).getScheme();
            String string9 = resources.getString(
                    R.string.netErrorNoApplication, scheme == null ? null : TextUtils.htmlEncode(scheme));
            Intrinsics.checkNotNullExpressionValue(string9, "resources.getString(\n   \u2026.scheme\n                )");
            vars.put("%%details%%", string9);
            vars.put("%%reload_visibility%%", "hidden");
        } else {
            // Codes -6 and -7, as tested by isOfflineError, share the no-internet text.
            if (isOfflineError(errorCode)) {
                String string10 = resources.getString(R.string.netErrorNetworkError);
                Intrinsics.checkNotNullExpressionValue(string10, "resources.getString(R.string.netErrorNetworkError)");
                vars.put("%%message%%", string10);
                String string11 = resources.getString(R.string.netErrorNoInternetExt);
                Intrinsics.checkNotNullExpressionValue(string11, "resources.getString(R.st…ng.netErrorNoInternetExt)");
                vars.put("%%details%%", string11);
            } else {
                // Any other code gets the unknown-error details. The site-can't-be-reached message
                // is added only when terminate is false, so a terminating page keeps the empty
                // message set above.
                if (!terminate) {
                    String string12 = resources.getString(R.string.netErrorSiteCantBeReached);
                    Intrinsics.checkNotNullExpressionValue(string12, "resources.getString(R.st…etErrorSiteCantBeReached)");
                    vars.put("%%message%%", string12);
                }

                String string13 = resources.getString(R.string.netErrorUnknownError);
                Intrinsics.checkNotNullExpressionValue(string13, "resources.getString(R.string.netErrorUnknownError)");
                vars.put("%%details%%", string13);
            }
        }
        int resourceId = R.raw.neterror_page;

        return loadTemplate(resources, resourceId, vars);
    }

    /**
     * Wraps the page HTML in a JS block that replaces the whole document element with it and then
     * runs each script tag's text through eval. Scripts inserted through innerHTML do not execute
     * on their own. The document.injectedGXErrorPage flag limits this to once per document. If the
     * document is not yet complete, the swap waits for readyState to reach complete.
     */
    private final String buildErrorInjectionScript(String html) {
        return "{\n            if (!document.injectedGXErrorPage) {\n                document.injectedGXErrorPage = true;\n                var html='" + JsEscaper.escape(html) + "';\n                function initPage() {\n                    document.documentElement.innerHTML=html;\n                    [...document.getElementsByTagName('script')].forEach(function(e) {\n                        window.eval(e.textContent)\n                    });\n                }\n\n                if (document.readyState === 'ready' || document.readyState === 'complete') {\n                    initPage();\n                } else {\n                    document.onreadystatechange = function() {\n                        if (document.readyState == \"complete\") { initPage(); }\n                    }\n                }\n            }\n        }";
    }

    /**
     * Reads a raw resource as UTF-8 and substitutes every key in variables literally and
     * case-sensitively. Lines without a '%' skip the replacement loop, since no placeholder can be
     * on them. Lines are appended without their line terminators, so the result is a single line
     * of text.
     */
    private final String loadTemplate(Resources resources, int resourceId, Map<String, String> variables) {
        StringBuilder template = new StringBuilder();
        InputStream inputStream = resources.openRawResource(resourceId);
        Intrinsics.checkNotNullExpressionValue(inputStream, "resources.openRawResource(page)");
        Reader inputStreamReader = new InputStreamReader(
                inputStream, Charsets.UTF_8);
        BufferedReader reader = inputStreamReader instanceof BufferedReader
                ? (BufferedReader) inputStreamReader
                : new BufferedReader(inputStreamReader, 8192);
        try {
            for (Iterator<String> lines = TextStreamsKt.lineSequence(reader).iterator(); lines.hasNext(); ) {
                String line = lines.next();
                if (StringsKt.contains(line, '%', false)) {
                    // Keys are applied one after another on the already-replaced line, in the
                    // map's iteration order.
                    for (Map.Entry<String, String> entry : variables.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        line = StringsKt.replace(line, key, value, false);
                    }
                }
                template.append(line);
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(reader, e);
            }
        }
        CloseableKt.closeFinally(reader, null);
        String string = template.toString();
        Intrinsics.checkNotNullExpressionValue(string, "builder.toString()");
        return string;
    }

    /**
     * Wraps the page from buildErrorPage as a UTF-8 byte stream. The encoding given to
     * WebResourceResponse matches the bytes produced here.
     */
    public WebResourceResponse createErrorResponse(Resources resources, int errorCode, String failingUrl, boolean terminate) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(failingUrl, "failingUrl");
        String buildErrorPage = buildErrorPage(resources, errorCode, failingUrl, terminate);
        Charset charset = Charsets.UTF_8;
        byte[] bytes = buildErrorPage.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return new WebResourceResponse("text/html", "UTF-8", new ByteArrayInputStream(bytes));
    }

    /**
     * Builds the fraud-warning page. It adds shared proceed and back labels and the advisory's
     * homepage, name and logo URL, then the title, header, message and suggestion chosen by threat
     * type.
     */
    public WebResourceResponse createFraudWarningResponse(Resources resources, Sitecheck.Advisory advisory) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(advisory, "advisory");
        Map<String, String> vars = buildThemeReplacements();
        String string = resources.getString(R.string.fraudWarningDetails);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.fraudWarningDetails)");
        vars.put("%%details%%", string);
        // The advisory string takes the homepage URL first and the name second as its format
        // arguments.
        String string2 = resources.getString(R.string.fraudWarningAdvisory,
                advisory.getHomepageUrl(), advisory.getName());
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(\n   …  advisory.name\n        )");
        vars.put("%%advisory%%", string2);
        vars.put("%%advisory_image%%", advisory.getLogoUrl());
        String string3 = resources.getString(R.string.blockingPageProceedCheckbox);
        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.st…ckingPageProceedCheckbox)");
        vars.put("%%proceed_checkbox%%", string3);
        String string4 = resources.getString(R.string.blockingPageProceedLabel);
        Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.st…blockingPageProceedLabel)");
        vars.put("%%proceed_label%%", string4);
        String string5 = resources.getString(R.string.blockingPageBackLabel);
        Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.st…ng.blockingPageBackLabel)");
        vars.put("%%back_label%%", string5);
        // MALWARE gets the malware text, and every other threat type falls through to the phishing
        // text. In both branches the title and the header use the same string.
        if (advisory.getType() == Sitecheck.ThreatType.MALWARE) {
            String string6 = resources.getString(R.string.fraudWarningMalwareTitle);
            Intrinsics.checkNotNullExpressionValue(string6, "resources.getString(R.st…fraudWarningMalwareTitle)");
            vars.put("%%title%%", string6);
            String string7 = resources.getString(R.string.fraudWarningMalwareTitle);
            Intrinsics.checkNotNullExpressionValue(string7, "resources.getString(R.st…fraudWarningMalwareTitle)");
            vars.put("%%header%%", string7);
            String string8 = resources.getString(R.string.fraudWarningMalwareMessage);
            Intrinsics.checkNotNullExpressionValue(string8, "resources.getString(R.st…audWarningMalwareMessage)");
            vars.put("%%message%%", string8);
            String string9 = resources.getString(R.string.fraudWarningMalwareSuggestion);
            Intrinsics.checkNotNullExpressionValue(string9, "resources.getString(R.st…WarningMalwareSuggestion)");
            vars.put("%%suggestion%%", string9);
        } else {
            String string10 = resources.getString(R.string.fraudWarningPhishingTitle);
            Intrinsics.checkNotNullExpressionValue(string10, "resources.getString(R.st…raudWarningPhishingTitle)");
            vars.put("%%title%%", string10);
            String string11 = resources.getString(R.string.fraudWarningPhishingTitle);
            Intrinsics.checkNotNullExpressionValue(string11, "resources.getString(R.st…raudWarningPhishingTitle)");
            vars.put("%%header%%", string11);
            String string12 = resources.getString(R.string.fraudWarningPhishingMessage);
            Intrinsics.checkNotNullExpressionValue(string12, "resources.getString(R.st…udWarningPhishingMessage)");
            vars.put("%%message%%", string12);
            String string13 = resources.getString(R.string.fraudWarningPhishingSuggestion);
            Intrinsics.checkNotNullExpressionValue(string13, "resources.getString(R.st…arningPhishingSuggestion)");
            vars.put("%%suggestion%%", string13);
        }
        int resourceId = R.raw.fraudwarning;
        String result = loadTemplate(resources, resourceId, vars);
        Charset charset = Charsets.UTF_8;
        byte[] bytes = result.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return new WebResourceResponse("text/html", "UTF-8", new ByteArrayInputStream(bytes));
    }

    /**
     * Builds the HTTPS-not-supported page from fixed localized strings and theme colours, so its
     * output depends only on resources and the current palette.
     */
    public WebResourceResponse createHttpsNotSupportedResponse(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        Map<String, String> vars = buildThemeReplacements();
        String string = resources.getString(R.string.blockingPageProceedLabel);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…blockingPageProceedLabel)");
        vars.put("%%proceed_label%%", string);
        String string2 = resources.getString(R.string.blockingPageBackLabel);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…ng.blockingPageBackLabel)");
        vars.put("%%back_label%%", string2);
        String string3 = resources.getString(R.string.httpsNotSupportedTitle);
        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.st…g.httpsNotSupportedTitle)");
        vars.put("%%title%%", string3);
        String string4 = resources.getString(R.string.httpsNotSupportedHeader);
        Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.st….httpsNotSupportedHeader)");
        vars.put("%%header%%", string4);
        String string5 = resources.getString(R.string.httpsNotSupportedMessage);
        Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.st…httpsNotSupportedMessage)");
        vars.put("%%message%%", string5);
        int resourceId = R.raw.https_not_supported;
        String result = loadTemplate(resources, resourceId, vars);
        Charset charset = Charsets.UTF_8;
        byte[] bytes = result.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return new WebResourceResponse("text/html", "UTF-8", new ByteArrayInputStream(bytes));
    }

    /**
     * Shows the error page inside webView after WebViewUtils.prepare. With terminate, the page is
     * loaded as a new document whose history entry is failingUrl. Otherwise the markup is injected
     * into the document already shown.
     */
    public void showError(WebView webView, int errorCode, String failingUrl, boolean terminate) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        Intrinsics.checkNotNullParameter(failingUrl, "failingUrl");
        WebViewUtils.INSTANCE.prepare(webView);
        Resources resources = webView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "webView.resources");
        String rawString = buildErrorPage(resources, errorCode, failingUrl, terminate);
        if (terminate) {
            webView.loadDataWithBaseURL(null, rawString, "text/html", "UTF8", failingUrl);
            return;
        }
        // The script is run immediately and again after the view's queued work. Its
        // injectedGXErrorPage flag turns whichever run comes second into a no-op once one of them
        // has replaced the page.
        String injectScript = buildErrorInjectionScript(rawString);
        webView.evaluateJavascript(injectScript, result -> onInjectionResult(result));
        webView.post(() -> injectScript(webView, injectScript));
    }

    /**
     * True only for -6 and -7.
     */
    private final boolean isOfflineError(int errorCode) {
        return errorCode == -6 || errorCode == -7;
    }

    private static String encodeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Ignores the value returned by the first injection run.
     */
    private static final void onInjectionResult(String str) {
    }

    /**
     * Second injection run, posted to the view's message queue by showError.
     */
    private static final void injectScript(WebView webView, String js) {
        Intrinsics.checkNotNullParameter(webView, "$webView");
        Intrinsics.checkNotNullParameter(js, "$js");
        webView.evaluateJavascript(js, result -> onScriptResult(result));
    }

    /**
     * Ignores the value returned by the posted injection run.
     */
    private static final void onScriptResult(String str) {
    }

    /**
     * Reads the palette from the theme model on every call instead of caching it.
     */
    public final Palette getThemeColors() {
        return this.themeModel.currentPalette().getColors();
    }

    /**
     * True only when url equals this exact base64 data-URL prefix with nothing after it; any
     * longer string returns false.
     */
    public final boolean isDataUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return Intrinsics.areEqual("data:text/html;charset=utf-8;base64,", url);
    }
}
