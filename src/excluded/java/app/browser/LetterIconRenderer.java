package app.browser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.Locale;

import wm.h_2;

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
    this.textHeight = (float) Math.ceil((double) (fontMetrics.bottom - fontMetrics.top));
    this.textBaseline = -fontMetrics.top;
  }

  public final Bitmap renderLetter(String text) {
    rm.q_2.h(text, "text");
    Bitmap icon = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(icon);
    canvas.drawRoundRect(this.bounds, (float) this.cornerRadius, (float) this.cornerRadius, this.fillPaint);
    String label = text.substring(0, 1);
    rm.q_2.g(label, "this as java.lang.String…ing(startIndex, endIndex)");
    Locale locale = Locale.getDefault();
    rm.q_2.g(locale, "getDefault()");
    label = label.toUpperCase(locale);
    rm.q_2.g(label, "this as java.lang.String).toUpperCase(locale)");
    float labelWidth = this.textPaint.measureText(label);
    canvas.drawText(label, ((float) this.width - labelWidth) / (float) 2, tm.a_2.c((h_2.c((float) this.height, this.textHeight) - this.textHeight) / (float) 2 + this.textBaseline), this.textPaint);
    rm.q_2.g(icon, "icon");
    return icon;
  }
}
