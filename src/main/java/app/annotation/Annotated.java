package app.annotation;

/**
 * Something that can carry annotations.
 */
public interface Annotated {
}
