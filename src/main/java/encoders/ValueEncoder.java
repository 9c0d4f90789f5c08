package encoders;

import java.io.IOException;

/**
 * Writes a value as one JSON value; the second argument is the ValueEncoderContext.
 */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
