package reporting;

/**
 * Error reporting handle. While one is set, request errors and uploads are reported; kind tells
 * which part created it.
 */
public final class ErrorReporter {

    /** The one the main screen creates at its first start. */
    public static ErrorReporter instance;

    public final int kind;

    public ErrorReporter(int kind) {
        this.kind = kind;
    }

    /** The margin-tips agreement text with its link spans, built anew each time that dialog shows. */
    public static android.text.SpannableStringBuilder spannableText;
}
