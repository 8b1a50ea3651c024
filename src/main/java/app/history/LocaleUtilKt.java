package app.history;

import android.os.Build;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleUtilKt {
   private static final boolean isQOrLater() {
      // API level 29 is Android 10, the Q release.
      return Build.VERSION.SDK_INT >= 29;
   }

   public static final boolean isAndroidQOrLater() {
      return isQOrLater();
   }

   public static final String getLocaleDisplayName(String lang, String country) {
      Intrinsics.checkNotNullParameter(lang, "lang");
      Intrinsics.checkNotNullParameter(country, "country");
      Locale locale = new Locale(lang, country);
      // The locale formats its own name, so ("de", "DE") gives "Deutsch (Deutschland)" rather than
      // the wording of the device language.
      String displayName = locale.getDisplayName(locale);
      Intrinsics.checkNotNullExpressionValue(displayName, "Locale(lang, country).le\u2026{ it.getDisplayName(it) }");
      return displayName;
   }

   public static String getLocaleDisplayName$default(String lang, String country, int mask, Object marker) {
      // Bit 2 of mask marks country as omitted, so it becomes empty and only the language is
      // named.
      return getLocaleDisplayName(lang, (mask & 2) != 0 ? "" : country);
   }
}
