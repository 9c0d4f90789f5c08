package androidx.emoji2.text;

/**
 * Public name for emoji2's package-private span factory, so the merged emoji processor in
 * GeneralHelper can take one as a parameter.
 */
public class SpanFactoryAccess extends EmojiCompat.SpanFactory {
}
