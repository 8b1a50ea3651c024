/*
 * Helpers for the Downloads documents provider: they build tree URIs for its root or for a raw
 * file path, pick a display name for a URI through several fallbacks, and choose a name that no
 * entry of a directory already uses. The single INSTANCE holds no state.
 */
package app.browser;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import com.opera.cryptobrowser.R;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DownloadsHelper {
public static final DownloadsHelper INSTANCE = new DownloadsHelper();

private DownloadsHelper() {
}

/**
 * Returns null instead of throwing when the URI carries no tree document id, so getFileName can
 * use it as a test.
 */
private final String getTreeDocumentId(Uri uri) {
try {
return DocumentsContract.getTreeDocumentId(uri);
} catch (IllegalArgumentException unused) {
return null;
}
}

public final Uri downloadsTreeUri() {
Uri buildTreeDocumentUri = DocumentsContract.buildTreeDocumentUri("com.android.providers.downloads.documents", "Downloads");
Intrinsics.checkNotNullExpressionValue(buildTreeDocumentUri, "buildTreeDocumentUri(DOW\u2026D_AUTHORITY, \"Downloads\")");
return buildTreeDocumentUri;
}

public final Uri fileToDownloadsTreeUri(File file) {
Intrinsics.checkNotNullParameter(file, "file");
// Yields a content URI of the form authority/tree/segment, where the segment is "raw:" joined to
// the absolute path and is appended as one path segment.
Uri build = new Uri.Builder().scheme("content").authority("com.android.providers.downloads.documents").appendPath("tree").appendPath("raw:" + file.getAbsolutePath()).build();
Intrinsics.checkNotNullExpressionValue(build, "Builder()\n            .s…ath)\n            .build()");
return build;
}

/**
 * Tries the single document's name first, then the tree's name, then a localized default for the
 * Downloads root tree, and finally the URI's last path segment, which may itself be null.
 */
public final String getFileName(Context context, Uri uri) {
String treeName;
String documentName;
Intrinsics.checkNotNullParameter(context, "context");
Intrinsics.checkNotNullParameter(uri, "uri");
String lastPathSegment = uri.getLastPathSegment();
if (DocumentFile.isDocumentUri(context, uri)) {
DocumentFile document = DocumentFile.fromSingleUri(context, uri);
if (document == null || (documentName = document.getName()) == null) {
return lastPathSegment;
}
return documentName;
} else if (getTreeDocumentId(uri) != null) {
DocumentFile tree = DocumentFile.fromTreeUri(context, uri);
if (tree != null && (treeName = tree.getName()) != null) {
return treeName;
}
if (Intrinsics.areEqual(uri, INSTANCE.downloadsTreeUri())) {
return context.getResources().getString(R.string.downloadsDefaultDirName);
}
}
return lastPathSegment;
}

// Appends " (n)" before the extension until the name is not taken in the directory.
public final String uniqueName(DocumentFile documentFile, String str) {
Intrinsics.checkNotNullParameter(documentFile, "tree");
Intrinsics.checkNotNullParameter(str, "candidate");
// A file stands for its parent directory, and with no parent the candidate comes back unchanged.
if (!documentFile.isDirectory()) {
documentFile = documentFile.getParentFile();
}
if (documentFile != null) {
FileExtensions fileExtensions = FileExtensions.INSTANCE;
int i = 1;
String extension = fileExtensions.getExtension(str, true);
// The extension keeps its dot. For example, with "report.pdf" and "report (1).pdf" both present,
// the extension is ".pdf" and the base is "report", so "report (1).pdf" is tried and then "report
// (2).pdf" is returned.
String baseName = StringsKt.substringBeforeLast(str, extension, str);
Set<String> names = new LinkedHashSet<>();
DocumentFile[] children = documentFile.listFiles();
Intrinsics.checkNotNullExpressionValue(children, "directory.listFiles()");
int length = children.length;
int i2 = 0;
while (i2 < length) {
DocumentFile child = children[i2];
i2++;
String name = child.getName();
if (name != null) {
names.add(name);
}
}
// Counts up from 1 and checks each try against the snapshot of names taken above, matching exactly
// with case included.
while (names.contains(str)) {
int i3 = i + 1;
str = baseName + " (" + i + ")" + extension;
i = i3;
}
}
return str;
}
}
