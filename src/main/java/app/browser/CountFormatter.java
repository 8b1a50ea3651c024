/*
 * Shortens a positive count into a label like 1.5K, 25K or 3.2M by dividing by a thousand per
 * step. Zero, negatives and counts up to 1000 come back as plain digits.
 */
package app.browser;

import android.util.AndroidRuntimeException;

import app.wallet2.Logger;

public final class CountFormatter {
    public static final CountFormatter INSTANCE = new CountFormatter();

    private CountFormatter() {
    }

    public final String formatCount(int count) {
        if (count <= 0) {
            return String.valueOf(count);
        }
        float value = (float) count;
        int magnitude = 0;
        // Divides by 1000 per step, keeping one decimal place.
        while (value / ((float) 1000) > 1.0f) {
            // The decimal is truncated rather than rounded: 1999 becomes 1.999, times 10 is 19.99,
            // cast to 19, over 10 is 1.9, giving 1.9K.
            value = ((float) ((int) ((value / 1000.0f) * ((float) 10)))) / 10.0f;
            magnitude++;
        }
        // Below 10 one decimal is kept, as in 1.5; from 10 up the value is cut to an integer, so
        // 25000 gives 25K.
        String formatted = value < 10.0f ? String.valueOf(value) : String.valueOf((int) value);
        try {
            if (magnitude == 0) {
                return String.valueOf(count);
            }
            if (magnitude == 1) {
                formatted = formatted + "K";
            } else if (magnitude == 2) {
                formatted = formatted + "M";
            } else if (magnitude == 3) {
                formatted = formatted + "B";
            } else if (magnitude == 4) {
                formatted = formatted + "T";
            } else {
                throw new AndroidRuntimeException("Unexpected number");
            }
            return formatted;
        } catch (AndroidRuntimeException e) {
            Logger logger = Logger.INSTANCE;
            if (logger.isEnabled()) {
                logger.report(e);
            }
            return String.valueOf(count);
        }
    }
}
