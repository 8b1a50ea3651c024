/*
 * Draws letter icons: a filled rounded rectangle with the first character of a text on it,
 * uppercased in the default locale and centred. Paints, bounds and font metrics are set once in
 * the constructor and reused by every render, and each render allocates a fresh bitmap.
 */
package app.browser;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.Locale;

import kotlin.ranges.RangesKt;

public final class LetterIconRenderer {
  private final int width;
  private final int height;
  private final int cornerRadius;
  private final RectF bounds;
  private final Paint fillPaint;
  private final TextPaint textPaint;
  private final float textHeight;
  private final float textBaseline;

  public LetterIconRenderer(int width, int height, int cornerRadius, int textColor, int fillColor, float textSize) {
    this.width = width;
    this.height = height;
    this.cornerRadius = cornerRadius;
    this.bounds = new RectF(0.0F, 0.0F, (float) width, (float) height);
    this.fillPaint = new Paint(1);
    this.fillPaint.setColor(fillColor);
    this.textPaint = new TextPaint(1);
    this.textPaint.setColor(textColor);
    this.textPaint.setFakeBoldText(true);
    this.textPaint.setTextSize(textSize);
    Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
    // fontMetrics.top is negative, so -top is the distance from the line's top to the baseline,
    // and bottom - top is the full line height, rounded up.
    this.textHeight = (float) Math.ceil((double) (fontMetrics.bottom - fontMetrics.top));
    this.textBaseline = -fontMetrics.top;
  }

  public final Bitmap renderLetter(String text) {
    Intrinsics.checkNotNullParameter(text, "text");
    Bitmap icon = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(icon);
    canvas.drawRoundRect(this.bounds, (float) this.cornerRadius, (float) this.cornerRadius, this.fillPaint);
    // An empty text makes substring throw, so callers must pass at least one character.
    String label = text.substring(0, 1);
    Intrinsics.checkNotNullExpressionValue(label, "this as java.lang.String…ing(startIndex, endIndex)");
    Locale locale = Locale.getDefault();
    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
    label = label.toUpperCase(locale);
    Intrinsics.checkNotNullExpressionValue(label, "this as java.lang.String).toUpperCase(locale)");
    float labelWidth = this.textPaint.measureText(label);
    // The vertical offset centres the full line box. For example, height 48, textHeight 30 and
    // baseline 24 give 9 + 24 = 33. When height is below textHeight, the offset is 0 and the line
    // starts at the top.
    canvas.drawText(label, ((float) this.width - labelWidth) / (float) 2, kotlin.math.MathKt.roundToInt((RangesKt.coerceAtLeast((float) this.height, this.textHeight) - this.textHeight) / (float) 2 + this.textBaseline), this.textPaint);
    Intrinsics.checkNotNullExpressionValue(icon, "icon");
    return icon;
  }
}
