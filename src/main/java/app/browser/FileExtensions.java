/*
 * Extracts file extensions and recognizes a few two-part archive suffixes. It also offers small
 * lookups: the platform MIME type for an extension, whether a name exists under the external
 * storage root, and whether a URI uses the file scheme.
 */
package app.browser;

import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FileExtensions {
/**
 * Entries are matched exactly, so case counts: "tar.Z" matches but "tar.z" does not.
 */
private static final HashSet<String> COMPOUND_EXTENSIONS;
public static final FileExtensions INSTANCE = new FileExtensions();
public static final int $stable = 8;

private FileExtensions() {
}

static {
HashSet<String> hashSetOf = SetsKt.hashSetOf("tar.bz2", "tar.gz", "tar.xz", "tar.Z");
COMPOUND_EXTENSIONS = hashSetOf;
}

/**
 * This is the default-argument bridge: bit 2 of the mask means includeDot was left out, which
 * makes it false.
 */
public static String getExtension$default(FileExtensions fileExtensions, String str, boolean includeDot, int i, Object obj) {
if ((i & 2) != 0) {
includeDot = false;
}
return fileExtensions.getExtension(str, includeDot);
}

// Returns the text after the last dot, or a known two-part extension such as "tar.gz";
// the leading dot is kept only when includeDot is set.
public final String getExtension(String str, boolean includeDot) {
if (str == null) {
return "";
}
// Examples without the dot: "a.tar.gz" has dots at 5 and 1, and "tar.gz" is in the set; "v1.2.txt"
// gives "2.txt", which is not in the set, so the result is "txt"; "file." gives "".
int lastDot = StringsKt.lastIndexOf(str, '.', StringsKt.getLastIndex(str), false);
if (lastDot == -1) {
return "";
}
// When the last dot is at index 0 the search starts at -1 and finds nothing, so ".bashrc" gives
// "bashrc".
int previousDot = StringsKt.lastIndexOf(str, '.', lastDot - 1, false);
if (previousDot != -1) {
String substring = str.substring(includeDot ? previousDot : previousDot + 1);
Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
if (COMPOUND_EXTENSIONS.contains(substring)) {
return substring;
}
}
String substring2 = str.substring(includeDot ? lastDot : lastDot + 1);
Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
return substring2;
}

public final String mimeTypeForExtension(String str) {
Intrinsics.checkNotNullParameter(str, "ext");
MimeTypeMap singleton = MimeTypeMap.getSingleton();
Locale locale = Locale.getDefault();
Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
// Lowercases first so that "PDF" and "pdf" look up alike; the result is null when the platform
// knows no type.
String lowercase = str.toLowerCase(locale);
Intrinsics.checkNotNullExpressionValue(lowercase, "this as java.lang.String).toLowerCase(locale)");
return singleton.getMimeTypeFromExtension(lowercase);
}

public final boolean existsInExternalStorage(String str) {
Intrinsics.checkNotNullParameter(str, "filename");
return new File(Environment.getExternalStorageDirectory(), str).exists();
}

public final boolean isFileUri(Uri uri) {
Intrinsics.checkNotNullParameter(uri, "uri");
return Intrinsics.areEqual("file", uri.getScheme());
}
}
