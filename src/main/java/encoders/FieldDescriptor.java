package encoders;

/**
 * A field of an encoded object, known by the name it is written under.
 */
public final class FieldDescriptor {
    public final String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }
}
