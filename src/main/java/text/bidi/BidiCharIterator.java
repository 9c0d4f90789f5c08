package text.bidi;

/**
 * Walks a text one code point at a time for the direction estimates, keeping the last char read.
 * Directions of chars below U+0700 come from a table filled once.
 */
public final class BidiCharIterator {
    public static final byte[] directionCache = new byte[0x700];

    static {
        for (int i = 0; i < 0x700; i++) {
            directionCache[i] = Character.getDirectionality(i);
        }
    }

    public final CharSequence text;
    public final int length;
    public int charIndex;
    public char lastChar;

    public BidiCharIterator(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * Steps back over one code point and gives its directionality.
     */
    public byte previousDirectionality() {
        lastChar = text.charAt(charIndex - 1);
        if (Character.isLowSurrogate(lastChar)) {
            int codePoint = Character.codePointBefore(text, charIndex);
            charIndex -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        charIndex--;
        return lastChar < 0x700 ? directionCache[lastChar] : Character.getDirectionality(lastChar);
    }
}
