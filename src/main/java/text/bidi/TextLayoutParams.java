/*
 * Holds the paint, text direction, line break strategy and hyphenation frequency used to lay out
 * text, either copied from platform precomputed-text params or passed in directly. Equality
 * compares the layout-relevant paint attributes one by one rather than the paint object itself, so
 * params built on distinct but equivalent paints are equal. The hash and string forms read most of
 * the same attributes.
 */
package text.bidi;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import androidx.core.util.ObjectsCompat;

public final class TextLayoutParams {

	public final TextPaint textPaint;
	public final TextDirectionHeuristic textDirection;
	public final int breakStrategy;
	public final int hyphenationFrequency;

	/**
	 * Copies each value from the platform params object as it is.
	 */
	public TextLayoutParams(PrecomputedText.Params params) {
		textPaint = params.getTextPaint();
		textDirection = params.getTextDirection();
		breakStrategy = params.getBreakStrategy();
		hyphenationFrequency = params.getHyphenationFrequency();
	}

	public TextLayoutParams(TextPaint paint,
	                        TextDirectionHeuristic textDir,
	                        int strategy,
	                        int frequency) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			// platform params are built but not kept
			final PrecomputedText.Params.Builder b = new PrecomputedText.Params.Builder(paint);
			b.setBreakStrategy(strategy);
			b.setHyphenationFrequency(frequency);
			b.setTextDirection(textDir);
			b.build();
		}
		// On every API level the fields keep the arguments exactly as given.
		textPaint = paint;
		textDirection = textDir;
		breakStrategy = strategy;
		hyphenationFrequency = frequency;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof TextLayoutParams)) {
			return false;
		}
		final TextLayoutParams other = (TextLayoutParams) o;
		// The integer settings are compared first, so params that differ there return without
		// reading the paint.
		if (breakStrategy != other.breakStrategy
		    || hyphenationFrequency != other.hyphenationFrequency) {
			return false;
		}
		if (textPaint.getTextSize() != other.textPaint.getTextSize()
		    || textPaint.getTextScaleX() != other.textPaint.getTextScaleX()) {
			return false;
		}
		// TextUtils.equals treats two null font feature settings as equal.
		if (textPaint.getTextSkewX() != other.textPaint.getTextSkewX()
		    || textPaint.getLetterSpacing() != other.textPaint.getLetterSpacing()
		    || textPaint.isElegantTextHeight() != other.textPaint.isElegantTextHeight()
		    || !TextUtils.equals(textPaint.getFontFeatureSettings(),
		      other.textPaint.getFontFeatureSettings())) {
			return false;
		}
		if (textPaint.getFlags() != other.textPaint.getFlags()
		    || !textPaint.getTextLocales().equals(other.textPaint.getTextLocales())) {
			return false;
		}
		// A null typeface equals only another null typeface; otherwise Typeface.equals decides.
		if (textPaint.getTypeface() == null) {
			if (other.textPaint.getTypeface() != null) {
				return false;
			}
		} else if (!textPaint.getTypeface().equals(other.textPaint.getTypeface())) {
			return false;
		}
		// Direction heuristics are compared by identity, so only the same heuristic instance
		// matches.
		return textDirection == other.textDirection;
	}

	@Override
	public int hashCode() {
		// Hashes the paint values that equals checks, except the font feature settings, together
		// with the direction, break strategy and hyphenation frequency.
		return ObjectsCompat.hash(new Object[] {
			textPaint.getTextSize(),
			textPaint.getTextScaleX(),
			textPaint.getTextSkewX(),
			textPaint.getLetterSpacing(),
			textPaint.getFlags(),
			textPaint.getTextLocales(),
			textPaint.getTypeface(),
			textPaint.isElegantTextHeight(),
			textDirection,
			breakStrategy,
			hyphenationFrequency
		});
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("textSize=" + textPaint.getTextSize());
		builder.append(", textScaleX=" + textPaint.getTextScaleX());
		builder.append(", textSkewX=" + textPaint.getTextSkewX());
		builder.append(", letterSpacing=" + textPaint.getLetterSpacing());
		builder.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
		builder.append(", textLocale=" + textPaint.getTextLocales());
		builder.append(", typeface=" + textPaint.getTypeface());
		// Font variation settings are read from the paint only from API 26, so they are printed
		// only there; equality ignores them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.append(", variationSettings=" + textPaint.getFontVariationSettings());
		}
		builder.append(", textDir=" + textDirection);
		builder.append(", breakStrategy=" + breakStrategy);
		builder.append(", hyphenationFrequency=" + hyphenationFrequency);
		builder.append("}");
		return builder.toString();
	}
}
