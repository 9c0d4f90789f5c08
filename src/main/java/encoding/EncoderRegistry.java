/*
 * Holds the encoder lookup tables used for JSON encoding: one map of object encoders that write
 * nested fields and one of value encoders that write a single scalar. Value encoders for String,
 * Boolean and Date are installed at construction. Each registration removes the class from the
 * other map, so a class is looked up as only one kind.
 */
package encoding;

import java.util.Date;
import java.util.HashMap;

import config.EncoderConfig;
import encoders.ObjectEncoder;

public final class EncoderRegistry
implements EncoderConfig {
    /**
     * Shared fallback with type code 0, which throws an EncodingException for any class that has
     * no encoder.
     */
    public static final MapEntryEncoder defaultFallbackEncoder = new MapEntryEncoder(0);
    public static final DateEncoder dateEncoder;
    public static final ScalarEncoder booleanEncoder;
    public static final ScalarEncoder stringEncoder;
    /**
     * Starts false, so null fields are written as JSON null rather than dropped.
     */
    public boolean ignoreNullValues;
    public final MapEntryEncoder fallbackEncoder;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;

    static {
        stringEncoder = new ScalarEncoder(0);
        booleanEncoder = new ScalarEncoder(1);
        dateEncoder = new DateEncoder();
    }

    public EncoderRegistry() {
        this.objectEncoders = new HashMap();
        this.valueEncoders = new HashMap();
        this.fallbackEncoder = defaultFallbackEncoder;
        this.ignoreNullValues = false;
        // Each value registration also removes the class from the object map, keeping the two maps
        // disjoint.
        this.valueEncoders.put(String.class, stringEncoder);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateEncoder);
        this.objectEncoders.remove(Date.class);
    }

    public final EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder) {
        this.objectEncoders.put(clazz, encoder);
        this.valueEncoders.remove(clazz);
        // Returns this so registrations can be chained.
        return this;
    }
}
