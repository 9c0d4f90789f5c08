package app.descriptor;

/**
 * Anything declared in source: classes, members, parameters.
 */
public interface DeclarationDescriptor {
}
