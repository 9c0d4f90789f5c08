/*
 * Formats a Date with one shared formatter and hands the text to the value context as a string.
 */
package encoding;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

/**
 * Writes a Date as UTC ISO-8601 text with milliseconds, e.g. "2024-01-02T03:04:05.678Z".
 */
public final class DateEncoder implements ValueEncoder {
    public final SimpleDateFormat format;

    public DateEncoder() {
        format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        String text;
        // SimpleDateFormat keeps working state while it formats and is not thread-safe, so calls
        // on the shared instance are serialised on it.
        synchronized (format) {
            // A value that is not a Date throws ClassCastException.
            text = format.format((Date) value);
        }
        ((ValueEncoderContext) context).addString(text);
    }
}
