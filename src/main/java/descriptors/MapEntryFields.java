package descriptors;

import encoders.FieldDescriptor;

/**
 * The two fields a map entry is written as.
 */
public final class MapEntryFields {
    public static final FieldDescriptor KEY = new FieldDescriptor("key");
    public static final FieldDescriptor VALUE = new FieldDescriptor("value");
}
