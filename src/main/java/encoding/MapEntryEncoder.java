/*
 * One object encoder with two behaviours chosen by its type code: code 1 writes a Map.Entry as a
 * key field and a value field, and any other code throws an EncodingException naming the object's
 * class, which makes it the no-encoder fallback.
 */
package encoding;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

import descriptors.MapEntryFields;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int type;

    public MapEntryEncoder(int n) {
        this.type = n;
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        switch (this.type) {
            default: {
                Class clazz = object.getClass();
                throw new EncodingException("Couldn't find encoder for type " + clazz.getCanonicalName());
            }
            // Type 1 falls out of the switch into the entry encoding below.
            case 1: 
        }
        Map.Entry entry = (Map.Entry) object;
        ObjectEncoderContext context = (ObjectEncoderContext) object2;
        Object key = entry.getKey();
        // Both fields go through addObject, so the context dispatches the key and the value like
        // any other object.
        context.addObject(MapEntryFields.KEY, key);
        context.addObject(MapEntryFields.VALUE, entry.getValue());
    }
}
