package i5;

/** A step that turns a value (such as an open database) into a result. */
public interface DatabaseFunction {
    Object apply(Object value);
}
