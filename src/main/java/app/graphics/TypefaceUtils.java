package app.graphics;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces at a given weight.
 */
public final class TypefaceUtils {

    /** The family of base at weight (100-900, 400 regular, 700 bold), upright. */
    public static Typeface create(Context context, Typeface base, int weight) {
        return Typeface.create(base, weight, false);
    }
}
