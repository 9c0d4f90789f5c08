package formatter;

/**
 * Display form of order numbers: the id behind a short kind prefix.
 */
public final class OrderNoFormatter {

    /** For example 1024 with "WD" gives "WD1024". */
    public static String format(long id, String prefix) {
        return prefix + id;
    }
}
