/*
 * Span that applies a typeface, and optionally letter spacing and font feature settings, to the
 * paint used both to measure and to draw the spanned text.
 */
package io.bhex.app.utils;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {

    public final Typeface typeface;
    public final Float letterSpacing;
    public final String fontFeatureSettings;

    public FontSpan(Typeface typeface, Float letterSpacing, String fontFeatureSettings) {
        this.typeface = typeface;
        this.letterSpacing = letterSpacing;
        this.fontFeatureSettings = fontFeatureSettings;
    }

    /**
     * A null letterSpacing or fontFeatureSettings leaves the paint's current value unchanged, but
     * the typeface is set every time, even when it is null.
     */
    public final void applyPaint(TextPaint textPaint) {
        textPaint.setTypeface(typeface);
        if (letterSpacing != null) {
            textPaint.setLetterSpacing(letterSpacing);
        }
        if (fontFeatureSettings != null) {
            textPaint.setFontFeatureSettings(fontFeatureSettings);
        }
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyPaint(textPaint);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyPaint(textPaint);
    }
}
