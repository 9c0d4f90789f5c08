package androidx.emoji2.text;

/**
 * Public name for emoji2's package-private default glyph checker, so the merged emoji processor in
 * GeneralHelper can take and hold one.
 */
public class GlyphCheckerAccess extends DefaultGlyphChecker {

    /** One reusable builder per thread for the text measured by hasGlyph. */
    public static final ThreadLocal<StringBuilder> b = new ThreadLocal<>();

    /** The paint hasGlyph checks glyphs with, at a text size of 10. */
    public final android.text.TextPaint a;

    public GlyphCheckerAccess() {
        a = new android.text.TextPaint();
        a.setTextSize(10);
    }
}
