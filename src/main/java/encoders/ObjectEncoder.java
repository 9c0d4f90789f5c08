package encoders;

import java.io.IOException;

/**
 * Writes a value as the fields of a JSON object; the second argument is the ObjectEncoderContext.
 */
public interface ObjectEncoder {
    void encode(Object value, Object context) throws IOException;
}
