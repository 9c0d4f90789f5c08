package encoders;

import java.io.IOException;

/**
 * Receives the named fields of the object being written.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext addObject(FieldDescriptor descriptor, Object object) throws IOException;

    ObjectEncoderContext addLong(FieldDescriptor descriptor, long value) throws IOException;

    ObjectEncoderContext addInt(FieldDescriptor descriptor, int value) throws IOException;
}
