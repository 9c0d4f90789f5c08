package app.value;

/**
 * A declaration that may be implemented outside the language (external).
 */
public interface ExternalDescriptor {
}
