/*
 * Builds a WebViewAssetLoader that answers for the given URL's host, plus its port if it has one,
 * and serves the app's assets under both /assets/ and /www/.
 */
package app.webapp.ui;

import android.content.Context;
import android.net.Uri;

import androidx.webkit.WebViewAssetLoader;
import kotlin.jvm.internal.Intrinsics;

public final class AssetLoaderFactory {
    public static final WebViewAssetLoader createAssetLoader(Context context, String assetUrl) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(assetUrl, "url");
        Uri assetLoaderUri = Uri.parse(assetUrl);
        Intrinsics.checkNotNullExpressionValue(assetLoaderUri, "parse(this)");
        StringBuilder domainBuilder = new StringBuilder();
        domainBuilder.append(String.valueOf(assetLoaderUri.getHost()));
        // getPort() is -1 when the URL names no port, so the domain is just the host h; with port
        // 8080 it becomes h:8080.
        if (assetLoaderUri.getPort() != -1) {
            domainBuilder.append(":");
            domainBuilder.append(assetLoaderUri.getPort());
        }
        String domain = domainBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(domain, "StringBuilder().apply {\n…       }\n    }.toString()");
        WebViewAssetLoader.Builder assetLoaderBuilder = new WebViewAssetLoader.Builder();
        // Each handler strips its prefix and opens the rest from the assets folder:
        // /assets/www/index.html reads asset www/index.html, and /www/index.html reads index.html.
        assetLoaderBuilder.setDomain(domain).addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(context)).addPathHandler("/www/", new WebViewAssetLoader.AssetsPathHandler(context));
        WebViewAssetLoader build = assetLoaderBuilder.build();
        Intrinsics.checkNotNullExpressionValue(build, "assetLoaderBuilder.build()");
        return build;
    }
}
