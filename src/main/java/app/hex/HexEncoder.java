package app.hex;

/**
 * Lower-case hexadecimal digits, indexed by nibble value.
 */
public final class HexEncoder {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private HexEncoder() {
    }
}
