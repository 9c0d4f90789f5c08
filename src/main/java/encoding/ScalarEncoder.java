/*
 * Value encoder that writes a single scalar into a value context: code 0 casts the object to
 * String and writes it, and any other code casts it to Boolean.
 */
package encoding;

import java.io.IOException;

import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

public final class ScalarEncoder implements ValueEncoder {
    public final int type;

    public ScalarEncoder(int n) {
        this.type = n;
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        switch (this.type) {
            default: {
                Boolean value = (Boolean) object;
                ((ValueEncoderContext) object2).addBoolean(value);
                return;
            }
            // Case 0 leaves the switch and reaches the string write; an object that is not a
            // String fails the cast.
            case 0: 
        }
        String value = (String) object;
        ((ValueEncoderContext) object2).addString(value);
    }
}
