/*
 * Rewrites ipfs: and ipns: URIs into https URIs that a normal web stack can load. canonicalize
 * picks the rule by scheme and host, toBase32Cid normalises a "Qm" content id, and ipfsGatewayUrl
 * builds the gateway address. canonicalizeUrl is the String wrapper around canonicalize. URIs with
 * another scheme, or without a host, pass through unchanged.
 */
package app.browser;

import android.net.Uri;

import app.encoding.Base32Encoder;
import app.encoding.Multihash;

import java.nio.charset.Charset;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class IpfsUriResolver {
    public static final IpfsUriResolver INSTANCE = new IpfsUriResolver();

    private IpfsUriResolver() {
    }

    public final Uri canonicalize(Uri url) {
        Intrinsics.checkNotNullParameter(url, "url");
        String scheme = url.getScheme();
        String host = url.getHost();
        // A null or empty host leaves the URI as it is, whatever the scheme.
        if (host != null) {
            if (!(host.length() == 0)) {
                // ipns URIs and ipfs URIs with a dotted host are reopened as https with the same opaque part
                if (StringsKt.equals(scheme, "ipns", false) || (StringsKt.equals(scheme, "ipfs", false) && StringsKt.contains(host, '.', false))) {
                    Uri build = new Uri.Builder().scheme("https").encodedOpaquePart(url.getEncodedSchemeSpecificPart()).encodedFragment(url.getEncodedFragment()).build();
                    Intrinsics.checkNotNullExpressionValue(build, "Builder()\n              …ncodedFragment()).build()");
                    return build;
                } else if (!StringsKt.equals(scheme, "ipfs", false)) {
                    return url;
                } else {
                    // A plain ipfs host is treated as a content id. When it cannot be converted,
                    // the code falls through and returns the original URI.
                    String base32Cid = toBase32Cid(host);
                    if (base32Cid != null) {
                        Uri parse = Uri.parse(ipfsGatewayUrl(url, base32Cid));
                        Intrinsics.checkNotNullExpressionValue(parse, "parse(ipfsGatewayUrl(url, cid))");
                        return parse;
                    }
                }
            }
        }
        return url;
    }

    public final String canonicalizeUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Uri parse = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(parse, "parse(url)");
        String uri = canonicalize(parse).toString();
        Intrinsics.checkNotNullExpressionValue(uri, "canonicalize(Uri.parse(url)).toString()");
        return uri;
    }

    // A 46-character "Qm" id is rewritten as "b" + base32 of {1, 112} followed by the decoded hash;
    // any other non-empty id is returned unchanged.
    public final String toBase32Cid(String cid) {
        Intrinsics.checkNotNullParameter(cid, "cid");
        // Only a 46-character id starting with "Qm" is converted, after its ASCII bytes are
        // decoded by Multihash.prefixed. A null from that decoder makes the whole conversion null.
        if (cid.length() == 46 && cid.charAt(0) == 'Q' && cid.charAt(1) == 'm') {
            Multihash multihash = Multihash.INSTANCE;
            Charset charset = Charsets.US_ASCII;
            byte[] bytes = cid.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] prefixed = multihash.prefixed(bytes);
            if (prefixed == null) {
                return null;
            }
            return "b" + Base32Encoder.instance.encode(ArraysKt.plus(new byte[]{1, 112}, prefixed));
        } else if (cid.length() == 0) {
            return null;
        } else {
            return cid;
        }
    }

    public final String ipfsGatewayUrl(Uri url, String cid) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(cid, "cid");
        StringBuilder sb = new StringBuilder();
        // The gateway base comes from the cryptobrowser.ipfsGateway system property, with the
        // gateway written in the code as the default.
        sb.append(System.getProperty("cryptobrowser.ipfsGateway", "https://dweb.link") + "/ipfs/"); // setting: the IPFS gateway
        sb.append(cid);
        String encodedPath = url.getEncodedPath();
        boolean startsWithSlash = false;
        if (encodedPath != null) {
            Character firstChar = StringsKt.firstOrNull(encodedPath);
            if (firstChar != null && firstChar.charValue() == '/') {
                startsWithSlash = true;
            }
        }
        sb.append(startsWithSlash ? url.getEncodedPath() : "/" + url.getEncodedPath());
        return sb.toString();
    }
}
