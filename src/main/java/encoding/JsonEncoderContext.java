/*
 * Writes objects as JSON through an Android JsonWriter, dispatching each value by runtime type.
 * Nulls, numbers, byte arrays as Base64, other arrays and collections as JSON arrays, and
 * String-keyed maps are handled directly. Then come per-class object and value encoders looked up
 * by exact class, then enum names, and finally the fallback encoder. Encoders receive this context
 * and call back into addObject, addInt, addLong, addString or addBoolean, and addObject recurses
 * into writeValue for nested values. finish flushes the writer so output reaches the underlying
 * BufferedWriter.
 */
package encoding;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

public final class JsonEncoderContext
implements ObjectEncoderContext,
ValueEncoderContext {
    /**
     * Guard read by checkOpen before writes; it is set true on construction.
     */
    public final boolean open;
    public final MapEntryEncoder fallbackEncoder;
    public final boolean ignoreNullValues;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final JsonWriter writer;

    /**
     * Stores the registry's maps as references: object encoders first, value encoders second.
     */
    public JsonEncoderContext(BufferedWriter bufferedWriter, HashMap map, HashMap map2, MapEntryEncoder fallback, boolean bl) {
        this.open = true;
        this.writer = new JsonWriter(bufferedWriter);
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = fallback;
        this.ignoreNullValues = bl;
    }

    @Override
    public final ObjectEncoderContext addObject(FieldDescriptor descriptor, Object object) throws IOException {
        // Goes through writeField so the ignore-null rule also applies to fields written by
        // encoders.
        this.writeField(object, descriptor.name);
        return this;
    }

    @Override
    public final ValueEncoderContext addString(String string) throws IOException {
        this.checkOpen();
        this.writer.value(string);
        return this;
    }

    @Override
    public final ObjectEncoderContext addLong(FieldDescriptor descriptor, long l) throws IOException {
        String name = descriptor.name;
        this.checkOpen();
        // JsonWriter needs a name before each value inside an object, so the name and value are
        // written back to back.
        this.writer.name(name);
        this.checkOpen();
        this.writer.value(l);
        return this;
    }

    @Override
    public final ValueEncoderContext addBoolean(boolean bl) throws IOException {
        this.checkOpen();
        this.writer.value(bl);
        return this;
    }

    @Override
    public final ObjectEncoderContext addInt(FieldDescriptor descriptor, int n) throws IOException {
        String name = descriptor.name;
        this.checkOpen();
        this.writer.name(name);
        this.checkOpen();
        this.writer.value(n);
        return this;
    }

    /**
     * Order of checks matters: byte arrays are tested before other arrays so they become one
     * Base64 string, and collections and maps are handled before the encoder lookups, so an
     * encoder registered for a List or Map class is never reached.
     */
    public final JsonEncoderContext writeValue(Object value) throws IOException {
        if (value == null) {
            this.writer.nullValue();
            return this;
        }
        if (value instanceof Number) {
            this.writer.value((Number)value);
            return this;
        }
        if (value.getClass().isArray()) {
            if (value instanceof byte[]) {
                byte[] bytes = (byte[])value;
                this.checkOpen();
                // NO_WRAP keeps the Base64 text on one line; bytes {1, 2, 3} become "AQID".
                this.writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            }
            this.writer.beginArray();
            if (value instanceof int[]) {
                int[] ints = (int[])value;
                int n = ints.length;
                for (int i = 0; i < n; ++i) {
                    this.writer.value(ints[i]);
                }
            } else if (value instanceof long[]) {
                long[] longs = (long[])value;
                int n = longs.length;
                for (int i = 0; i < n; ++i) {
                    this.checkOpen();
                    this.writer.value(longs[i]);
                }
            } else if (value instanceof double[]) {
                double[] doubles = (double[])value;
                int n = doubles.length;
                for (int i = 0; i < n; ++i) {
                    this.writer.value(doubles[i]);
                }
            } else if (value instanceof boolean[]) {
                boolean[] booleans = (boolean[])value;
                int n = booleans.length;
                for (int i = 0; i < n; ++i) {
                    this.writer.value(booleans[i]);
                }
            } else if (value instanceof Number[]) {
                // Boxed Number arrays recurse per element, so null elements become JSON null.
                Number[] numbers = (Number[])value;
                int n = numbers.length;
                for (int i = 0; i < n; ++i) {
                    this.writeValue(numbers[i]);
                }
            } else {
                // Remaining arrays are treated as Object[], and each element is encoded
                // recursively.
                Object[] objects = (Object[])value;
                int n = objects.length;
                for (int i = 0; i < n; ++i) {
                    this.writeValue(objects[i]);
                }
            }
            this.writer.endArray();
            return this;
        }
        if (value instanceof Collection) {
            Iterator iterator = ((Collection)value).iterator();
            this.writer.beginArray();
            while (iterator.hasNext()) {
                this.writeValue(iterator.next());
            }
            this.writer.endArray();
            return this;
        }
        if (value instanceof Map) {
            Iterator iterator = ((Map)value).entrySet().iterator();
            this.writer.beginObject();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                Object key = entry.getKey();
                try {
                    // The cast throws ClassCastException for a non-String key, which is rethrown
                    // below as an EncodingException naming the key and its class.
                    String string = (String)key;
                    this.writeField(entry.getValue(), string);
                }
                catch (ClassCastException classCastException) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), classCastException);
                }
            }
            this.writer.endObject();
            return this;
        }
        // Lookup is by exact class, so subclasses of a registered class do not match.
        ObjectEncoder objectEncoder = (ObjectEncoder)this.objectEncoders.get(value.getClass());
        if (objectEncoder != null) {
            // Object encoders write fields only; the surrounding braces come from here.
            this.writer.beginObject();
            objectEncoder.encode(value, this);
            this.writer.endObject();
            return this;
        }
        ValueEncoder valueEncoder = (ValueEncoder)this.valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(value, this);
            return this;
        }
        // An enum with no encoder is written as its constant name; a constant RED becomes "RED".
        if (value instanceof Enum) {
            this.addString(((Enum)value).name());
            return this;
        }
        this.writer.beginObject();
        // Values matched by nothing above reach the fallback encoder; the default one throws an
        // EncodingException naming the class.
        MapEntryEncoder encoder = this.fallbackEncoder;
        encoder.encode(value, this);
        throw null;
    }

    /**
     * With ignoreNullValues set, a null field is omitted entirely, name included; otherwise the
     * name is followed by JSON null. Non-null values go through writeValue either way.
     */
    public final JsonEncoderContext writeField(Object object, String string) throws IOException {
        if (this.ignoreNullValues) {
            if (object == null) {
                return this;
            }
            this.checkOpen();
            this.writer.name(string);
            this.writeValue(object);
            return this;
        }
        this.checkOpen();
        this.writer.name(string);
        if (object == null) {
            this.writer.nullValue();
            return this;
        }
        this.writeValue(object);
        return this;
    }

    /**
     * Throws IllegalStateException once the open flag is false; the add methods call it before
     * writing.
     */
    public final void checkOpen() {
        if (this.open) return;
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }

    /**
     * Ends the encoding: pushes what the JSON writer holds out to the underlying writer.
     */
    public final void finish() throws IOException {
        this.writer.flush();
    }
}
