package app.pageview;

import android.webkit.WebChromeClient;

import app.wallet2.Logger;

import kotlin.TuplesKt;

import java.util.Map;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FileChooserHelper {
   /**
    * Read-only Kotlin map whose keys are media types without a subtype and whose values are intent
    * action strings.
    */
   public static final Map<String, String> captureFileTypeToIntent = kotlin.collections.MapsKt.mapOf(TuplesKt.to("image", "android.media.action.IMAGE_CAPTURE"), TuplesKt.to("video", "android.media.action.VIDEO_CAPTURE"), TuplesKt.to("audio", "android.provider.MediaStore.RECORD_SOUND"));

   private static final int countMatchingTypes(String[] acceptTypes, String type) {
      Logger logger = Logger.INSTANCE;
      int count = 0;
      // Checks that the type is a bare media type without a subtype.
      if (logger.isEnabled()) {
         logger.log(type.indexOf('/') == -1);
      }

      for (String acceptType : acceptTypes) {
         if (acceptType.startsWith(type)) {
            ++count;
         }
      }

      return count;
   }

   private static final boolean acceptsFileType(WebChromeClient.FileChooserParams params, String type) {
      String[] acceptTypes = params.getAcceptTypes();
      Intrinsics.checkNotNullExpressionValue(acceptTypes, "acceptTypes");
      boolean accepted;
      if (!(accepted = acceptTypes.length == 0) && !kotlin.collections.ArraysKt.contains(acceptTypes, "*/*")) {
         accepted = false;
         if (countMatchingTypes(acceptTypes, type) > 0) {
            accepted = true;
         }

         return accepted;
      } else {
         return true;
      }
   }

   public static final boolean accepts(WebChromeClient.FileChooserParams params, String type) {
      return acceptsFileType(params, type);
   }

   public static final Map<String, String> captureIntents() {
      return captureFileTypeToIntent;
   }
}
