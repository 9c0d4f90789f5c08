package androidx.emoji2.text;

/**
 * Public name for emoji2's package-private default glyph checker, so the merged emoji processor in
 * GeneralHelper can take and hold one.
 */
public class GlyphCheckerAccess extends DefaultGlyphChecker {
}
