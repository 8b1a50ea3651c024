/*
 * Pins a home-screen shortcut that opens a URL in this app. addToHomeScreen checks pin support and
 * builds an icon with makeLauncherBitmap: either the page icon scaled to launcher size with its
 * corners cut round, or a letter circle coloured from the host. It then asks ShortcutManagerCompat
 * to pin a shortcut with a random id and a VIEW intent. An unsupported launcher or a builder
 * failure ends in a long toast naming the title.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import analytics.AnalyticsRegistry;

import com.opera.cryptobrowser.R;

import contextutils.DimenUtils;
import contextutils.LauncherIconInfo;

import favicon.FaviconFactory;
import favicon.Favicon;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class ShortcutHelper {
    public static final ShortcutHelper INSTANCE = new ShortcutHelper();

    private ShortcutHelper() {
    }

    private final Bitmap makeLauncherBitmap(Context context, Bitmap icon, String letter, int backgroundColor, int foregroundColor) {
        // The square bitmap uses the launcher's large-icon size; for a size of 192, both sides are
        // 192 pixels.
        int launcherLargeIconSize = LauncherIconInfo.get(context).getLauncherLargeIconSize();
        Bitmap launcherBitmap = null;
        try {
            launcherBitmap = Bitmap.createBitmap(launcherLargeIconSize, launcherLargeIconSize, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNull(launcherBitmap);
            Canvas canvas = new Canvas(launcherBitmap);
            // A missing icon, or one under half the launcher size, is replaced by a letter circle.
            if (icon == null || !isIconLargeEnough(context, icon)) {
                // Density is scaled from 160 dpi, so at 480 dpi the factor is 3 and the circle is
                // 120 pixels with a 6-pixel margin. The text size is the letter-circle dimen minus
                // two margins, divided by 2.25 and rounded.
                float launcherLargeIconDensity = LauncherIconInfo.get(context).getLauncherLargeIconDensity() / 160.0f;
                drawLetterCircle(canvas, (int) (40 * launcherLargeIconDensity), (int) (2 * launcherLargeIconDensity), MathKt.roundToInt((DimenUtils.getDimen(context, R.dimen.letter_circle_size) - (DimenUtils.getDimen(context, R.dimen.letter_circle_margin) * 2)) / 2.25f), letter, backgroundColor, foregroundColor);
            } else {
                drawScaledBitmap(icon, canvas);
                // The corner radius is 4 dp converted to pixels, which is 12 at a density of 3,
                // and the rounded rectangle is inset by one pixel.
                drawCircleMask(canvas, (int) TypedValue.applyDimension(1, 4.0f, context.getResources().getDisplayMetrics()), 1);
            }
            // Detaching the bitmap leaves the canvas holding no reference to it.
            canvas.setBitmap(null);
        } catch (OutOfMemoryError e) {
            AnalyticsRegistry.getInstance().logError(e);
        }
        return launcherBitmap;
    }

    private final Intent createViewIntent(Context context, String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.setPackage(context.getPackageName());
        return intent;
    }

    private final void drawScaledBitmap(Bitmap bitmap, Canvas canvas) {
        Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        Rect rect2 = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Flag 1 turns on anti-aliasing, and bitmap filtering smooths the rescale from icon size
        // to canvas size.
        Paint paint = new Paint(1);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, rect2, rect, paint);
    }

    private final void drawLetterCircle(Canvas canvas, int size, int margin, int textSize, String letter, int backgroundColor, int foregroundColor) {
        // An empty letter draws nothing, which leaves the bitmap transparent.
        if (TextUtils.isEmpty(letter)) {
            return;
        }
        Bitmap letterBitmap = new LetterIconRenderer(size, size, margin, backgroundColor, foregroundColor, textSize).renderLetter(letter);
        Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        // The letter bitmap is drawn centred, whatever its size relative to the canvas.
        canvas.drawBitmap(letterBitmap, rect.exactCenterX() - (letterBitmap.getWidth() / 2.0f), rect.exactCenterY() - (letterBitmap.getHeight() / 2.0f), (Paint) null);
    }

    // Clears everything outside a rounded rectangle inset from the canvas edges.
    private final void drawCircleMask(Canvas canvas, int cornerRadius, int inset) {
        Path path = new Path();
        // Inverse fill makes the path cover everything outside the rounded rectangle, and CLEAR
        // mode erases those pixels to transparent.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        RectF rectF = new RectF(rect);
        float f = inset;
        rectF.inset(f, f);
        float f2 = cornerRadius;
        path.addRoundRect(rectF, f2, f2, Path.Direction.CW);
        Paint paint = new Paint(1);
        paint.setFilterBitmap(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(path, paint);
    }

    private final void showAddFailedToast(Context context, String title) {
        String string = context.getResources().getString(R.string.addToHomeScreenToastFailed, title);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…ScreenToastFailed, title)");
        Toast makeText = Toast.makeText(context, string, 1);
        makeText.show();
        Intrinsics.checkNotNullExpressionValue(makeText, "Toast\n        .makeText(…         show()\n        }");
        makeText.show();
    }

    public final void addToHomeScreen(Context context, String title, String url, Bitmap bitmap) {
        Bitmap launcherBitmap;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            showAddFailedToast(context, title);
            return;
        }
        // Without a host no bitmap is built, so even a supplied page icon is dropped.
        String host = DataUriParser.INSTANCE.parse(url).getHost();
        if (host != null) {
            Favicon.Letter letterFavicon = new FaviconFactory().letterFavicon(host);
            // The foreground colour -1 is opaque white as an ARGB int.
            launcherBitmap = makeLauncherBitmap(context, bitmap, letterFavicon.getLetter(), letterFavicon.getColor(), -1);
        } else {
            launcherBitmap = null;
        }
        try {
            // A fresh random id each time means every call requests a new pinned shortcut rather
            // than updating an earlier one.
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, UUID.randomUUID().toString()).setShortLabel(title).setIcon(launcherBitmap != null ? IconCompat.createWithBitmap(launcherBitmap) : null).setIntent(createViewIntent(context, url)).build();
            Intrinsics.checkNotNullExpressionValue(shortcutInfo, "Builder(context, UUID.ra…                 .build()");
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, null);
        } catch (IllegalArgumentException unused) {
            showAddFailedToast(context, title);
        }
    }

    public final boolean isIconLargeEnough(Context context, Bitmap icon) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(icon, "icon");
        // Both sides must reach half the launcher size; with a size of 192, that means at least 96
        // pixels each.
        if (icon.getWidth() < LauncherIconInfo.get(context).getLauncherLargeIconSize() / 2 || icon.getHeight() < LauncherIconInfo.get(context).getLauncherLargeIconSize() / 2) {
            return false;
        }
        return true;
    }
}
