/*
 * Converts cookies to and from one semicolon-separated string with seven fields per cookie:
 * escape, name, value, domain, path, expiry millis, then flags. Any ";" inside name, value, domain
 * or path is written as a per-cookie escape token, and that token leads the cookie's record so
 * parseCookies can turn it back into ";". Each record, the last one included, ends with ";".
 */
package app.pageview;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class CookieCodec {
    public static final CookieCodec INSTANCE = new CookieCodec();

    private CookieCodec() {
    }

    /**
     * Case-sensitive substring test. It returns true as soon as any value contains the needle.
     */
    private boolean anyContains(String needle, String... values) {
        for (String value : values) {
            if (StringsKt.contains((CharSequence) value, (CharSequence) needle,
                    /*ignoreCase=*/false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used while parsing, to turn the escape token back into ";". The empty check matters because
     * an empty pattern would match between every character.
     */
    private String replaceEscapes(String escape, String value) {
        if (!TextUtils.isEmpty(escape) && value != null) {
            return new Regex(escape).replace(value, ";");
        }
        return value;
    }

    /**
     * Used while serializing, to replace every ";" with the escape token.
     */
    private String restoreEscapes(String escape, String value) {
        if (!TextUtils.isEmpty(escape) && value != null) {
            return new Regex(";").replace(value, escape);
        }
        return value;
    }

    /**
     * Returns "" when no field contains ";", so no escaping is applied. Otherwise it returns the
     * first token of the form "%x0", "%x1", … that appears in none of the fields. A field that
     * already holds "%x0" therefore moves the choice on to "%x1". The loop ends because finite
     * strings cannot contain every candidate.
     */
    private String findUnusedEscape(String... values) {
        if (!anyContains(";", values)) {
            return "";
        }
        for (int i = 0; ; i++) {
            String escape = "%x" + i;
            if (!anyContains(escape, values)) {
                return escape;
            }
        }
    }

    /**
     * Returns null for null input and an empty list for "".
     */
    public List<Cookie> parseCookies(String cookieString) {
        if (cookieString == null) return null;
        List<Cookie> cookies = new ArrayList<>();

        String[] cookieStrings = TextUtils.split(cookieString, ";");
        // Splitting keeps the empty piece after the final ";", so n cookies give 7n+1 pieces. The
        // length-1 bound stops the loop before that trailing piece: with one cookie there are 8
        // pieces, so i=0 runs and i=7 does not.
        for (int i = 0; i < cookieStrings.length - 1; i += 7) {
            String escape = cookieStrings[i];
            String name = replaceEscapes(escape, cookieStrings[i + 1]);
            String value = replaceEscapes(escape, cookieStrings[i + 2]);
            String domain = replaceEscapes(escape, cookieStrings[i + 3]);
            String path = replaceEscapes(escape, cookieStrings[i + 4]);
            long expires = Long.parseLong(cookieStrings[i + 5]);
            // The flags field can hold "H", "S", both, or neither, as written by serializeCookies.
            boolean httpOnly = StringsKt.contains((CharSequence) cookieStrings[i + 6], "H",
                    /*ignoreCase=*/false);
            boolean secure = StringsKt.contains((CharSequence) cookieStrings[i + 6], "S",
                    /*ignoreCase=*/false);
            Object companion = Cookie.Companion;
            cookies.add(new Cookie(name, value, domain, path, secure, expires, httpOnly));
        }

        return cookies;
    }

    /**
     * For name "id", value "a;b", domain example.com, path "/", expiry 0 and secure only, the
     * record is "%x0;id;a%x0b;example.com;/;0;S;". The escape is "%x0" because the value contains
     * ";".
     */
    public String serializeCookies(List<Cookie> cookies) {
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : cookies) {
            // The escape is chosen per cookie, so different records in one string may use
            // different tokens.
            String escape = findUnusedEscape(cookie.getName(), cookie.getValue(),
                    cookie.getDomain(), cookie.getPath());
            sb.append(escape).append(";").append(restoreEscapes(escape, cookie.getName())).append(";");
            sb.append(restoreEscapes(escape, cookie.getValue())).append(";");
            sb.append(restoreEscapes(escape, cookie.getDomain())).append(";");
            sb.append(restoreEscapes(escape, cookie.getPath())).append(";");
            sb.append(cookie.getExpiresMillis()).append(";");
            if (cookie.isHttpOnly()) {
                sb.append('H');
            }
            if (cookie.isSecure()) {
                sb.append('S');
            }
            sb.append(";");
        }

        return sb.toString();
    }
}
