package app.descriptor;

/**
 * A declaration that can carry annotations.
 */
public interface AnnotatedDescriptor {
}
