/*
 * Sorts a file into a broad category from its name or URL and an optional MIME type.
 * getFileCategory looks the extension up first; for mp4, which can hold video or audio, it lets
 * the MIME type's top-level type decide. When the extension is unknown it classifies the given
 * MIME type by its subtype and checks that the top-level type is one the category accepts. As a
 * last try it classifies the platform's MIME type for the extension. The lookup tables are filled
 * once in the static block and only read afterwards.
 */
package app.browser;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class MimeTypeDetector {
private static final List<String> EMPTY_SEGMENTS;
private static final HashMap<String, MimeCategory> EXTENSION_CATEGORIES;
public static final MimeTypeDetector INSTANCE;
private static final HashMap<String, MimeCategory> MIME_CATEGORIES;
public static final int $stable = 8;

/**
 * Each constant lists the top-level types it accepts alongside a subtype found in MIME_CATEGORIES;
 * for example, AUDIO takes "audio/mpeg" and "application/ogg" but not "text/mpeg".
 */
public enum MimeCategory {
APP("application"),
ARCHIVE("application"),
AUDIO("audio", "application"),
AUDIO_PLAYLIST("audio", "application"),
HTML("text", "application"),
IMAGE("image"),
NONE(""),
PDF("application"),
TEXT("text"),
VIDEO("video", "application"),
VIDEO_STREAM("application"),
VIDEO_OR_AUDIO("");
private final com.google.common.collect.ImmutableList<String> mimeTypes;

private MimeCategory(String... mimeTypes) {
com.google.common.collect.ImmutableList<String> build = new com.google.common.collect.ImmutableList.Builder<String>().add(Arrays.copyOf(mimeTypes, mimeTypes.length)).build();
Intrinsics.checkNotNullExpressionValue(build, "Builder<String>().add(*mimeTypes).build()");
this.mimeTypes = build;
}

/**
 * Exact, case-sensitive list lookup; callers pass the type already lowercased by splitMimeType.
 */
public final boolean supportsMimeType(String str) {
Intrinsics.checkNotNullParameter(str, "mimeType");
return this.mimeTypes.contains(str);
}
}

// Returns the extension of a plain name, or of the path part when given a URL.
private final String normalizePath(String str) {
if (!StringsKt.contains(str, "://", false)) {
return FileExtensions.getExtension$default(FileExtensions.INSTANCE, str, false, 2, (Object) null);
}
Uri parse = Uri.parse(str);
// A URL with an empty path falls back to the extension of the whole string.
return (parse == null || TextUtils.isEmpty(parse.getPath())) ? FileExtensions.getExtension$default(FileExtensions.INSTANCE, str, false, 2, (Object) null) : FileExtensions.getExtension$default(FileExtensions.INSTANCE, parse.getPath(), false, 2, (Object) null);
}

/**
 * Examples: "image/png" gives IMAGE; "text/pdf" gives NONE because PDF accepts only "application";
 * an mp4 subtype goes to refineCategory with VIDEO as the fallback.
 */
private final MimeCategory categoryFromMime(String str) {
List<String> splitMimeType = splitMimeType(str);
if (splitMimeType.size() != 2) {
return MimeCategory.NONE;
}
MimeCategory mimeCategory = MIME_CATEGORIES.get(splitMimeType.get(1));
if (mimeCategory == null) {
return MimeCategory.NONE;
}
if (mimeCategory == MimeCategory.VIDEO_OR_AUDIO) {
// So "video/mp4" gives VIDEO, "audio/mp4" gives AUDIO, and "application/mp4" gives the fallback
// VIDEO.
return refineCategory(str, MimeCategory.VIDEO);
}
if (!mimeCategory.supportsMimeType(splitMimeType.get(0))) {
return MimeCategory.NONE;
}
return mimeCategory;
}

private final List<String> splitMimeType(String str) {
if (TextUtils.isEmpty(str)) {
return EMPTY_SEGMENTS;
}
// Splits at the first slash only, so "a/b/c" becomes ["a", "b/c"]; a value without a slash yields
// one part and therefore the empty list.
List<String> parts = new Regex("/").split(str, 2);
List<String> mutableList = parts == null ? null : CollectionsKt.toMutableList(parts);
if (mutableList == null) {
return EMPTY_SEGMENTS;
}
if (mutableList.size() != 2) {
return EMPTY_SEGMENTS;
}
String str2 = mutableList.get(0);
Locale locale = Locale.getDefault();
Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
// Both parts are lowercased with the default locale so that table lookups and supportsMimeType
// match whatever the input case.
mutableList.set(0, str2.toLowerCase(locale));
String str3 = mutableList.get(1);
Locale locale2 = Locale.getDefault();
Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
mutableList.set(1, str3.toLowerCase(locale2));
return mutableList;
}

/**
 * Decides by top-level type only: video wins, then audio. Otherwise it returns the fallback, or,
 * with a null fallback, the plain categoryFromMime result. The two methods cannot loop, since
 * categoryFromMime always passes VIDEO here.
 */
private final MimeCategory refineCategory(String str, MimeCategory mimeCategory) {
List<String> splitMimeType = splitMimeType(str);
if (splitMimeType.size() != 2) {
return MimeCategory.NONE;
}
String str2 = splitMimeType.get(0);
MimeCategory mimeCategory2 = MimeCategory.VIDEO;
if (mimeCategory2.supportsMimeType(str2)) {
return mimeCategory2;
}
MimeCategory mimeCategory3 = MimeCategory.AUDIO;
if (mimeCategory3.supportsMimeType(str2)) {
return mimeCategory3;
}
if (mimeCategory == null) {
return categoryFromMime(str);
}
return mimeCategory;
}

/**
 * Returns NONE for a null name; the MIME type may be null.
 */
public final MimeCategory getFileCategory(String str, String str2) {
if (str == null) {
return MimeCategory.NONE;
}
String normalizePath = normalizePath(str);
HashMap<String, MimeCategory> hashMap = EXTENSION_CATEGORIES;
Locale locale = Locale.getDefault();
Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
String lowercase = normalizePath.toLowerCase(locale);
Intrinsics.checkNotNullExpressionValue(lowercase, "this as java.lang.String).toLowerCase(locale)");
MimeCategory mimeCategory = hashMap.get(lowercase);
if (mimeCategory == MimeCategory.VIDEO_OR_AUDIO) {
// For mp4 by extension, "audio/mp4" gives AUDIO, while a null or unclassifiable MIME type comes
// back NONE and is turned into VIDEO.
MimeCategory refineCategory = refineCategory(str2, null);
return refineCategory == MimeCategory.NONE ? MimeCategory.VIDEO : refineCategory;
} else if (mimeCategory != null) {
return mimeCategory;
} else {
MimeCategory categoryFromMime = categoryFromMime(str2);
// A MIME result other than NONE is returned, and so is NONE when the name has no extension left to
// try.
if (categoryFromMime != MimeCategory.NONE || TextUtils.isEmpty(normalizePath)) {
return categoryFromMime;
}
// When the platform knows no type for the extension, the null classifies as NONE through
// splitMimeType.
return categoryFromMime(FileExtensions.INSTANCE.mimeTypeForExtension(normalizePath));
}
}

private MimeTypeDetector() {
}

static {
// INSTANCE is created first. The tables follow, keyed by lowercase extension without its dot and
// by MIME subtype.
MimeTypeDetector mimeTypeDetector = new MimeTypeDetector();
INSTANCE = mimeTypeDetector;
EMPTY_SEGMENTS = CollectionsKt.emptyList();
HashMap<String, MimeCategory> hashMap = new HashMap<>(64);
EXTENSION_CATEGORIES = hashMap;
hashMap.put("3gp", MimeCategory.VIDEO);
hashMap.put("flv", MimeCategory.VIDEO);
hashMap.put("m4v", MimeCategory.VIDEO);
hashMap.put("mkv", MimeCategory.VIDEO);
hashMap.put("mov", MimeCategory.VIDEO);
hashMap.put("ts", MimeCategory.VIDEO);
hashMap.put("webm", MimeCategory.VIDEO);
hashMap.put("f4p", MimeCategory.VIDEO);
hashMap.put("f4v", MimeCategory.VIDEO);
hashMap.put("gifv", MimeCategory.VIDEO);
hashMap.put("m2v", MimeCategory.VIDEO);
hashMap.put("mng", MimeCategory.VIDEO);
hashMap.put("mpv", MimeCategory.VIDEO);
hashMap.put("ogv", MimeCategory.VIDEO);
hashMap.put("rmvb", MimeCategory.VIDEO);
hashMap.put("divx", MimeCategory.VIDEO);
hashMap.put("avi", MimeCategory.VIDEO);
hashMap.put("m3u8", MimeCategory.VIDEO_STREAM);
hashMap.put("m4a", MimeCategory.AUDIO);
hashMap.put("mp3", MimeCategory.AUDIO);
hashMap.put("mp2", MimeCategory.AUDIO);
hashMap.put("aac", MimeCategory.AUDIO);
hashMap.put("flac", MimeCategory.AUDIO);
hashMap.put("ogg", MimeCategory.AUDIO);
hashMap.put("oga", MimeCategory.AUDIO);
hashMap.put("wma", MimeCategory.AUDIO);
hashMap.put("wav", MimeCategory.AUDIO);
hashMap.put("f4a", MimeCategory.AUDIO);
hashMap.put("f4b", MimeCategory.AUDIO);
hashMap.put("m4b", MimeCategory.AUDIO);
hashMap.put("m4p", MimeCategory.AUDIO);
hashMap.put("mpc", MimeCategory.AUDIO);
hashMap.put("opus", MimeCategory.AUDIO);
// mp4 is left open here and settled from the MIME type in getFileCategory.
hashMap.put("mp4", MimeCategory.VIDEO_OR_AUDIO);
hashMap.put("apk", MimeCategory.APP);
hashMap.put("pls", MimeCategory.AUDIO_PLAYLIST);
hashMap.put("m3u", MimeCategory.AUDIO_PLAYLIST);
hashMap.put("txt", MimeCategory.TEXT);
hashMap.put("xls", MimeCategory.TEXT);
hashMap.put("doc", MimeCategory.TEXT);
hashMap.put("htm", MimeCategory.HTML);
hashMap.put("html", MimeCategory.HTML);
hashMap.put("xht", MimeCategory.HTML);
hashMap.put("xhtml", MimeCategory.HTML);
hashMap.put("pdf", MimeCategory.PDF);
hashMap.put("gif", MimeCategory.IMAGE);
hashMap.put("jpe", MimeCategory.IMAGE);
hashMap.put("jpeg", MimeCategory.IMAGE);
hashMap.put("jpg", MimeCategory.IMAGE);
hashMap.put("png", MimeCategory.IMAGE);
hashMap.put("x-png", MimeCategory.IMAGE);
hashMap.put("bm", MimeCategory.IMAGE);
hashMap.put("bmp", MimeCategory.IMAGE);
hashMap.put("webp", MimeCategory.IMAGE);
hashMap.put("raw", MimeCategory.IMAGE);
hashMap.put("tar", MimeCategory.ARCHIVE);
hashMap.put("bz2", MimeCategory.ARCHIVE);
hashMap.put("gz", MimeCategory.ARCHIVE);
hashMap.put("tgz", MimeCategory.ARCHIVE);
// Two-part keys match only names whose extension getExtension returns as a compound suffix, such
// as "a.tar.gz".
hashMap.put("tar.bz2", MimeCategory.ARCHIVE);
hashMap.put("tar.gz", MimeCategory.ARCHIVE);
hashMap.put("7z", MimeCategory.ARCHIVE);
hashMap.put("rar", MimeCategory.ARCHIVE);
hashMap.put("zip", MimeCategory.ARCHIVE);
// Keyed by subtype alone; the top-level type is checked afterwards against the category's accepted
// list.
HashMap<String, MimeCategory> hashMap2 = new HashMap<>(45);
MIME_CATEGORIES = hashMap2;
MimeCategory mimeCategory = MimeCategory.VIDEO;
hashMap2.put("3gpp", mimeCategory);
hashMap2.put("m4v", mimeCategory);
hashMap2.put("x-m4v", mimeCategory);
hashMap2.put("mp2t", mimeCategory);
hashMap2.put("mp2ts", mimeCategory);
hashMap2.put("quicktime", mimeCategory);
hashMap2.put("webm", mimeCategory);
hashMap2.put("x-flv", mimeCategory);
hashMap2.put("x-matroska", mimeCategory);
hashMap2.put("x-msvideo", mimeCategory);
hashMap2.put("divx", mimeCategory);
hashMap2.put("avi", mimeCategory);
hashMap2.put("vnd.apple.mpegurl", MimeCategory.VIDEO_STREAM);
MimeCategory mimeCategory2 = MimeCategory.AUDIO;
hashMap2.put("ogg", mimeCategory2);
hashMap2.put("aac", mimeCategory2);
hashMap2.put("flac", mimeCategory2);
hashMap2.put("mp3", mimeCategory2);
hashMap2.put("mpeg", mimeCategory2);
hashMap2.put("x-aac", mimeCategory2);
hashMap2.put("x-flac", mimeCategory2);
hashMap2.put("x-ms-wma", mimeCategory2);
hashMap2.put("mp4", MimeCategory.VIDEO_OR_AUDIO);
hashMap2.put("vnd.android.package-archive", MimeCategory.APP);
MimeCategory mimeCategory3 = MimeCategory.AUDIO_PLAYLIST;
hashMap2.put("x-scpls", mimeCategory3);
hashMap2.put("mpegurl", mimeCategory3);
hashMap2.put("x-mpegurl", mimeCategory3);
MimeCategory mimeCategory4 = MimeCategory.TEXT;
hashMap2.put("excel", mimeCategory4);
hashMap2.put("msword", mimeCategory4);
MimeCategory mimeCategory5 = MimeCategory.HTML;
hashMap2.put("html", mimeCategory5);
hashMap2.put("xhtml+xml", mimeCategory5);
MimeCategory mimeCategory6 = MimeCategory.PDF;
hashMap2.put("pdf", mimeCategory6);
hashMap2.put("x-pdf", mimeCategory6);
hashMap2.put("x-bzpdf", mimeCategory6);
hashMap2.put("x-gzpdf", mimeCategory6);
hashMap2.put("gif", MimeCategory.IMAGE);
hashMap2.put("jpeg", MimeCategory.IMAGE);
hashMap2.put("png", MimeCategory.IMAGE);
hashMap2.put("bmp", MimeCategory.IMAGE);
hashMap2.put("webp", MimeCategory.IMAGE);
MimeCategory mimeCategory7 = MimeCategory.ARCHIVE;
hashMap2.put("x-tar", mimeCategory7);
hashMap2.put("x-bzip2", mimeCategory7);
hashMap2.put("gzip", mimeCategory7);
hashMap2.put("x-7z-compressed", mimeCategory7);
hashMap2.put("x-rar-compressed", mimeCategory7);
hashMap2.put("zip", mimeCategory7);
}
}
