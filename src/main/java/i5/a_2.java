package i5;

/** A step that turns a value (such as an open database) into a result. */
public interface a_2 {
    Object a(Object value);
}
