package app.pageview;

import android.webkit.WebChromeClient;

import app.wallet2.Logger;

import gm.TuplesKt;

import java.util.Map;

import kotlin.text.k_2;

import rm.Intrinsics;

public final class FileChooserHelper {
   private static final Map<String, String> captureIntentsByType = kotlin.collections.m0_2.i(TuplesKt.to("image", "android.media.action.IMAGE_CAPTURE"), TuplesKt.to("video", "android.media.action.VIDEO_CAPTURE"), TuplesKt.to("audio", "android.provider.MediaStore.RECORD_SOUND"));

   private static final int countMatchingTypes(String[] acceptTypes, String type) {
      Logger logger = Logger.INSTANCE;
      int count = 0;
      // Checks that the type is a bare media type without a subtype.
      if (logger.isEnabled()) {
         Logger.log$default(logger, k_2.V((CharSequence)type, '/', 0, false, 6, (Object)null) == -1, (String)null, (Object[])null, 6, (Object)null);
      }

      for (String acceptType : acceptTypes) {
         if (k_2.E(acceptType, type, false, 2, (Object)null)) {
            ++count;
         }
      }

      return count;
   }

   private static final boolean acceptsFileType(WebChromeClient.FileChooserParams params, String type) {
      String[] acceptTypes = params.getAcceptTypes();
      Intrinsics.g(acceptTypes, "acceptTypes");
      boolean accepted;
      if (!(accepted = acceptTypes.length == 0) && !kotlin.collections.l_2.G(acceptTypes, "*/*")) {
         accepted = false;
         if (countMatchingTypes(acceptTypes, type) > 0) {
            accepted = true;
         }

         return accepted;
      } else {
         return true;
      }
   }

   public static final boolean acceptsType(WebChromeClient.FileChooserParams params, String type) {
      return acceptsFileType(params, type);
   }

   public static final Map<String, String> captureIntents() {
      return captureIntentsByType;
   }
}
